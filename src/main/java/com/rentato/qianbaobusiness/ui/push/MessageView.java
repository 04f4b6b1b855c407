/*
 * Callback through which the message presenter delivers a loaded message list or a failure.
 */
package com.rentato.qianbaobusiness.ui.push;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.MessageListBean;

public interface MessageView extends MvpView {
    void onMessageListData(MessageListBean result,boolean loadOver);
}
