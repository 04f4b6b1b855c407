/*
 * Binds bank card rows into the item_card layout. BaseListAdapter inflates or recycles each row
 * and then calls bindView for its position. Each ordinary card shows the bank name, a masked card
 * number grouped in fours, a debit or credit label, a background chosen from the card's back
 * colour, and a logo loaded through QBCashier's image loader.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseListAdapter {
	/**
	 * Same list passed to the base class, or a new empty list when null is passed, so the get
	 * calls in bindView never hit a null reference.
	 */
	private List<CardListModel.BankVo> cards;
	private Context context;

	public BankCardAdapter(Context context, List<CardListModel.BankVo> items) {
		super(context, items);
		
		if (items == null) {
			cards=new ArrayList<CardListModel.BankVo>();
		}else {
			cards=items;
		}
		this.context = context;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_card;
	}

	/**
	 * BHH rows are reset to the inflated look: texts and logo cleared, no background; no card data is shown.
	 */
	@Override
	protected void bindView(View convertView, int position) {
		if ("BHH".equals(cards.get(position).getBankCode())) {
			((TextView) convertView.findViewById(R.id.tv_bank_name)).setText("");
			((TextView) convertView.findViewById(R.id.tv_card_type)).setText("");
			((TextView) convertView.findViewById(R.id.tv_card_no)).setText("");
			convertView.findViewById(R.id.re_bg).setBackgroundResource(0);
			((NetworkImageView) convertView.findViewById(R.id.img_logo)).setImageUrl(null,
					QBCashier.getImageLoader());
			return;
		}
		NetworkImageView nimg = (NetworkImageView) convertView
				.findViewById(R.id.img_logo);
		TextView tvBankName = (TextView) convertView
				.findViewById(R.id.tv_bank_name);
		TextView tvCardType = (TextView) convertView
				.findViewById(R.id.tv_card_type);
		TextView tvcardNo = (TextView) convertView
				.findViewById(R.id.tv_card_no);
		RelativeLayout reBg = (RelativeLayout) convertView
				.findViewById(R.id.re_bg);
		tvBankName.setText(cards.get(position).getBankName());
		String cardNo=cards.get(position).getCardNo();
		// 卡号每四位前插入一个空格
		String grouped="";
		// Each index divisible by four gets a leading space, so "1234567890123456" becomes " 1234
		// 5678 9012 3456", which is 19 chars.
		for (int i = 0; i < cardNo.length(); i++) {
			char ch=cardNo.charAt(i);
			if (i%4==0) {
				grouped+=" ";
			}
			grouped+=ch;
		}
		// Cuts the first eight chars of the grouped string. In the example above this keeps "78
		// 9012 3456", so the row reads "**** **78 9012 3456". The grouped string must hold at
		// least eight chars, which means a card number of six or more digits.
		tvcardNo.setText("**** **"+grouped.substring(8, grouped.length()));
		String	cardType = cards.get(position).getCardType();
		String cardTypeName = "";
		// Any type other than "DC", including null, gets the credit card label.
		if ("DC".equals(cardType)) {
			cardTypeName = "储蓄卡";
		} else {
			cardTypeName = "信用卡";
		}
		tvCardType.setText(cardTypeName);
		int res;
		String backColor=cards.get(position).getBackColor();
		// Red, green and blue map to their drawables. Any other colour, or null, falls back to the
		// red background.
		if ("红".equals(backColor)) {
			res=R.drawable.bg_red_bank;
		}else if("绿".equals(backColor)){
			res=R.drawable.bg_green_bank;
		}else if("蓝".equals(backColor)){
			res=R.drawable.bg_blue_bank;
		}else {
			res=R.drawable.bg_red_bank;
		}
		reBg.setBackgroundResource(res);
		nimg.setImageUrl(cards.get(position).getIconPath(),
				QBCashier.getImageLoader());
	}

}
