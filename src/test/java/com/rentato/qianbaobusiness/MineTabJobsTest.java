package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.PersonalInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.email.EmailSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.settlementinfo.SettlementInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.storeinfo.StoreInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The mine tab: personal info and e-mail, store info, settlement info. */
public class MineTabJobsTest extends StubServerTest {

    /** Logs in and opens the mine tab; returns its view. */
    static android.view.View mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() > 1);
        Fragment f = home.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void dbg() {
        login("13800000001");
        com.telterel.config.Global.setLoginedUserPhone("13800000001jinjian");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() > 1);
        Fragment f = home.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> f.getView() != null);
        android.view.View q = f.getView().findViewById(R.id.fl_qr_code);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("DBG " + q.getWidth() + "x" + q.getHeight() + " " + q.isShown() + " " + f.getView().getWidth()+" "+ q.getRootView().getWidth());
        android.view.ViewGroup g = (android.view.ViewGroup) ((android.view.ViewGroup) f.getView()).getChildAt(0);
        for (int i = 0; i < g.getChildCount(); i++) System.out.println("DBG child " + g.getChildAt(i).getId() + " " + g.getChildAt(i).getTop() + " h" + g.getChildAt(i).getHeight()+" v"+g.getChildAt(i).getVisibility());
        System.out.println("DBG root " + g.getHeight() + " " + home.getResources().getDisplayMetrics());
        q.setDrawingCacheEnabled(true); q.buildDrawingCache();
        System.out.println("DBG " + q.getDrawingCache());
    }

    @Test
    public void personalInfoShowsTheUserAndTheNewEmail() {
        mineTab().findViewById(R.id.rl_head).performClick();
        org.robolectric.android.controller.ActivityController<PersonalInfoActivity> c = Robolectric.buildActivity(PersonalInfoActivity.class, waitForStart(PersonalInfoActivity.class)).setup();
        PersonalInfoActivity info = c.get();
        System.out.println("TEXTS " + texts(info.getWindow().getDecorView()));
        info.findViewById(R.id.tv_email).performClick();
        EmailSettingActivity email = Robolectric.buildActivity(EmailSettingActivity.class, waitForStart(EmailSettingActivity.class)).setup().get();
        ((EditText) email.findViewById(R.id.et_email)).setText("shop@example.com");
        email.findViewById(R.id.tv_right_click).performClick();
        waitFor(email::isFinishing);
        c.pause().resume();
        System.out.println("TEXTS " + texts(info.getWindow().getDecorView()));
    }

    @Test
    public void storeAndSettlementInfo() {
        android.view.View mine = mineTab();
        mine.findViewById(R.id.fl_info).performClick();
        StoreInfoActivity s = Robolectric.buildActivity(StoreInfoActivity.class, waitForStart(StoreInfoActivity.class)).setup().get();
        waitFor(() -> texts(s.getWindow().getDecorView()).contains("二店"));
        System.out.println("TEXTS " + texts(s.getWindow().getDecorView()));
        mine.findViewById(R.id.fl_settlement).performClick();
        SettlementInfoActivity t = Robolectric.buildActivity(SettlementInfoActivity.class, waitForStart(SettlementInfoActivity.class)).setup().get();
        waitFor(() -> texts(t.getWindow().getDecorView()).contains("面包房"));
        System.out.println("TEXTS " + texts(t.getWindow().getDecorView()));
    }
}
