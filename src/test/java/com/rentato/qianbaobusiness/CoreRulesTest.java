package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.telterel.event.LoginInvalideEvent;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.telterel.utils.DESedeEncrypt;
import com.telterel.utils.MoneyUtil;
import com.telterel.utils.TimeUtils;
import com.welrevo.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

/** The rules under every job: the reply envelope's status, error toasts, money, dates, versions and the Boss cipher. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginInvalideEvent event) {
        events.add(event);
    }

    private static Data data(String status, String message) {
        return new Gson().fromJson("{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}", Data.class);
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checkJsonCodePassesOnly2xxAndReportsLoginExpiry() {
        EventBus.getDefault().register(this);
        try {
            assertTrue(RxObserver.checkJsonCode(data("200", "ok"), true));
            assertNull(toast());

            assertFalse(RxObserver.checkJsonCode(data("500", "busy"), false));
            assertNull(toast());
            assertFalse(RxObserver.checkJsonCode(data("500", "busy"), true));
            assertEquals("busy", toast());
            assertTrue(events.isEmpty());

            assertFalse(RxObserver.checkJsonCode(data("20040008201", "expired"), false));
            assertEquals(1, events.size());

            assertFalse(RxObserver.checkJsonCode(null, true));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void errorsToastByHttpCodeOrReasonPhrase() {
        new RxObserver<Object>().onError(new HttpException(Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        assertEquals("\u8bf7\u6c42\u5730\u5740\u4e0d\u5b58\u5728", toast());
        new RxObserver<Object>().onError(new java.net.SocketTimeoutException());
        assertEquals("\u8bf7\u6c42\u7f51\u7edc\u8d85\u65f6", toast());
    }

    @Test
    public void moneyFormats() {
        assertEquals("12.30", MoneyUtil.getMoneyFormat("12.3"));
        assertEquals("1234.5", MoneyUtil.parseMoney("1,234.50"));
        assertEquals("3", MoneyUtil.parseMoney("3.00"));
        assertEquals("", MoneyUtil.parseMoney(""));
        assertEquals("1,234,567.89", MoneyUtil.parseMoneyWithComma("1234567.891"));
    }

    @Test
    public void datesAndVersions() {
        assertEquals(1, TimeUtils.getNumOfDays("20240101", "20240101", "yyyyMMdd"));
        assertEquals(-1, TimeUtils.getNumOfDays("20240102", "20240101", "yyyyMMdd"));
        assertEquals(-1, TimeUtils.getNumOfDays("bad", "20240101", "yyyyMMdd"));
        assertTrue(VersionUtils.needUpdate("3.0.9", "3.0.10", false));
        assertFalse(VersionUtils.needUpdate("3.0.2", "3.0.2", false));
        assertTrue(VersionUtils.needUpdate("3.0.2", "3.0.2", true));
        assertFalse(VersionUtils.needUpdate("3.0.2", "", true));
    }

    @Test
    public void bossCipherTakesItsKeyFromTheSetting() throws Exception {
        String secret = DESedeEncrypt.encrypt("YOUR_DES_KEY", "{\"a\":\"\u5546\u6237\"}");
        assertEquals("{\"a\":\"\u5546\u6237\"}", DESedeEncrypt.decrypt("YOUR_DESEDE_KEY", secret));
        String setting = System.getProperty("qb.desede.key");
        System.setProperty("qb.desede.key", "another-key");
        try {
            assertNotEquals(secret, DESedeEncrypt.encrypt("YOUR_DES_KEY", "{\"a\":\"\u5546\u6237\"}"));
        } finally {
            System.setProperty("qb.desede.key", setting);
        }
    }
}
