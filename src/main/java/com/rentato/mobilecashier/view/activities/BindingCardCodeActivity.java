/*
 * Second step of binding a bank card. The user enters the six-slot SMS code sent to the given
 * phone, must tick the payment agreement, and the code is then confirmed with the server. The
 * caller supplies the phone and a parcelable CardInfoModel, which initData reads before initViews
 * masks the phone in the prompt, starts a 60-second resend countdown and wires a
 * PasswordInputController keypad. The resend link calls requestBindingCode, which restarts the
 * countdown on success. A completed entry calls confirmBinding, which on success returns the
 * confirmed model with result code 1. Both requests also take the customer, user and trade numbers
 * from CashierSession.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BindingCardConfirmModel;
import com.rentato.mobilecashier.model.BindingCardModel;
import com.rentato.mobilecashier.model.CardInfoModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.PasswordInputController;

import org.json.JSONObject;

public class BindingCardCodeActivity extends BaseActivity {

    private TextView                 promptText;
    private CheckBox                 agreementCheck;
    private TextView                 agreementText;
    private TextView                 reGetCodeText;
    /**
     * A single timer for the whole screen, counting 60000 ms in 1000 ms ticks. It is started in
     * initViews and restarted after each successful resend request.
     */
    private CodeCountDownTimer       countDownTimer = new CodeCountDownTimer(60000, 1000);
    private String                   phone;
    private CardInfoModel            cardInfo;
    private PasswordInputController  keyboard;
    /**
     * Holds the last keypad entry. It is stored in onSubmit just before confirmBinding reads it.
     */
    private String                   smsCode;

    /**
     * Drives the resend link. While it counts, the link is disabled and shows the seconds left;
     * when it ends, the link is underlined and enabled again.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // setFlags replaces every paint flag, so anti-aliasing has to be switched on again
            // right after it.
            reGetCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            reGetCodeText.getPaint().setAntiAlias(true);
            reGetCodeText.setText(R.string.reget_sms);
            reGetCodeText.setEnabled(true);
            reGetCodeText.setText(getString(R.string.reget_sms));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 is integer division, so 45300 ms shows as 45. Clearing
            // the flags removes the underline while the countdown runs.
            reGetCodeText.getPaint().setFlags(0);
            reGetCodeText.setText(Html.fromHtml("<font color='#FF8700'>" + millisUntilFinished / 1000
                    + "''</font><font color='#999999'>可以重新获取</font>"));
            reGetCodeText.setEnabled(false);
        }

    }

    /**
     * Clicks on the agreement text do nothing, and the resend link requests a new code for the
     * stored cardInfo. Any other view, such as the title-bar back icon, closes the screen without
     * a result.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               if (v.getId() == R.id.tv_payagreement) {
                                                   // 点击协议不做处理
                                               } else if (v.getId() == R.id.tv_re_getcode) {
                                                   requestBindingCode(cardInfo);
                                               } else {
                                                   finish();
                                               }
                                           }
                                       };

    /**
     * Started for a result with request code 0. cardInfo travels as a parcelable extra and is read
     * back with getParcelableExtra in initData.
     */
    public static void start(Activity activity, String phone, CardInfoModel cardInfo) {
        Intent intent = new Intent(activity, BindingCardCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("cardInfoModel", cardInfo);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Sends the card number, holder name and ID taken from cardInfo, the stored phone and the
     * fixed type "PAY". When offline it only shows a toast; otherwise the progress dialog stays up
     * until a callback hides it.
     */
    private void requestBindingCode(CardInfoModel cardInfo) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        JSONObject params = RequestModel.getInstance().getBindingCard(CashierSession.getInstance().getCustomerNo(),
                CashierSession.getInstance().getUserNo(), CashierSession.getInstance().getOutTradeNo(),
                cardInfo.getBankVo().getCardNo(), cardInfo.getMemberName(), cardInfo.getHolderIdType(),
                cardInfo.getHolderIdNo(), phone, "PAY");

        CashierApi.getInstance().bindCard(params, new CashierApi.Callback<BindingCardModel>() {
            @Override
            public void onSuccess(BindingCardModel result) {
                hideProgress();
                // The countdown restarts only for status 00000000 with a non-null result. Any
                // other status shows the server message and leaves the link as it was.
                if ("00000000".equals(result.getStatus())) {
                    if (result.getResult() == null) {
                        return;
                    }
                    countDownTimer.start();
                } else {
                    ToastUtil.showToast(BindingCardCodeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtil.showToast(BindingCardCodeActivity.this, msg);
            }

        });
    }

    /**
     * In addition to the fields that requestBindingCode sends, this also sends the bank code, the
     * card type and smsCode, so onSubmit must have set smsCode first.
     */
    private void confirmBinding(CardInfoModel cardInfo) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        JSONObject params = RequestModel.getInstance().getBindingCardConfirm(CashierSession.getInstance()
                .getCustomerNo(), CashierSession.getInstance().getUserNo(), CashierSession.getInstance().getOutTradeNo(),
                cardInfo.getBankVo().getBankCode(), cardInfo.getBankVo().getCardType(), cardInfo.getBankVo()
                        .getCardNo(), cardInfo.getMemberName(), cardInfo.getHolderIdType(), cardInfo.getHolderIdNo(),
                phone, smsCode);

        CashierApi.getInstance().confirmBindingCard(this, params, new CashierApi.Callback<BindingCardConfirmModel>() {
            @Override
            public void onSuccess(BindingCardConfirmModel result) {
                hideProgress();
                // On success the result is returned in the "cardInfo" extra with result code 1 and
                // the screen finishes. Every branch except the null-result return ends with the
                // server-message toast below, including success.
                if ("00000000".equals(result.getStatus())) {
                    if (result.getResult() == null) {
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("cardInfo", (BindingCardConfirmModel) result);
                    setResult(1, data);
                    finish();
                } else if ("06016019".equals(result.getStatus()) || "010260063".equals(result.getStatus())) {
                    // 验证码错误次数过多，暂停重新获取
                    reGetCodeText.setVisibility(View.GONE);
                    // For these two statuses the link is hidden and disabled, and cancelling the
                    // countdown stops onFinish from enabling it again.
                    countDownTimer.cancel();
                    reGetCodeText.setText(Html.fromHtml("<font color='#999999'>30分钟后重新获取</font>"));
                    reGetCodeText.setEnabled(false);
                } else {
                    // Any other status only resets the keypad so the code can be entered again.
                    keyboard.reset();
                }
                ToastUtil.showToast(BindingCardCodeActivity.this, result.getMessage());
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                // A failed request also resets the keypad, so the user starts the code over.
                keyboard.reset();
                ToastUtil.showToast(BindingCardCodeActivity.this, msg);
            }

        });
    }

    private void initData() {
        // Must run after BaseActivity.onCreate has built the custom bar. The back icon shares
        // clickListener with the other clickable views.
        initTitleBar("添加银行卡").showBackIcon().setBackClickListener(clickListener);

        phone = getIntent().getStringExtra("phone");
        cardInfo = getIntent().getParcelableExtra("cardInfoModel");
        initViews();
    }

    private void initViews() {
        promptText = (TextView) findViewById(R.id.tv_prompt);
        agreementCheck = (CheckBox) findViewById(R.id.check_payagreement);
        agreementText = (TextView) findViewById(R.id.tv_payagreement);
        reGetCodeText = (TextView) findViewById(R.id.tv_re_getcode);
        agreementText.setOnClickListener(clickListener);
        reGetCodeText.setOnClickListener(clickListener);
        // 添加下划线
        reGetCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reGetCodeText.setText(R.string.reget_sms);
        // Masks the phone as its first three characters, four stars and characters 8 to 11, so
        // "12345678901" becomes "123****8901". phone needs at least 11 characters, otherwise
        // substring throws.
        promptText.setText(Html.fromHtml("请输入手机<font color='#FF8700'>" + phone.substring(0, 3) + "****"
                + phone.substring(7, 11) + "</font>收到的短信验证码"));
        // The countdown starts as soon as the screen opens, so the resend link stays disabled for
        // the first 60 seconds.
        countDownTimer.start();

        ViewGroup root = (ViewGroup) findViewById(R.id.view_Group);
        TextView[] numberButtons = new TextView[10];
        ViewGroup numPad = (ViewGroup) root.findViewById(R.id.num_pad);
        // The same positional layout as the password keypad: child j of row i in rows 0 to 2 is
        // digit 1 + 3i + j, and the second child of row 3 is 0.
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) numPad.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                numberButtons[1 + i * 3 + j] = (TextView) row.getChildAt(j);
            }
        }
        ViewGroup row = (ViewGroup) numPad.getChildAt(3);
        numberButtons[0] = (TextView) row.getChildAt(1);
        Button submitButton = (Button) root.findViewById(R.id.btn_submit);
        submitButton.setText("完成");
        View clearButton = row.getChildAt(2);
        TextView[] choiceButtons = new TextView[6];
        // The six code slots and their six background views are found by fixed ids rather than by
        // position.
        choiceButtons[0] = (TextView) findViewById(R.id.tv_one);
        choiceButtons[1] = (TextView) findViewById(R.id.tv_two);
        choiceButtons[2] = (TextView) findViewById(R.id.tv_three);
        choiceButtons[3] = (TextView) findViewById(R.id.tv_four);
        choiceButtons[4] = (TextView) findViewById(R.id.tv_five);
        choiceButtons[5] = (TextView) findViewById(R.id.tv_six);

        TextView[] backgroundButtons = new TextView[6];
        backgroundButtons[0] = (TextView) findViewById(R.id.bg_one);
        backgroundButtons[1] = (TextView) findViewById(R.id.bg_two);
        backgroundButtons[2] = (TextView) findViewById(R.id.bg_three);
        backgroundButtons[3] = (TextView) findViewById(R.id.bg_four);
        backgroundButtons[4] = (TextView) findViewById(R.id.bg_five);
        backgroundButtons[5] = (TextView) findViewById(R.id.bg_six);

        // The listener reports the entry as not clearable. It submits only when the agreement box
        // is ticked; otherwise it shows a toast and confirmBinding is not called.
        keyboard = new PasswordInputController<>(numberButtons, submitButton, backgroundButtons, clearButton,
                choiceButtons, new PasswordInputController.OnPasswordListener() {

                    @Override
                    public boolean canClear() {
                        return false;
                    }

                    @Override
                    public void onSubmit(String context) {
                        smsCode = context;
                        // 用户必须同意支付服务协议
                        if (agreementCheck.isChecked()) {
                            confirmBinding(cardInfo);
                        } else {
                            ToastUtil.showToast(BindingCardCodeActivity.this, "请同意钱包支付服务协议");
                        }
                    }
                }, false);
        // The controller is given the agreement box first, and init and reset then run in that
        // order so the keys are wired and the entry starts empty.
        keyboard.setCheckBox(agreementCheck);
        keyboard.init();
        keyboard.reset();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binging_card_code);
        initData();
    }
}
