/*
 * Contract between the message-settings presenter and activity; it adds nothing to MvpView.
 */
package com.rentato.qianbaobusiness.ui.mine.msgsetting;

import com.welrevo.base.mvp.MvpView;

public interface MessageSettingView extends MvpView {
    
}
