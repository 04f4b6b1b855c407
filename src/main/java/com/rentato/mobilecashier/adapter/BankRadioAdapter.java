/*
 * Lists banks as radio buttons in item_bank rows. Each button's text comes from the bank name and
 * its checked state from the item's flag. The adapter keeps no selection of its own, so which
 * button is checked always follows the flags in the current list.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankInfoListItem;

import java.util.ArrayList;
import java.util.List;

public class BankRadioAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so getCount works before setItems is first called.
	 */
	private List<BankInfoListItem> items = new ArrayList<BankInfoListItem>();
	private Context context;

	public BankRadioAdapter(Context ctx) {
		super();
		this.context = ctx;
	}

	/**
	 * Replaces the backing list by reference. No change notification is sent here, so the list
	 * view shows the new items only after notifyDataSetChanged runs.
	 */
	public void setItems(List<BankInfoListItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_bank, null);
			holder = new RadioHolder();
			convertView.setTag(holder);
		} else {
			holder = (RadioHolder) convertView.getTag();
		}
		// The holder is not filled when it is created, so the button is looked up on every bind.
		// setChecked runs every time because a recycled row still carries the previous item's
		// checked state.
		holder.radioButton = (RadioButton) convertView
				.findViewById(R.id.radio_bank);
		holder.radioButton.setText(items.get(position).getBankName());
		holder.radioButton.setChecked(items.get(position).isFlag());
		return convertView;
	}

	class RadioHolder {
		RadioButton radioButton;
	}
}
