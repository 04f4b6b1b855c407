/*
 * Collects a new payment password on the custom keypad after identity checking, for either
 * creating it or resetting it. The passwordType, idNo and verifyCode extras from start() only
 * choose the title here and are passed on. Each complete, valid entry is handed to
 * VerifyPasswordActivity.startPasswordPage, which receives the typed text. The activity joins the
 * PaySession activity list in onCreate(), so any cancel confirmation finishes it together with the
 * rest of the flow.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.utils.PasswordValidator;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.dialog.QbDialog;
import com.rentato.mobilecashier.view.widgets.keyview.PasswordPad;

public class SetOrChangePassWordActivity extends BaseActivity implements DialogInterface.OnCancelListener, PasswordPad.Callback<String> {
    PasswordPad keyboard;

    private TitleBar titleBar;
    private String userPhone, userId;
    private PaySession appManager;
    ProgressDialog loadingDialog;

    Handler handler;

    private String passwordType;

    private String idNo;
    private String verifyCode;
    private ImageView eyeToggleView;

    /**
     * A null context returns silently. The three extras are read back under the same keys in
     * readIntentExtras().
     */
    public static void start(Context context, String passwordType, String idNo, String verifyCode) {
        if (context == null)
            return;
        Intent starter = new Intent(context, SetOrChangePassWordActivity.class);
        starter.putExtra("passwordType", passwordType);
        starter.putExtra("idNo", idNo);
        starter.putExtra("verifyCode", verifyCode);
        context.startActivity(starter);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        passwordType = intent.getStringExtra("passwordType");
        idNo = intent.getStringExtra("idNo");
        verifyCode = intent.getStringExtra("verifyCode");
    }
    private TextView confirmView;

    private void initViews() {
        TextView introductionView = (TextView) findViewById(R.id.tv_introduce);
        // Only passwordType "create" gets the please_input_payment_password texts. Every other
        // value, including null, gets the reset_payment_password title and introduction.
        if ("create".equals(this.passwordType)) {
            titleBar = initTitleBar(getResources().getString(R.string.please_input_payment_password));
            introductionView.setText(getResources().getString(R.string.please_input_payment_password));
        } else {
            titleBar = initTitleBar(getResources().getString(R.string.reset_payment_password));
            introductionView.setText(getResources().getString(R.string.reset_payment_password));
        }
        // The close icon does not leave directly. It asks for confirmation and then finishes every
        // activity registered in PaySession.
        titleBar.setBackIcon(R.drawable.close, 0).setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                QbDialog.showTwoButtonDialog(SetOrChangePassWordActivity.this, "是否取消支付？", null, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        for (int j = 0; j < PaySession.getInstance().getActivities().size(); j++) {
                            if (PaySession.getInstance().getActivities().get(j) != null
                                    && !((Activity) PaySession.getInstance().getActivities().get(j)).isFinishing()) {
                                ((Activity) PaySession.getInstance().getActivities().get(j)).finish();
                            }
                        }
                    }
                });
            }
        });
        // Requires appManager, which onCreate() assigns before calling initViews().
        userId = appManager.getOrderNo();
        userPhone = appManager.getUserId();

        eyeToggleView = (ImageView) findViewById(R.id.open_close_eyes);

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.view_Group);

        /* Collect views for the secure keypad */
        TextView[] keys = new TextView[10];

        ViewGroup padGroup = (ViewGroup) viewGroup.findViewById(R.id.num_pad);
        // Digit keys are laid out in reading order: row i, column j becomes key 1 + 3i + j, so the
        // bottom-left of the top three rows (i = 2, j = 0) is key 7.
        for (int i = 0; i < 3; ++i) {
            ViewGroup rowGroup = (ViewGroup) padGroup.getChildAt(i);
            for (int j = 0; j < 3; ++j) {
                keys[1 + i * 3 + j] = (TextView) rowGroup.getChildAt(j);
            }
        }

        ViewGroup zeroRowGroup = (ViewGroup) padGroup.getChildAt(3);
        // The 0 key and the clear control sit in the fourth row, as its second and third children.
        keys[0] = (TextView) zeroRowGroup.getChildAt(1);
        confirmView= (TextView) viewGroup.findViewById(R.id.password_confirm);
        View clearAll = zeroRowGroup.getChildAt(2);

        /*
		 * Collect views for the PIN display, which is simply a set of
		 * placeholder TextViews.
		 */
        final TextView[] pinPositions = new TextView[6];

        final ViewGroup pinGroup = (ViewGroup) viewGroup.findViewById(R.id.password_input_viewgroup);
        // Positions use every second child of the input group (0, 2, 4, 6, 8, 10).
        for (int j = 0; j < 6; ++j) {
            pinPositions[j] = (TextView) pinGroup.getChildAt(j * 2);
        }

        // The final argument is always true here, unlike SetBankPwdActivity, which passes false
        // outside create mode.
        keyboard = new PasswordPad<>(keys, eyeToggleView, confirmView, clearAll, pinPositions, this,true);
        keyboard.setupKeys();

    }

    /**
     * Goes straight to the superclass back handling, bypassing the onBackPressed() override that
     * defers to the keypad. onCancel() uses it to close the screen.
     */
    private void goBack() {
        super.onBackPressed();
    }

    @Override
    public void onPasswordComplete(String text) {
        // Entries that fail PasswordValidator do not move on. In both cases the pad is cleared, so
        // the user starts typing again from empty.
        if(PasswordValidator.isValid(this, text)){
            VerifyPasswordActivity.startPasswordPage(SetOrChangePassWordActivity.this, passwordType, idNo, verifyCode, text , "bhh");
        }
        keyboard.clearAll();
    }

    @Override
    public boolean isClearable() {
        // The dialog is only shown here. True is returned at once, and finishing the flow happens
        // only if the dialog button is pressed.
        QbDialog.showTwoButtonDialog(this, "是否取消支？", null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                for (int j = 0; j < PaySession.getInstance().getActivities().size(); j++) {
                    if (PaySession.getInstance().getActivities().get(j) != null
                            && !((Activity) PaySession.getInstance().getActivities().get(j)).isFinishing()) {
                        ((Activity) PaySession.getInstance().getActivities().get(j)).finish();
                    }
                }
            }
        });
        return true;
    }

    /**
     * Back presses are handled by the keypad.
     */
    @Override
    public void onBackPressed() {
        keyboard.resetIfAllowed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        goBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_or_change_password);
        // Registration happens before initViews(), so the screen is in the shared list before the
        // close icon can trigger the finish loop.
        PaySession.getInstance().getActivities().add(SetOrChangePassWordActivity.this);
        // passwordType must be read before initViews() chooses the title.
        readIntentExtras();
        appManager = PaySession.getInstance();
        handler = new Handler();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
