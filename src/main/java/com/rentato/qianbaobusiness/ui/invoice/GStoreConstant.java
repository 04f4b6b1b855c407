/*
 * Holds one process-wide GStoreBean in a static field, starting as an empty bean. The setter
 * replaces it for every later getter call.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.rentato.qianbaobusiness.json.GStoreBean;

public class GStoreConstant {

    private static GStoreBean mGStoreBean = new GStoreBean();

    private GStoreConstant( ) {
    }

    public static GStoreBean getmGStoreBean() {
        return mGStoreBean;
    }

    public static void setmGStoreBean(GStoreBean mGStoreBean) {
        GStoreConstant.mGStoreBean = mGStoreBean;
    }
}
