/*
 * ViewHolder base that sets itself as the click and long-click handler of its item view and passes
 * those events on to item listeners. The listeners are captured once at construction, either read
 * from a BaseRecyclerViewAdapter or passed in directly, so listeners set on the adapter later
 * never reach holders that already exist. The position passed on is read with getAdapterPosition
 * at the moment of the event.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener, View.OnLongClickListener{


    private RecyclerView.Adapter mAdapter;
    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRecyclerViewItemLongClickListener mItemLongClickListener;
    protected RecyclerView recyclerView;
    protected Context mContext;

    public BaseViewHolder(Context context, View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView);
        mContext = context;
        mAdapter = adapter;
        mItemClickListener = adapter.getClickListener();
        mItemLongClickListener = adapter.getLongClickListener();
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }
    /**
     * For adapters not derived from BaseRecyclerViewAdapter; either listener may be null, and that
     * event is then ignored.
     */
    public BaseViewHolder(Context context, View itemView, RecyclerView.Adapter adapter, OnRecyclerViewItemClickListener clickListener, OnRecyclerViewItemLongClickListener longClickListener) {
        super(itemView);
        mContext = context;
        mAdapter = adapter;
        mItemClickListener = clickListener;
        mItemLongClickListener = longClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }
    /**
     * 构造函数
     *
     * @param parent     该 ViewHolder 对应 item 在 RecyclerView 中的容器
     * @param itemView   该 ViewHolder 对应 item 的根布局
     * @param adapter    该 ViewHolder 对应 Adapter 适配器
     */
    public BaseViewHolder(RecyclerView parent, View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView);
        mContext = parent.getContext();
        mAdapter = adapter;
        mItemClickListener = adapter.getClickListener();
        mItemLongClickListener = adapter.getLongClickListener();
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and listeners get that value unchanged.
            mItemClickListener.onItemClick(recyclerView, v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mItemLongClickListener != null) {
            mItemLongClickListener.onItemLongClick(recyclerView, v, getAdapterPosition());
        }
        // Returns true even with no listener, so a long press is always consumed and does not also
        // fire a click.
        return true;
    }
    /**
     * 刷新该 viewHolder 对应的 item 条目
     */
    public void invalidate() {
        if (mAdapter == null || itemView == null) {
            return;
        }
        // Rebinds this holder's row through the adapter, using the position it has at this moment.
        mAdapter.notifyItemChanged(getAdapterPosition());
    }
}
