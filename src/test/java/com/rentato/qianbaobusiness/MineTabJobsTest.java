package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.mine.about.AboutActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.PersonalInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.email.EmailSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.settlementinfo.SettlementInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.storeinfo.StoreInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mine tab: personal info and e-mail, store and settlement info, about and debug mode. */
public class MineTabJobsTest extends StubServerTest {

    /** Logs in the sample user and opens the mine tab; returns its view. */
    static View mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() > 1 && home.getSupportFragmentManager().getFragments().get(1).getView() != null);
        return home.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** Clicks and runs the main looper (ButterKnife drops a click until the looper has run). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, waitForStart(c)).setup().get();
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void personalInfoShowsTheUserAndTheEmailTheServerAccepted() {
        mineTab().findViewById(R.id.rl_head).performClick();
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class, waitForStart(PersonalInfoActivity.class)).setup();
        assertTrue(shown(info.get()).contains("王示例 | 角色 | 店长 | 手机号 | 13800000001 | 邮箱 | 证件类型 | 身份证 | 证件号 | 3101**********1234"));
        info.get().findViewById(R.id.tv_email).performClick();
        EmailSettingActivity email = open(EmailSettingActivity.class);
        ((EditText) email.findViewById(R.id.et_email)).setText("shop@example.com");
        email.findViewById(R.id.tv_right_click).performClick();
        waitFor(email::isFinishing);
        info.pause().resume();
        assertTrue(shown(info.get()).contains("邮箱 | shop@example.com"));
        assertEquals("shop@example.com", server.state().getAsJsonObject("emails").get("U1001").getAsString());
    }

    @Test
    public void storeAndSettlementInfoListEveryRecord() {
        View mine = mineTab();
        mine.findViewById(R.id.fl_info).performClick();
        StoreInfoActivity stores = open(StoreInfoActivity.class);
        waitFor(() -> shown(stores).contains("二店"));
        assertTrue(shown(stores).endsWith("示例便利店(一店) | 08:00-22:00 | 02100000001 | 上海市上海市黄浦区示例路01号"
                + " | 示例便利店(二店) | 07:30-23:00 | 02100000002 | 上海市上海市徐汇区示例路02号"));
        click(mine.findViewById(R.id.fl_settlement));
        SettlementInfoActivity accounts = open(SettlementInfoActivity.class);
        waitFor(() -> shown(accounts).contains("面包房"));
        assertTrue(shown(accounts).endsWith("示例便利店(一店)、示例便利店(二店) | 王示例 | 示例银行上海分行 | 6222**********1234"
                + " | 示例面包房 | 李示例 | 示例银行静安支行 | 6217**********5678"));
        ((RecyclerView) accounts.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.cb).performClick();
        assertTrue(shown(accounts).contains("示例便利店(一店)\r\n示例便利店(二店)"));
    }

    @Test
    public void aboutShowsTheVersionAndFiveQuickTapsTurnOnDebugMode() {
        mineTab().findViewById(R.id.fl_about).performClick();
        AboutActivity about = open(AboutActivity.class);
        assertTrue(shown(about).contains("版本号：v3.0.2"));
        View logo = about.findViewById(R.id.iv_debuginfo_id);
        waitFor(logo::hasOnClickListeners);
        for (int i = 0; i < 5; i++) logo.performClick();
        waitFor(() -> shown(about).contains("版本号：v3.0.2, Channel: 极光"));
        assertEquals("hi,Welcom enters debug mode!", ShadowToast.getTextOfLatestToast());
    }
}
