/*
 * Binds the customer-manager rows, each showing merchant names, the manager's name and a contact
 * button. Names arrive joined by '#'. Rows with several names get a checkbox that switches between
 * a one-line list joined by '、' and one name per line. The expanded state is kept per mobile
 * number in checkedMobiles rather than in the recycled views, so it survives rebinding. Contact
 * opens a confirm dialog, and confirming opens the dialer.
 */
package com.rentato.qianbaobusiness.ui.support.customermanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.utils.PhoneNumTools;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.CustomerManagerBean;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;

public class CustomerManagerRvAdapter extends BaseRecycleViewAdapter<CustomerManagerBean.ItemsBean> {

    /**
     * Mobiles of expanded rows, each followed by "###". For example, checking rows with mobiles A
     * and B gives "A###B###". Lookups use contains, and unchecking removes "mobile###" with
     * replaceAll.
     */
    private String checkedMobiles ="";
    /**
     * Holds only the latest dialog, so the confirm listener can dismiss it through this field.
     */
    private ConfirmDialog mDialog;

    public CustomerManagerRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, CustomerManagerBean.ItemsBean bean) {
        VH vh = (VH) holder;
        // A name without '#' splits into one part and gets no checkbox. For example, "X#Y" splits
        // into two parts, shows "X、Y" on one line, or shows X and Y on separate lines when
        // expanded.
        if (bean.getMerchantName().split("#").length == 1) {
            vh.mCb.setVisibility(View.GONE);
            vh.mTvNames.setText(bean.getMerchantName());
        } else {
            vh.mCb.setVisibility(View.VISIBLE);
            if (checkedMobiles.contains(bean.getMobile())){
                vh.mTvNames.setText(bean.getMerchantName().replaceAll("#", "\r\n"));
                vh.mTvNames.setMaxLines(Integer.MAX_VALUE);
            }else {
                vh.mTvNames.setText(bean.getMerchantName().replaceAll("#","、"));
                vh.mTvNames.setMaxLines(1);
            }
        }

        // The old listener is removed before setChecked. Otherwise, setting the state on a
        // recycled view would fire the previous row's listener and edit checkedMobiles for the
        // wrong mobile.
        vh.mCb.setOnCheckedChangeListener(null);
        vh.mCb.setChecked(checkedMobiles.contains(bean.getMobile()));
        vh.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The text is updated in place because the row is not rebound when its checkbox
                // changes.
                if (b){
                    /*出现换行*/
                    checkedMobiles = checkedMobiles+bean.getMobile()+"###";
                    vh.mTvNames.setText(bean.getMerchantName().replaceAll("#", "\r\n"));
                    vh.mTvNames.setMaxLines(Integer.MAX_VALUE);
                }else {
                    checkedMobiles = checkedMobiles.replaceAll(bean.getMobile()+"###","");
                    vh.mTvNames.setText(bean.getMerchantName().replaceAll("#","、"));
                    vh.mTvNames.setMaxLines(1);
                }
            }
        });



        vh.mTvManagerName.setText(bean.getBdSaleName());

        vh.mTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mContext);

                String mobile = bean.getMobile();
                // A number that passes checkMobile is grouped into the first 3 digits, the middle
                // and the last 4. For example, "12345678901" becomes "123 4567 8901". Any other
                // string is shown unchanged.
                String mtext = PhoneNumTools.checkMobile(mobile)? mobile.replaceAll("(\\d{3})(\\d+)(\\d{4})", "$1 $2 $3") : mobile;
                mDialog = builder.setContentText(mtext).setPositiveText("拨打")
                        .setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                            @Override
                            public void click(boolean b) {
                                mDialog.dismiss();
                                // The dialog is dismissed for either button, but only the positive
                                // one (b true) opens the dialer. ACTION_DIAL fills in the number
                                // without placing the call.
                                if (b){
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getMobile()));
                                    // NEW_TASK lets startActivity work even when mContext is not
                                    // an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }
                        }).create();
                mDialog.show();
            }
        });

    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the item root's layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_manager, null);
        return new VH(view);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView mTvNames;
        CheckBox mCb;
        TextView mTvManagerName;
        TextView mTvManagerState;
        TextView mTvContact;

        public VH(View itemView) {
            super(itemView);
            mTvNames = (TextView) itemView.findViewById(R.id.tv_names);
            mCb = (CheckBox) itemView.findViewById(R.id.cb);
            mTvManagerName = (TextView) itemView.findViewById(R.id.tv_manager_name);
            mTvManagerState = (TextView) itemView.findViewById(R.id.tv_manager_state);
            mTvContact = (TextView) itemView.findViewById(R.id.tv_contact);
        }
    }
}
