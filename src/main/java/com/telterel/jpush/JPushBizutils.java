package com.telterel.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.welrevo.utils.DeviceUuid;
import com.welrevo.utils.DigestUtils;
import com.telterel.config.Global;

/**
 * 极光推送开关。The alias is md5(mobile + deviceId), the same audience HomePresenter reports to the
 * server.
 */
public class JPushBizutils {

    public static void initJPush() {
        Context context = Global.getContext();
        String alias = DigestUtils.md5Hex(Global.getUserInfoBean().getUser().getMobile()
                + DeviceUuid.getDeviceId(context));
        JPushInterface.resumePush(context);
        JPushInterface.setAlias(context, 0, alias);
        Global.setsJpushAlias(alias);
    }

    public static void stopJPush(String alias) {
        JPushInterface.stopPush(Global.getContext());
        Global.setsJpushAlias(alias);
    }
}
