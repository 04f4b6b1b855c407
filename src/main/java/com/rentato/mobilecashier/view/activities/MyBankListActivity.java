/*
 * Shows the pay session's bank cards in a list so one can be picked, with a footer row that opens
 * card binding. A tap clears the previously selected flag in PaySession's card list, marks the
 * tapped card, closes the screen and passes that card to PaySession.showBankCard. On creation it
 * also resets PaySession's activity list so that this screen is its only entry.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.MyBankAdapter;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.utils.TitleBar;

public class MyBankListActivity extends BaseActivity {

    private TitleBar titleBar;
    private ListView listView;
    private MyBankAdapter adapter;

    private void initViews() {

        titleBar = initTitleBar(getResources().getString(R.string.my_bank));
        /*刷新PaySession*/
        PaySession.getInstance().getActivities().clear();//清空
        // Added right after the clear, so this activity is the sole entry in the shared activity
        // list.
        PaySession.getInstance().getActivities().add(this);

        titleBar.setBackIcon(R.drawable.ic_title_back, 0).setBackClickListener(null);

        listView = (ListView) findViewById(R.id.list_my_bank);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated row is added below the cards as a footer; its own click listener starts
        // card binding instead of selecting a card.
        View headerView = layoutInflater.inflate(R.layout.layout_my_bank_fooder, null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindingCardNoActivity.start(MyBankListActivity.this);
            }
        });
        adapter = new MyBankAdapter(this, PaySession.getInstance().getCardList());
        listView.setAdapter(adapter);
        listView.addFooterView(headerView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the first card found selected is cleared, because of the break, so the list
                // is expected to hold at most one selected card at a time.
                int size = PaySession.getInstance().getCardList().size();
                for (int i = 0; i < size; i++) {
                    if (PaySession.getInstance().getCardList().get(i).isSelect()) {
                        PaySession.getInstance().getCardList().get(i).setSelect(false);
                        break;
                    }
                }
                // position indexes PaySession's card list directly, which holds because the
                // adapter is built on that same list.
                PaySession.getInstance().getCardList().get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                // finish() only schedules the close, so the showBankCard call below still runs
                // with the chosen card.
                finish();
                /*选中关闭*/
                PaySession.getInstance().showBankCard(PaySession.getInstance().getCardList().get(position));

            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_list);
        initViews();
    }

}
