/*
 * Builds the card-selection screen from a layout: a list of the cards held in PaySession, a footer
 * row that opens the card-binding screen, and a back button. Tapping a card clears the selected
 * flag on the card models in the shared PaySession list, marks the tapped one, asks PaySession to
 * show it, and then forwards the tap to the listener. The adapter and the click handler read the
 * same PaySession list, so the selection state lives on the card models themselves.
 */
package com.rentato.mobilecashier.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.MyBankAdapter;
import com.rentato.mobilecashier.view.activities.BindingCardNoActivity;

public class BankListView {
    private ListView listView;
    private MyBankAdapter bankAdapter;
    private ImageView backButton;

    private OnBankListListener listener;
    private Activity activity;
    private View rootView;

    public BankListView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Inflated without a parent; the caller gets it through getView and attaches it.
        rootView = inflater.inflate(R.layout.activity_my_bank_list, null);
        // initViews must run before initList, because initList uses listView, which is assigned in
        // initViews.
        initViews(rootView);
        initList();
    }

    private void initList() {

        View view = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_my_bank_fooder, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer has its own click listener and starts the binding screen directly; it
                // does not go through the listener.
                BindingCardNoActivity.start(activity);
            }
        });

        bankAdapter = new MyBankAdapter(activity, PaySession.getInstance()
                .getCardList());
        listView.setAdapter(bankAdapter);
        // Card rows keep positions 0 to size-1, which match indices in PaySession's card list; the
        // footer comes after the last card.
        listView.addFooterView(view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 取消当前选中的卡
                int length = PaySession.getInstance().getCardList().size();
                // Stops at the first selected card, which keeps at most one card selected as long
                // as only this handler sets the flag.
                for (int i = 0; i < length; i++) {
                    if (PaySession.getInstance().getCardList().get(i)
                            .isSelect()) {
                        PaySession.getInstance().getCardList().get(i)
                                .setSelect(false);
                        break;
                    }
                }

                // position is used directly as an index into the card list, which relies on the
                // list rows having the same order as that list.
                PaySession.getInstance().getCardList().get(position)
                        .setSelect(true);
                // Redraws the rows so the cleared and new selection marks show.
                bankAdapter.notifyDataSetChanged();

                PaySession.getInstance()
                        .showBankCard(
                                PaySession.getInstance().getCardList()
                                        .get(position));

                // The listener is called last, after the session state and the list already
                // reflect the choice.
                if (listener != null) {
                    listener.onBankSelected(parent, view, position, id);
                }
            }
        });
    }

    public View getView() {
        return rootView;
    }

    public void initViews(View view) {
        // The back button is found inside the included title layout.
        backButton = (ImageView) rootView.findViewById(R.id.il_title)
                .findViewById(R.id.img_back);

        backButton.setImageResource(R.drawable.ic_back_cash);
        listView = (ListView) view.findViewById(R.id.list_my_bank);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick(v);
                }
            }
        });
    }

    /**
     * May be null; both callbacks check before calling it.
     */
    public void setListener(OnBankListListener listener) {
        this.listener = listener;
    }

    public interface OnBankListListener {
        void onBackClick(View view);

        void onBankSelected(AdapterView<?> parent, View view, int position, long id);
    }
}
