package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rentato.qianbaobusiness.ui.cashier.CashierFragment;
import com.rentato.qianbaobusiness.ui.guild.GuideActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.start.StartActivity;
import com.telterel.config.Global;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartJobTest extends StubServerTest {

    @Test
    public void freshInstallGoesThroughTheUpdateCheckToTheGuide() {
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertTrue(waitForStart(GuideActivity.class) != null);
    }

    @Test
    public void withAnAcceptedTokenStartOpensHomeOnTheCashierTab() {
        Intent home = login("13800000001");
        Global.setFirstUsing(true);
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        home = waitForStart(HomeActivity.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof CashierFragment);
    }

    @Test
    public void anExpiredTokenSendsTheUserToLogin() {
        login("13800000001");
        Global.setFirstUsing(true);
        server.expireTokens(null);
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(LoginActivity.class.getName(), waitForStart(LoginActivity.class).getComponent().getClassName());
    }
}
