/*
 * View contract for the about screen; it adds nothing beyond MvpView.
 */
package com.rentato.qianbaobusiness.ui.mine.about;

import com.welrevo.base.mvp.MvpView;

public interface AboutView extends MvpView {

}
