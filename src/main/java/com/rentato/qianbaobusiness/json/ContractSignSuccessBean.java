/*
 * Holds the result of a contract signing: ids, file paths and two integer codes. With no
 * @SerializedName, Gson binds each field by its exact name, so merchantno must keep its lower-case
 * spelling to match its key.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class ContractSignSuccessBean {

    /**
     * contractId : 签署通过合同流水号
     * merchantno : 99xxxxxxxxxxxxx 商户号
     * contractPath : /pdata/newcontract/201804281138005777010.pdf 合同path
     * contractName : 2018042811380057770302_20180428113808_Zw8zin.pdf 合同名称
     * state : 0 0(签约中)
     * contType : 4   //签约类型：1.商家入驻合同、2,.统计分析(加强版)、3.  资金结算业务和安全信息(加强版)
     * contractImgPath : /pdata/newcontract/ef20171230172001216664.png 合同生成的图片地址，无则空
     */

    private String contractId;
    private String merchantno;
    private String contractPath;
    private String contractName;
    /**
     * An int, so a missing key reads as 0, the same value the sample gives for signing in
     * progress; absence cannot be told apart from 0.
     */
    private int state;
    /**
     * Also an int; a missing key leaves 0, which is not among the types listed in the sample.
     */
    private int contType;
    /**
     * Can be empty when no image exists, so check it before loading it as a path.
     */
    private String contractImgPath;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getMerchantno() {
        return merchantno;
    }

    public void setMerchantno(String merchantno) {
        this.merchantno = merchantno;
    }

    public String getContractPath() {
        return contractPath;
    }

    public void setContractPath(String contractPath) {
        this.contractPath = contractPath;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getContType() {
        return contType;
    }

    public void setContType(int contType) {
        this.contType = contType;
    }

    public String getContractImgPath() {
        return contractImgPath;
    }

    public void setContractImgPath(String contractImgPath) {
        this.contractImgPath = contractImgPath;
    }
}
