package com.rentato.qianbaobusiness.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telterel.MyApplication;
import com.telterel.config.Api;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.borrow.BorrowFragment;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import today.youcanbe.scansdk.ScanLiveness;

/**
 * Merchant loan H5 page. gotoLoanWebView shows BorrowFragment's loan page for the page named by type
 * ("loan_apply", "loan_repay"): its password-free login link, cookies and app: bridge (OCR, photo,
 * contacts, face check). Links that want a new window start this screen with "webview_url" directly
 * and get the plain H5 container, with the app's session cookies handed to the WebView only for the app's own server.
 */
public class LoanWebviewActivity extends SimpleWebViewActivity {

    private static final String LOAN_TOKEN = "loan_token";
    private static final String LOAN_TYPE = "loan_type";

    public static void gotoLoanWebView(Context ctx, String loanAccessToken, String type, String title, String source) {
        ctx.startActivity(new Intent(ctx, LoanWebviewActivity.class).putExtra(LOAN_TOKEN, loanAccessToken)
                .putExtra(LOAN_TYPE, type).putExtra(WEBVIEW_TITLE, title));
    }

    @Override
    protected void setupView() {
        if (getIntent().hasExtra(WEBVIEW_URL)) {
            super.setupView();
            return;
        }
        CookieSyncManager.createInstance(this);
        ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new LoanFragment()).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ScanLiveness starts the detector from the activity: its answer goes on to the page.
        Fragment loan = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (requestCode == ScanLiveness.REQUEST_CODE && loan != null) {
            loan.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void provideHeader() {
        String cookies = MyApplication.getAppComponent().okhttpHelper().getHttpCookieString(Api.sServerApiUrl);
        if (!TextUtils.isEmpty(cookies) && !TextUtils.isEmpty(mUrl)
                && TextUtils.equals(Uri.parse(mUrl).getHost(), Uri.parse(Api.sServerApiUrl).getHost())) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(mUrl, cookies);
            CookieSyncManager.createInstance(this).sync();
        }
    }

    /** The loan page of the type this screen was opened for (callers open it only after a location fix). */
    public static class LoanFragment extends BorrowFragment {
        @Override
        protected void setupView(View view) {
            Intent intent = getActivity().getIntent();
            ((TextView) view.findViewById(R.id.tv_title)).setText(intent.getStringExtra(WEBVIEW_TITLE));
            authLogin(intent.getStringExtra(LOAN_TOKEN), intent.getStringExtra(LOAN_TYPE));
        }
    }
}
