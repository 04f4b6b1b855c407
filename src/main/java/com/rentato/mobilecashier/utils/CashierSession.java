/*
 * Keeps the cashier's settings (terminal number, customer and user numbers, out trade number, a
 * time value and a device flag) in one shared instance. Each setter writes its value through to
 * SharedPrefsUtil under a fixed key, and each getter reloads from storage when the in-memory field
 * is empty. Persistence only happens once init has supplied a Context; before that, values live in
 * memory only and are lost with the process. setNeedReset clears the terminal number and time
 * together, so both are written before later reads fall back to storage.
 */
package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 收银配置数据
 */

public class CashierSession {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share these fields.
     */
    private static CashierSession instance = new CashierSession();
    /**
     * Static and null until init runs; every setter and getter checks it before touching storage.
     */
    private static Context appContext = null;
    private String terminalNumber;//设备终端编号
    private String customerNo;//客户号
    private String userNo; //用户号
    private String outTradeNo;
    private long time;
    private boolean deviceFlag;//设备flag

    private CashierSession() {
    }

    public static CashierSession getInstance() {
        return instance;
    }

    public static void init(Context context) {
        appContext = context;
    }

    public void setTerminalNumber(String number) {
        if (appContext != null) {
            SharedPrefsUtil.putString(appContext, "number", number);
        }
        terminalNumber = number;
    }

    public void setDeviceFlag(boolean deviceFlag) {
        if (appContext != null) {
            SharedPrefsUtil.putBoolean(appContext,"device",deviceFlag);
        }
        this.deviceFlag = deviceFlag;
    }

    public void setTime(long time) {
        if (appContext != null) {
            SharedPrefsUtil.putLong(appContext, "time", time);
        }
        this.time = time;
    }

    public long getTime() {
        // Zero counts as "not loaded", so a stored 0 is reread from storage on each call.
        if (appContext != null && this.time == 0L) {
            this.time = SharedPrefsUtil.getLong(appContext, "time");
        }
        return this.time;
    }
    public boolean isDeviceFlag() {
        if (appContext!=null){
            // Unlike the other getters, this rereads storage on every call, so the stored value
            // replaces the in-memory one; a missing key gives true.
            deviceFlag =  SharedPrefsUtil.getBoolean(appContext,"device",true);
        }
        return deviceFlag;
    }

    public String getTerminalNumber() {
        if (appContext != null && TextUtils.isEmpty(this.terminalNumber)) {
            this.terminalNumber = SharedPrefsUtil.getString(appContext, "number");
        }
        return terminalNumber;
    }

    public void setOutTradeNo(String no) {
        if (appContext != null) {
            SharedPrefsUtil.putString(appContext, "outTradeNo", no);
        }
        this.outTradeNo = no;
    }

    public String getOutTradeNo() {
        if (appContext != null && TextUtils.isEmpty(this.outTradeNo)) {
            this.outTradeNo = SharedPrefsUtil.getString(appContext, "outTradeNo");
            if (TextUtils.isEmpty(outTradeNo)) {
                // If nothing is stored, a random UUID with its dashes removed (32 hex characters)
                // is kept in memory only, since this path does not write it to storage.
                outTradeNo = UUID.randomUUID().toString().replace("-", "");
            }
        }
        return outTradeNo;
    }

    /**
     * 换了用户时清除上一个用户的脱机付款码终端计数和生成时间
     */
    public void setNeedReset(boolean needReset) {
        if (needReset) {
            // Both setters also write through, so later getters that fall back to storage read ""
            // and 0 and treat the values as unset.
            setTerminalNumber("");
            setTime(0L);
        }
    }

    public String getCustomerNo() {
        if (appContext != null && TextUtils.isEmpty(this.customerNo)) {
            this.customerNo = SharedPrefsUtil.getString(appContext, "customerNo");
        }
        return customerNo;
    }

    public String getUserNo() {
        if (appContext != null && TextUtils.isEmpty(this.userNo)) {
            this.userNo = SharedPrefsUtil.getString(appContext, "userNo");
        }
        return userNo;
    }

    public void setCustomerNo(String customerNo) {
        if (appContext != null) {
            SharedPrefsUtil.putString(appContext, "customerNo", customerNo);
        }
        this.customerNo = customerNo;
    }

    public void setUserNo(String userNo) {
        if (appContext != null) {
            SharedPrefsUtil.putString(appContext, "userNo", userNo);
        }
        this.userNo = userNo;
    }
}
