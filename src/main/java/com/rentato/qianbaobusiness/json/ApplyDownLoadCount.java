package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class ApplyDownLoadCount {
    private String count;

    public String getCount() {
        return count;
    }
}
