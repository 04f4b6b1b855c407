// Stand-in for com.alibaba.sdk.android.push.register.MiPushRegister (Aliyun push SDK, not served): the Xiaomi channel is absent.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegister", "no Xiaomi push channel in this build");
    }
}
