/*
 * Renders a list of AboutSettlementBean as rows showing a date and an amount. The caller's list is
 * held by reference, so getCount tracks items appended elsewhere once notifyDataSetChanged is
 * called. getView recycles rows through a ViewHolder stored in each row's tag. It reformats
 * chkAccountDate from yyyyMMdd to yyyy-MM-dd and converts settlementAmtTotal from fen to yuan with
 * the rmb string as prefix.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telterel.utils.MoneyUtil;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.AboutSettlementBean;

import java.util.List;

public class DataSettlementAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * Not copied; the activity appends to this same list.
     */
    private List<AboutSettlementBean> list;
    private Context mContext;

    public DataSettlementAdapter(Context context, List<AboutSettlementBean> list) {
        super();
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row gets a holder stored as its tag; recycled rows read the holder back instead of
        // repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_date_settlement, null);
            holder.tv_date_settlement_time = (TextView) view.findViewById(R.id.tv_date_settlement_time);
            holder.tv_date_settlement_money = (TextView) view.findViewById(R.id.tv_date_settlement_money);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        String settlementDate = TimeUtils.getDate(list.get(position).getChkAccountDate(), "yyyyMMdd", "yyyy-MM-dd");
        String settlementMoney = list.get(position).getSettlementAmtTotal();
        holder.tv_date_settlement_time.setText(settlementDate);


        // amounts arrive in fen; shown in yuan
        String s = MoneyUtil.getMoneyFormat(Double.parseDouble(settlementMoney) / 100 + "");
        holder.tv_date_settlement_money.setText(mContext.getResources().getString(R.string.rmb) + s);
        return view;
    }


    /**
     * Caches the two TextViews of one row so recycled rows can be refilled cheaply.
     */
    class ViewHolder {
        TextView tv_date_settlement_time;
        TextView tv_date_settlement_money;
    }

}
