/*
 * RecyclerView adapter for the message list, where each row slides sideways to reveal mark-read
 * and delete buttons. Binding a row wires three click handlers. Mark-read and content clicks
 * report to the OnItemClickListener and set the item's read status to "1" in place, while delete
 * reports and removes the item from the adapter's data. The adapter also listens to every row's
 * SlidingButtonView and remembers the open row in mMenu. Touching a different row or clicking
 * content closes that open row first.
 */
package com.rentato.qianbaobusiness.ui.push.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevo.utils.DisplayUtils;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MessageListBean;
import com.rentato.qianbaobusiness.ui.push.widget.SlidingButtonView;

public class HomeMessageAdapter extends BaseRecycleViewAdapter<MessageListBean.ResultItem>  implements SlidingButtonView.IonSlidingButtonListener {
    Context mContext;
    OnItemClickListener mOnItemClickListener;
    public HomeMessageAdapter(Context context, OnItemClickListener mOnItemClickListener) {
        super(context);
        mContext = context;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // Every row uses a single view type.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MessageListHolder(View.inflate(mContext, R.layout.message_list_item, null));
    }

    @Override
    protected void onBindBaseViewHolder(final RecyclerView.ViewHolder holder, final MessageListBean.ResultItem item) {
        MessageListHolder mHolder = (MessageListHolder) holder;
        mHolder.msg_content_rl.getLayoutParams().width = DisplayUtils.getWidth();
        mHolder.msg_unread_iv.setVisibility(View.VISIBLE);
        mHolder.msg_time_tv.setText(FormatUtil.changeTime(item.getSendendtime(),"yyyy/MM/dd HH:mm"));
        mHolder.msg_content_tv.setText(item.getTitle());
        // Status "0" counts as unread, and any other value hides both the unread mark and the read
        // button. getReadstatus() must not be null, since equals is called on it.
        if (item.getReadstatus().equals("0")){
            mHolder.msg_unread_iv.setVisibility(View.VISIBLE);
            mHolder.msg_read_tv.setVisibility(View.VISIBLE);
            // The tag carries the item, and the click handler passes it on via v.getTag().
            mHolder.msg_read_tv.setTag(item);
            mHolder.msg_read_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onReadMsgBtnClick(v,v.getTag());
                    // Changing the item in place and refreshing all rows rebinds this row through
                    // the else branch, which hides its unread mark and read button.
                    item.setReadstatus("1");
                    notifyDataSetChanged();
                }
            });
        }else{
            mHolder.msg_unread_iv.setVisibility(View.GONE);
            mHolder.msg_read_tv.setVisibility(View.GONE);
        }
        mHolder.msg_delete_tv.setTag(item);
        mHolder.msg_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onDeleteBtnCilck(v,v.getTag());
                // The removed position is the row's layout position read at click time, minus the
                // header count. For example, layout position 3 with one header gives 2.
                getData().remove(item);
                notifyItemRemoved(holder.getLayoutPosition() - getHeaderLayoutCount());

            }
        });
        mHolder.msg_content_rl.setTag(item);
        mHolder.msg_content_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any row is open, a content click only closes it; the listener call and
                // read-status change happen on a later click.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    mOnItemClickListener.onItemClick(v,v.getTag());
                    item.setReadstatus("1");
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each callback receives the row's tagged ResultItem as a generic value whose type the caller
     * chooses.
     */
    public interface OnItemClickListener {
        <T> void onItemClick(View v, T date);
        <T> void onReadMsgBtnClick(View v, T date);
        <T> void onDeleteBtnCilck(View v, T date);
    }

    class MessageListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slide_button_id) SlidingButtonView slide_button_id;
        @BindView(R.id.msg_delete_tv) TextView msg_delete_tv;
        @BindView(R.id.msg_read_tv) TextView msg_read_tv;
        @BindView(R.id.msg_content_rl) RelativeLayout msg_content_rl;
        @BindView(R.id.msg_unread_iv) ImageView msg_unread_iv;
        @BindView(R.id.msg_time_tv) TextView msg_time_tv;
        @BindView(R.id.msg_content_tv) TextView msg_content_tv;
        MessageListHolder(View convertView) {
            super(convertView);
            // Views are bound before setupView so that slide_button_id is already set when the
            // adapter registers as its listener.
            ButterKnife.bind(this, convertView);
            setupView();
        }

        private void setupView() {
            slide_button_id.setSlidingButtonListener(HomeMessageAdapter.this);
        }
    }

    /**
     * The row whose buttons are currently shown, recorded by onMenuIsOpen, or null when none is
     * open.
     */
    SlidingButtonView mMenu =null;

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // A touch on the row that is already open leaves it open, while a touch on any other row
        // closes the open one.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    /**
     * Callers check menuIsOpen() first, because mMenu is used here without a null check.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }
}
