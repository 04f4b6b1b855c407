// Stand-in for com.alibaba.sdk.android.push.register.HuaWeiRegister (Aliyun push SDK, not served): the Huawei channel is absent.
package com.alibaba.sdk.android.push.register;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Application application) {
        Log.i("HuaWeiRegister", "no Huawei push channel in this build");
    }
}
