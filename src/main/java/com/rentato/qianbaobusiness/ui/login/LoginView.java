package com.rentato.qianbaobusiness.ui.login;

import com.welrevo.base.mvp.MvpView;

/**
 * Lists the calls LoginPresent makes back on the login screen: verification-code button state and
 * countdown, the loading dialog, and the final login result.
 */
public interface LoginView extends MvpView {
    void disableValidateCodeButton();

    void enableValidateCodeButton();

    void countValidateCodeButton(long seconds);

    void resendValidateCodeButton();
    void showLoadingDialog();
    void closeLoadingDialog();
    void OnLoginInfo(boolean isSucces);

}
