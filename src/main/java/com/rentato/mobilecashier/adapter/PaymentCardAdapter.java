/*
 * Binds payment method rows into item_payment_card. The optional bottom text decides the layout
 * params of the payment block. The bank code decides the label and whether a "more" link is shown.
 * BHH rows can switch to a face frame or a more_bhh link, and an isGray value of "1" shows an
 * overlay. Taps on the link go to the listener set with setOnMoreClickListener, along with the row
 * position.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class PaymentCardAdapter extends BaseListAdapter<BankCardModel> {

	private Context context;
	private OnMoreClickListener moreClickListener;
	private List<BankCardModel> cards;

	public PaymentCardAdapter(Context context, List<BankCardModel> items) {
		super(context, items);
		if (items == null) {
			this.cards = new ArrayList<BankCardModel>();
		} else {
			this.cards = items;
		}
		this.context = context;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_payment_card;
	}

	@Override
	protected void bindView(View convertView, final int position) {

		final NetworkImageView nimg = (NetworkImageView) convertView
				.findViewById(R.id.img_payment_logo);
		TextView tvName = (TextView) convertView
				.findViewById(R.id.tv_payment_name);
		TextView tvFourDi = (TextView) convertView
				.findViewById(R.id.tv_payment_title);
		TextView tvBack = (TextView) convertView.findViewById(R.id.tv_back);
		LinearLayout lyPayment = (LinearLayout) convertView
				.findViewById(R.id.ly_payment);
		LinearLayout lvItemBg = (LinearLayout) convertView
				.findViewById(R.id.lv_item_bg);
		FrameLayout rlBhh = (FrameLayout) convertView
				.findViewById(R.id.rl_bhh_face);
		if (cards.size() != 0) {
			LinearLayout.LayoutParams lp;
			// Without bottom text, the block is MATCH_PARENT high and the text view is GONE. With
			// bottom text, it wraps its content. Weight 1 is used in both cases.
			if (TextUtils.isEmpty(cards.get(position).getBottomaddedText())) {
				tvFourDi.setVisibility(View.GONE);
				lp = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
			} else {
				tvFourDi.setText(cards.get(position).getBottomaddedText());
				tvFourDi.setVisibility(View.VISIBLE);
				lp = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			}
			lyPayment.setLayoutParams(lp);

			String bankCode = cards.get(position).getBankCode();
			tvName.setText(cards.get(position).getBankName());
			// The face frame is hidden on every bind and shown again only in the BHH BRUSH case
			// below, because rows are recycled.
			rlBhh.setVisibility(View.GONE);
			// These four codes keep their own bank name and hide the link. Any other code is
			// relabelled with pay_bank and gets the more_bank link.
			if ("BANKCARD".equals(bankCode) || "BHH".equals(bankCode)
					|| "ALIPAY".equals(bankCode) || "WEIXIN".equals(bankCode)) {
				tvBack.setVisibility(View.GONE);
			} else {
				tvBack.setText(context.getString(R.string.more_bank));
				tvBack.setVisibility(View.VISIBLE);
				tvName.setText(context.getString(R.string.pay_bank));
			}
			tvBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (moreClickListener != null) {
						moreClickListener.onMoreClick(v, position);
					}
				}
			});
			// Applies only to BHH rows with an empty pay tool and isGray not "1". BRUSH routing
			// shows the face frame and hides the link. Any other routing shows the more_bhh link
			// in tx_bule.
			if ("BHH".equals(cards.get(position).getBankCode())) {
				if (TextUtils.isEmpty(cards.get(position).getPayTool())) {
					if (!"1".equals(cards.get(position).getIsGray())) {
						if ("BRUSH".equals(cards.get(position)
								.getPageRouting())) {
							rlBhh.setVisibility(View.VISIBLE);
							tvBack.setVisibility(View.GONE);
						} else {
							tvBack.setText(context.getString(R.string.more_bhh));
							tvBack.setVisibility(View.VISIBLE);
							tvBack.setTextColor(context.getResources().getColor(R.color.tx_bule));
						}
					}
				}
			}
			// The bottom text colour is reset on each bind. BHH rows that already have a pay tool
			// then switch it to tx_bule.
			tvFourDi.setTextColor(context.getResources().getColor(R.color.font_num));
			if ("BHH".equals(cards.get(position).getBankCode())) {
				if (!TextUtils.isEmpty(cards.get(position).getPayTool())) {
					tvFourDi.setTextColor(context.getResources().getColor(R.color.tx_bule));
				}
			}
			// The position is final and captured here, so a tap reports the row this view was
			// bound to at that time.
			tvBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (moreClickListener != null) {
						moreClickListener.onMoreClick(v,
								position);
					}
				}
			});

			// An isGray of "1" shows the lv_item_bg overlay. Any other value, including null,
			// hides it.
			if ("1".equals(cards.get(position).getIsGray())) {
				lvItemBg.setVisibility(View.VISIBLE);
			} else {
				lvItemBg.setVisibility(View.GONE);
			}
			nimg.setImageUrl(cards.get(position).getIcon(),
					QBCashier.getImageLoader());
		}
	}

	// 更多按钮点击侦听器
	public void setOnMoreClickListener(OnMoreClickListener listener) {
		// Only one listener is held. While it is null, taps on the link do nothing, because
		// onClick checks for it.
		moreClickListener = listener;
	}

	public interface OnMoreClickListener {
		/**
		 * 更多按钮被点击后触发
		 */
		void onMoreClick(View view, int position);
	}
}
