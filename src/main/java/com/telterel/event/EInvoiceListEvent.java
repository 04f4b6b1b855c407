package com.telterel.event;

/**
 * 发票状态变更，列表刷新该发票
 */
public class EInvoiceListEvent {
    private String invoiceId;

    public EInvoiceListEvent(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
