/*
 * Holds a merchant's profile, contact, legal, operator, settlement account, role and permission
 * data as public fields, plus one method that joins the permission codes into a single string. The
 * class is Serializable with a fixed serialVersionUID and is marked @Keep.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MerchantInfo implements Serializable {

    /**
     * 商户基础信息
     */

    private static final long serialVersionUID = 6341403649616021856L;
    /**
     * Defaults to true for every instance created through a constructor.
     */
    public boolean isSelected = true;
    public String merchantName;
    public String merchantNo;
    public String posMerchantNo;
    public String shopAddress;//门店地址
    public String businessAddress;//营业地址
    public String mobile;//联系方式
    public String merchantCategory;//商户种类
    public String categoryName;//商户类型
    public String subcategoryName;//商户子种类
    public String opentime;//开店时间
    public String personaverAge;//人均消费
    public String shopProviceName;//门店地址所在省份
    public String shopCityName;//门店地址所在城市
    public String shopDistrictName;//门店地址所在地区
    public String legalPersonName;//法人姓名
    public String legalCertNo;//法人身份证号码
    public String legalMobile;//法人手机号码
    public String registerName;//企业名称
    public String registerNo;//营业执照注册号码
    public String businessStartDate;//营业期限开始日期
    public String businessEndDate;//营业期限截至日期
    public String managerName;//管理人员姓名
    public String managerMobile;//管理人员手机号码
    public String realPersonName;//实际操作人姓名
    public String realCertNo;//实际操作人身份证号码
    public String realMobile;//实际操作人手机号码
    public String posAccountName;//POS结算账户名称
    public String posAccountCertNo;//POS结算账户身份证号码
    public String posAccountMobile;//POS结算账户手机号码
    public String roleCode;//角色编码
    public String roleName;//角色名称
    public List<UserPermession> menuList;//权限列表
    public boolean loanEntryOpen;//申请额度入口是否打开
    public String loanCloseReason;//关闭原因码
    public String bhhEnable;// BHH 是否已经打开
    public String openTime;

    /**
     * Appends each menuCode followed by ### in list order. For example, codes A and B give
     * "A###B###" with a trailing separator, and an empty list gives "". menuList must be non-null,
     * because the for-each loop dereferences it.
     */
    public String getPermissionListString() {
        StringBuilder sbf = new StringBuilder();
        for (UserPermession item : menuList) {
            sbf.append(item.menuCode).append("###");
        }
        return sbf.toString();
    }
}
