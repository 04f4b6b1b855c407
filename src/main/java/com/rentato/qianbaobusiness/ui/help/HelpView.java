package com.rentato.qianbaobusiness.ui.help;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.HelpBean;

/**
 * The help centre receives the list of questions.
 */
public interface HelpView extends MvpView {
    void showHelp(HelpBean bean);
}
