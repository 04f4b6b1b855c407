/*
 * Lets the user pick a bank for a debit or a credit card and returns that choice to the caller as
 * a result. At setup, the card groups in the PaySession bank card bean are split by card type,
 * "DC" and "CC", into two lists. displayedBanks is the list the adapter shows, and it is refilled
 * from one of those two lists whenever the radio group changes. A list tap flags one entry in the
 * active list. The finish button reads the flagged entry and returns its name, code, icon, color
 * and a card type.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.BankRadioAdapter;
import com.rentato.mobilecashier.model.BankInfoListItem;
import com.rentato.mobilecashier.model.CardAndBankInfosItem;
import com.rentato.mobilecashier.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡界面
 *
 */
public class ChooseBankActivity extends BaseActivity {
	private RadioGroup radioGroupCard;
	private ListView bankList;
	private RadioButton cashCardRadio; //储蓄卡
	private BankRadioAdapter bankAdapter;
	
	/**
	 * Selection flags live on these item objects, so a choice made in one list survives switching
	 * to the other list and back.
	 */
	private List<BankInfoListItem> debitCardBanks = new ArrayList<BankInfoListItem>();
	private List<BankInfoListItem> creditCardBanks = new ArrayList<BankInfoListItem>();
	/**
	 * Holds the same item objects as whichever list is shown; the adapter is given this list, so
	 * both listeners refill it in place instead of replacing it.
	 */
	private List<BankInfoListItem> displayedBanks = new ArrayList<BankInfoListItem>();
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_bank);
		
		initViews();
	}
	
	
	private void initViews(){
		initTitleBar(getString(R.string.title_card_type)).showBackIcon()
		.setRightText(getString(R.string.finish)).setRightColor(Color.parseColor("#00aeff"))
		.setRightClickListener(confirmClickListener).setBackClickListener(null);
		
		// Registers this screen in the shared PaySession activity list.
		PaySession.getInstance().getActivities().add(this);
		
		radioGroupCard = (RadioGroup) findViewById(R.id.radio_group_card);
		bankList = (ListView) findViewById(R.id.list_bank);
		cashCardRadio = (RadioButton) findViewById(R.id.radio_cash_card);
		
		radioGroupCard.setOnCheckedChangeListener(checkedChangeListener);
		bankList.setOnItemClickListener(itemClickListener);
		
		bankAdapter = new BankRadioAdapter(this);
		
		List<CardAndBankInfosItem> cards = PaySession.getInstance().getBankCardBean().getModel().getCardAndBankInfos();
		for(int i=0; i<cards.size(); i++){
			// Only the "DC" branch fills displayedBanks, so debit banks show first; "CC" groups
			// wait until the credit radio is chosen.
			if("DC".equals(cards.get(i).getCardType())){
				debitCardBanks.addAll(cards.get(i).getBankInfoListItems());
				
				displayedBanks.addAll(debitCardBanks);
				bankAdapter.setItems(displayedBanks);
				
			}
			else if("CC".equals(cards.get(i).getCardType())){
				creditCardBanks.addAll(cards.get(i).getBankInfoListItems());
			}
		}
		
		//默认是储蓄卡
		
		
		
		bankList.setAdapter(bankAdapter);
		
	}
	
	View.OnClickListener confirmClickListener = 
			new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Starts as "1" and becomes "0" only when the debit radio is checked; a
					// flagged bank under the debit radio returns cardType "0".
					String cardType = "1"; //信用卡
					String bankName = "";
					String bankCode = "";
					String bankLogo = "";
					String bankColor = "";
					if(cashCardRadio.isChecked()){
						cardType = "0";
					}
					
					// Item clicks leave at most one flagged entry per list; if none is flagged,
					// bankName stays empty and the toast below returns early.
					for(int i=0; i<displayedBanks.size(); i++){
						if(displayedBanks.get(i).isFlag()){
							bankName = displayedBanks.get(i).getBankName();
							bankLogo = displayedBanks.get(i).getIcon();
							bankCode = displayedBanks.get(i).getBankCode();
							bankColor = displayedBanks.get(i).getBackgroundColor();
						}
					}
					
					if(TextUtils.isEmpty(bankName)){
						ToastUtil.showToast(ChooseBankActivity.this, getString(R.string.please_choose_card_inf));
						return;
					}
					
					Intent intent = new Intent();
					intent.putExtra("cardType", cardType);
					intent.putExtra("bankName", bankName);
					intent.putExtra("bankCode", bankCode);
					intent.putExtra("bankLogo", bankLogo);
					intent.putExtra("bankColor", bankColor);
					
					// Result code 0 carries these extras back to the screen that started this one.
					setResult(0, intent);
					finish();
				}
	};
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes the active source list directly because displayedBanks holds it in
			// the same order; clearing every flag first keeps the choice single.
			if(cashCardRadio.isChecked()){  
				for(int i=0; i<debitCardBanks.size(); i++){
					debitCardBanks.get(i).setFlag(false);
				}
				debitCardBanks.get(position).setFlag(true);
				displayedBanks.clear();
				displayedBanks.addAll(debitCardBanks);
		}
			else{
				for(int i=0; i<creditCardBanks.size(); i++){
					creditCardBanks.get(i).setFlag(false);
				}
				creditCardBanks.get(position).setFlag(true);
				displayedBanks.clear();
				displayedBanks.addAll(creditCardBanks);
			}
			bankAdapter.setItems(displayedBanks);
			bankAdapter.notifyDataSetChanged();
		}
	};
	
	RadioGroup.OnCheckedChangeListener checkedChangeListener = 
			new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Any checkedId other than the debit radio shows the credit banks.
					displayedBanks.clear();
					if(checkedId == R.id.radio_cash_card){
						displayedBanks.addAll(debitCardBanks);
					}
					else{
						displayedBanks.addAll(creditCardBanks);
					}
					bankAdapter.setItems(displayedBanks);
					bankAdapter.notifyDataSetChanged();
				}
	};
	
	
}
