package com.rentato.qianbaobusiness.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.base.BaseActivity;
import com.welrevo.okhttp.StringCallbackWeakReference;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.DisplayUtils;
import com.welrevo.utils.StatusBarHelper;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.utils.JsonUtil;
import com.facebook.stetho.common.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentato.mobilecashier.PayResultCallBack;
import com.rentato.mobilecashier.QBPaySDK;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.PayResultCallBackBean;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SimpleWebViewActivity extends BaseActivity {

    public static final String WEBVIEW_URL = "webview_url";
    public static final String WEBVIEW_TITLE = "webview_title";
    /**
     * Boolean extra; when true, setupView initialises QBPaySDK and riseCasher links may start a
     * payment.
     */
    public static final String WEBVIEW_INIT_QBPAY = "webview_qbpay";
    protected WebView webview;
    protected TextView progress;
    /**
     * Built in setupView and sent on the first load and on every navigation that
     * shouldOverrideUrlLoading reloads; subclasses may add entries in provideHeader.
     */
    protected HashMap<String, String> mWebViewHeader;
    protected String mUrl;
    protected String mInitTitle;

    View toolbar_back;
    TextView toolbar_title;
    private ConfirmDialog dialog;
    private boolean mInitQBPay;
    /**
     * Callback name saved by selectMerchant and consumed once in onResume; null means no shop
     * selection is pending.
     */
    private String mSelectMerchantCallBack;

    /**
     * Allows plain or dotted JavaScript identifiers: "app.onDone" matches, while "cb();x" or
     * "cb(1)" do not.
     */
    private static final String JS_FUNCTION_NAME_PATTERN = "[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*";

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        // Last title the page reported; it stays null until onReceivedTitle runs, so the toolbar
        // can be blank at 99–100% before any title arrives.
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
            if (!SimpleWebViewActivity.this.isFinishing()) {
                if (newProgress < 99) {
                    // Below 99 percent the toolbar shows the loading text; at 99 and 100 it shows
                    // the page's own title.
                    toolbar_title.setText(getResources().getString(R.string.webview_startload_title));
                } else {
                    toolbar_title.setText(mTitle);
                }
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    // Multiplies before dividing, so the integer math keeps precision: a
                    // 1080-pixel-wide screen at 45% gives 1080 * 45 / 100 = 486 pixels.
                    progress.getLayoutParams().width = DisplayUtils.getWidth() * newProgress / 100;
                }
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.e("url = " + url);
            // The scheme is matched anywhere in the URL, not only as a prefix; every such URL
            // first runs the page's enableQB() and is then consumed by returning true.
            if (url.contains("qianbao://")) {
                goJsEnableQB();
                Uri uri = Uri.parse(url);
                if (url.contains("qianbao://requset")) {
                    String httpUrl = uri.getQueryParameter("url");
                    String method = uri.getQueryParameter("method");
                    String query = uri.getQueryParameter("body");//query
                    String jsCallbackMethod = uri.getQueryParameter("callback");
                    //请求网络
                    if (isTrustedPage(view.getUrl())) {
                        requestHttpMethod(httpUrl, method, query, jsCallbackMethod);
                    }
                } else if (!url.contains("qianbao://closeWeb") && url.contains("qianbao://gotoNative")) {
                    String jsCallbackMethod = uri.getQueryParameter("callback");
                    String nativeActivity = uri.getQueryParameter("page");
                    if ("selectMerchant".equals(nativeActivity)) {
                        selectMerchant(jsCallbackMethod);
                    }
                }
                // This is a separate if and not an else-if, so a riseCasher link is checked after
                // the request and gotoNative branches.
                if (url.contains("qianbao://riseCasher")) {
                    String cashierId = uri.getQueryParameter("cashierId");
                    String cashierToken = uri.getQueryParameter("cashierToken");
                    String cashierEnv = uri.getQueryParameter("cashierEnv");
                    String jsCallbackMethod = uri.getQueryParameter("callback");
                    // Without the intent flag the SDK was never initialised, so the payment
                    // request is dropped silently.
                    if (mInitQBPay) {
                        showPaySdk(cashierId, cashierToken, cashierEnv, jsCallbackMethod);
                    }
                }
                return true;
            } else if (url.startsWith("tel:")) {
                callPhone(url);
                return true;
            }
            // Loading the URL ourselves, rather than returning false, attaches mWebViewHeader to
            // every navigation the page makes.
            view.loadUrl(url, mWebViewHeader);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load, so the page is not shown.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            // Hides the page after a load error; the next onPageStarted makes it visible again.
            webview.setVisibility(View.GONE);
            // Restores the intent's title 200 ms later instead of at once.
            toolbar_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toolbar_title.setText(mInitTitle);
                }
            }, 200);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mInitQBPay) QBPaySDK.getInstance().onResume();
        // Non-null only after selectMerchant opened the shop picker; on return the picker's saved
        // shops are sent as a single-quoted JSON string, and the field is cleared so they are
        // delivered once.
        if (mSelectMerchantCallBack != null) {
            // back from the shop picker: the page gets the shops it saved
            goJsResultCallbackHttp(mSelectMerchantCallBack, 1, "'" + JsonUtil.toJson(Global.getSelectedAnalysisShopListInfo()) + "'");
            mSelectMerchantCallBack = null;
        }
    }

    @Override
    protected void setupView() {
        StatusBarHelper.translateStatusBar(this);
        //title
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_back = findViewById(R.id.toolbar_back);
        webview = (WebView) findViewById(R.id.webview);
        progress = (TextView) findViewById(R.id.progress);
        mUrl = getIntent().getStringExtra(WEBVIEW_URL);
        mInitQBPay = getIntent().getBooleanExtra(WEBVIEW_INIT_QBPAY, false);
        // Initialised here so that onResume and showPaySdk can use the SDK later.
        if (mInitQBPay) QBPaySDK.getInstance().initSDK(this);
        mInitTitle = getIntent().getStringExtra(WEBVIEW_TITLE);
        toolbar_title.setText(R.string.webview_startload_title);

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the toolbar steps through web history first and only closes the activity
                // when there is none.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        // WebView初始化
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setSaveFormData(true);
        // 有网络时不使用缓存, 无网络时只读缓存
        if (AndroidUtils.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebViewHeader = new HashMap<String, String>();
        mWebViewHeader.put("platform", "Android");
        mWebViewHeader.put("version", "302");
        mWebViewHeader.put("Custom-Agent", Build.MODEL + ";" + Build.VERSION.SDK_INT + ";com.rentato.qianbaobusiness;302;3.0.2");

        webview.setWebChromeClient(mWebChromeClient);
        webview.setWebViewClient(mWebViewClient);
        // Hook for subclasses to change mWebViewHeader; it runs after the default headers are set
        // and before the first load.
        provideHeader();
        webview.loadUrl(mUrl, mWebViewHeader);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // Sets up the HTTP helper that requestHttpMethod relies on.
        SimpleOkhttpUtils.getInstance().init(this);
    }

    private void requestHttpMethod(String httpUrl, String method, String query, final String jsCallbackMethod) {
        // Only "get" and "post" are handled, in any case; any other method does nothing and no
        // callback is made.
        if (method.equalsIgnoreCase("get")) {
            // The body must be a JSON object of string values, for example {"page":"1"}; it
            // becomes the query parameters.
            Map<String, String> queryMap = new Gson().fromJson(query, new TypeToken<HashMap<String, String>>() {
            }.getType());
            SimpleOkHttpRequest stringRequest = SimpleOkhttpUtils.get(httpUrl).queries(queryMap);
            stringRequest.execute(new StringCallbackWeakReference(webview) {
                @Override
                public void handleHttpRespone(String resp) {
                    // The raw response is put into the JavaScript call as it is, so a JSON
                    // response reaches the page as an object, not a string.
                    goJsResultCallbackHttp(jsCallbackMethod, 1, resp);
                }

                @Override
                public boolean handleException(Throwable e) {
                    // On failure the callback gets status 0 and a fixed object literal with an
                    // errMsg field.
                    goJsResultCallbackHttp(jsCallbackMethod, 0, "{errMsg:'错误了'}");
                    return super.handleException(e);
                }
            });
        } else if (method.equalsIgnoreCase("post")) {
            Map<String, String> queryMap = new Gson().fromJson(query, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // A body that parses to null or to an empty map gets one filler form entry before the
            // POST is built.
            if (queryMap == null) queryMap = new HashMap<String, String>();
            if (queryMap.size() == 0) queryMap.put("xxx", "xxx");
            SimpleOkHttpRequest stringRequest = SimpleOkhttpUtils.post(httpUrl).forms(queryMap);
            stringRequest.execute(new StringCallbackWeakReference(webview) {
                @Override
                public void handleHttpRespone(String resp) {
                    goJsResultCallbackHttp(jsCallbackMethod, 1, resp);
                }

                @Override
                public boolean handleException(Throwable e) {
                    goJsResultCallbackHttp(jsCallbackMethod, 0, "{errMsg:'错误了'}");
                    return super.handleException(e);
                }
            });
        }
    }

    private boolean isTrustedPage(String pageUrl) {
        // With either URL null the page is not trusted, so no request is proxied.
        if (pageUrl == null || mUrl == null) return false;
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private void selectMerchant(String jsCallbackMethod) {
        mSelectMerchantCallBack = jsCallbackMethod;
        Intent intent = new Intent(this, AnalysisSwitchShopActivity.class);
        // The picker stores its choice in Global; onResume reads it when this activity comes back
        // to the front.
        startActivity(intent);
    }

    /**
     * Builds "javascript:name(status, s);", for example cb, 1 and {"a":1} give cb(1, {"a":1});.
     * Callers that want a string pass s already wrapped in single quotes.
     */
    public void goJsResultCallbackHttp(String jsCallbackMethod, int status, String s) {
        // A null name, or one that fails JS_FUNCTION_NAME_PATTERN, is logged and nothing is run.
        if (jsCallbackMethod == null || !jsCallbackMethod.matches(JS_FUNCTION_NAME_PATTERN)) {
            Timber.e("invalid callback name = " + jsCallbackMethod);
            return;
        }
        exec("javascript:" + jsCallbackMethod + "(" + status + ", " + s + ");");
    }

    /**
     * Runs enableQB() and then qbGoBack() as two separate scripts, in that order.
     */
    public void goJsGoBackQB() {
        exec("javascript:enableQB();");
        exec("javascript:qbGoBack();");
    }

    public void goJsEnableQB() {
        exec("javascript:enableQB();");
    }

    private void exec(String scirpt) {
        // KitKat and later use evaluateJavascript; older releases run the script as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The null checks make calls that arrive after onDestroy do nothing.
            if (webview != null)
                webview.evaluateJavascript(scirpt, null);
        } else {
            if (webview != null)
                webview.loadUrl(scirpt);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    protected void provideHeader() {
    }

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
            // Blanks the page and clears form data, history and cache before the view is detached
            // and destroyed.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearFormData();
            webview.clearHistory();
            webview.clearCache(true);
            ViewGroup parent = (ViewGroup) webview.getParent();
            // The view is taken out of its parent before destroy() is called on it.
            parent.removeView(webview);
            webview.destroy();
            // Set to null so that exec and onBackPressed see the view as gone.
            webview = null;
        }
        super.onDestroy();
    }

    private void callPhone(final String phone) {
        // Posted to the UI thread because the dialog must be built there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(SimpleWebViewActivity.this);
                // Shows the part after the first colon: "tel:10086" shows 10086.
                builder.setContentText(phone.split(":")[1]);
                builder.setPositiveText("呼叫");
                builder.setNegativeText("取消");
                builder.setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                    @Override
                    public void click(boolean isPositive) {
                        // Uses the dialog field set just below; the listener only runs after
                        // create() has assigned it.
                        if (dialog.isShowing()) dialog.dismiss();
                        if (isPositive) intentToCall(SimpleWebViewActivity.this, phone.split(":")[1]);
                    }
                });
                dialog = builder.create();
                dialog.show();
            }
        });
    }

    public void intentToCall(Context context, String phoneNumber) {
        if (context != null && !TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call. A null context or an empty number does nothing.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Starting from a context outside of an Activity
            context.startActivity(intent);
        }
    }

    private void showPaySdk(String cashierId, String cashierToken, String cashierEnv, final String callBack) {
        LogUtil.i("QianBao+下单@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        // One result object is shared by all four outcomes; each outcome sets its state and detail
        // before sending.
        final PayResultCallBackBean bean = new PayResultCallBackBean();
        QBPaySDK.getInstance().callPaySDK(cashierId, cashierToken, cashierEnv, new PayResultCallBack() {
            @Override
            public void success(String txCode, String txMsg) {
                bean.setPayState("success");
                bean.setDetail(new PayResultCallBackBean.DetailBean(txMsg, txCode));
                goJsResultCallbackHttp(callBack, 1, "'" + JsonUtil.toJson(bean) + "'");
            }

            @Override
            public void paying(String txCode, String txMsg) {
                // An in-progress payment is reported to the page with the state "fail".
                bean.setPayState("fail");
                bean.setDetail(new PayResultCallBackBean.DetailBean(txMsg, txCode));
                goJsResultCallbackHttp(callBack, 1, "'" + JsonUtil.toJson(bean) + "'");
            }

            @Override
            public void failed(String txCode, String txMsg) {
                bean.setPayState("fail");
                bean.setDetail(new PayResultCallBackBean.DetailBean(txMsg, txCode));
                LogUtil.i("javascript:" + callBack + "('" + JsonUtil.toJson(bean) + "');");
                // Code 0001 only shows a timeout toast and 0007 sends nothing; every other code
                // sends the result to the page.
                if (TextUtils.equals(txCode, "0001")) {
                    ToastUtils.showShortToast("网络超时");
                } else if (TextUtils.equals(txCode, "0015")) {
                    goJsResultCallbackHttp(callBack, 1, "'" + JsonUtil.toJson(bean) + "'");
                } else if (TextUtils.equals(txCode, "0004") || TextUtils.equals(txCode, "0005") || TextUtils.equals(txCode, "0006")) {
                    goJsResultCallbackHttp(callBack, 1, "'" + JsonUtil.toJson(bean) + "'");
                } else if (TextUtils.equals(txCode, "0011") || TextUtils.equals(txCode, "0012") || TextUtils.equals(txCode, "0013")) {
                    goJsResultCallbackHttp(callBack, 1, "'" + JsonUtil.toJson(bean) + "'");
                } else if (TextUtils.equals(txCode, "0007")) {
                    // 0007 不回调页面
                } else {
                    goJsResultCallbackHttp(callBack, 1, "'" + JsonUtil.toJson(bean) + "'");
                }
            }

            @Override
            public void cancel(String callToken) {
                bean.setPayState("cancel");
                // A cancelled payment's detail holds only the call token.
                bean.setDetail(new PayResultCallBackBean.DetailBean(callToken));
                goJsResultCallbackHttp(callBack, 1, "'" + JsonUtil.toJson(bean) + "'");
            }
        });
    }
}
