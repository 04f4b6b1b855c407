/*
 * Adapts a PagedList of DebugInfo to a RecyclerView. PagedListAdapter uses DIFF_CALLBACK to
 * compare the successive lists submitted from DebugInfoActivity. onCreateViewHolder inflates
 * debug_list_item into a DebugPageListHolder, and onBindViewHolder fills its text view with the
 * item's debuginfo.
 */
package com.welrevo.oklog.debug;

import android.arch.paging.PagedListAdapter;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.R;
import com.welrevo.room.DebugInfo;

public class DebugInfoPageListAdapter extends PagedListAdapter<DebugInfo, DebugInfoPageListAdapter.DebugPageListHolder> {

    public class DebugPageListHolder extends RecyclerView.ViewHolder{
        TextView tv_debug_info_id;
        DebugPageListHolder(View itemView) {
            super(itemView);
            setupView();
        }
        private void setupView() {
            tv_debug_info_id = (TextView) itemView.findViewById(R.id.tv_debug_info_id);
        }

    }

    public DebugInfoPageListAdapter() {
        // DIFF_CALLBACK is static, so it is initialised before this constructor runs.
        super(DIFF_CALLBACK);
    }

    /**
     * DiffUtil 比较器 比较出的结果快速展示在页面上
     */
    public static final DiffUtil.ItemCallback<DebugInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<DebugInfo>() {
        @Override
        public boolean areItemsTheSame(DebugInfo oldUser, DebugInfo newUser) {
            // Rows with the same id are treated as the same item, so an edited row updates in
            // place instead of being removed and inserted again.
            return oldUser.getId() == newUser.getId();
        }
        @Override
        public boolean areContentsTheSame(DebugInfo oldUser, DebugInfo newUser) {
            // That column accepts NULL, so two null values count as equal contents.
            return oldUser.getDebuginfo() == null ? newUser.getDebuginfo() == null
                    : oldUser.getDebuginfo().equals(newUser.getDebuginfo());
        }
    };

    @NonNull
    @Override
    public DebugPageListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.debug_list_item, null);
        return new DebugPageListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugPageListHolder holder, int position) {
        // getItem returns null only for placeholders, and DebugInfoActivity disables them, so a
        // loaded row is expected here.
        holder.tv_debug_info_id.setText(getItem(position).getDebuginfo());
    }
}
