package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Activity;
import com.rentato.qianbaobusiness.ui.deposit.IntroducedServiceActivity;
import com.rentato.qianbaobusiness.ui.deposit.MyDepositActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.support.SupportFragment;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.BusinessAnalysisActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatProgramActivty;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.telterel.config.Global;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The support tab's screens, from the tab a logged-in user opens. Tall screen: the tab's grid sits below its entries. */
@Config(qualifiers = "w360dp-h800dp")
public class SupportTabJobsTest extends StubServerTest {

    /** Logs in with the test account's fixed password (13000000000 / 888888, one shop). */
    static Intent loginOneShop() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText("13000000000");
        ((EditText) login.findViewById(R.id.login_verificationcode)).setText("888888");
        View button = login.findViewById(R.id.login);
        waitFor(button::hasOnClickListeners);
        button.performClick();
        return waitForStart(HomeActivity.class);
    }

    static SupportFragment supportTab(Intent home) {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        a.findViewById(R.id.rb_support).performClick();
        SupportFragment[] tab = new SupportFragment[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SupportFragment && f.getView() != null) tab[0] = (SupportFragment) f;
            return tab[0] != null;
        });
        return tab[0];
    }

    /** Starts the screen the last tap asked for. */
    static <T extends Activity> T started(Class<T> screen) {
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup().get();
    }

    /** Taps the row, tile or entry that shows this text: the nearest clickable view around it. */
    static void tap(View from, String text) {
        waitFor(() -> find(from, text) != null);
        View v = find(from, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void businessAnalysisCoversTheShopsChosenInTheSwitcher() {
        tap(supportTab(login("13800000001")).getView(), "商家分析");
        BusinessAnalysisActivity analysis = started(BusinessAnalysisActivity.class);
        waitFor(() -> texts(root(analysis)).contains("4,210笔"));
        assertTrue(texts(root(analysis)), texts(root(analysis)).contains("已选全部门店 | 数据更新于"));
        analysis.findViewById(R.id.ll_shop_selector).performClick();
        AnalysisSwitchShopActivity switcher = started(AnalysisSwitchShopActivity.class);
        waitFor(() -> texts(root(switcher)).contains("共2家/已选2家"));
        tap(root(switcher), "示例便利店(二店)");
        waitFor(() -> texts(root(switcher)).contains("共2家/已选1家"));
        switcher.findViewById(R.id.tv_right_click).performClick();
        assertTrue(switcher.isFinishing());
        assertEquals("示例便利店(一店)", ((TextView) analysis.findViewById(R.id.tv_shop_name)).getText().toString());
        assertTrue(Global.getSelectedAnalysisShopListInfo().merchantList.get(0).isSelected);
        assertTrue(!Global.getSelectedAnalysisShopListInfo().merchantList.get(1).isSelected);
        waitFor(() -> texts(root(analysis)).contains("2,650笔")); // the first shop's figures alone
    }

    @Test
    public void customerManagersAreListedAndContactHandsTheNumberToTheDialer() {
        tap(supportTab(login("13800000001")).getView(), "客户经理");
        CustomerManagerActivity managers = started(CustomerManagerActivity.class);
        waitFor(() -> texts(root(managers)).contains("钱经理"));
        assertTrue(texts(root(managers)).contains("示例便利店(一店)、示例便利店(二店) | 赵经理 | 联系TA | 示例面包房 | 钱经理"));
        ((RecyclerView) managers.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tv_contact).performClick();
        assertEquals("139 0000 0001 | 取消 | 拨打", dialogText());
        dialogButton(R.id.positiveButton);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void aDepositOwedOnSeveralShopsListsThemAndARowOpensThePayPage() {
        login("13800000001");
        DepositToH5Activity deposit = Robolectric.buildActivity(DepositToH5Activity.class).setup().get();
        waitFor(() -> ReflectionHelpers.getField(deposit, "bean") != null);
        deposit.findViewById(R.id.tv_to_pay).performClick();
        MyDepositActivity list = started(MyDepositActivity.class);
        waitFor(() -> texts(root(list)).contains("示例便利店(二店) | 上海市-上海市-徐汇区 | 1"));
        assertTrue(texts(root(list)).contains("示例便利店(一店) | 上海市-上海市-黄浦区 | 示例便利店(二店)"));
        tap(root(list), "示例便利店(二店)");
        Intent page = waitForStart(SimpleWebViewActivity.class);
        assertEquals(server.host() + "/h5/deposit?merchantNo=M1002&mobile=13900000001", page.getStringExtra("webview_url"));
        assertTrue(page.getBooleanExtra("webview_qbpay", false));
    }

    @Test
    public void withNothingDueTheServicePageDialsTheShopsManager() {
        loginOneShop();
        DepositToH5Activity deposit = Robolectric.buildActivity(DepositToH5Activity.class).setup().get();
        waitFor(() -> ReflectionHelpers.getField(deposit, "bean") != null);
        deposit.findViewById(R.id.tv_to_pay).performClick();
        IntroducedServiceActivity service = started(IntroducedServiceActivity.class);
        service.findViewById(R.id.tv_connect).performClick();
        assertTrue(dialogText().startsWith("13900000001"));
        dialogButton(R.id.positiveButton);
        assertEquals("tel:13900000001", nextStarted().getDataString());
    }

    @Test
    public void merchantCollegeOpensTheConfiguredPage() {
        SupportFragment tab = supportTab(login("13800000001"));
        waitFor(() -> ReflectionHelpers.getField(tab, "mMerchantCollegeUrl") != null);
        tab.getView().findViewById(R.id.rl_merchant_college).performClick();
        Intent page = waitForStart(SimpleWebViewActivity.class);
        assertEquals("商家学院", page.getStringExtra("webview_title"));
        assertEquals(server.host() + "/h5/college", page.getStringExtra("webview_url"));
    }

    @Test
    public void zeroRateTileAppearsFromTheFetchedOfferAndOpensItsPage() {
        tap(supportTab(login("13800000001")).getView(), "零费率优惠");
        assertEquals(server.host() + "/h5/activity", waitForStart(SimpleWebViewActivity.class).getStringExtra("webview_url"));
    }

    @Test
    public void wechatMiniProgramOpensTheCodeSwitchesShopAndSavesTheImage() {
        tap(supportTab(login("13800000001")).getView(), "微信小程序");
        WechatProgramActivty wx = started(WechatProgramActivty.class);
        waitFor(() -> wx.findViewById(R.id.rl_wxapp_not_open_id).getVisibility() == View.VISIBLE);
        wx.findViewById(R.id.btn_open_wxapp_id).performClick();
        waitFor(() -> wx.findViewById(R.id.rl_wxapp_open_id).getVisibility() == View.VISIBLE);
        assertTrue(server.state().getAsJsonObject("sets").getAsJsonArray("merchants").get(1).getAsJsonObject().get("wxSigned").getAsBoolean());
        wx.findViewById(R.id.ll_shop_selector_id).performClick();
        Intent ask = waitForStart(WechatSwitchShopActivity.class);
        assertEquals("M1001", ask.getStringExtra("MerchantNo"));
        WechatSwitchShopActivity switcher = Robolectric.buildActivity(WechatSwitchShopActivity.class, ask).setup().get();
        tap(root(switcher), "示例便利店(二店)");
        shadowOf(wx).receiveResult(ask, shadowOf(switcher).getResultCode(), shadowOf(switcher).getResultIntent());
        assertEquals("示例便利店(二店)", ((TextView) wx.findViewById(R.id.tv_openwx_name_id)).getText().toString());
        assertEquals("M1002", Global.getWechatAppSelectedMerchant());
        wx.findViewById(R.id.btn_save_image_id).performClick();
        assertEquals("保存至相册成功", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WechatQrCodeM1002.png");
        assertTrue(saved.length() > 0);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }
}
