package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentato.qianbaobusiness.ui.mine.about.AboutActivity;
import com.welrevo.oklog.debug.DebugInfoActivity;
import com.welrevo.room.DebugInfo;
import com.welrevo.room.DebugInfoDao;
import com.welrevo.room.DebugInfoDataSource;
import com.welrevo.room.RoomDataBase;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Debug mode and its log: the about screen's debug switch, the floating entry, the viewer of the logged requests. */
public class DebugLogJobTest extends StubServerTest {
    static DebugInfoDao dao() {
        return RoomDataBase.getInstance(RuntimeEnvironment.getApplication()).debugInfoDao();
    }

    @Before
    public void emptyLog() {
        Completable.fromAction(dao()::deleteAllDebugInfo).subscribeOn(Schedulers.io()).blockingAwait();
    }

    static AboutActivity tapLogo(int taps) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // the tap counter is subscribed on the io thread, then listens on the main one
        waitFor(about.findViewById(R.id.iv_debuginfo_id)::hasOnClickListeners);
        for (int i = 0; i < taps; i++) {
            about.findViewById(R.id.iv_debuginfo_id).performClick();
        }
        return about;
    }

    static RecyclerView list(Activity viewer) {
        return viewer.findViewById(com.welrevo.R.id.rcv_list_id);
    }

    /** Scrolls the row into view and returns its text. */
    static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return texts(list.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void debugSwitchOpensTheViewerThatListsShowsAndClearsTheRequests() {
        login("13800000001");
        ShadowSettings.setCanDrawOverlays(true);
        AboutActivity about = tapLogo(5);
        waitFor(() -> "hi,Welcom enters debug mode!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("版本号：v3.0.2, Channel: 极光", ((TextView) about.findViewById(R.id.tv_version_number)).getText().toString());
        ((ShadowWindowManagerImpl) Shadow.extract(about.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().filter(v -> texts(v).equals("调试")).findFirst().get().performClick();
        DebugInfoActivity viewer = Robolectric.buildActivity(DebugInfoActivity.class, waitForStart(DebugInfoActivity.class)).setup().get();
        RecyclerView list = list(viewer);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // the DAO's "SELECT * FROM debuginfo" gives the rows in the order they were logged
        assertTrue(row(list, 0).startsWith("GET " + server.host() + "/api/v1/mermng/basic/get_login_check_code?username=13800000001"));
        String login = row(list, 1);
        assertTrue(login, login.startsWith("GET " + server.host() + "/api/v1/mermng/basic/login?") && login.contains("--> 200 "));
        viewer.findViewById(com.welrevo.R.id.clear_data).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, dao().loadAll().blockingFirst().size());
    }

    @Test
    public void fourTapsLeaveDebugModeOff() throws InterruptedException {
        AboutActivity about = tapLogo(4);
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("版本号：v3.0.2", ((TextView) about.findViewById(R.id.tv_version_number)).getText().toString());
    }

    @Test
    public void theViewerLoadsFortyRowsThenTheNextPageOnScroll() {
        for (int i = 1; i <= 45; i++) {
            DebugInfo info = new DebugInfo();
            info.setDebuginfo("request " + i);
            DebugInfoDataSource.getInstance(RuntimeEnvironment.getApplication()).insertDebugInfo(info);
        }
        waitFor(() -> dao().loadAll().blockingFirst().size() == 45);
        RecyclerView list = list(Robolectric.buildActivity(DebugInfoActivity.class).setup().get());
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        assertEquals("request 1", row(list, 0));
        row(list, 39);
        waitFor(() -> list.getAdapter().getItemCount() == 45);
        assertEquals("request 45", row(list, 44));
    }
}
