package com.rentato.qianbaobusiness.ui.help;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.json.HelpBean;
import com.rentato.qianbaobusiness.ui.cashier.QuestionDetailActivity;

/**
 * One block per help group: its title in bold, then its questions. A question opens
 * QuestionDetailActivity with the group title as heading.
 */
public class HelpAdapter extends BaseRecycleViewAdapter<HelpBean.ItemsBean> {
    public HelpAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final HelpBean.ItemsBean item) {
        LinearLayout group = (LinearLayout) holder.itemView;
        group.removeAllViews();
        addRow(group, item.getTitle()).setTypeface(Typeface.DEFAULT_BOLD);
        for (final HelpBean.QuestionBean question : item.getList()) {
            addRow(group, question.getTitle()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra("parenttitle", item.getTitle());
                    intent.putExtra("title", question.getTitle());
                    intent.putExtra("content", question.getContent());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private TextView addRow(LinearLayout group, String text) {
        TextView row = (TextView) LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, group, false);
        row.setText(text);
        group.addView(row);
        return row;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        LinearLayout group = new LinearLayout(mContext);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(group) {
        };
    }
}
