// Stand-in for com.taobao.sophix.SophixManager (Sophix hot-fix SDK, not served): there is no patch server, so no patch ever loads.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    /** Reported for every query: no patch was found, so nothing was loaded. */
    private static final int CODE_NO_PATCH = 0;

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener mListener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mListener = listener;
        return this;
    }

    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
        if (mListener != null) {
            mListener.onLoad(0, CODE_NO_PATCH, "no patch", 0);
        }
    }
}
