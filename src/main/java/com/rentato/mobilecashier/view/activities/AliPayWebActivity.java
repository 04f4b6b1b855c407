/*
 * Hosts a WebView that loads the URL passed in the "url" extra and inspects every link the page
 * follows. When a link's query carries a scheme parameter, that value is decoded and opened as an
 * external ACTION_VIEW intent, and this screen then finishes. Any other link returns false from
 * shouldOverrideUrlLoading, so it loads inside the WebView. The static helpers parseUrl,
 * parseParams and openScheme split a URL into path and query, and then split the query into a
 * sorted key map. Back steps through WebView history before closing, and onDestroy tears the
 * WebView down.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.rentato.mobilecashier.utils.StringPair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.TreeMap;

public class AliPayWebActivity extends FragmentActivity {

    private WebView webView;

    /**
     * 解析带参数的url
     * <br/>
     * String url = "http://www.baidu.com/d?a=b&#38;c=d" <br/>
     * StringPair pair = parseUrl(url) <br/>
     * pair.first -> http://www.baidu.com/d <br/>
     * pair.second -> a=b&c=d
     *
     * @return StringPair
     */

    public static StringPair parseUrl(String uri) {
        // The path is everything before the first "?". Only query pieces that split into exactly
        // two parts on "=" are kept, so "a=b&x&c=d=e" gives "a=b".
        StringPair pair = new StringPair();
        int index = uri.indexOf("?");

        String path = null;
        String params = null;

        // With no "?" the whole string becomes the path and the query is empty, which makes
        // openScheme return false.
        if (!uri.contains("?")) {

            path = uri;
            params = "";
        } else {

            String num = uri.substring(index + 1);
            path = uri.substring(0, uri.indexOf("?"));
            // 这里注意有可能会有多个"="的情况
            String[] front = num.split("&");
            StringBuilder sb = new StringBuilder();
            for (String key : front) {

                // String.split drops trailing empty strings, so a piece such as "a=" gives one
                // part and is dropped, just like "x".
                String[] value = key.split("=");
                if (value.length != 2) {
                } else {

                    sb.append(key);
                    sb.append("&");

                }
            }
            // Removes the last "&" added by the loop. This step is skipped when no pair survived,
            // so the query ends up as the empty string.
            if (sb.length() > 0) {

                sb.deleteCharAt(sb.length() - 1);
            }
            params = sb.toString();
        }

        pair.first = path;
        pair.second = params;
        return pair;
    }

    /**
     * if we can get parameter from url, then try to open it by "scheme" <br/>
     * String url = "http://www.baidu.com/d?a=b&#38;scheme=c&#38;d=f" <br/>
     * we can get a 'scheme' parameter = 'c' from the url <br/>
     * then try to open it with scheme <br/>
     *
     * @param url     with scheme
     * @return true if handled, otherwise false
     */
    public static boolean openScheme(Activity context, String url) {

        // Each guard returns false so the WebView loads the URL itself. This happens for an empty
        // URL, for no "scheme" text anywhere in the URL, for no well-formed query, or when
        // "scheme" is not an exact key.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 如果不含有scheme则不处理
        if (!url.contains("scheme")) {
            return false;
        }
        String params = parseUrl(url).second;
        if (TextUtils.isEmpty(params)) {
            return false;
        }
        TreeMap<String, String> urlDatas = parseParams(params);
        String key = "scheme";
        if (!urlDatas.containsKey(key)) {
            return false;
        }

        String scheme = urlDatas.get(key);
        try {
            // The value is URL-decoded once as UTF-8, so an encoded target becomes a parseable
            // URI. If UnsupportedEncodingException is thrown, the raw value is kept.
            scheme = URLDecoder.decode(scheme, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            // Opens the value as a browsable VIEW intent in a new task, with the component cleared
            // so Android resolves the target. If starting it throws, for example when no app
            // handles the URI, false is returned and the WebView loads the link instead. On
            // success this screen finishes.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            context.finish();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 将 a=b&c=d 形式的参数解析为 TreeMap
     */

    public static TreeMap<String, String> parseParams(String params) {
        // Unlike parseUrl, this accepts pieces with extra "=": "c=d=e" maps c to d and drops the
        // rest. A later duplicate key overwrites an earlier one, and TreeMap keeps the keys
        // sorted.
        TreeMap<String, String> paramPairs = new TreeMap<String, String>();
        if (TextUtils.isEmpty(params)) {
            return paramPairs;
        }

        String[] splits = params.split("&");
        for (String pair : splits) {
            String[] values = pair.split("=");
            if (values.length >= 2) {
                paramPairs.put(values[0], values[1]);
            }
        }
        return paramPairs;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == data) {
            return;
        }
        Bundle extras = data.getExtras();
        Log.e("--------", extras + "00000");
    }

    @Override
    public void onBackPressed() {
        // Back walks through WebView history first and closes the screen only when there is no
        // page to go back to.
        if (webView.canGoBack()) {

            webView.goBack();
        } else {

            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate and before any content is set, because Android rejects
        // window feature requests after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏!

        super.onCreate(savedInstanceState);

        String url = null;

        try {
            // If the extras are missing, or reading them throws, the activity finishes before any
            // view is built.
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }
            try {
                url = extras.getString("url");
            } catch (Exception e) {
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }

        // The layout is built in code: a vertical LinearLayout fills the window, and the WebView
        // is given weight 1 so it takes the remaining height.
        final LinearLayout linearlayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearlayout.setOrientation(LinearLayout.VERTICAL);

        setContentView(linearlayout, lpp);
        this.webView = new WebView(getApplicationContext());
        lpp.weight = 1;
        this.webView.setVisibility(View.GONE);
        linearlayout.addView(this.webView, lpp);

        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // JavaScript is enabled and may open windows automatically, file access is turned off, and
        // the minimum font size is raised by 8 over its default.
        settings.setJavaScriptEnabled(true);

        settings.setSavePassword(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);

        settings.setAllowFileAccess(false);

        settings.setTextSize(WebSettings.TextSize.NORMAL);

        webView.setVerticalScrollbarOverlay(true);

        // Every link the page follows goes through SchemeWebViewClient, which is where scheme
        // links are sent out of the WebView.
        webView.setWebViewClient(new SchemeWebViewClient());

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews runs before destroy, and any Throwable from destroy is swallowed so that
        // teardown always ends by clearing the field.
        if (this.webView != null) {
            this.webView.removeAllViews();
            try {
                this.webView.destroy();
            } catch (Throwable localThrowable) {
            }
            this.webView = null;
        }
    }

    private class SchemeWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边

        /**
         * 1 不含该scheme协议的不处理 2 拦截含有支持scheme协议的url， 将拦截后的url根据配置的key转换成标准url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true only when openScheme started an external intent and finished this
            // activity. Returning false lets the WebView load the URL.
            return openScheme(AliPayWebActivity.this, url);
        }
    }

}
