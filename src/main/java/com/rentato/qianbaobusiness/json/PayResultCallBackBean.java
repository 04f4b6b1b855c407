package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

/**
 * 收银台支付结果, 以 JSON 回传给 H5: {"payState":"success|fail|cancel","detail":{"txMsg","txCode"}}
 */
@Keep
public class PayResultCallBackBean {
    private String payState;
    private DetailBean detail;

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    @Keep
    public static class DetailBean {
        private String txMsg;
        private String txCode;

        public DetailBean(String txMsg, String txCode) {
            this.txMsg = txMsg;
            this.txCode = txCode;
        }

        public DetailBean(String txMsg) {
            this.txMsg = txMsg;
        }
    }
}
