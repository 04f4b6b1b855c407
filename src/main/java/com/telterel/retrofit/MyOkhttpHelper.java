/*
 * Builds the app's OkHttpClient with a disk cache, a persisted cookie jar and three application
 * interceptors, and exposes the cookie jar through static helpers. Each request passes first
 * through the User-Agent interceptor, then through headerInterceptor, which adds fixed headers,
 * appends device and token query parameters, signs the resulting query string plus any form body,
 * appends the signature and decrypts the response body when the server marks it as encrypted. The
 * logging interceptor runs last. The static cookie methods read the jar the constructor stores, so
 * they depend on an instance having been created first.
 */
package com.telterel.retrofit;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welrevo.dagger.qualifier.ApplicationContext;
import com.welrevo.dagger.qualifier.OkhttpCache;
import com.welrevo.okhttp.OkhttpCacheUtils;
import com.welrevo.okhttp.RequestMethod;
import com.welrevo.oklog.OkLogInterceptor;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.DeviceUuid;
import com.welrevo.utils.NetUtils;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.dagger.scope.MyAppScope;
import com.telterel.utils.EncryptUtil;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.qianbaocard.coresdk.SignUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@MyAppScope
public class MyOkhttpHelper {
    private OkHttpClient mHttpClient = null;
    /**
     * Static so the cookie helpers can reach it without an instance; each construction replaces it
     * with a new jar backed by shared preferences.
     */
    private static ClearableCookieJar sCookieJar;

    @Inject
    public MyOkhttpHelper(@ApplicationContext Context context, @OkhttpCache File cacheFile) {
        sCookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(AndroidUtils.getContext()));

        // Application interceptors run in the order added, so the logger added below sees the
        // request after the User-Agent and signing changes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置缓存目录
        builder.cache(OkhttpCacheUtils.createCache(context, cacheFile.getAbsolutePath()))
                .cookieJar(sCookieJar)
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(headerInterceptor);


        //添加日志拦截器
        builder.addInterceptor(new OkLogInterceptor());
        mHttpClient = builder.build();
    }


    /**
     * 在请求时需要携带的请求头信息，如果头信息有更改，只需要修改这里就可以了
     */
    private static Interceptor userAgentInterceptor = new Interceptor() {
        private static final String USER_AGENT_HEADER_NAME = "User-Agent";

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Removing before adding leaves exactly one User-Agent header even when the caller set
            // its own.
            return chain.proceed(chain.request()
                    .newBuilder()
                    .removeHeader(USER_AGENT_HEADER_NAME)
                    .addHeader(USER_AGENT_HEADER_NAME, formatUserAgent()).build());
        }

    };

    /**
     * Joins the platform, OS release, SDK level, two app version fields, the current network type
     * and the device model with ';' plus a trailing ';', then strips every whitespace character,
     * so a model name containing a space is sent without it. Network type is read on each request,
     * not once.
     */
    private static String formatUserAgent() {
        return (
                "Android"
                        + ";" + android.os.Build.VERSION.RELEASE
                        + ";" + android.os.Build.VERSION.SDK_INT
                        + ";" + "3.0.2"
                        + ";" + "302"
                        + ";" + NetUtils.getNetworkType().name()
                        + ";" + android.os.Build.MODEL
                        + ";")
                .replaceAll("\\s*", "");
    }

    private static Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            Request.Builder builder = oldRequest.newBuilder();
            builder.addHeader("Accept-Resthub-Spec", "application/vnd.resthub.v2+json");
            builder.addHeader("Uni-Source", "qbsh_mer/Android (OS/" + Build.VERSION.SDK_INT + "APP/3.0.2)");
            builder.addHeader("source", "android");
            builder.addHeader("version", "3.0.2");
            builder.addHeader("platform", "qbsh");

            // 通过URL拼接验证信息
            /**
             * _ac_token: ac_token令牌
             * _platform: app
             * _os: android
             * _sysVersion: 操作系统的版本
             * _appVersion: 应用版本
             * _model: 设备型号
             * _caller: qbsh_mer
             * _cUDID: 设备ID
             * _appChannel: 渠道号
             * _openUDID：设备ID
             */
            String ac_token = "";
            // A null token becomes an empty _ac_token value rather than being left out, so the
            // parameter is always present.
            if (Global.getUserTokenInfo().getAc_token() != null) {
                ac_token = Global.getUserTokenInfo().getAc_token();
            }
            // These are appended after any query the caller already had; both device-id parameters
            // get the same value.
            HttpUrl.Builder httpUrlBuilder = oldRequest.url()
                    .newBuilder()
                    .addQueryParameter("_ac_token", ac_token)
                    .addQueryParameter("_platform", "app")
                    .addQueryParameter("_os", "android")
                    .addQueryParameter("_sysVersion", Build.VERSION.SDK_INT + "")
                    .addQueryParameter("_appVersion", "3.0.2")
                    .addQueryParameter("_model", Build.MODEL + "")
                    .addQueryParameter("_caller", "qbsh_mer")
                    .addQueryParameter("_cUDID", DeviceUuid.getDeviceId(Global.getContext()))
                    .addQueryParameter("_appChannel", "")
                    .addQueryParameter("_openUDID", DeviceUuid.getDeviceId(Global.getContext()));
            if (Api.isDevelop) {
                httpUrlBuilder.addQueryParameter("&__intern__show-error-mesg", "1");
            }

            String url = httpUrlBuilder.build().toString();
            //  生成请求前的参数String
            String encodeParam = url.substring(url.indexOf("?") + 1);
            StringBuilder params = new StringBuilder(encodeParam);

            //  表单类型的请求body,参数需要单独获取参与签名
            StringBuilder postBodyString = new StringBuilder();
            // Only form bodies of body-carrying methods contribute to the signature; any other
            // body type is signed as an empty body string.
            if (RequestMethod.supportBody(oldRequest.method())) {
                if (oldRequest.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) oldRequest.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        // Pairs are joined with '&' and no leading separator, so fields a=1 and
                        // b=2 give 'a=1&b=2'; encoded names and values are used so the string
                        // matches what is sent.
                        postBodyString.append(postBodyString.length() > 0 ? "&" : "");
                        postBodyString.append(formBody.encodedName(i))
                                .append("=")
                                .append(formBody.encodedValue(i) == null ? "" : formBody.encodedValue(i));
                    }
                }

            }

            // Any method that supports a body is signed as POST and every other as GET, and the
            // query string gets a trailing '&' first. The signature covers every parameter above
            // and is added afterwards, so _sign itself is not part of its input.
            String sign = SignUtil.generateSign(Global.getContext(),
                    RequestMethod.supportBody(oldRequest.method()) ? "POST" : "GET",
                    params.append("&").toString(), postBodyString.toString());
            // 添加签名
            httpUrlBuilder.addQueryParameter("_sign", sign);
            // The builder is changed in place, so the signed URL is what the next line sends.
            builder.url(httpUrlBuilder.build()).build();
            Response response = chain.proceed(builder.build());
            /**
             * 开始解密数据
             * response header 里面 'Content-Encrypt' : 'AES/QBSH'  : 需要解密
             * 其他值或者不返回 Content-Encrypt 头 ；不需要解密
             */
            String encryptHeader = response.header(TextUtils.isEmpty(response.header("Content-Encrypt"))
                    ? "Content_Encrypt"
                    : "Content-Encrypt");
            // The marker is read from 'Content-Encrypt', or from 'Content_Encrypt' when the first
            // is missing or empty; only an exact match with the expected value triggers
            // decryption, and any other value passes the response through unchanged.
            if (!TextUtils.isEmpty(encryptHeader) && "AES/QBSH".equals(encryptHeader)) {
                // Captured before the body is consumed so the replacement body keeps the same
                // content type.
                MediaType contentType = response.body().contentType();

                try {
                    // string() consumes the original body, so from here on every path must rebuild
                    // the response with a new body.
                    String responseBody = response.body().string();
                    String decrptedData = EncryptUtil.decryptBase64(responseBody);
                    return response.newBuilder().body(ResponseBody.create(contentType, decrptedData)).build();
                } catch (Exception e) {
                    // A decode failure is not propagated; callers receive the same status and
                    // headers with an empty body.
                    return response.newBuilder().body(ResponseBody.create(contentType, "")).build();
                }
            }
            return response;
        }
    };

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }

    /**
     * 返回用户登录状态保存的cookie集合
     */
    public static List<Cookie> getHttpCookieList() {
        // Returns the cookies the jar would send to the configured server API URL; requires the
        // constructor to have set sCookieJar.
        return sCookieJar.loadForRequest(HttpUrl.parse(Api.sServerApiUrl));
    }

    /**
     * 返回用户登录状态保存的cookie字符串用于设置Webview
     */
    public static String getHttpCookieString() {
        // Each cookie's toString() is followed by ';' and the final ';' is then removed, so two
        // cookies give 'c1;c2' and no cookies give an empty string.
        StringBuilder cookieSb = new StringBuilder();
        List<Cookie> cookieList = getHttpCookieList();
        for (Cookie cookie : cookieList) {
            cookieSb.append(cookie.toString()).append(";");
        }
        if (cookieSb.length() > 0) {
            int lastIndex = cookieSb.lastIndexOf(";");
            if (cookieSb.length() - 1 == lastIndex) {
                cookieSb.deleteCharAt(lastIndex);
            }
        }
        return cookieSb.toString();
    }


    public static void clearCookie() {
        // Empties the shared jar, so later requests and getHttpCookieString no longer see the
        // stored cookies.
        sCookieJar.clear();
    }
}
