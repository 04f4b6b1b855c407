/*
 * Holds the state of one cashier payment as a lazily created singleton shared across screens:
 * order, user, merchant, callback, card lists, auth data and token are set by other code and read
 * back later. showPayDialog checks the network, shows a shared loading dialog and hands off to a
 * new CashierHelper to load trade info. createDialog must run before setStep(int), showBankCard,
 * resetDialog and resumeDialog do anything, because each of these does nothing while the dialog
 * controller is null. showPayDialog and showLoading share one loading dialog, and dismissLoading
 * clears it so the next call builds a fresh one.
 */
package com.rentato.mobilecashier;

import android.app.Activity;
import android.app.Dialog;

import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.model.BankInfoModel;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.dialog.CashierDialog;
import com.rentato.mobilecashier.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class PaySession {

    /**
     * Set only by createDialog; until then every method that forwards to the dialog silently
     * skips.
     */
    private CashierDialog dialogController;

    private String orderNo;

    private String userId;

    private String returnUrl;

    private PayResultCallBack callBack;

    private static PaySession instance;

    private List<BankCardModel> bankCards;

    public List<BankCardModel> getCardList() {
        return cardList;
    }

    /**
     * Kept apart from bankCards: setCardList fills this list and setBankCards fills the other, so
     * the two getters can return different lists.
     */
    private List<BankCardModel> cardList;

    private String merchantNo;

    private ToAuthModel toAuthModel;

    private BankCardBeanModel bankCardBean;

    private String payOrderNo;

    /**
     * 是否在返回时刷新支付结果
     */
    private boolean autoRefresh = true;

    /**
     * Built from the activity passed on the first showPayDialog or showLoading call, then reused
     * until dismissLoading sets it back to null.
     */
    private Dialog progressDialog;

    public static PaySession getInstance(){
        if(instance == null){
            synchronized (PaySession.class){
                if(instance == null){
                    instance = new PaySession();
                }
            }
        }

        return instance;
    }

    private String payToken;

    /**
     * Returned live by getActivities, so callers add and remove entries on this same list.
     */
    private List<Activity> activities = new ArrayList<>();

    public PayResultCallBack getCallBack() {
        return callBack;
    }

    public String getSessionId() {
        return sessionId;
    }

    private String sessionId;

    /**
     * Starts empty rather than null, so getBankInfos returns a usable list until setBankInfos
     * replaces it.
     */
    private List<BankInfoModel> bankInfos = new ArrayList<BankInfoModel>();

    /**
     * Starts at 1 and only setStep(String) changes it.
     */
    private int mode = 1;

    /**
     * Each call replaces the previous controller, so later forwarding calls reach only the newest
     * dialog.
     */
    public Dialog createDialog(Activity activity){
        dialogController = new CashierDialog();
        return dialogController.createDialog(activity);
    }

    /**
     * 设置支付结果
     * @param mode
     */
    public void setStep(int mode) {
        //同步dialog的显示状态
        if(dialogController != null) {
            // The int is passed through unchanged; resumeDialog sends 2 the same way.
            dialogController.onPayResult(mode);
        }
    }

    /**
     * 记录是否已设置支付密码（hasPayPassword）；不触发支付结果处理
     */
    public void setStep(String hasPayPassword) {
        // Only the exact string "0" yields 0; null, "1", "00" or any other value yields 1.
        mode = "0".equals(hasPayPassword) ? 0 : 1;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<BankInfoModel> getBankInfos() {
        return bankInfos;
    }

    public void setCallBack(PayResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void setBankCards(List<BankCardModel> bankCards) {
        this.bankCards = bankCards;
    }

    public List<BankCardModel> getBankCards() {
        return bankCards;
    }

    public void setBankCardBean(BankCardBeanModel bankCardBean) {
        this.bankCardBean = bankCardBean;
    }

    public BankCardBeanModel getBankCardBean() {
        return bankCardBean;
    }

    public void showBankCard(BankCardModel bankCard){
        if(dialogController != null) {
            dialogController.updateSelectedCard(bankCard);
        }
    }

    public void setToAuthModel(ToAuthModel model) {
        this.toAuthModel = model;
    }

    public ToAuthModel getToAuthModel() {
        return toAuthModel;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    /**
     * 设置获取的卡列表
     * @param cardList
     */
    public void setCardList(List<BankCardModel> cardList) {
        this.cardList = cardList;
    }

    public void resetDialog() {
        if(dialogController != null) {
            dialogController.cancelPayment();
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void showPayDialog(Activity act){

        //检查网络
        if(!NetworkUtils.isNetworkAvailable(act)){
            // Returns before any loading dialog or trade-info request, so with no network the
            // callback is never invoked.
            ToastUtil.showToast(act, "请检查网络连接");
            return;
        }
        //加载菊花
        if (progressDialog == null) {
            progressDialog = ProgressDialog.showProgress(act, "加载中...");
        }

        // The dialog is shown only when the activity is not finishing, so no window is attached to
        // an activity that is closing.
        if (!act.isFinishing()) {
            progressDialog.show();
        }

        // A fresh helper is created on each call, and the trade-info load continues there.
        CashierHelper cashierHelper = new CashierHelper();
        cashierHelper.loadTradeInfo(act);
    }

    public void setBankInfos(List<BankInfoModel> bankInfos) {
        this.bankInfos = bankInfos;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void resumeDialog() {
        //刷新支付结果
        if(dialogController != null && autoRefresh) {
            dialogController.onPayResult(2);
        }
    }

    public CashierDialog getDialogController() {
        return dialogController;
    }

    public void showLoading(Activity activity){
        //加载菊花
        if (progressDialog == null) {
            progressDialog = ProgressDialog.showProgress(activity, "加载中...");
        }

        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissLoading(){
        // Dismisses only a showing dialog; a created but hidden one keeps the field set and is
        // reused by the next show call.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayToken() {
        return payToken;
    }
}
