package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.CashierTabJobsTest.click;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.open;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.rows;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rentato.qianbaobusiness.ui.cashier.QuestionDetailActivity;
import com.rentato.qianbaobusiness.ui.help.FeedBackActivity;
import com.rentato.qianbaobusiness.ui.help.HelpCenterActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Help centre and FAQ, and sending feedback. */
public class HelpJobsTest extends StubServerTest {

    /** Logs in and opens the help centre as the settlement screen and the mine tab do. */
    static HelpCenterActivity helpCentre() {
        login("13800000001");
        return Robolectric.buildActivity(HelpCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpCenterActivity.class).putExtra("sceneId", "2")).setup().get();
    }

    @Test
    public void theMineTabsHelpCentreListsQuestionsAndShowsOneAnswer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        click(home, R.id.rb_mine);
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() > 1);
        Fragment mine = home.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> mine.getView() != null);
        click(mine.getView().findViewById(R.id.fl_help));
        HelpCenterActivity help = open(HelpCenterActivity.class);
        assertEquals("2", help.getIntent().getStringExtra("sceneId"));
        assertTrue(shown(help, "如何绑定收款码？").contains("结算问题 | 交易款什么时候到账？ | 如何查看历史账单？ | 收款码 | 如何绑定收款码？"));

        ((ViewGroup) rows(help, R.id.rv).findViewHolderForAdapterPosition(0).itemView).getChildAt(2).performClick();
        assertTrue(shown(open(QuestionDetailActivity.class), "结算问题").contains("结算问题 | 如何查看历史账单？ | 在对账页面点击查询即可按日期查看。"));
    }

    @Test
    public void feedbackWithTextATagAndACameraPhotoIsUploadedThenSaved() throws Exception {
        click(helpCentre(), R.id.tv_right_click);
        FeedBackActivity f = open(FeedBackActivity.class);
        ViewGroup tags = f.findViewById(R.id.rgl_tag);
        waitFor(() -> tags.getChildCount() == 2);
        ((EditText) f.findViewById(R.id.et_feedback_content)).setText("收款后没有语音播报");
        tags.getChildAt(1).performClick();

        click(f, R.id.iv_feedback_image);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo));
        Intent camera = shadowOf(f).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.rentato.qianbaobusiness.fileprovider/"));
        Files.write(new File(Environment.getExternalStorageDirectory(), "front.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(f).receiveResult(camera, Activity.RESULT_OK, null);

        synchronized (server) { // holds the reply until the loading dialog's window has had a frame, as it has on a device
            click(f, R.id.tv_right_click);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        waitFor(() -> server.state().has("feedback"));
        JsonObject upload = server.state().getAsJsonArray("uploads").get(0).getAsJsonObject();
        JsonObject saved = server.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("收款后没有语音播报 T22 2 U1001 " + upload.get("imgId").getAsString() + " " + server.host() + "/files/uploads/" + upload.get("name").getAsString(),
                saved.get("content").getAsString() + " " + saved.get("tagIds").getAsString() + " " + saved.get("sceneId").getAsString() + " "
                        + saved.get("userNo").getAsString() + " " + saved.get("imgId").getAsString() + " " + saved.get("imgUrl").getAsString());
        assertTrue(shown(f, "提交成功").contains("我们将在2个工作日内与您取得联系"));
        click(f, R.id.tv_right_click);
        assertTrue(f.isFinishing());
    }
}
