/*
 * Collects a bank card number, checks its length, then drives two chained network calls before
 * moving on to card confirmation. The next button starts a card-info lookup. Its callback stores
 * the result in the shared PaySession and posts a message to ResultHandler, which runs the
 * authorization request on code 0 and opens CheckCardInfActivity with the spaceless number on code
 * 2. Every error path posts code 1, which hides the progress indicator and shows a toast. A
 * separate link fetches the supported bank list and opens SupportBankActivity; leaving the page
 * either finishes at once or, when a type extra was supplied, asks for confirmation first.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.CashierHelper;
import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.BankInfoModel;
import com.rentato.mobilecashier.model.PayToolAndBankInfosesForCardsItems;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.dialog.QbDialog;
import com.rentato.mobilecashier.view.widgets.XEditText;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class BindingCardNoActivity extends BaseActivity {
    private XEditText cardNoEditText;
    private Button nextButton;
    private TextView queryBankView;
    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the activity; the network callbacks post results here
     * instead of touching views themselves.
     */
    private ResultHandler resultHandler = new ResultHandler();

    public static void start(Activity activity) {
        Intent i = new Intent(activity, BindingCardNoActivity.class);
        activity.startActivity(i);
    }

    /**
     * The type extra only changes exit behaviour: any non-empty value makes back navigation go
     * through the confirmation dialog in confirmExit.
     */
    public static void startWithExtra(Activity activity, String type) {
        Intent i = new Intent(activity, BindingCardNoActivity.class);
        i.putExtra("type", type);
        activity.startActivity(i);
    }

    private void confirmExit(){
        // A missing or empty type extra means a plain finish; otherwise the listener handed to the
        // two-button dialog finishes the page and then resets the session's dialog state.
        if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            finish();
        } else {
            QbDialog.showTwoButtonDialog(this, getString(R.string.cancel_payment), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    PaySession.getInstance().resetDialog();
                }
            });
        }
    }
    /**
     * Routes the system back key through the same decision as the title bar's back icon, so both
     * exit paths behave alike.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_cardno);
        initViews();
    }

    private void initViews() {
        initTitleBar(getString(R.string.add_card)).showBackIcon().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // Registers this page in the activity list held by PaySession, which is shared state
        // outside this class.
        PaySession.getInstance().getActivities().add(this);
        cardNoEditText = (XEditText) findViewById(R.id.edit_card_no);
        nextButton = (Button) findViewById(R.id.btn_next);
        queryBankView = (TextView)findViewById(R.id.tv_query_bank);
        cardNoEditText.addTextChangedListener(cardNoWatcher);
        cardNoEditText.setFocusable(true);
        cardNoEditText.setFocusableInTouchMode(true);
        cardNoEditText.requestFocus();
        // The widget gets a pattern of five groups of four; the number sent to the server and to
        // CheckCardInfActivity has spaces removed with replace, so no spaces in the field reach
        // the request.
        cardNoEditText.setPattern(new int[]{4, 4, 4, 4, 4});
        // The one-shot Timer runs its task on its own background thread 500 ms after scheduling
        // and asks the input method to show the keyboard for the focused card field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) cardNoEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(cardNoEditText, 0);
            }
        }, 500);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is measured on the displayed text, spaces included; for example 15 digits
                // with no spaces gives 15 and is rejected with a toast, while the request itself
                // strips spaces.
                if (cardNoEditText.getText().toString().length() < 16) {
                    ToastUtil.showToast(BindingCardNoActivity.this, getString(R.string.please_input_ok_card_no));
                    return;
                }
                queryCardInfo();
            }
        });
        queryBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSupportedBanks();
            }
        });

    }
    /**
     * Enables the next button as soon as the field holds at least one character; the 16-character
     * minimum is enforced only in the click handler.
     */
    TextWatcher cardNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            nextButton.setEnabled(cardNoEditText.getText().toString().length() > 0 ? true : false);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * When offline it toasts and returns before showing progress, so nothing needs hiding.
     * Otherwise the progress indicator stays up until ResultHandler handles code 1 or 2, because
     * the success path continues straight into requestToAuth through code 0.
     */
    private void queryCardInfo() {
        if(!NetworkUtils.isNetworkAvailable(this)){
            ToastUtil.showToast(BindingCardNoActivity.this,"请检查网络连接");
            return;
        }
        showProgress();
        String account = cardNoEditText.getText().toString().replace(" ", "");
        JSONObject jsonObject = RequestModel.getInstance().getCardInfo(PaySession.getInstance().getOrderNo(), PaySession.getInstance().getUserId(), account);
        CashierApi.getInstance().fetchBankCardInfo(jsonObject, new CashierApi.Callback<BankCardBeanModel>() {
           public void onSuccess(BankCardBeanModel bankCardBeanModel) {
               // A null model is reported as a lookup failure through code 1 instead of being
               // read.
               if(bankCardBeanModel == null){
                   Message message = new Message();
                   message.what = 1;
                   message.obj = "没有查询到此卡信息";
                   resultHandler.sendMessage(message);
                   return;
               }
               // Only the exact status string compared here counts as found; the model is saved in
               // PaySession before code 0 is posted, so the later steps can read it from the
               // session.
               if("00000000".equals(bankCardBeanModel.getStatus())){
                   PaySession.getInstance().setBankCardBean(bankCardBeanModel);
                   Message message = new Message();
                   message.what = 0;
                   message.obj = bankCardBeanModel;
                   resultHandler.sendMessage(message);
               } else {
                   Message message = new Message();
                   message.what = 1;
                   message.obj = bankCardBeanModel.getMessage();
                   resultHandler.sendMessage(message);
               }
           }
            // A transport failure forwards the raw failure text as the toast message.
            public void onFailure(String s) {
                Logger.e("TAG","onError" + s);
                Message message = new Message();
                message.what = 1;
                message.obj = s;
                resultHandler.sendMessage(message);
            }
        });

    }

    // what: 0 = card info found, 1 = show error toast, 2 = auth succeeded
    class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 0 leaves progress showing because the auth request follows. Code 1 calls
            // toString on msg.obj, so each sender of code 1 sets obj.
            switch (msg.what) {
                case 0:
                    requestToAuth();
                    break;
                case 1:
                    hideProgress();
                    ToastUtil.showToast(BindingCardNoActivity.this, msg.obj.toString());
                    break;
                case 2:
                    hideProgress();
                    // The card number is read again from the field at this moment and stripped of
                    // spaces, so it reflects the field's current text.
                    CheckCardInfActivity.start(BindingCardNoActivity.this, cardNoEditText.getText().toString().replace(" ", ""));
                    break;
            }
        }
    }

    /**
     * Second step of the chain, reached only through code 0. It builds its request with
     * CashierHelper rather than from the typed number, and on the matching status it saves the
     * auth model in PaySession before posting code 2.
     */
    private void requestToAuth() {
        if(!NetworkUtils.isNetworkAvailable(this)){
            ToastUtil.showToast(BindingCardNoActivity.this,"请检查网络连接");
            return;
        }
        JSONObject jsonObject = CashierHelper.buildInfoRequest();
        CashierApi.getInstance().requestAuth(jsonObject, new CashierApi.Callback<ToAuthModel>() {
            @Override
            public void onSuccess(ToAuthModel o) {
                if("00000000".equals(o.getStatus())){
                    PaySession.getInstance().setToAuthModel(o);
                    Message message = new Message();
                    message.what = 2;
                    resultHandler.sendMessage(message);
                }else{
                    Message message = new Message();
                    message.what = 1;
                    message.obj = o.getMessage();
                    resultHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String s) {
                Message message = new Message();
                message.what = 1;
                // The failure text is only logged; the user sees a fixed network-error message
                // instead.
                message.obj = "网络连接异常";
                resultHandler.sendMessage(message);
                Logger.e("TAG","onError" + s);
            }
        });
    }

    private void checkSupportedBanks(){
        if(!NetworkUtils.isNetworkAvailable(this)){
            ToastUtil.showToast(BindingCardNoActivity.this,"请检查网络连接");
            return;
        }
        showProgress();
        // Sends a fixed account string rather than the typed number, so this query does not depend
        // on what the user has entered.
        JSONObject jsonObject = RequestModel.getInstance().getCardInfo(PaySession.getInstance().getOrderNo(), PaySession.getInstance().getUserId(), "111111111111111111");
        CashierApi.getInstance().fetchBankCard(jsonObject, new CashierApi.Callback<BankCardBeanModel>() {
            @Override
            public void onSuccess(BankCardBeanModel bankCardBeanModel) {
                if(bankCardBeanModel == null){
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "没有查询到相关信息";
                    resultHandler.sendMessage(message);
                    return;
                }
                hideProgress();
                if("00000000".equals(bankCardBeanModel.getStatus())){
                    List<BankInfoModel> bankInfos = null;
                    // Scans every pay-tool item and keeps the bank list of each item whose pay
                    // tool is QUICK; when several match, the last one wins both locally and in
                    // PaySession. Example: items CARD, QUICK with 3 banks, QUICK with 0 banks
                    // leave an empty list and end in the no-supported-bank toast.
                    for(int i = 0; i < bankCardBeanModel.getModel().getPayToolAndBankInfosesForCardsItems().size();i ++){
                        if ("QUICK".equals(((PayToolAndBankInfosesForCardsItems) bankCardBeanModel.getModel().getPayToolAndBankInfosesForCardsItems().get(i)).getPaytool())) {
                            bankInfos = ((PayToolAndBankInfosesForCardsItems) bankCardBeanModel.getModel().getPayToolAndBankInfosesForCardsItems().get(i)).getBankInfoModels();
                            PaySession.getInstance().setBankInfos(bankInfos);
                        }
                    }
                    // Null covers the case of no QUICK item at all, and size zero covers a QUICK
                    // item with no banks; both post code 1.
                    if (bankInfos == null || bankInfos.size() == 0) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "暂无支持银行";
                        resultHandler.sendMessage(message);
                        return;
                    }
                    hideProgress();
                    // SupportBankActivity is started directly from the callback, not through
                    // ResultHandler, after the bank list was stored in PaySession.
                    SupportBankActivity.start(BindingCardNoActivity.this);
                }else{
                    Message message = new Message();
                    message.what = 1;
                    message.obj = bankCardBeanModel.getMessage();
                    resultHandler.sendMessage(message);
                }
            }
            @Override
            public void onFailure(String s) {
                Logger.e("TAG", "onError" + s);
                Message message = new Message();
                message.what = 1;
                message.obj = s;
                resultHandler.sendMessage(message);
            }
        });

    }
}
