/*
 * Generic RecyclerView adapter base that keeps a list of items and leaves only the binding of each
 * row to subclasses. onBindViewHolder splits positions at a header offset: rows below the offset
 * are bound with a null item, and later rows get the list entry shifted down by the offset. The
 * mutation helpers change the list first and then send the matching RecyclerView notification, so
 * list and rows stay in step. Click and long-click listeners are stored here and read by view
 * holders when they are constructed.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context mContext;
    protected RecyclerView mRecyclerView;
    /**
     * Only the RecyclerView constructor sets this; with the Context constructor it stays 0.
     */
    protected int mItemLayoutId;
    /**
     * The caller's list object itself is stored, so edits made through this adapter are seen by
     * the caller and the other way round.
     */
    protected List<M> mDatas;
    /**
     * Leaves mRecyclerView null and mItemLayoutId 0; only mContext and the list are set.
     */
    public BaseRecyclerViewAdapter(Context context, List<M> datas) {
        mContext = context;
        mDatas = datas;
    }
    /**
     * 构造函数
     *
     * @param recyclerView 该 Adapter 所属的 RecyclerView
     * @param itemLayoutId 该 Adapter item 布局文件id
     * @param datas        该 Adapter 数据源集合
     */
    public BaseRecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId, List<M> datas) {
        mRecyclerView = recyclerView;
        // The context comes from the RecyclerView, so recyclerView must not be null here.
        mContext = mRecyclerView.getContext();
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }
    @Override
    public void onBindViewHolder(VH holder, int position) {

        // With offset 1, position 0 is bound with a null item as a header and position 3 is bound
        // with getItem(2).
        if (position < offset){  //如果小于偏移量，为头部view，不绑定数据
            bindView(holder, position, null);
        }else {
            bindView(holder, position, getItem(position - offset));
        }

    }
    /**
     * Number of header rows ahead of the list entries; the default 0 maps every position straight
     * onto the list.
     */
    protected int offset = 0;

    /**
     * Implementations must accept a null item, which arrives for header positions and for
     * positions outside the list.
     */
    protected abstract void bindView(VH holder, int position, M item);

    private OnRecyclerViewItemClickListener mListener;
    private OnRecyclerViewItemLongClickListener mLongClickListener;

    /**
     * 设置 RecyclerView Click 监听器
     *
     * @param listener OnRecyclerViewItemClickListener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }
    /**
     * 设置 RecyclerView LongClick 监听器
     *
     * @param listener OnRecyclerViewItemLongClickListener
     */
    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }
    public OnRecyclerViewItemClickListener getClickListener() {
        return mListener;
    }
    public OnRecyclerViewItemLongClickListener getLongClickListener() {
        return mLongClickListener;
    }
    @Override
    public int getItemCount() {
        // Counts list entries only and gives 0 when no list is held.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 获取某一位置的 item
     *
     * @param position 该 item 在 recyclerView 中的位置
     */
    public M getItem(int position) {
        // Returns null instead of throwing for a missing list or a bad index, which lets
        // onBindViewHolder pass shifted positions without a range check.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }
    /**
     * 获取 Adapter 数据源
     *
     * @return 返回 Adapter 数据源
     */
    public List<M> getDatas() {
        return mDatas;
    }
    /**
     * 获取 recyclerView 适配器中条目数量
     *
     * @return 适配器中条目数量
     */
    public int getSize() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 设置 Adapter 的数据源，并刷新视图
     *
     * @param datas 数据源集合
     */
    public void setDatas(List<M> datas) {
        // A non-null argument replaces the stored list; null empties the list already held. Either
        // way every row is redrawn, since any of them may have changed.
        if (datas != null) {
            mDatas = datas;
        } else {
            mDatas.clear();
        }
        notifyDataSetChanged();

    }

    /**
     * 添加数据在集合的前面，一般使用下拉刷新加载新数据
     *
     * @param datas 添加进去的新数据集合
     */
    public void addNewDatas(List<M> datas) {
        if (datas != null) {
            // New items go in at index 0, so the inserted range starts at 0; adding 3 items to 10
            // reports inserts at 0 to 2 and the old rows move to 3 to 12.
            mDatas.addAll(0, datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }
    /**
     * 添加数据在集合的后面，一般为分页加载更多数据
     *
     * @param datas 添加进去的加载更多的数据集合
     */
    public void addMoreDatas(List<M> datas) {
        if (datas != null) {
            // The start index is taken before addAll; with 10 items and 5 new ones the insert is
            // reported at 10 with count 5.
            int start = mDatas.size();
            mDatas.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }
    /**
     * 清空数据源，并刷新视图
     * 一般为重新加载第一页数据的初始化操作，清空数据源用
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
    /**
     * 在指定位置删除该条目
     *
     * @param position 该 item 在 recyclerView 中的位置
     */
    public void removeItem(int position) {
        // The position is a list index with no offset applied. The range-changed call rebinds rows
        // from this position on, so later rows pick up their new positions.
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }
    /**
     * 删除该条目
     *
     * @param item 该 item
     */
    public void removeItem(M item) {
        // indexOf compares with equals, so only the first matching entry is removed.
        removeItem(mDatas.indexOf(item));
    }
    /**
     * 在指定位置添加一个条目
     *
     * @param position 该 item 在 recyclerView 中的位置
     * @param item     该 item
     */
    public void addItem(int position, M item) {
        // List.add accepts indexes from 0 to size, and the rows from the insert point on are
        // rebound afterwards.
        mDatas.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public void addFirstItem(M item) {
        addItem(0, item);
    }

    public void addLastItem(M item) {
        // Inserting at index size appends to the end.
        addItem(mDatas.size(), item);
    }

    public void setItem(int position, M item) {
        // Replaces the entry in place, so only that one row is rebound.
        mDatas.set(position, item);
        notifyItemChanged(position);
    }

    public void setItem(M oldItem, M newItem) {
        // The first entry equal to oldItem is the one replaced.
        setItem(mDatas.indexOf(oldItem), newItem);
    }


    public void moveItem(int fromPosition, int toPosition) {
        // Collections.swap exchanges the two entries, e.g. 2 and 3 trade places, and the change is
        // reported as a move from fromPosition to toPosition.
        Collections.swap(mDatas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 偏移量，用于添加自定义的view引起的错位问题, 用于添加头部view
     * @param position
     */
    protected void setOffset(int position){
        // Changes only how onBindViewHolder maps positions to list entries. Set it before rows are
        // bound so that no row is drawn with the old mapping.
        offset = position;

    }

    protected int getOffset(){
        return offset;
    }

}
