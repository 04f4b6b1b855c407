package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 合同列表; state 1 = 未签署
 */
@Keep
public class ContractListBean {

    public static class ResultBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String contractId;
        private String bUserId;
        private String contractName;
        private int contType;
        private int state;
        private String contractImgPath;

        public String getContractId() {
            return contractId;
        }

        public String getbUserId() {
            return bUserId;
        }

        public String getContractName() {
            return contractName;
        }

        public int getContType() {
            return contType;
        }

        public int getState() {
            return state;
        }

        public String getContractImgPath() {
            return contractImgPath;
        }

        public void setContractImgPath(String contractImgPath) {
            this.contractImgPath = contractImgPath;
        }
    }
}
