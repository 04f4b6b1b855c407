/*
 * Wraps the server's current time as a single string. Nothing here parses it, so callers convert
 * it to a date or number themselves.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 服务器时间
 */
@Keep
public class ServerTime implements Serializable {
    private static final long serialVersionUID = -6237046656740193663L;
    private String current_server_time;

    public String getCurrent_server_time() {
        return current_server_time;
    }

    public void setCurrent_server_time(String current_server_time) {
        this.current_server_time = current_server_time;
    }
}
