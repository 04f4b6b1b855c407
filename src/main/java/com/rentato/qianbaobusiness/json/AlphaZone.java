/*
 * Maps one config value; Gson reads the dotted @SerializedName as a single literal key, not as a
 * nested path.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AlphaZone {
    //内测城市编码，多个，用;号隔开，如：”3100;311”,使用接口时，只要是这其中任意一个城市即可，可以用311
    @SerializedName("BUSINESS_OUTSIDE_PARAM.DEPOSIT_GRAY_LEVEL_CITY_CODE")
    private String alphacitycode;

    /**
     * Returns the whole string unsplit.
     */
    public String getAlphacitycode() {
        return alphacitycode;
    }

    public void setAlphacitycode(String alphacitycode) {
        this.alphacitycode = alphacitycode;
    }
}
