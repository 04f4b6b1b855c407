package com.telterel.jpush;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

import com.telterel.config.Global;
import com.telterel.push.PushDoneService;
import com.telterel.utils.NotificationUtils;
import com.rentato.qianbaobusiness.ui.start.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives JPush custom messages while running. Each message is shown as a notification (if bill
 * pushes are on; a tap opens it through StartActivity's "pushIntent") and handed to PushDoneService,
 * which speaks it and reports its arrival. The message's extras carry isvoice, msgpushid, msgpushts
 * and orderts.
 */
public class JPushService extends Service {

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            try {
                JSONObject extra = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
                Intent done = new Intent(context, PushDoneService.class);
                done.putExtra("msg", message);
                done.putExtra("isvoice", extra.optString("isvoice"));
                done.putExtra("msgpushid", extra.optString("msgpushid"));
                done.putExtra("msgpushts", extra.optString("msgpushts"));
                done.putExtra("orderts", extra.optString("orderts"));
                done.putExtra("localmills", String.valueOf(System.currentTimeMillis()));
                done.putExtra("msgpushch", "0");
                context.startService(done);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (Global.getPushOpenedState() && Global.getPushBillState()) {
                Bundle detail = new Bundle();
                detail.putString("title", title);
                detail.putString("msg_title", title);
                detail.putString("content", message);
                new NotificationUtils(context).sendNotification(title, (int) System.currentTimeMillis(),
                        new Intent(context, StartActivity.class).putExtra("pushIntent", detail));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(JPushInterface.ACTION_MESSAGE_RECEIVED);
        filter.addCategory(getPackageName());
        registerReceiver(mReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
