/*
 * Binds pay code rows into item_paycode in three kinds. A row whose bank name equals the add_card
 * string shows an add icon. A BHH row shows its name with a drawable on the right. Any other card
 * shows the name, its type name and its last four digits, both from CardUtils. After that, each
 * item's balance, error and checked flags set the visibility of the balance text, the overlay
 * layout and the check mark.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.utils.CardUtils;
import com.rentato.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class PayCodeAdapter extends BaseListAdapter<CardListModel.BankVo> {
	private Context context;
	private List<CardListModel.BankVo> cards;

	public PayCodeAdapter(Context context, List<CardListModel.BankVo> items) {
		super(context, items);
		if (items == null) {
			cards = new ArrayList<CardListModel.BankVo>();
		} else {
			cards = items;
		}
		this.context = context;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_paycode;
	}

	@Override
	protected void bindView(View convertView, int position) {
		NetworkImageView itemImg = (NetworkImageView) convertView
				.findViewById(R.id.iv_paycode_bank);
		TextView itemName = (TextView) convertView
				.findViewById(R.id.tv_paycode_name);
		ImageView itemSelect = (ImageView) convertView
				.findViewById(R.id.iv_paycode_select);
		LinearLayout rlBackGroup = (LinearLayout) convertView
				.findViewById(R.id.lv_item_bg);
		TextView tvBalance = (TextView) convertView
				.findViewById(R.id.tv_paycode_balance);

		if (cards.size() != 0) {
			// The compound drawable and default image are cleared first, because a recycled row
			// may still carry the BHH drawable or the add-card image.
			itemName.setCompoundDrawables(null, null, null, null);
			itemImg.setDefaultImageResId(0);
			// The add-card row is recognised by text, so its bank name must match the add_card
			// string resource exactly.
			if (context.getString(R.string.add_card).equals(cards.get(position).getBankName())) {
				itemImg.setDefaultImageResId(R.drawable.ic_paycode_add_crad);
				// An empty URL replaces any logo URL left on a recycled row.
				itemImg.setImageUrl("", QBCashier.getImageLoader());
				itemName.setText(context.getString(R.string.add_card));
			}else {
				if ("BHH".equals(cards.get(position).getBankCode())) {
					itemImg.setImageUrl(cards.get(position).getIconPath(), 
							QBCashier.getImageLoader());
					Drawable drawable =context.getResources().getDrawable(R.drawable.ic_paycode_bhh);
					// setCompoundDrawables draws a drawable only if it has bounds, so the bounds
					// are set to its minimum size first.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					itemName.setText(cards.get(position).getBankName());
					itemName.setCompoundDrawables(null, null, drawable, null);
				}else {
					String cardNo=CardUtils.getLastFourDigits(cards.get(position)
							.getCardNo());
					String cardTypeName=CardUtils.getCardTypeName(cards.get(position)
							.getCardType());
					itemName.setText(cards.get(position).getBankName()
							+cardTypeName
							+ "  " + "("
							+ cardNo + ")");
					itemImg.setImageUrl(cards.get(position).getIconPath(),
							QBCashier.getImageLoader());
				}
			}
			// Each flag sets a visibility in both branches so recycled rows never keep an earlier
			// item's state.
			if (cards.get(position).isBalance()) {
				tvBalance.setVisibility(View.VISIBLE);
			}else {
				tvBalance.setVisibility(View.GONE);
			}
			if (cards.get(position).isError()) {
				rlBackGroup.setVisibility(View.VISIBLE);
			}else {
				rlBackGroup.setVisibility(View.GONE);
			}
			// The check mark is hidden with INVISIBLE and so keeps its space. The balance and
			// overlay use GONE.
			if (cards.get(position).isChecked()) {
				itemSelect.setVisibility(View.VISIBLE);
			}else {
				itemSelect.setVisibility(View.INVISIBLE);
			}
		}
	}
}
