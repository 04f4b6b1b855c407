// Stand-in for com.taobao.sophix.listener.PatchLoadStatusListener (Sophix hot-fix SDK, not served): hears patch load results.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
