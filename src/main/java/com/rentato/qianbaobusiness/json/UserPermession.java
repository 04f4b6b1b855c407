/*
 * Exposes nine public String fields for direct access, with no accessors or checks.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

//按钮权限类
@Keep
public class UserPermession implements Serializable{
    public String isFunction;
    public String adminMenu;
    public String name;
    public String status;
    public String level;
    public String menuCode;
    public String sortNo;
    public String url;
    public String parentCode;
    /**
     * A fixed value keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -1707923017362308548L;
}
