package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.mine.msgsetting.MessageSettingActivity;
import com.rentato.qianbaobusiness.ui.push.MessageDetailsActivity;
import com.rentato.qianbaobusiness.ui.push.MessageListActivity;
import com.rentato.qianbaobusiness.ui.push.adapter.HomeMessageAdapter;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.telterel.config.Global;
import com.telterel.push.PushDoneService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The message centre (and the cashier tab's unread badge) and the notification settings. */
public class MessageJobsTest extends StubServerTest {

    /** The server's messages of the sample user, by number: its read status. */
    static String status(String messageNo) {
        for (JsonElement e : server.state().getAsJsonObject("sets").getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("messageno").getAsString().equals(messageNo)) return m.get("readstatus").getAsString();
        }
        return "deleted";
    }

    static View row(Activity list, String title) {
        RecyclerView rows = list.findViewById(R.id.rcv_list_id);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.msg_content_tv);
            if (t != null && t.getText().toString().equals(title)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " in " + texts(rows));
    }

    static MessageListActivity openMessages(HomeActivity home) {
        waitFor(() -> home.findViewById(R.id.iv_message) != null);
        home.findViewById(R.id.iv_message).performClick();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, waitForStart(MessageListActivity.class)).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("系统维护通知"));
        return list;
    }

    @Test
    public void messagesFromTheCashierTabAreListedOpenedDeletedAndAllMarkedRead() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        MessageListActivity list = openMessages(home);
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("到账通知") && shown.contains("商家活动") && shown.contains("全部已读"));
        assertFalse(shown, shown.contains("欢迎使用"));
        assertTrue(inWindow(list.findViewById(R.id.right_text)) && inWindow(list.findViewById(R.id.toolbar_title)));
        row(list, "系统维护通知").findViewById(R.id.msg_delete_tv).performClick();
        row(list, "到账通知").findViewById(R.id.msg_content_rl).performClick();
        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, waitForStart(MessageDetailsActivity.class)).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("您昨日的交易款已结算，请注意查收。"));
        list.findViewById(R.id.right_text).performClick();
        waitFor(() -> status("MSG001").equals("deleted") && status("MSG003").equals("1") && status("MSG002").equals("1"));
        assertEquals(View.GONE, list.findViewById(R.id.right_text).getVisibility());
    }

    @Test
    public void theCashierTabShowsTheUnreadBadgeUntilAllMessagesAreRead() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup();
        RadioButton cashier = controller.get().findViewById(R.id.rb_cashier);
        waitFor(() -> shadowOf(cashier.getCompoundDrawablesRelative()[1]).getCreatedFromResId() == R.drawable.selector_icon_cashier_alert);
        openMessages(controller.get()).findViewById(R.id.right_text).performClick();
        waitFor(() -> status("MSG002").equals("1"));
        controller.pause().resume();
        waitFor(() -> shadowOf(cashier.getCompoundDrawablesRelative()[1]).getCreatedFromResId() == R.drawable.selector_icon_cashier);
    }

    @Test
    public void turningOffBillPushAndVoiceInSettingsSilencesTheNextPush() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.fl_setting).performClick();
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class, waitForStart(MessageSettingActivity.class)).setup().get();
        settings.findViewById(R.id.sb_bill_push).performClick();
        settings.findViewById(R.id.sb_bill_voice).performClick();
        Intent done = PushJobsTest.push("收款通知", "微信收款12.50元", "{\"isvoice\":\"1\",\"msgpushid\":\"P78\",\"msgpushts\":\"1700000000000\"}");
        Robolectric.buildService(PushDoneService.class, done).create().startCommand(0, 1);
        waitFor(() -> PushJobsTest.event("push_delay") != null);
        assertEquals("0", PushJobsTest.event("push_delay").get("voice_open").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(PushJobsTest.event("order_bd_voice"));
        assertEquals(0, shadowOf(PushJobsTest.notifications()).size());
    }

    @Test
    public void turningOffAllPushAsksFirstAndThenClearsBothSwitches() {
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        settings.findViewById(R.id.sb_push_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(Global.getPushOpenedState() && ((SwitchButton) settings.findViewById(R.id.sb_push_all)).isChecked());
        settings.findViewById(R.id.sb_push_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(Global.getPushOpenedState() || Global.getPushBillState() || Global.getPushVoiceState());
        assertFalse(settings.findViewById(R.id.sb_bill_push).isEnabled());
        assertEquals(View.GONE, settings.findViewById(R.id.fl_bill_voice).getVisibility());
    }

    @Test
    public void aRowsReadButtonMarksOnlyThatMessage() {
        MessageListActivity list = openMessages(Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get());
        row(list, "到账通知").findViewById(R.id.msg_read_tv).performClick();
        waitFor(() -> status("MSG003").equals("1"));
        assertEquals("0", status("MSG002"));
        waitFor(() -> row(list, "到账通知").findViewById(R.id.msg_unread_iv).getVisibility() == View.GONE);
    }

    @Test
    public void aLinkMessageOpensInTheWebView() {
        MessageListActivity list = openMessages(Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get());
        row(list, "商家活动").findViewById(R.id.msg_content_rl).performClick();
        Intent web = waitForStart(SimpleWebViewActivity.class);
        assertEquals(server.host() + "/h5/activity", web.getStringExtra("webview_url"));
        assertEquals("消息", web.getStringExtra("webview_title"));
    }

    @Test
    public void aLongListLoadsTheNextPageFromTheCursorAndNoMessagesShowTheEmptyView() throws Exception {
        JsonArray messages = server.records("messages").getAsJsonArray();
        for (int i = 0; i < 22; i++) {
            JsonObject m = messages.get(0).getAsJsonObject().deepCopy();
            m.addProperty("messageno", "MSGX" + i);
            m.addProperty("title", "通知" + i);
            messages.add(m);
        }
        MessageListActivity list = openMessages(Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get());
        RecyclerView rows = list.findViewById(R.id.rcv_list_id);
        waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return ((HomeMessageAdapter) rows.getAdapter()).getData().size() == 25;
        });
        messages.remove(0);
        while (messages.size() > 0) messages.remove(0);
        list.onRefresh();
        waitFor(() -> list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }
}
