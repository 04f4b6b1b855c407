/*
 * Provides the entry points for the payment-code flows. Most public calls first store the customer
 * number and user number in CashierSession and set the API host in UrlInfo, then hand off to a new
 * CashierHelper to query cards, scan, set a password or list cards. callPayCode compares the
 * incoming identity with the stored one before overwriting it, and flags a session reset when
 * either part changed. show and dismiss manage one loading dialog field. Bind-card activity
 * results go to PaycodeDialog2's shared instance.
 */
package com.rentato.mobilecashier;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.rentato.mobilecashier.module.network.UrlInfo;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.view.dialog.PaycodeDialog2;
import com.rentato.mobilecashier.view.dialog.ProgressDialog;

/**
 * 付款码调起管理类
 */
public class PaycodeManager {

    private Dialog progressDialog;

    private static PaycodeManager sInstance;
    public static PaycodeManager getInstance(){
        if(sInstance == null){
            synchronized (PaycodeManager.class){
                if(sInstance == null){
                    sInstance = new PaycodeManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Defaults isFullScreen to false.
     */
    public void callPayCode(Activity context, String customNo, String uid, String api) {
        callPayCode(context, customNo, uid, api, false);
    }

    public void callPayCode(Activity context, String customNo, String uid, String api, boolean isFullScreen) {
        // Stays true only when both the customer and the user match the stored session. For
        // example, with "C1"/"U1" stored, a call with "C1"/"U2" sets needReset and makes erase
        // false.
        boolean erase = true;
        // customNo and uid must be non-null, since equals is called on them directly.
        if(!customNo.equals(CashierSession.getInstance().getCustomerNo()) || !uid.equals(CashierSession.getInstance().getUserNo())){
            //需要重置数据
            CashierSession.getInstance().setNeedReset(true);
            erase = false;
        }
        //初始化参数
        initPayCodeInfo(customNo, uid, api);
        initPayCode(erase, context, isFullScreen);
    }

    public void callScanView(FragmentActivity fragmentActivity, String customNo, String uid, String api){
        initPayCodeInfo(customNo, uid, api);

        CashierHelper helper = new CashierHelper();
        helper.checkRealNameAndScan(fragmentActivity, customNo, uid, api);
    }

    public void setPassword(Activity context, String customNo, String uid, String api) {
        //初始化参数
        initPayCodeInfo(customNo, uid, api);

        CashierHelper cashierHelper = new CashierHelper();
        cashierHelper.checkSetPassword(context);
    }

    public void cardList(Activity context, String customNo, String uid, String api){
        //初始化参数
        initPayCodeInfo(customNo, uid, api);

        CashierHelper cashierHelper = new CashierHelper();
        cashierHelper.checkRealNameAndQueryCards(context);
    }

    private void initPayCodeInfo(String customNo, String uid, String api) {
        CashierSession.getInstance().setCustomerNo(customNo);
        CashierSession.getInstance().setUserNo(uid);
        UrlInfo.setHost(api);
    }

    public void show(Activity context){
        if (progressDialog == null) {
            progressDialog = ProgressDialog.showProgress(context, "加载中...");
        }

        if (!context.isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismiss(){
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void initPayCode(boolean erase, Activity context, boolean isFullScreen){
        // Closes PaySession's loading dialog before showing this class's own, so only one loading
        // dialog remains.
        PaySession.getInstance().dismissLoading();

        //显示加载对话框
        show(context);

        //开始初始化
        CashierHelper cashierHelper = new CashierHelper();
        // erase and isFullScreen are passed through unchanged to the card query.
        cashierHelper.queryCardList(erase, context, isFullScreen);
    }

    /**
     * Unlike the other entry points, this does not set the customer, user or host; it relies on
     * values stored by an earlier call.
     */
    public void initScanCode(FragmentActivity context, String amount, PaycodeDialog2.PaymentCallback callBack){
        //显示加载对话框
        show(context);

        CashierHelper cashierHelper = new CashierHelper();
        cashierHelper.showTransDetail(context, amount, callBack);
    }

    public void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        // Forwards every request code to the PaycodeDialog2 singleton, which decides what to
        // handle.
        PaycodeDialog2.getInstance().handleBindCardResult(activity, requestCode, resultCode, data);
    }
}
