/*
 * Callbacks that StartPresent drives: version-check result or error, download progress, completion
 * and failure, and the final outcome of the user-info chain.
 */
package com.rentato.qianbaobusiness.ui.start;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.CheckUpdate;

public interface StartView extends MvpView{
        void OnVersionUpdate(CheckUpdate checkUpdates);
        void OnVersionUpdateError();
        void downloadProgress(int progress);
        void downloadCompleted();
        void downloadFailed();
        void OnUserInfoSuccess();
        void OnUserInfoError();

}
