/*
 * Builds one shared OkHttp client whose application interceptor adds session and device query
 * parameters, signs the request with SignUtil over the query string and form body, and decrypts
 * responses flagged by a Content-Encrypt header. init must run before getHttpClient, getDelivery
 * or cancelTag are used, because the client and the main-thread Handler stay null until then. The
 * static head, get, delete, post and put helpers only create SimpleOkHttpRequest builders. A
 * separate network interceptor overwrites User-Agent, and cancelTag finds calls by their request
 * tag.
 */
package com.rentato.qianbaobusiness.ui.webview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrevo.okhttp.RequestMethod;
import com.welrevo.oklog.OkLogInterceptor;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.DeviceUuid;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.utils.EncryptUtil;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.qianbaocard.coresdk.SignUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SimpleOkhttpUtils {

    /**
     * Added as an application interceptor, so it runs once per call, before the cache and cookie
     * handling. The order of steps matters here: every query parameter is added before the URL is
     * turned into text for signing, and _sign is added last, so it is not part of the signed text.
     */
    public static Interceptor headerInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Accept-Resthub-Spec", "application/vnd.resthub.v2+json");
            builder.addHeader("Uni-Source", "qbsh_mer/Android (OS/" + Build.VERSION.SDK_INT + "APP/3.0.2)");
            // 请求带签名
            String acToken = "";
            // A missing token becomes an empty _ac_token value rather than a dropped parameter, so
            // the signed query always carries the same set of keys.
            if (Global.getUserTokenInfo().getAc_token() != null) {
                acToken = Global.getUserTokenInfo().getAc_token();
            }
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder()
                    .addQueryParameter("_ac_token", acToken)
                    .addQueryParameter("_platform", "app")
                    .addQueryParameter("_os", "android")
                    .addQueryParameter("_sysVersion", "" + Build.VERSION.SDK_INT)
                    .addQueryParameter("_appVersion", "3.0.2")
                    .addQueryParameter("_model", "" + Build.MODEL)
                    .addQueryParameter("_caller", "qbsh_mer")
                    .addQueryParameter("_cUDID", DeviceUuid.getDeviceId(Global.getContext()))
                    .addQueryParameter("_appChannel", "")
                    .addQueryParameter("_openUDID", DeviceUuid.getDeviceId(Global.getContext()));

            if (Api.isDevelop) {
                httpUrlBuilder.addQueryParameter("&__intern__show-error-mesg", "1");
            }

            String uriRaw = httpUrlBuilder.build().toString();
            StringBuilder uri = new StringBuilder(uriRaw.substring(uriRaw.indexOf("?") + 1));
            StringBuilder body = new StringBuilder();

            // The body is signed only for methods that RequestMethod.supportBody accepts, and only
            // when the body is a SimpleProgressRequestBody. Any other body is signed as an empty
            // string. The wrapped delegate must be a FormBody.
            if (RequestMethod.supportBody(request.method())) {
                if (request.body() instanceof SimpleProgressRequestBody) {
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    FormBody formBody = (FormBody) (((SimpleProgressRequestBody) request.body()).getDelegate());
                    for (int i = 0; i < formBody.size(); i++) {
                        // Encoded pairs are joined as name=value with "&" between them, so fields
                        // a=1 and b=2 give "a=1&b=2". The percent-encoded forms are used, so the
                        // text matches what is sent.
                        body.append(body.length() > 0 ? "&" : "");
                        body.append(formBody.encodedName(i)).append("=").append(formBody.encodedValue(i) == null ? "" : formBody.encodedValue(i));
                    }
                }
            }

            // Every method that carries a body is signed as "POST", and all others as "GET". A
            // trailing "&" is added to the query before signing, so "a=1&b=2" is signed as
            // "a=1&b=2&".
            String sign = SignUtil.generateSign(Global.getContext(), RequestMethod.supportBody(request.method()) ? "POST" : "GET", uri.append("&").toString(), body.toString());
            httpUrlBuilder.addQueryParameter("_sign", sign);

            request = builder.url(httpUrlBuilder.build()).build();
            Response finalResponse = chain.proceed(request);
            // The "Content-Encrypt" header is preferred. The code falls back to "Content_Encrypt"
            // only when the first header is absent or empty.
            String contentEncryptKey = TextUtils.isEmpty(finalResponse.header("Content-Encrypt")) ? "Content_Encrypt" : "Content-Encrypt";
            // 校验是否启用加密
            String contentEncrypt = finalResponse.header(contentEncryptKey);
            // Decryption runs only when the value is exactly "AES/QBSH". Any other value, or no
            // value, returns the response unchanged.
            if (TextUtils.isEmpty(contentEncrypt) || !("AES/QBSH").equals(contentEncrypt)) {
                return finalResponse;
            }

            MediaType mediaType = finalResponse.body().contentType();
            // string() consumes the original body, so a new body with the same media type replaces
            // it. If decoding fails, the caller gets an empty body instead of an exception.
            try {
                String decryptedBody = EncryptUtil.decryptBase64(finalResponse.body().string());
                return finalResponse.newBuilder()
                        .body(ResponseBody.create(mediaType, decryptedBody))
                        .build();
            } catch (Exception e) {
                return finalResponse.newBuilder()
                        .body(ResponseBody.create(mediaType, ""))
                        .build();
            }
        }
    };
    /**
     * Handler bound to the main looper and created in init. Callers get it through getDelivery to
     * post results to the UI thread.
     */
    private Handler mDelivery;
    private OkHttpClient mHttpClient = null;

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and it is
     * created only once.
     */
    static class SingletonHolder {

        static SimpleOkhttpUtils INSTANCE = new SimpleOkhttpUtils();
    }

    public static SimpleOkhttpUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache, kept in the "okhttp3" folder of the
        // app cache directory.
        int cacheSize = 10 * 1024 * 1024;

        Cache cache = new Cache(new File(AndroidUtils.getContext().getCacheDir(), "okhttp3"), cacheSize);

        String userAgent = Build.MODEL + ";" + Build.VERSION.SDK_INT + ";com.rentato.qianbaobusiness;302;3.0.2";
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(userAgent);

        // Cookie持久自动保存
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AndroidUtils.getContext()));

        // headerInterceptor is added before OkLogInterceptor, so the logger sees the request after
        // signing and sees the response before decryption. The User-Agent interceptor is a network
        // interceptor, so it runs only for requests that reach the network.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache)
                .cookieJar(cookieJar)
                .addNetworkInterceptor(userAgentInterceptor)
                .addInterceptor(headerInterceptor);
        builder.addInterceptor(new OkLogInterceptor());

        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        // A second call to init replaces the client and Handler. Calls still running on the old
        // client are then out of reach of cancelTag.
        mHttpClient = builder.build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }

    public static SimpleOkHttpRequest head(String url) {
        return new SimpleOkHttpRequest(RequestMethod.HEAD, url);
    }

    public static SimpleOkHttpRequest get(String url) {
        return new SimpleOkHttpRequest(RequestMethod.GET, url);
    }

    public static SimpleOkHttpRequest delete(String url) {
        return new SimpleOkHttpRequest(RequestMethod.DELETE, url);
    }

    public static SimpleOkHttpRequest post(String url) {
        return new SimpleOkHttpRequest(RequestMethod.POST, url);
    }

    public static SimpleOkHttpRequest put(String url) {
        return new SimpleOkHttpRequest(RequestMethod.PUT, url);
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /**
     * Removes any existing User-Agent before adding the fixed value, so the header is sent exactly
     * once on every network attempt, including redirects.
     */
    public static class UserAgentInterceptor implements Interceptor {

        private static final String USER_AGENT_HEADER_NAME = "User-Agent";
        private final String userAgentHeaderValue;

        public UserAgentInterceptor(String userAgentHeaderValue) {
            this.userAgentHeaderValue = userAgentHeaderValue;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader(USER_AGENT_HEADER_NAME)
                    .addHeader(USER_AGENT_HEADER_NAME, userAgentHeaderValue)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }

    /**
     * Cancels both queued and running calls whose request tag equals tag. tag must be non-null
     * because equals is called on it. Requests without a tag never match.
     */
    public void cancelTag(Object tag) {
        for (Call call : mHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : mHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }
}
