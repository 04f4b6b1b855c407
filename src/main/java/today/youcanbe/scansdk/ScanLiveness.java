/*
 * Starts the library's motion liveness activity with a sequence of actions, a difficulty and a
 * result directory taken from ScanLivenessPms, then reports the outcome to the listener. On
 * success the images are not read from the returned intent but fetched from the MotionLivenessApi
 * singleton. Failures are told apart by comparing the returned message with the library's string
 * resources. The host must forward onActivityResult to handleActivityResult, which claims request
 * code 999.
 */
package today.youcanbe.scansdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sensetime.library.finance.liveness.MotionLivenessApi;
import com.sensetime.stlivenesslibrary.LivenessActivity;

import java.util.List;

/**
 * 动作活体
 */
public class ScanLiveness extends ScanSdk<List<byte[]>, ScanLiveness.ScanLivenessPms> {

    public static final int REQUEST_CODE = 999;
    public static final String LOG_TAG = "ScanLiveness";
    /**
     * The same activity as the inherited context, kept as a final field to resolve the library's
     * message strings in handleActivityResult.
     */
    private final Activity ctx;

    public ScanLiveness(@NonNull Activity ctx, @Nullable ScanListener<List<byte[]>> scanListener) {
        super(ctx, scanListener);
        this.ctx = ctx;
    }

    /**
     * 开始活体扫描
     * @param livenessPms 扫描参数
     */
    @Override
    public void starScan(ScanLivenessPms livenessPms) {
        // 得到检测动作
        int[] actionSequence;
        // A null or empty action list is rejected with an unchecked RuntimeException before any
        // intent is built. Example: the default list Blink, Mouth, Nod, Yaw becomes the int array
        // {0, 1, 3, 2}, kept in the caller's order.
        if(livenessPms.scanDetects != null && livenessPms.scanDetects.length > 0) {
            int count = livenessPms.scanDetects.length;
            actionSequence = new int[count];
            for (int i = 0; i < count; i++) {
                actionSequence[i] = livenessPms.scanDetects[i].getSourceValue();
            }
        }else {
            throw new RuntimeException();
        }
        Intent intent = new Intent();
        intent.setClass(context, LivenessActivity.class);
        // 动作列表包含的动作
        intent.putExtra("extra_sequences", actionSequence);
        // 是否启用语音提示功能
        intent.putExtra("extra_voice", livenessPms.isSoundNotice);
        // 扫描复杂度
        intent.putExtra("extra_difficulty", livenessPms.scanComplexity.getSourceValue());
        // 检测结果保存路径
        intent.putExtra("extra_resultPath", livenessPms.saveDir);
        // 启动活体检测
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 活体扫描返回
     * @param requestCode 请求码
     * @param resultCode 成功返回码
     * @param data 返回数据
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE){
            return false;
        }
        // With no listener the result is still claimed as handled, just not reported.
        if (scanListener == null){
            return true;
        }
        switch (resultCode){
            case Activity.RESULT_OK:{ // 检测成功
                // The images come from the singleton's last detection, not from the intent.
                scanListener.onScanSucceed(MotionLivenessApi.getInstance().getLastDetectImages());
                break;
            }
            case Activity.RESULT_CANCELED:{ // 操作取消
                scanListener.onScanFail(OptionError.Cancel.getErrorCode(), OptionError.Cancel.getErrorMessage());
                break;
            }
            // A known message reports its own error and breaks. An empty message, or one matching
            // none of the five strings, falls through into default and is reported as
            // LivenessAllError.
            case Activity.RESULT_FIRST_USER:{ // 检测失败, 未识别的消息按人脸采集出错处理
                final String extra_message = data.getStringExtra("extra_message");
                if (!TextUtils.isEmpty(extra_message)) {
                    // Matching is by text: each resource id is resolved with ctx.getString and
                    // compared with equals.
                    if (ctx.getString(LivenessActivity.MESSAGE_ERROR_TIMEOUT).equals(extra_message)) { // 检测超时
                        scanListener.onScanFail(OptionError.ScanfTimeOUtErrorError.getErrorCode(), OptionError.ScanfTimeOUtErrorError.getErrorMessage());
                        break;
                    } else if (ctx.getString(LivenessActivity.MESSAGE_ERROR_NO_PERMISSIONS).equals(extra_message)) { // 没有相机权限
                        scanListener.onScanFail(OptionError.CameraPermission.getErrorCode(), OptionError.CameraPermission.getErrorMessage());
                        break;
                    } else if (ctx.getString(LivenessActivity.MESSAGE_CANCELED).equals(extra_message)) { // 用户取消
                        scanListener.onScanFail(OptionError.Cancel.getErrorCode(), OptionError.Cancel.getErrorMessage());
                        break;
                    } else if (ctx.getString(LivenessActivity.MESSAGE_ERROR_CAMERA).equals(extra_message)) {// 相机开启失败
                        scanListener.onScanFail(OptionError.CameraErrorError.getErrorCode(), OptionError.CameraErrorError.getErrorMessage());
                        break;
                    } else if (ctx.getString(LivenessActivity.MESSAGE_ACTION_OVER).equals(extra_message)) {
                        scanListener.onScanFail(OptionError.FaceOverErrorError.getErrorCode(), OptionError.FaceOverErrorError.getErrorMessage());
                        break;
                    }
                }
            }
            default:{ // 人脸采集过程出错
                scanListener.onScanFail(OptionError.LivenessAllError.getErrorCode(), OptionError.LivenessAllError.getErrorMessage());
                break;
            }
        }
        return true;
    }

    /**
     * Defaults are voice prompts on, all four actions and Normal difficulty. Only saveDir must be
     * given, and it is passed as extra_resultPath.
     */
    public static class ScanLivenessPms{
        public boolean isSoundNotice = true;
        public ScanDetect[] scanDetects = new ScanDetect[]{ScanDetect.Blink, ScanDetect.Mouth, ScanDetect.Nod, ScanDetect.Yaw};
        public ScanComplexity scanComplexity = ScanComplexity.Normal;
        public String saveDir;

        public ScanLivenessPms(String saveDir){
            this.saveDir = saveDir;
        }

        /**
         * sourceValue is what goes into extra_sequences. It equals the ordinal now, but starScan
         * reads getSourceValue, so reordering the constants does not change what is sent.
         */
        public enum ScanDetect{
            Blink(0), // 眨眼
            Mouth(1), // 张嘴
            Yaw(2), // 左右摇头
            Nod(3); // 点头
            private int sourceValue;
            ScanDetect(int value){
                this.sourceValue = value;
            }
            public int getSourceValue() {
                return sourceValue;
            }
        }
        /**
         * sourceValue is sent as extra_difficulty; the default Normal sends 0x100.
         */
        public enum ScanComplexity{
            Easy(0), // 简单
            Normal(0x100), //  普通
            Hard(0x200), // 困难
            Hell(0x300); // 地狱
            private int sourceValue;
            ScanComplexity(int value){
                this.sourceValue = value;
            }
            public int getSourceValue() {
                return sourceValue;
            }
        }
    }
}
