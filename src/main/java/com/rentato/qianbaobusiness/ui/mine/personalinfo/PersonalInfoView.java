/*
 * Callbacks the profile presenter uses to report logout results back to its activity.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo;

import com.welrevo.base.mvp.MvpView;

public interface PersonalInfoView extends MvpView {
    
    void onNetError();

    void logoutSuccess();
}
