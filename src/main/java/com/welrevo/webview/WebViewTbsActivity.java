/*
 * Shows one web page inside an activity using the com.tencent.smtt WebView. setupView reads the
 * address and a title from intent extras, configures the settings, builds a header map, attaches
 * the clients and then loads the page. The toolbar shows loading text until progress reaches 99,
 * then the page's own title, and shows the intent title after a load error. Both the toolbar back
 * button and the system back key step through page history before closing. onDestroy clears the
 * view and releases it.
 */
package com.welrevo.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.R;
import com.welrevo.base.BaseActivity;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.DisplayUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class WebViewTbsActivity extends BaseActivity {

    /**
     * Intent extra keys read in setupView; callers put the page title and page address under
     * these.
     */
    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String WEBVIEW_URL = "webview_url";

    protected WebView webview;
    /**
     * Headers sent with the first load and with every link reloaded through
     * shouldOverrideUrlLoading; filled in setupView and open to additions in provideHeader.
     */
    protected HashMap<String, String> mWebViewHeader;
    /**
     * Shown in the toolbar only after onReceivedError, not at start.
     */
    protected String mInitTitle;
    protected String mUrl;

    protected TextView progress;

    TextView toolbar_title;
    View toolbar_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupView() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_back = findViewById(R.id.toolbar_back);
        webview = (WebView) findViewById(R.id.webview);
        progress = (TextView) findViewById(R.id.progress);

        mUrl = getIntent().getStringExtra(WEBVIEW_URL);
        mInitTitle = getIntent().getStringExtra(WEBVIEW_TITLE);
        // Loading text stays until the page reports a title through the chrome client.
        toolbar_title.setText(R.string.webview_startload_title);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: walk back through page history first and finish only when
                // there is none left.
                if (webview.canGoBack()){
                    webview.goBack();
                }else{
                    finish();
                }
            }
        });

        //-------------------------------------------------------------------------------------------------------------
        //SETTINGS
        //-------------------------------------------------------------------------------------------------------------
        WebSettings settings = webview.getSettings();

        // 设置允许调用js方法?
        settings.setJavaScriptEnabled(true);
        // 设置允许调用window.open方法?
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置初始自适应满屏大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop on, so older devices skip it; the value
        // used is the android.webkit constant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 是否启用DomStorage存储机制?
        settings.setDomStorageEnabled(true);
        // 设置是否启用数据库存储API权限
        settings.setDatabaseEnabled(true);
        // 设置是否启用应用缓存存储
        settings.setAppCacheEnabled(false);
        // 设置是否启用访问ContentProvider的内容?
        settings.setAllowContentAccess(false);
        settings.setSaveFormData(true);

        // 设置缓存加载方式：有网络时不使用缓存，无网络时只从缓存中读取页面数据
        if (AndroidUtils.isNetworkAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //-------------------------------------------------------------------------------------------------------------
        // set HTTP request HEADER
        // 手动加入额外http请求?
        //-------------------------------------------------------------------------------------------------------
        mWebViewHeader = new HashMap<>();
        mWebViewHeader.put("platform", "Android");
        mWebViewHeader.put("version", "120");
        // Custom-Agent joins device model, SDK level and fixed app fields with semicolons; for
        // example, a device with model "Pixel" on API 30 gives "Pixel;30;com.welrevo;120;1.2.0".
        mWebViewHeader.put("Custom-Agent", android.os.Build.MODEL + ";" + android.os.Build.VERSION.SDK_INT + ";com.welrevo;120;1.2.0");

        //-------------------------------------------------------------------------------------------------------------
        // Set Client
        //-------------------------------------------------------------------------------------------------------------
        webview.setWebChromeClient(mWebChromeClient);
        // Both clients are set before loadUrl so that the first page's title, progress and errors
        // all reach them.
        webview.setWebViewClient(mWebViewClient);

        //-------------------------------------------------------------------------------------------------------------
        //Add Header
        //-------------------------------------------------------------------------------------------------------------
        provideHeader();

        webview.loadUrl(mUrl,mWebViewHeader);
    }

    /**
     * Hook called after the default headers are put and before the first loadUrl; it is empty
     * here, so subclasses override it to add or replace entries in mWebViewHeader.
     */
    protected void provideHeader(){

    }


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // Last title from onReceivedTitle; onProgressChanged puts it back once loading reaches 99.
        private String mTitle;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTitle = title;
            toolbar_title.setText(mTitle);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Skips UI updates for callbacks that arrive after the activity has begun finishing.
            if (isFinishing()) {
                return;
            }

            // Below 99 the loading text is shown; at 99 and at 100 the stored page title is shown.
            if (newProgress < 99) {
                toolbar_title.setText(getResources().getString(R.string.webview_startload_title));

            } else {
                toolbar_title.setText(mTitle);

            }

            // 进度条
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = progress.getLayoutParams();
                // Bar width is the same share of the display width as the progress value: on a
                // 1080-pixel-wide display at 40 it is 1080 * 40 / 100 = 432. Multiplying before
                // dividing keeps the integer result exact.
                params.width = DisplayUtils.getWidth() * newProgress / 100;
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        /**
         * 重写拦截 url 跳转，其余链接带请求头在当前页面加载
         *
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Addresses with either of the two prefixes are consumed without loading. Every other
            // address is reloaded in this view with mWebViewHeader so the custom headers go with
            // each navigation; returning true stops the default load.
            if (url.startsWith("app://xxx")) {
                return true;
            } else if (url.startsWith("https://xxx")) {
                return true;
            } else {
                view.loadUrl(url, mWebViewHeader);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * SSL证书错误
         *
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancels the load on any certificate error rather than proceeding.
            handler.cancel();// 拒绝无效证书
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {// 断网或者网络访问异常
            // Hides the page, then 200 ms later on the UI thread puts the intent title back in the
            // toolbar.
            webview.setVisibility(View.GONE);
            toolbar_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toolbar_title.setText(mInitTitle);
                }
            }, 200);

        }
    };


    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Loads an empty document and clears form data, history and cache before detaching the
            // view from its parent and destroying it. Nulling the field makes any later null check
            // skip the destroyed view.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearFormData();
            webview.clearHistory();
            webview.clearCache(true);
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }


}
