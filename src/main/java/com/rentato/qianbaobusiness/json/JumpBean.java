package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

/**
 * EventBus 跳转事件, tag "complete" 关闭申请页
 */
@Keep
public class JumpBean {
    private String tag;

    public JumpBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
