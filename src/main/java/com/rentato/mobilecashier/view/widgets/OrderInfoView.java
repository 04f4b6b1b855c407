/*
 * Builds the payment-confirmation screen from a layout. Five views (pay button, forget-password
 * text, back button, bank row and change-bank text) share one click listener, which calls the
 * matching OnOrderActionListener method chosen by view id. bindBankCard fills the bank name from
 * the card and the amount line from PaySession. The caller gets the root through getView and sets
 * the listener; clicks that arrive before a listener is set are dropped.
 */
package com.rentato.mobilecashier.view.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.volley.toolbox.NetworkImageView;

public class OrderInfoView {

    private TextView forgetPasswordText;
    private TextView bankNameText;
    private TextView needPayText;
    private NetworkImageView bankLogo;
    private RelativeLayout progressLayout;
    private LinearLayout orderInfoLayout;
    private Button payButton;

    private ImageView backButton;
    private TextView changeBankText, openText;
    private LinearLayout bankContentLayout;

    private OnOrderActionListener listener;
    private View rootView;
    private Activity activity;

    public OrderInfoView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent; the caller attaches it through getView.
        rootView = inflater.inflate(R.layout.layout_order_inf, null);
        // Set before initViews, which reads the title string through the activity.
        this.activity = activity;
        initViews(rootView);
    }

    private void initViews(View view) {
        forgetPasswordText = (TextView) view.findViewById(R.id.froget_password);
        openText = (TextView) view.findViewById(R.id.tv_open);
        needPayText = (TextView) view.findViewById(R.id.tv_need_pay);
        bankNameText = (TextView) view.findViewById(R.id.tv_bank_name);
        bankLogo = (NetworkImageView) view.findViewById(R.id.img_bank_logo);
        progressLayout = (RelativeLayout) view.findViewById(R.id.re_progress);
        orderInfoLayout = (LinearLayout) view.findViewById(R.id.lin_order_inf);
        changeBankText = (TextView) view.findViewById(R.id.tv_change_bank);
        payButton = (Button) view.findViewById(R.id.btn_pay);

        // The back button and the title are found inside the included title-bar layout.
        View titleLayout = rootView.findViewById(R.id.il_title);
        backButton = (ImageView) titleLayout.findViewById(R.id.img_back);
        TextView title = (TextView) titleLayout.findViewById(R.id.tv_dialog_title);
        title.setText(activity.getString(R.string.pay_confirmation));
        bankContentLayout = (LinearLayout) view
                .findViewById(R.id.ly_bank_content);

        // All five views share clickListener, and each view's id selects the callback.
        bankContentLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);
        forgetPasswordText.setOnClickListener(clickListener);
        changeBankText.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before the constructor body, so this is already non-null when
     * initViews attaches it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set.
            if (listener == null) {
                return;
            }
            if (v.getId() == R.id.btn_pay) {
                listener.onPayClick(v);
            } else if (v.getId() == R.id.froget_password) {
                listener.onForgetPasswordClick(v);
            } else if (v.getId() == R.id.img_back) {
                listener.onBackClick(v);
            } else if (v.getId() == R.id.ly_bank_content) {
                listener.onBankContentClick(v);
            } else if (v.getId() == R.id.tv_change_bank) {
                listener.onChangeBankClick(v);
            }
        }
    };

    public View getView() {
        return rootView;
    }

    public void bindBankCard(BankCardModel bankCard) {
        bankNameText.setText(bankCard.getBottomaddedText());
        // The amount text is PaySession's getMerchantNo value followed by 元, so "100" shows as
        // "100元"; the card is not used for this line.
        String merchantNo = PaySession.getInstance().getMerchantNo();
        needPayText.setText(merchantNo + "元");
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    public void setPayButtonText(String text) {
        payButton.setText(text);
    }

    public void hideChangeBankHint() {
        // GONE removes the change-bank text from the layout, while INVISIBLE keeps the space
        // openText takes up.
        changeBankText.setVisibility(View.GONE);
        openText.setVisibility(View.INVISIBLE);
    }

    public interface OnOrderActionListener {
        void onBackClick(View view);

        void onPayClick(View view);

        void onForgetPasswordClick(View view);

        void onBankContentClick(View view);

        void onChangeBankClick(View view);
    }
}
