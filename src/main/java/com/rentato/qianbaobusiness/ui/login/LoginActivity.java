/*
 * Runs the login screen, where the user logs in with a phone number and an SMS verification code.
 * setupView installs an input filter and text watchers that control when the send-code and login
 * buttons are enabled. It prefills the last saved phone number and turns clicks on both buttons
 * into lifecycle-bound streams that call the presenter. The presenter then drives the screen back
 * through the LoginView callbacks: button disable, countdown and resend, showing and closing the
 * loading dialog, and OnLoginInfo. On success, OnLoginInfo flags the login in Global, opens
 * HomeActivity and finishes this activity.
 */
package com.rentato.qianbaobusiness.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevo.dialog.LoadingDialog;
import com.welrevo.utils.RegexUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.retrofit.RxObserver;
import com.telterel.utils.FormatUtil;
import com.jaeger.library.StatusBarUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.widget.EditTextWithDel;

import java.util.ArrayList;

import timber.log.Timber;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresent> implements LoginView {

    @BindView(R.id.login_phonenumber)
    EditTextWithDel login_phonenumber;
    @BindView(R.id.login_count)
    TextView login_count;
    @BindView(R.id.login_verificationcode)
    EditTextWithDel login_verificationcode;
    @BindView(R.id.login)
    TextView login;
    LoadingDialog mLoadingDialog;

    private static Boolean tryYajin = false;
    /**
     * Numbers passed to requestLogin; a phone found in this list is sent with passType "0", any
     * other phone with "1".
     */
    private ArrayList<String> mPhonNumbers;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupView() {

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        mPhonNumbers = new ArrayList<>();
        mPhonNumbers.add("13000000000");
        mPhonNumbers.add("13000000001");

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops an insertion only when the whole inserted text is a single space or a
                // newline: returning "" discards it, null keeps it. A pasted "138 0" passes
                // unchanged because the filter compares the full chunk, not each character.
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        // The 13-character limit counts spaces in the field; every use of the number strips spaces
        // first, so validation and requests see digits only.
        login_phonenumber.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(13)});
        login_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Passes the raw text; checkEditTextGet strips the spaces itself before
                // validating.
                checkEditTextGet(s.toString());
                FormatUtil.addEditSpace(s, start, before, login_phonenumber);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        login_verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkEditTextLogin(s.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        // setText fires the watcher above, so a saved number enables the send-code button at once.
        String phone = Global.getUsrePhotoNumber();
        login_phonenumber.setText(phone);
        // Each click re-reads the field and strips spaces; only a number that passes
        // isMobileSimple reaches the presenter, otherwise a toast asks for a valid mobile number.
        RxUtils.clickDebounceStream(login_count)
                .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                .subscribe(new RxObserver<Integer>()
                {
                    @Override public void onNext(Integer integer)
                    {
                        Timber.e("xxx"+integer);
                        if (RegexUtils.isMobileSimple(
                                login_phonenumber.getText().toString().replaceAll(" ", "")))
                        {
                            getPresenter().requestSmsCode(
                                    login_phonenumber.getText().toString().replaceAll(" ", ""));
                        }
                        else
                        {
                            ToastUtils.showShortToastSafe(R.string.login_input_mobile_tip);
                        }
                    }

                    @Override public void onError(Throwable throwable)
                    {
                        super.onError(throwable);

                    }
                });

        RxUtils.clickDebounceStream(login)
                .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                .subscribe(new RxObserver<Integer>()
                {
                    @Override public void onNext(Integer integer)
                    {
                        // Only the phone is stripped of spaces; the verification code is sent as
                        // typed, along with mPhonNumbers, which decides passType.
                        getPresenter().requestLogin(login_phonenumber.getText().toString().replaceAll(" ", ""),
                                login_verificationcode.getText().toString(),
                                mPhonNumbers);
                    }

                    @Override public void onError(Throwable throwable)
                    {
                        super.onError(throwable);

                    }
                });
    }

    /**
     * Returns early for a non-mobile number, so typing never disables the button here. The enabled
     * state changes only while the label still shows the initial verify-code text, so a running
     * countdown is not re-enabled by typing. Because the label text changes after a resend, this
     * check stops applying from then on. An 11-digit valid number gives length 11 > 10 and enables
     * the button.
     */
    public void checkEditTextGet(String s) {
        String str = s.replaceAll(" ", "");
        if (!RegexUtils.isMobileSimple(str)) {
            return;
        }
        if (login_count.getText().equals(getString(R.string.login_verfycode))) {
            login_count.setEnabled(str.length() > 10);
        }
    }

    public void checkEditTextLogin(String s) {
        // More than three characters are needed, so a 4-character code is the shortest that
        // enables login.
        login.setEnabled(s.length() > 3);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void disableValidateCodeButton() {

        login_count.setEnabled(false);

    }

    @Override
    public void enableValidateCodeButton() {
        login_count.setEnabled(true);

    }

    @Override
    public void countValidateCodeButton(long seconds) {
        // Called once per tick by the presenter with 60 down to 1; for example, 60 renders as
        // "已发送（60)".
        login_count.setText("已发送（" + seconds + ")");
    }

    @Override
    public void resendValidateCodeButton() {
        // Enabling the button here is required, because checkEditTextGet only toggles it while the
        // original label is shown.
        login_count.setEnabled(true);
        login_count.setText("重发验证码");
    }

    @Override
    public void showLoadingDialog() {
        // The dialog fragment is created once and reused; the visibility check keeps repeated
        // calls from showing it twice.
        if (mLoadingDialog == null) {

            mLoadingDialog = new LoadingDialog();

        }

        if (!mLoadingDialog.isVisible()) {
            mLoadingDialog.show(getSupportFragmentManager(), "loadingdialog");
        }
    }

    @Override
    public void closeLoadingDialog() {
        // Relies on showLoadingDialog having created the dialog; the presenter shows it when the
        // login request is subscribed and closes it in doFinally afterwards.
        mLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void OnLoginInfo(boolean isSucces) {
        // A false result does nothing here; error feedback comes from the presenter's observer.
        if(isSucces){
            ToastUtils.showShortToast("登录成功");
            Global.setLoginCurrently(true);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
