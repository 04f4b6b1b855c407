/*
 * Shows the quick-payment service agreement, bundled as an HTML asset, in a WebView, under a title
 * bar whose back icon closes the screen.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.rentato.mobilecashier.R;

public class AgreementWebActivity extends BaseActivity {

    /**
     * Started without a request code, so nothing is returned to the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AgreementWebActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen at once instead of stepping back through WebView history.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement_info);
        WebView webView = (WebView) findViewById(R.id.wb_agreement);
        initTitleBar("快捷支付服务协议").showBackIcon().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The page is loaded from the app's own assets, so no network is needed.
        webView.loadUrl("file:///android_asset/agreement.htm");
    }
}
