package com.telterel.retrofit.json;

import android.support.annotation.Keep;

/**
 * 接口返回的统一结构 {"status": "200", "message": "...", "result": T}. A status starting with "2"
 * means success.
 */
@Keep
public class Data<T> {
    private String status;
    private String message;
    private T result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
