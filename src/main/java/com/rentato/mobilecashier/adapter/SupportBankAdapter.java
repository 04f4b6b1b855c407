/*
 * Shows supported banks with a logo, the bank name, and two checkboxes for whether the bank takes
 * "DC" and "CC" cards. A holder caches the four views when a row is first inflated and is stored
 * in the view's tag, so recycled rows skip the lookups.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankInfoModel;
import com.rentato.volley.toolbox.NetworkImageView;

import java.util.List;

public class SupportBankAdapter extends BaseAdapter {
	/**
	 * Held by reference and read directly by getCount, so it must not be null.
	 */
	private List<BankInfoModel> items;
	private Context context;

	public SupportBankAdapter(List<BankInfoModel> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SupportBankHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_support_bank, null);
			holder = new SupportBankHolder();
			holder.logo = (NetworkImageView) convertView
					.findViewById(R.id.img_bank_logo);
			holder.bankName = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			holder.cashCheck = (CheckBox) convertView
					.findViewById(R.id.check_cash);
			holder.creditCheck = (CheckBox) convertView
					.findViewById(R.id.check_credit);
			convertView.setTag(holder);
		} else {
			holder = (SupportBankHolder) convertView.getTag();
		}

		holder.logo.setImageUrl(items.get(position).getIcon(),
				QBCashier.getImageLoader());
		holder.bankName.setText(items.get(position).getBankName());
		// A substring test on the card type. "DC,CC" ticks both boxes, "DC" ticks only the cash
		// box, and a value with neither ticks none. The card type must not be null. Both boxes are
		// set on every bind so recycled rows lose their old ticks.
		if (items.get(position).getCardType().contains("DC")) {
			holder.cashCheck.setChecked(true);
		} else {
			holder.cashCheck.setChecked(false);
		}

		if (items.get(position).getCardType().contains("CC")) {
			holder.creditCheck.setChecked(true);
		} else {
			holder.creditCheck.setChecked(false);
		}
		return convertView;
	}

	/**
	 * Filled once in getView when the row is inflated, then fetched back through getTag.
	 */
	class SupportBankHolder {
		NetworkImageView logo;
		TextView bankName;
		CheckBox cashCheck, creditCheck;

	}

}
