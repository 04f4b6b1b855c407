/*
 * Callback the presenter uses to report a saved email.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo.email;

import com.welrevo.base.mvp.MvpView;

public interface EmailSettingView extends MvpView {
    void setUserEmailSuccess();
}
