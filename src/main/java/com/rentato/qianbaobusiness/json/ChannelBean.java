/*
 * Carries one public string field, channel, with no accessors.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class ChannelBean {
    public String channel;
}
