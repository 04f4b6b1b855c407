package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.push.PushMsgDetailActivity;
import com.rentato.qianbaobusiness.ui.start.StartActivity;
import com.telterel.config.Global;
import com.telterel.jpush.JPushService;
import com.telterel.push.PushDoneService;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opening a pushed message, and the push side: JPushService, NotificationUtils, PushDoneService with the TTS stand-in and its reports. */
public class PushJobsTest extends StubServerTest {

    /** A JPush custom message arrives at the running JPushService; returns the PushDoneService intent it hands on. */
    static Intent push(String title, String message, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(JPushService.class).create();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = shadowOf(app).getNextStartedService()) != null && done[0].hasExtra("localmills"));
        return done[0];
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
    }

    static JsonObject event(String name) {
        JsonElement events = server.state().get("events");
        if (events != null) for (JsonElement e : events.getAsJsonArray()) {
            JsonObject ev = e.getAsJsonObject().getAsJsonArray("evs").get(0).getAsJsonObject();
            if (ev.get("nm").getAsString().equals(name)) return ev.getAsJsonObject("val_lab");
        }
        return null;
    }

    @Test
    public void tappingAPushedMessageOpensItThroughStartAndHome() {
        login("13800000001");
        Global.setFirstUsing(true);
        push("收款通知", "微信收款12.50元", "{}");
        Intent tap = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(StartActivity.class, tap).setup();
        Robolectric.buildActivity(HomeActivity.class, waitForStart(HomeActivity.class)).setup();
        PushMsgDetailActivity detail = Robolectric.buildActivity(PushMsgDetailActivity.class, waitForStart(PushMsgDetailActivity.class)).setup().get();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("收款通知") && shown.contains("微信收款12.50元"));
    }

    @Test
    public void aVoicePushIsSpokenAndBothArrivalAndVoiceAreReported() {
        login("13800000001");
        Intent done = push("收款通知", "微信收款12.50元", "{\"isvoice\":\"1\",\"msgpushid\":\"P77\",\"msgpushts\":\"1700000000000\",\"orderts\":\"1699999999000\"}");
        Robolectric.buildService(PushDoneService.class, done).create().startCommand(0, 1);
        waitFor(() -> event("order_bd_voice") != null && event("push_delay") != null);
        assertEquals("0", event("order_bd_voice").get("resultcode").getAsString());
        assertEquals("P77", event("order_bd_voice").get("pushid").getAsString());
        JsonObject arrival = event("push_delay");
        assertEquals(1700000000000L, arrival.get("pushts").getAsLong());
        assertEquals(1699999999000L, arrival.get("orderts").getAsLong());
        assertEquals("P77", arrival.get("pushid").getAsString());
        assertEquals("0", arrival.get("pushch").getAsString());
        assertEquals("1", arrival.get("voice_open").getAsString());
        assertTrue(arrival.has("recvts") && arrival.has("media_volume") && arrival.has("bootts"));
    }

    @Test
    public void aPushWithoutVoiceFlagOrTimestampIsShownButNeitherSpokenNorReported() throws Exception {
        login("13800000001");
        Robolectric.buildService(PushDoneService.class, push("系统通知", "今晚维护", "{}")).create().startCommand(0, 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(server.state().get("events"));
        assertEquals(1, shadowOf(notifications()).size());
    }
}
