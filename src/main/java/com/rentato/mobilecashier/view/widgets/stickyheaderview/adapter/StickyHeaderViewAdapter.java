package com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentato.mobilecashier.b.ChoiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 按DataBean的布局选择ViewBinder的列表适配器；末尾是加载更多的footer（算作一项），
 * shouldSticky的头部在滚动时吸顶显示
 */
public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1;

    private final List<DataBean> items = new ArrayList<DataBean>();
    private final List<ViewBinder> binders = new ArrayList<ViewBinder>();
    private Context context;
    private boolean loadMoreEnabled;
    private boolean loading;
    private ChoiceListener loadMoreListener;

    public StickyHeaderViewAdapter(List<? extends DataBean> items) {
        this.items.addAll(items);
    }

    public StickyHeaderViewAdapter addBinder(ViewBinder binder) {
        binders.add(binder);
        return this;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyItemChanged(items.size());
    }

    /** onConfirm加载下一页，onCancel点击footer重试当前页 */
    public void setOnLoadMoreListener(ChoiceListener listener) {
        loadMoreListener = listener;
    }

    public void refreshItems(List items) {
        this.items.clear();
        appendItems(items);
    }

    public void appendItems(List items) {
        this.items.addAll(items);
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : items.get(position).getItemLayoutId(this);
    }

    private ViewBinder binderFor(int layoutId) {
        for (ViewBinder binder : binders) {
            if (binder.getItemLayoutId(this) == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("no ViewBinder for layout " + layoutId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (44 * parent.getResources().getDisplayMetrics().density)));
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(0xFF999999);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreEnabled && loadMoreListener != null) {
                        loading = true;
                        loadMoreListener.onCancel();
                    }
                }
            });
            return new ViewBinder.ViewHolder(footer);
        }
        View itemView = LayoutInflater.from(context != null ? context : parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            binderFor(getItemViewType(position)).onBindView(this, holder, position, items.get(position));
            return;
        }
        TextView footer = (TextView) holder.itemView;
        footer.setText(!loadMoreEnabled ? "没有更多了" : "加载中...");
        footer.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (loadMoreEnabled && !loading && !items.isEmpty() && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onConfirm();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new StickyDecoration());
    }

    /** 在列表顶部绘制当前分组的头部，下一个头部到达时把它顶上去 */
    private class StickyDecoration extends RecyclerView.ItemDecoration {
        private RecyclerView.ViewHolder header;
        private DataBean headerItem;

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildCount() == 0) {
                return;
            }
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            int position = first;
            while (position >= 0 && (position >= items.size() || !items.get(position).shouldSticky())) {
                position--;
            }
            if (position < 0) {
                return;
            }
            int type = getItemViewType(position);
            if (header == null || header.getItemViewType() != type) {
                header = createViewHolder(parent, type);
                headerItem = null;
            }
            if (headerItem != items.get(position)) {
                bindViewHolder(header, position);
                headerItem = items.get(position);
                View view = header.itemView;
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            View view = header.itemView;
            int offset = 0;
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                if (childPosition >= 0 && childPosition < items.size() && items.get(childPosition).shouldSticky()) {
                    offset = Math.min(0, child.getTop() - view.getHeight());
                    break;
                }
            }
            c.save();
            c.translate(0, offset);
            view.draw(c);
            c.restore();
        }
    }
}
