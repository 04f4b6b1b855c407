/*
 * Presenter for the message-settings screen; it keeps the injected MyApi and defines no requests.
 */
package com.rentato.qianbaobusiness.ui.mine.msgsetting;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class MessageSettingPresenter extends RxMvpPresenter<MessageSettingView> {
    MyApi mApi;

    @Inject
    public MessageSettingPresenter(MyApi api) {
        mApi = api;
    }

}
