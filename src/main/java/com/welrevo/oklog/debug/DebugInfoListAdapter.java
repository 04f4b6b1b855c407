/*
 * A RecyclerView adapter over DebugInfo built on BaseRecycleViewAdapter. onCreateBaseViewHolder
 * inflates debug_list_item into a DebugListHolder, and onBindBaseViewHolder casts the holder back
 * and shows the item's debuginfo text.
 */
package com.welrevo.oklog.debug;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.R;
import com.welrevo.room.DebugInfo;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;

public class DebugInfoListAdapter extends BaseRecycleViewAdapter<DebugInfo> {
    Context mContext;
    public DebugInfoListAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder baseHolder, DebugInfo debugInfo) {
        DebugListHolder debugListHolder = (DebugListHolder)baseHolder;
        debugListHolder.tv_debug_info_id.setText(debugInfo.getDebuginfo());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the item layout's root element
        // are not applied.
        View view = View.inflate(mContext, R.layout.debug_list_item, null);
        return new DebugListHolder(view);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // Always 0, so there is a single row type.
        return 0;
    }

    class DebugListHolder extends RecyclerView.ViewHolder {

        TextView tv_debug_info_id;
        DebugListHolder(View itemView) {
            super(itemView);
            setupView();
        }
        private void setupView() {
            tv_debug_info_id = (TextView) itemView.findViewById(R.id.tv_debug_info_id);
        }

    }
}
