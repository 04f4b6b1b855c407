/*
 * Builds the payment-method screen from a layout: a list of bank cards and a back button, with
 * taps reported to an OnPayWayListener. Card taps go through DebouncedItemClickListener, so a
 * repeat tap within a second is dropped. The adapter is created only in setBankCards, so
 * setMoreClickListener and refreshBankList do nothing until that has been called.
 */
package com.rentato.mobilecashier.view.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.PaymentCardAdapter;
import com.rentato.mobilecashier.model.BankCardModel;

import java.util.List;

public class PayWayView {

    private ListView bankListView;
    private PaymentCardAdapter bankAdapter;
    private RelativeLayout progressLayout;
    private ImageView backButton;

    private OnPayWayListener listener;
    private Activity activity;
    private View rootView;

    public PayWayView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.activity = activity;
        rootView = inflater.inflate(R.layout.layout_pay_way, null);
        initViews(rootView);
    }

    public View getView() {
        return rootView;
    }

    public void initViews(View view) {
        // The back button is found inside the included title-bar layout.
        backButton = (ImageView) rootView.findViewById(R.id.il_title)
                .findViewById(R.id.img_back);
        bankListView = (ListView) view.findViewById(R.id.lv_bank_cards);
        backButton.setOnClickListener(backClickListener);
        // The debounce keeps a quick double tap from selecting a card twice.
        bankListView.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    listener.onBankSelected(adapterView, view, position, id);
                }
            }
        });
        progressLayout = (RelativeLayout) view.findViewById(R.id.re_progress);
    }

    /**
     * Has an effect only after setBankCards. A later setBankCards call makes a new adapter that
     * does not carry this listener.
     */
    public void setMoreClickListener(PaymentCardAdapter.OnMoreClickListener moreClickListener) {
        if (bankAdapter != null) {
            bankAdapter.setOnMoreClickListener(moreClickListener);
        }
    }

    public void setAdapterListener(OnPayWayListener listener) {
        this.listener = listener;
    }

    public void setBankCards(List<BankCardModel> bankCards) {
        // Each call replaces the adapter, dropping any more-click listener set on the old one.
        bankAdapter = new PaymentCardAdapter(activity, bankCards);
        bankListView.setAdapter(bankAdapter);
    }

    /**
     * Redraws from the list passed to setBankCards, so changes made to that list show only after
     * this call.
     */
    public void refreshBankList() {
        if (bankAdapter != null) {
            bankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Field initializer, so it is non-null when initViews attaches it during the constructor.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onBackClick(v);
            }
        }
    };

    public interface OnPayWayListener {
        void onBackClick(View view);

        void onBankSelected(AdapterView<?> parent, View view, int position, long id);
    }
}
