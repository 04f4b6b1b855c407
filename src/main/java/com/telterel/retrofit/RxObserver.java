/*
 * Base RxJava observer whose only built-in behaviour is turning errors into short toast messages;
 * the other callbacks are empty for subclasses to override. The static checkJsonCode judges a
 * parsed response by its status string, raising a login-expired event for two specific codes, and
 * the cache layer also uses it to decide what may be stored.
 */
package com.telterel.retrofit;

import android.net.ParseException;

import com.welrevo.utils.ToastUtils;
import com.telterel.event.LoginInvalideEvent;
import com.telterel.retrofit.json.Data;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.rentato.qianbaobusiness.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class RxObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull T result) {

    }

    @Override
    public void onError(@NonNull Throwable e) {

        // Connection and unknown-host failures share one message; exceptions that match no branch
        // leave errorMsg empty, and the check below then shows nothing.
        String errorMsg = "";

        if (e instanceof ConnectException) {

            errorMsg = "\u7f51\u7edc\u4e0d\u53ef\u7528";

        } else if (e instanceof UnknownHostException) {

            errorMsg = "\u7f51\u7edc\u4e0d\u53ef\u7528";

        } else if (e instanceof SocketTimeoutException) {

            errorMsg = "\u8bf7\u6c42\u7f51\u7edc\u8d85\u65f6";

        } else if (e instanceof HttpException) {

            HttpException httpException = (HttpException) e;

            errorMsg = convertStatusCode(httpException);

        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {

            errorMsg = "\u6570\u636e\u89e3\u6790\u9519\u8bef";

        }

        if (!errorMsg.isEmpty()) {
            ToastUtils.showShortToastSafe(errorMsg);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Codes 500, 404, 403 and 307 map to fixed messages; any other status falls back to the
     * exception's own message.
     */
    private String convertStatusCode(HttpException httpException) {

        String msg = "";

        if (httpException.code() == 500) {

            msg = "\u670d\u52a1\u5668\u53d1\u751f\u9519\u8bef";

        } else if (httpException.code() == 404) {

            msg = "\u8bf7\u6c42\u5730\u5740\u4e0d\u5b58\u5728";

        } else if (httpException.code() == 403) {

            msg = "\u8bf7\u6c42\u88ab\u670d\u52a1\u5668\u62d2\u7edd";

        } else if (httpException.code() == 307) {

            msg = "\u8bf7\u6c42\u88ab\u91cd\u5b9a\u5411\u5230\u5176\u4ed6\u9875\u9762";

        } else {

            msg = httpException.message();

        }

        return msg;

    }


    /**
     * Returns false for a null value, for the two login-expiry statuses and for any status not
     * starting with '2'; e.g. '200' passes and '400' fails. Login expiry always shows a toast and
     * posts LoginInvalideEvent whatever showToast says, while ordinary failures show the server
     * message only when showToast is true.
     */
    public static <T> boolean checkJsonCode(T t, boolean showToast) {
        boolean isSucess = true;
        if (t != null) {
            Data data = (Data)t;
            // 登录失效
            if (data.getStatus().endsWith("40008201") || data.getStatus().endsWith("40009201")) {
                ToastUtils.showShortToastSafe(R.string.login_expire_string);
                EventBus.getDefault().post(new LoginInvalideEvent());
                return false;
            }
            if ((t instanceof Data)) {
                if ((!data.getStatus().startsWith("2"))) {
                    isSucess = false;
                    if (showToast) {
                        ToastUtils.showShortToastSafe(data.getMessage());
                    }
                }
            }
        } else {
            isSucess = false;
        }

        return isSucess;
    }


}
