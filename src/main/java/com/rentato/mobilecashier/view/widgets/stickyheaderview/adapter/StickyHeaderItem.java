package com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter;

public abstract class StickyHeaderItem extends DataBean {
}
