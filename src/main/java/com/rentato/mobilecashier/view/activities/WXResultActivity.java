/*
 * Receives WeChat SDK callbacks: handleIntent parses the launching or a new intent and calls onReq
 * or onResp on this handler. A payment response closes the screen and records the outcome as
 * PaySession's step: 0 for success, -1 for cancel, and 1 for any other error code.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.WeChatConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXResultActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WeChatConfig.appId);
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused, and the new intent is
        // parsed in the same way.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: 微信支付回调
        if (baseResp.getType() == 5) {
            // finish only schedules closing, so the step below is still set within this call.
            finish();
            Logger.e("baseResp.errCode", baseResp.errCode + "");
            if (0 == baseResp.errCode) {//用户支付成功
                PaySession.getInstance().setStep(0);
            } else if (-2 == baseResp.errCode) {//用户取消支付
                PaySession.getInstance().setStep(-1);
            } else {//用户支付失败
                PaySession.getInstance().setStep(1);
            }
        }
    }

}
