/*
 * Maps a config response that mixes update-check values with other settings, naming each JSON key
 * with @SerializedName. Gson reads dotted keys such as ANDROID_MERCHANT_VERSION.size as single
 * literal keys. Every value arrives as a string, including version numbers, size and server time.
 * Comparing versions or times therefore needs parsing by the caller.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CheckUpdate implements Serializable {
    /**
     * A fixed serial version keeps stored instances readable after compatible changes to the
     * class; change it only when the stored form must break.
     */
    private static final long serialVersionUID = 381123094582129281L;

    //二维码 账号
    @SerializedName("BUSINESS_OUTSIDE_PARAM.QRCODE_ACCOUNT")
    private String qrcode_account;
    //最新版本
    @SerializedName("ANDROID_MERCHANT_VERSION.latest_version")
    private String latest_version;
    //强制更新版本
    @SerializedName("ANDROID_MERCHANT_VERSION.force_update_version")
    private String force_update_version;
    //当前服务器时间
    @SerializedName("current_server_time")
    private String current_server_timeX;
    //安装包大小
    @SerializedName("ANDROID_MERCHANT_VERSION.size")
    private String size;
    //版本说明
    @SerializedName("ANDROID_MERCHANT_VERSION.version_desc")
    private String version_desc;

    public String getQrcode_account() {
        return qrcode_account;
    }

    public void setQrcode_account(String qrcode_account) {
        this.qrcode_account = qrcode_account;
    }

    public String getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public String getForce_update_version() {
        return force_update_version;
    }

    public void setForce_update_version(String force_update_version) {
        this.force_update_version = force_update_version;
    }

    /**
     * The accessor keeps the X suffix of the field, while the JSON key is plain
     * current_server_time.
     */
    public String getCurrent_server_timeX() {
        return current_server_timeX;
    }

    public void setCurrent_server_timeX(String current_server_timeX) {
        this.current_server_timeX = current_server_timeX;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }
}
