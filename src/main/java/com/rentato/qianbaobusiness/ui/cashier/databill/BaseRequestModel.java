/*
 * Success callback: number tells which request finished, and data carries its parsed result.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

public interface BaseRequestModel  {
    <T> void onSuccess(int number, T data);
}
