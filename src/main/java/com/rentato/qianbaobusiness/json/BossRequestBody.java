/*
 * Wraps one string as the only field of a request body, set once in the constructor.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class BossRequestBody {
    private String context;

    public BossRequestBody(String context) {
        this.context = context;
    }
}
