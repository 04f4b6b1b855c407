package com.rentato.qianbaobusiness.ui.help;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.FeedBackTagBean;

/**
 * Callbacks of the feedback form: tags loaded, image uploaded, feedback saved, and the loading
 * dialog around the two requests.
 */
public interface FeedBackView extends MvpView {
    void getFeedbackTagSuccess(FeedBackTagBean bean);

    void uploadImgSuccess(String imgUrl, String imgId);

    void submitSuccess();

    void showLoadingDialog();

    void closeLoadingDialog();
}
