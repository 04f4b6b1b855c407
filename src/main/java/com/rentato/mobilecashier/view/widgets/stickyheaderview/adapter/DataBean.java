package com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter;

/**
 * 列表数据项；getItemLayoutId决定由哪个ViewBinder绑定
 */
public abstract class DataBean {

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    /** 是否为吸顶的头部 */
    public boolean shouldSticky() {
        return false;
    }
}
