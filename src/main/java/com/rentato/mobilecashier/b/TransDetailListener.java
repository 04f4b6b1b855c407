/*
 * Single callback delivering an int state, an order number and a TransDetailModel.
 */
package com.rentato.mobilecashier.b;

import com.rentato.mobilecashier.model.TransDetailModel;

public interface TransDetailListener {
    void onTransDetail(int state, String orderNo, TransDetailModel datas);
}
