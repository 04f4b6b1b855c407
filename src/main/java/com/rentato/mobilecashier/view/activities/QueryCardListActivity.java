/*
 * Lists the user's bound bank cards fetched from the server and gates adding a card on
 * registration and payment-password state. loadCardList fills cardList, which the BankCardAdapter
 * shows, and clears the registered and passwordSet flags according to server status codes; the
 * add-card button then checks those flags. Tapping a card opens an unbind dialog, and results from
 * the add, unbind, register and password screens come back through onActivityResult, which edits
 * cardList or reloads it. Offline, timeout and failure statuses swap in an error panel.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.BankCardAdapter;
import com.rentato.mobilecashier.model.BindingCardConfirmModel;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.model.SendSimMessageModel;
import com.rentato.mobilecashier.model.UnBindingCardModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.dialog.CardUnbindDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryCardListActivity extends BaseActivity {

    private ListView cardListView;
    private BankCardAdapter adapter;
    private Button addCardButton;
    private TextView noCardText;
    private RelativeLayout errorLayout;
    private TextView errorTitle, errorMessage;

    private Button finishButton;
    /**
     * The adapter holds this same list instance, so it is only changed in place followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<CardListModel.BankVo> cardList = new ArrayList<CardListModel.BankVo>();
    /**
     * Filled from a successful card-list response and passed to the add-card and unbind screens;
     * it stays empty until then.
     */
    private String maskName = "";
    /**
     * Both flags start true, so until the server says otherwise the add button goes straight to
     * the password check.
     */
    private boolean passwordSet = true;     //支付密码状态
    private boolean registered = true;      //注册状态

    /**
     * Requests an SMS code for the session's customer and user numbers; status 00000000 opens the
     * code check screen with the masked mobile, and any other status shows the server message.
     */
    private void sendVerifyCode(final Activity activity) {
        // Returning before showProgress means no spinner is left showing when offline.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, "请检查网络连接");
            return;
        }

        showProgress();
        JSONObject jsonObject=RequestModel.getInstance().getSendSimMessage(CashierSession.getInstance().getCustomerNo(),CashierSession.getInstance().getUserNo());//发送短信请求
        CashierApi.getInstance().sendSimMessage(jsonObject, new CashierApi.Callback<SendSimMessageModel>() {
            @Override
            public void onSuccess(SendSimMessageModel response) {
                hideProgress();
                if ("00000000".equals(response.getStatus())) {
                    CheckCodeActivity.start(activity, response.getMaskMobile());
                } else {
                    ToastUtil.showToast(activity, response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                ToastUtil.showToast(activity,message);

            }

        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QueryCardListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shared by the back icon, the finish button and the add button; any view other than the add
     * button closes the screen.
     */
    View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_add_card) {
                // Registration is checked before the password, so an unregistered user is sent to
                // register even when passwordSet is also false.
                if (!registered) {
                    ToastUtil.showToast(QueryCardListActivity.this,"您还未注册，请先注册");
                    RegisterActvitiy.start(QueryCardListActivity.this);
                    return;
                }
                if (!passwordSet) {
                    ToastUtil.showToast(QueryCardListActivity.this,"您还未设置密码，请先设置密码");
                    // With no payment password, the user first goes through SMS verification
                    // rather than the add-card password check.
                    sendVerifyCode(QueryCardListActivity.this);
                    return;
                } else {
                    AddCardCheckPwdActivity.start(QueryCardListActivity.this, maskName);

                }

            }else{

                finish();
            }

        }

    };

    /*错误页*/
    private void showErrorState(String errorType) {

        // The add button is hidden for every error type; NO_NET and TIME_OUT have their own texts
        // and icons, and any other value shows the system-failure panel.
        addCardButton.setVisibility(View.GONE);
        if ("NO_NET".equals(errorType)) {
            errorLayout.setVisibility(View.VISIBLE);
            errorTitle.setText("无网络");
            errorMessage.setText("请重新连接网络");

            Drawable dr = getResources().getDrawable(R.drawable.ic_no_net);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // intrinsic minimum size here or it would not be drawn.
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            errorTitle.setCompoundDrawables(null, dr, null, null);

        } else if ("TIME_OUT".equals(errorType)) {
            errorLayout.setVisibility(View.VISIBLE);
            errorTitle.setText("连接超时");
            errorMessage.setText("网络连接已超时");

            Drawable dr = getResources().getDrawable(R.drawable.ic_timeout);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            errorTitle.setCompoundDrawables(null, dr, null, null);

        } else {

            errorLayout.setVisibility(View.VISIBLE);
            errorTitle.setText("系统故障");
            errorMessage.setText("请重新检测系统");

            Drawable dr = getResources().getDrawable(R.drawable.ic_error);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            errorTitle.setCompoundDrawables(null, dr, null, null);
        }

    }

    /*根据后台返回数据动态初始化界面*/
    private void initViews() {

        TitleBar titleBar = initTitleBar(getString(R.string.card_list));
        titleBar.showBackIcon().setBackClickListener(actionListener);

        cardListView = (ListView) findViewById(R.id.lv_card);
        addCardButton = (Button) findViewById(R.id.btn_add_card);
        noCardText = (TextView) findViewById(R.id.tv_no_card);
        errorLayout = (RelativeLayout) findViewById(R.id.re_error);
        errorTitle = (TextView) findViewById(R.id.tv_title);
        errorMessage = (TextView) findViewById(R.id.tv_msg);

        finishButton = (Button) findViewById(R.id.btn_include_finish);
        finishButton.setOnClickListener(actionListener);

        addCardButton.setOnClickListener(actionListener);

        adapter = new BankCardAdapter(this, cardList);
        cardListView.setAdapter(adapter);
        cardListView.setOnItemClickListener(itemClickListener);

        cardListView.setVerticalScrollBarEnabled(false);
        cardListView.setFastScrollEnabled(false);

        // Loading comes last, because its callbacks write to the views and the adapter set up
        // above.
        loadCardList();

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The list has no header, so position indexes cardList directly.
            String cardNo = cardList.get(position).getCardNo();
            String bankName = cardList.get(position).getBankName();
            String type = "DC".equals(cardList.get(position).getCardType()) ? "储蓄卡" : "信用卡";

            // Only the last four characters of the card number are shown, so cardNo needs at least
            // four; card type DC is labelled as a debit card and any other type as a credit card.
            CardUnbindDialog.showUnbindDialog(QueryCardListActivity.this, cardNo.substring(cardNo.length() - 4, cardNo.length()),
                    bankName + type, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cards with binding type AUTH cannot be unbound; the user only sees a
                            // toast.
                            if ("AUTH".equals(cardList.get(position).getBindingType())) {
                                ToastUtil.showToast(QueryCardListActivity.this, "此为开户绑定银行卡，不可解绑");
                                return;
                            } else {  //否则，跳转解绑
                                // The unbind screen receives maskName and the card id; its result
                                // comes back as request 2 in onActivityResult.
                                UnBindingCardActivity.start(QueryCardListActivity.this, maskName, cardList.get(position).getCardId());
                            }
                        }
                    });

        }

    };

    /*加载银行卡列表*/
    private void loadCardList() {
        // Offline, the no-network panel is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            showErrorState("NO_NET");
            return;
        }

        showProgress();

        JSONObject jsonObject= RequestModel.getInstance().getQueryCardList(CashierSession.getInstance().getCustomerNo(),CashierSession.getInstance().getUserNo());
        CashierApi.getInstance().queryCardList(this, jsonObject, new CashierApi.Callback<CardListModel>() {
            @Override
            public void onSuccess(CardListModel response) {
                hideProgress();
                if ("00000000".equals(response.getStatus())) {  //查询成功

                    if (response != null) {
                        // Stored so that the add-card and unbind screens can show the masked name.
                        maskName = response.getMaskName();
                    }

                    // No result or no card list counts as having no bound cards.
                    if (response.getResult() == null || response.getBankVoList() == null) {  //未绑定银行卡
                        noCardText.setVisibility(View.VISIBLE);
                    } else {

                        if (response.getBankVoList().getList().size() == 0) {
                            noCardText.setVisibility(View.VISIBLE);
                        } else {
                            noCardText.setVisibility(View.GONE);
                        }

                        //隐藏银行代码为BHH的银行卡
                        for (int i = 0; i < response.getBankVoList().getList().size(); i++) {
                            // Cards whose bank code is BHH are removed from the response list
                            // before it is copied into cardList.
                            if (response.getBankVoList().getList().get(i).getBankCode().equals("BHH")) {
                                response.getBankVoList().getList().remove(i);
                            }
                        }
                        // addAll appends to whatever cardList already holds, then the adapter is
                        // refreshed.
                        cardList.addAll(response.getBankVoList().getList());
                        adapter.notifyDataSetChanged();

                        // A flag of "0" marks the password as unset; any other value leaves
                        // passwordSet as it was.
                        if ("0".equals(response.getSetPasswordFlag())) {   //未设置密码
                            passwordSet = false;
                        }

                    }

                } else if ("010260058".equals(response.getStatus())) {  //未注册

                    // Besides clearing the flag, the register screen opens at once; its result
                    // arrives as request 3.
                    registered = false;
                    hideProgress();
                    noCardText.setVisibility(View.VISIBLE);
                    RegisterActvitiy.start(QueryCardListActivity.this);

                } else if ("010260068".equals(response.getStatus())) {  //未设置密码

                    // The server reports no payment password, so the next add-card press goes
                    // through SMS verification first.
                    passwordSet = false;
                    hideProgress();
                    ToastUtil.showToast(QueryCardListActivity.this,response.getMessage());

                    noCardText.setVisibility(View.VISIBLE);

                } else {
                    // Any other status shows the generic error panel along with the server's
                    // message.
                    showErrorState("ERROR");
                    ToastUtil.showToast(QueryCardListActivity.this,response.getMessage());

                }

            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                // Every transport failure is shown as the timeout panel, whatever its cause.
                showErrorState("TIME_OUT");
                ToastUtil.showToast(QueryCardListActivity.this,message);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with result 1 returns a newly bound card under "cardInfo"; it is added only if
        // its card id is not already in cardList.
        if (requestCode == 0 && resultCode == 1) {

            BindingCardConfirmModel newCardInfo = data.getParcelableExtra("cardInfo");

            boolean notChanged = false;
            for (int i = 0; i < cardList.size(); i++) {
                if (newCardInfo.getLastBankVo().getCardId().equals(cardList.get(i).getCardId())) {
                    notChanged = true;
                }
            }

            if (notChanged) {
                return;

            } else {
                CardListModel.BankVo bankVo = new CardListModel.BankVo();
                bankVo.setIconPath(newCardInfo.getLastBankVo().getIconPath());
                bankVo.setBankCode(newCardInfo.getLastBankVo().getBankCode());
                bankVo.setBankName(newCardInfo.getLastBankVo().getBankName());
                bankVo.setCardId(newCardInfo.getLastBankVo().getCardId());
                bankVo.setBackColor(newCardInfo.getLastBankVo().getBackColor());

                String cardNo = newCardInfo.getLastBankVo().getCardNo();
                String mask = "";
                // The mask keeps the first six and last four characters and stars the rest, so a
                // 16-digit number gets 16 - 10 = 6 stars.
                for (int i = 0; i < cardNo.length() - 10; i++) {
                    mask += "*";
                }
                bankVo.setCardNo(cardNo.substring(0, 6) + mask + cardNo.substring(cardNo.length() - 4, cardNo.length()));
                bankVo.setCardType(newCardInfo.getLastBankVo().getCardType());

                cardList.add(bankVo);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(QueryCardListActivity.this,"成功添加银行卡");

            }

        }

        // Request 2 with result 2 returns the cards left after unbinding. The list replaces
        // cardList, and an empty one shows the no-card text; a missing one leaves it unchanged.
        if (requestCode == 2 && resultCode == 2) {

            UnBindingCardModel.BankVoList cardListToBeAdded = data.getParcelableExtra("cardList");
            if (cardListToBeAdded != null) {
                cardList.clear();
                noCardText.setVisibility(cardListToBeAdded.getList().size() == 0 ? View.VISIBLE : View.GONE);

                for (int i = 0; i < cardListToBeAdded.getList().size(); i++) {
                    CardListModel.BankVo bankVo = new CardListModel.BankVo();
                    bankVo.setIconPath(cardListToBeAdded.getList().get(i).getIconPath());
                    bankVo.setBankCode(cardListToBeAdded.getList().get(i).getBankCode());
                    bankVo.setBankName(cardListToBeAdded.getList().get(i).getBankName());
                    bankVo.setCardCvv(cardListToBeAdded.getList().get(i).getCardCvv());
                    bankVo.setCardId(cardListToBeAdded.getList().get(i).getCardId());
                    bankVo.setBackColor(cardListToBeAdded.getList().get(i).getBackColor());

                    String cardNo = cardListToBeAdded.getList().get(i).getCardNo();
                    // Unlike the add path, this always keeps the first four and last four
                    // characters with exactly nine stars between, so a 16-digit number shows as 4
                    // + 9 + 4 = 17 characters.
                    bankVo.setCardNo(cardNo.substring(0, 4) + "*********" + cardNo.substring(cardNo.length() - 4, cardNo.length()));
                    bankVo.setCardType(cardListToBeAdded.getList().get(i).getCardType());

                    cardList.add(bankVo);
                }
            }

            // Runs even when no list came back, in which case cardList is left as it was.
            adapter.notifyDataSetChanged();
        }

        // After registration the flag is set and the list is loaded again.
        if (requestCode == 3 && resultCode == 3) {  //已注册
            registered = true;
            loadCardList();
        }

        // After the password is set only the flag changes, so the next add-card press goes
        // straight to the password check.
        if (requestCode == 4 && resultCode == 4) {  //已设置密码
            passwordSet = true;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        initViews();
    }
}
