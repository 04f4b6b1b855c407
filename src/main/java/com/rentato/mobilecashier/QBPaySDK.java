/*
 * Serves as the public entry point for a cashier payment. initSDK stores the host activity and
 * locks it to portrait. callPaySDK checks the order and user, sets the API host, fills PaySession
 * and opens the pay dialog on that stored activity, so initSDK must run first. onResume asks the
 * session to refresh the payment result when the host page returns.
 */
package com.rentato.mobilecashier;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.rentato.mobilecashier.module.network.UrlInfo;

/**
 * 对外提供的接口
 */
public class QBPaySDK {
    // 当前版本
    private final static int VERSION = 6;

    private static QBPaySDK sInstance;

    /**
     * Held from initSDK; a later initSDK call replaces it.
     */
    private Activity mActivity;

    public static QBPaySDK getInstance(){
        if(sInstance == null){
            synchronized (QBPaySDK.class){
                if(sInstance == null){
                    sInstance = new QBPaySDK();
                }
            }
        }

        return sInstance;
    }

    public int getVersion() {
        return VERSION;
    }

    /** 初始化支付sdk */
    public void initSDK(Activity activity) {
        mActivity = activity;
        // 设置应用的横竖屏方向，本SDK动态设置为竖屏
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 调起支付操作
     *
     * @param orderNo    商户订单号
     * @param userId     用户标识
     * @param api        接口地址
     * @param callBack   支付状态回调接口处理事件
     */
    public void callPaySDK(String orderNo, String userId, String api, PayResultCallBack callBack) {
        // 商户订单号不可为空
        if (TextUtils.isEmpty(orderNo)) {
            // A null or empty orderNo or userId makes the call return silently, without invoking
            // the callback or showing anything.
            return;
        } else if (TextUtils.isEmpty(userId)) {
            // 用户标识不可为空
            return;
        }
        // 设置接口
        UrlInfo.setHost(api);
        // All session values are set before showPayDialog starts loading, so they are already in
        // place when that work runs.
        PaySession.getInstance().setOrderNo(orderNo);
        PaySession.getInstance().setUserId(userId);
        PaySession.getInstance().setCallBack(callBack);
        PaySession.getInstance().showPayDialog(mActivity);
    }

    /** 返回页面时调用此方法，刷新支付结果 */
    public void onResume(){
        // Has an effect only after a cashier dialog has been created; otherwise nothing happens.
        PaySession.getInstance().resumeDialog();
    }
}
