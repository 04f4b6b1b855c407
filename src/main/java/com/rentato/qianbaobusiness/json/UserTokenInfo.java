package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 登录/刷新令牌; token_expire_at 为秒
 */
@Keep
public class UserTokenInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ac_token;
    private String rf_token;
    private String token_expire_at;

    public String getAc_token() {
        return ac_token;
    }

    public String getRf_token() {
        return rf_token;
    }

    public String getToken_expire_at() {
        return token_expire_at;
    }
}
