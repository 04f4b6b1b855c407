package com.rentato.qianbaobusiness.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welrevo.utils.DeviceUuid;
import com.welrevo.utils.EncodeUtils;
import com.telterel.MyApplication;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Merchant loan H5 page. gotoLoanWebView builds the password-free login link of the loan site
 * (as BorrowFragment.authLogin does) for the page named by type ("loan_apply", "loan_repay");
 * links that want a new window start this screen with "webview_url" directly. The app's session
 * cookies are handed to the WebView before loading.
 */
public class LoanWebviewActivity extends SimpleWebViewActivity {

    public static void gotoLoanWebView(Context ctx, String loanAccessToken, String type, String title, String source) {
        MerchantInfo merchantInfo = Global.getShopListInfo().getLoanMerchantInfo();
        Map<String, String> data = new HashMap<>();
        data.put("accessToken", loanAccessToken);
        data.put("sourceApp", "1");
        data.put("redirectURL", type);
        data.put("terminalNo", DeviceUuid.getDeviceId(ctx));
        data.put("longitude", Global.getMyLocation().getLongitude() + "");
        data.put("latitude", Global.getMyLocation().getLatitude() + "");
        data.put("address", Global.getMyLocation().getAddress());
        data.put("registerNo", merchantInfo.registerNo);
        data.put("businessStartDate", merchantInfo.businessStartDate);
        data.put("businessEndDate", merchantInfo.businessEndDate);
        data.put("legalPersonName", merchantInfo.legalPersonName);
        data.put("legalCertNo", merchantInfo.legalCertNo);
        data.put("legalMobile", merchantInfo.legalMobile);
        data.put("posAccountName", merchantInfo.posAccountName);
        data.put("posAccountCertNo", merchantInfo.posAccountCertNo);
        data.put("posAccountMobile", merchantInfo.posAccountMobile);
        data.put("managerName", merchantInfo.managerName);
        data.put("managerMobile", merchantInfo.managerMobile);
        data.put("merchantNo", merchantInfo.merchantNo);
        data.put("posMerchantNo", merchantInfo.posMerchantNo);
        data.put("shopAddress", merchantInfo.shopAddress);
        data.put("merchantName", merchantInfo.merchantName);
        data.put("registerName", merchantInfo.registerName);
        data.put("businessAddress", merchantInfo.businessAddress);
        data.put("shopProviceName", merchantInfo.shopProviceName);
        data.put("shopCityName", merchantInfo.shopCityName);
        data.put("shopDistrictName", merchantInfo.shopDistrictName);
        data.put("merchantCategory", merchantInfo.merchantCategory);
        data.put("realPersonName", merchantInfo.realPersonName);
        data.put("realCertNo", merchantInfo.realCertNo);
        data.put("realMobile", merchantInfo.realMobile);

        // Empty values are sent as "key=", the others URL-encoded.
        StringBuilder builder = new StringBuilder(Api.sLoanApiUrl).append("?");
        for (String key : data.keySet()) {
            builder.append(key).append("=");
            if (!TextUtils.isEmpty(data.get(key))) {
                builder.append(EncodeUtils.urlEncode(data.get(key)));
            }
            builder.append("&");
        }
        Intent intent = new Intent(ctx, LoanWebviewActivity.class);
        intent.putExtra(WEBVIEW_URL, builder.toString());
        intent.putExtra(WEBVIEW_TITLE, title);
        ctx.startActivity(intent);
    }

    @Override
    protected void provideHeader() {
        String cookies = MyApplication.getAppComponent().okhttpHelper().getHttpCookieString(Api.sServerApiUrl);
        if (!TextUtils.isEmpty(cookies)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(mUrl, cookies);
            CookieSyncManager.createInstance(this).sync();
        }
    }
}
