/*
 * Holds the merchant list and loan details, and looks up merchants by number. getLoanMerchantInfo
 * searches this instance's list for the loan's merchant code, while the static getMerchant
 * searches the list obtained from Global instead. Both scan linearly and return the first match,
 * or null when nothing matches.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.telterel.config.Global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ShopListInfo implements Serializable {
    private static final long serialVersionUID = -7249210890121608669L;

    /**
     * Starts as an empty list, but it is public and can be set to null, which getLoanMerchantInfo
     * guards against.
     */
    public List<MerchantInfo> merchantList = new ArrayList<>();
    public LoanInfo loanInfo;

    public MerchantInfo getLoanMerchantInfo() {
        if (merchantList == null || merchantList.size() == 0) {
            return null;
        }
        // A null loanInfo or an empty merchant code returns null before any search takes place.
        if (loanInfo == null || TextUtils.isEmpty(loanInfo.getMerchantCode())) {
            return null;
        }
        String merchantCode = loanInfo.getMerchantCode();
        for (MerchantInfo info : merchantList) {
            // Each entry's merchantNo must be non-null, since equals is called on it. For example,
            // with entries A and B and the code B, the loop returns the second entry.
            if (info.merchantNo.equals(merchantCode)) {
                return info;
            }
        }
        return null;

    }

    public static MerchantInfo getMerchant(String merchantNo) {
        // Calls Global.getShopListInfo() on every access, so it reads the list held there, not
        // this object's list.
        for (int i = 0; i < Global.getShopListInfo().merchantList.size(); i++) {
            if (Global.getShopListInfo().merchantList.get(i).merchantNo.equals(merchantNo)) {
                return Global.getShopListInfo().merchantList.get(i);
            }
        }
        return null;
    }

    /**
     * Inner class, so each instance needs an enclosing ShopListInfo.
     */
    public class LoanInfo implements Serializable {

        private static final long serialVersionUID = -4374938728106748581L;
        private String desc;
        private String amount;
        private String msg;
        private boolean enable;
        private String merchantCode;
        public boolean enableReturn;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
