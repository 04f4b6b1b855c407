// Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Aliyun push SDK, not served): a local channel with a stable device id.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * No push server is reachable, so the channel is local: register and the channel switches succeed at once, and
 * the device id is a random id made on first init and kept in SharedPreferences.
 */
public class PushServiceFactory {

    private static CloudPushService sService;

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        final String deviceId = id;
        sService = new CloudPushService() {
            @Override
            public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
                callback.onSuccess(deviceId);
            }

            @Override
            public String getDeviceId() {
                return deviceId;
            }

            @Override
            public void turnOnPushChannel(CommonCallback callback) {
                callback.onSuccess("on");
            }

            @Override
            public void turnOffPushChannel(CommonCallback callback) {
                callback.onSuccess("off");
            }
        };
    }

    /** Null until init has run. */
    public static CloudPushService getCloudPushService() {
        return sService;
    }
}
