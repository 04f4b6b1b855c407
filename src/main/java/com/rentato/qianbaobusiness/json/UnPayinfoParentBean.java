/*
 * Wraps a list of UnPayinfoBean records under one field; the list is stored and returned by
 * reference and stays null until set.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UnPayinfoParentBean implements Serializable {

    private List<UnPayinfoBean> unPayinfo;

    public List<UnPayinfoBean> getUnPayinfo() {
        return unPayinfo;
    }

    public void setUnPayinfo(List<UnPayinfoBean> unPayinfo) {
        this.unPayinfo = unPayinfo;
    }
}
