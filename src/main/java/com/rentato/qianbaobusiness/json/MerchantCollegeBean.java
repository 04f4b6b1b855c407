/*
 * Holds one configuration value that Gson reads from a JSON key containing a dot, which cannot be
 * a Java field name.
 */
package com.rentato.qianbaobusiness.json;

import com.google.gson.annotations.SerializedName;

public class MerchantCollegeBean {

    @SerializedName("BUSINESS_OUTSIDE_PARAM.MERCHANT_COLLEGE_ADDRESS")
    private String _$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116;

    public String get_$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116() {
        return _$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116;
    }

    public void set_$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116(String _$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116) {
        this._$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116 = _$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116;
    }
}
