/*
 * Fills item_my_bank rows with a select checkbox, a label built from the bank name, the card type
 * name and the last four digits, and a logo from the image loader.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class MyBankAdapter extends BaseListAdapter<BankCardModel> {
	private Context context;
	private List<BankCardModel> cards;

	public MyBankAdapter(Context context, List<BankCardModel> items) {
		super(context, items);
		if (items == null) {
			cards=new ArrayList<BankCardModel>();
		}else {
			cards=items;
		}
		this.context = context;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_my_bank;
	}

	@Override
	protected void bindView(View convertView, int position) {
		NetworkImageView nimg = (NetworkImageView) convertView
				.findViewById(R.id.img_my_bank_logo);
		TextView tvBankName = (TextView) convertView
				.findViewById(R.id.tv_bank_name_item_my_bank);
		CheckBox cBox=(CheckBox) convertView.findViewById(R.id.cb_select_bankc);
		// Binds only when the list has entries; otherwise the row keeps whatever it already shows.
		if (cards.size()!=0) {
			cBox.setChecked(cards.get(position).isSelect());
			String cardNo=cards.get(position).getCardNo();
			String lastFourCard="";
			if (!TextUtils.isEmpty(cardNo)) {
				// Only numbers longer than four chars get a suffix. "6222001234" gives
				// substring(6, 10) = "1234", while null, empty or "1234" leave it blank.
				if (cardNo.length()>4) {
					lastFourCard=cardNo.substring(cardNo.length()-4, cardNo.length());
				}
			}
			// For the number above, the label ends in "  (1234)". A blank suffix still shows "()".
			tvBankName.setText(cards.get(position).getBankName()
					+ cards.get(position).getCardTypeName()+"  "+"("+lastFourCard+")");
			nimg.setImageUrl(cards.get(position).getIcon(), QBCashier.getImageLoader());
		}
		
	}

}
