package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Activity;
import com.rentato.qianbaobusiness.ui.deposit.IntroducedServiceActivity;
import com.rentato.qianbaobusiness.ui.deposit.MyDepositActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.support.SupportFragment;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.BusinessAnalysisActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatProgramActivty;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.telterel.config.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The support tab's jobs (J20, J23-J28), from the tab a logged-in user opens. */
@Config(qualifiers = "w360dp-h800dp")
public class SupportTabJobsTest extends StubServerTest {

    static SupportFragment supportTab(String phone) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login(phone)).setup().get();
        home.findViewById(R.id.rb_support).performClick();
        Fragment[] tab = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof SupportFragment) tab[0] = f;
            return tab[0] != null && tab[0].getView() != null;
        });
        return (SupportFragment) tab[0];
    }

    /** Taps the entry with this text (a grid tile or a row) and opens the screen it starts. */
    static <T extends Activity> T open(View from, String text, Class<T> screen) {
        waitFor(() -> find(from, text) != null);
        find(from, text).performClick();
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup().get();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof RecyclerView && v.getParent() != null && ((RecyclerView) v).getChildCount() > 0) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                View row = ((RecyclerView) v).getChildAt(i);
                if (find(row, text) != null) return row;
            }
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void dialogButton(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void explore() {
        SupportFragment f = supportTab("13800000001");
        View tab = f.getView();
        System.out.println("TEXTS tab " + texts(tab));
        BusinessAnalysisActivity ba = open(tab, "商家分析", BusinessAnalysisActivity.class);
        waitFor(() -> texts(root(ba)).contains("125,680"));
        System.out.println("TEXTS ba " + texts(root(ba)));
        AnalysisSwitchShopActivity sw = open(root(ba), "已选全部门店", AnalysisSwitchShopActivity.class);
        System.out.println("TEXTS sw " + texts(root(sw)));
        waitFor(() -> find(root(sw), "示例便利店(二店)") != null);
        find(root(sw), "示例便利店(二店)").performClick();
        waitFor(() -> texts(root(sw)).contains("已选1家"));
        System.out.println("TEXTS sw2 " + texts(root(sw)));
        sw.findViewById(R.id.tv_right_click).performClick();
        System.out.println("TEXTS ba2 " + texts(root(ba)) + " toast " + ShadowToast.getTextOfLatestToast() + sw.isFinishing());
    }

    @Test
    public void explore2() {
        SupportFragment f = supportTab("13800000001");
        View tab = f.getView();
        CustomerManagerActivity cm = open(tab, "客户经理", CustomerManagerActivity.class);
        waitFor(() -> texts(root(cm)).contains("钱经理"));
        System.out.println("TEXTS cm " + texts(root(cm)));
        find(root(cm), "赵经理").findViewById(R.id.tv_contact).performClick();
        System.out.println("TEXTS dlg " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        dialogButton(R.id.positiveButton);
        System.out.println("TEXTS dial " + nextStarted());
        waitFor(() -> ReflectionHelpers.getField(f, "mMerchantCollegeUrl") != null);
        tab.findViewById(R.id.rl_merchant_college).performClick();
        System.out.println("TEXTS college " + nextStarted().getExtras());
        find(tab, "零费率优惠").performClick();
        System.out.println("TEXTS zero " + nextStarted().getExtras());
        WechatProgramActivty wx = open(tab, "微信小程序", WechatProgramActivty.class);
        waitFor(() -> wx.findViewById(R.id.rl_wxapp_not_open_id).getVisibility() == View.VISIBLE);
        System.out.println("TEXTS wx " + texts(root(wx)));
        wx.findViewById(R.id.btn_open_wxapp_id).performClick();
        waitFor(() -> wx.findViewById(R.id.rl_wxapp_open_id).getVisibility() == View.VISIBLE);
        System.out.println("TEXTS wx2 " + texts(root(wx)));
        wx.findViewById(R.id.ll_shop_selector_id).performClick();
        Intent si = waitForStart(WechatSwitchShopActivity.class);
        WechatSwitchShopActivity ws = Robolectric.buildActivity(WechatSwitchShopActivity.class, si).setup().get();
        waitFor(() -> find(root(ws), "示例便利店(二店)") != null);
        System.out.println("TEXTS ws " + texts(root(ws)));
        find(root(ws), "示例便利店(二店)").performClick();
        System.out.println("TEXTS ws res " + shadowOf(ws).getResultCode() + " " + shadowOf(ws).getResultIntent().getExtras());
        shadowOf(wx).receiveResult(si, shadowOf(ws).getResultCode(), shadowOf(ws).getResultIntent());
        System.out.println("TEXTS wx3 " + texts(root(wx)));
        wx.findViewById(R.id.btn_save_image_id).performClick();
        System.out.println("TEXTS wx4 " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void explore3() {
        System.out.println("TEXTS login " + login("13800000001"));
        DepositToH5Activity d = Robolectric.buildActivity(DepositToH5Activity.class).setup().get();
        waitFor(() -> ReflectionHelpers.getField(d, "bean") != null);
        System.out.println("TEXTS dep " + texts(root(d)));
        d.findViewById(R.id.tv_to_pay).performClick();
        for (Intent x = nextStarted(); x != null; x = nextStarted()) System.out.println("TEXTS started " + x);
        MyDepositActivity md = Robolectric.buildActivity(MyDepositActivity.class, waitForStart(MyDepositActivity.class)).setup().get();
        waitFor(() -> find(root(md), "示例便利店(二店)") != null);
        System.out.println("TEXTS md " + texts(root(md)));
        find(root(md), "示例便利店(二店)").performClick();
        System.out.println("TEXTS h5 " + waitForStart(SimpleWebViewActivity.class).getExtras());
    }

    @Test
    public void explore4() {
        login("13000000000");
        DepositToH5Activity d = Robolectric.buildActivity(DepositToH5Activity.class).setup().get();
        waitFor(() -> ReflectionHelpers.getField(d, "bean") != null);
        d.findViewById(R.id.tv_to_pay).performClick();
        IntroducedServiceActivity is = Robolectric.buildActivity(IntroducedServiceActivity.class, waitForStart(IntroducedServiceActivity.class)).setup().get();
        System.out.println("TEXTS is " + texts(root(is)));
        is.findViewById(R.id.tv_connect).performClick();
        System.out.println("TEXTS dlg " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        dialogButton(R.id.positiveButton);
        System.out.println("TEXTS dial " + nextStarted());
    }
}
