package com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一种布局的ViewHolder创建与数据绑定
 */
public abstract class ViewBinder<T extends DataBean, VH extends ViewBinder.ViewHolder> {

    public abstract RecyclerView.ViewHolder provideViewHolder(View itemView);

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public abstract void onBindView(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, DataBean item);

    public abstract void bindView(StickyHeaderViewAdapter adapter, VH holder, int position, T item);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
