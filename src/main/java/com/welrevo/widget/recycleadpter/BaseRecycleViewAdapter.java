package com.welrevo.widget.recycleadpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional empty view and a load-more footer. Once a load-more listener is
 * set, binding the footer asks for the next page; the screen then reports loadMoreComplete,
 * loadMoreEnd or loadMoreFail (a tap on the failed footer retries).
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 0x10000111;
    private static final int TYPE_EMPTY = 0x10000222;
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FAIL = 2;
    private static final int STATUS_END = 3;
    private static final int STATUS_END_GONE = 4;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private int mEmptyLayoutId;
    private OnLoadMoreListener mOnLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public BaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    protected abstract void onBindBaseViewHolder(RecyclerView.ViewHolder holder, T item);

    protected abstract RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    protected abstract int getBaseItemViewType(int position);

    public List<T> getData() {
        return mData;
    }

    public void resetData(List<T> data) {
        mData = data;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId) {
        mEmptyLayoutId = layoutResId;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        mOnLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /**
     * No further pages: gone hides the footer, otherwise it says so.
     */
    public void loadMoreEnd(boolean gone) {
        setLoadMoreStatus(gone ? STATUS_END_GONE : STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    private int getFooterCount() {
        return mOnLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty() || mLoadMoreStatus == STATUS_END_GONE ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty() && mEmptyLayoutId != 0) {
            return 1;
        }
        return mData.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position == mData.size() ? TYPE_FOOTER : getBaseItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(mEmptyLayoutId, parent, false)) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, DisplayUtils.dp2px(12), 0, DisplayUtils.dp2px(12));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == STATUS_FAIL) {
                        loadMoreComplete();
                    }
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_FOOTER) {
            if (mLoadMoreStatus == STATUS_DEFAULT) {
                mLoadMoreStatus = STATUS_LOADING;
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mOnLoadMoreListener.onLoadMore();
                    }
                });
            }
            ((TextView) holder.itemView).setText(mLoadMoreStatus == STATUS_FAIL ? "加载失败，点击重试"
                    : mLoadMoreStatus == STATUS_END ? "没有更多数据了" : "正在加载...");
        } else if (viewType != TYPE_EMPTY) {
            onBindBaseViewHolder(holder, mData.get(position));
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        <E> void onItemClick(View view, E item);
    }
}
