package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rentato.qianbaobusiness.ui.guild.GuideActivity;
import com.rentato.qianbaobusiness.ui.start.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartJobTest extends StubServerTest {

    @Test
    public void freshInstallGoesThroughTheUpdateCheckToTheGuide() {
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent guide = waitForStart(GuideActivity.class);
        assertTrue(guide != null);
    }
}
