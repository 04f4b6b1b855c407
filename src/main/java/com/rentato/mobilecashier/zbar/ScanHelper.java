package com.rentato.mobilecashier.zbar;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

/**
 * 扫码辅助：识别成功时提示音加振动；页面一段时间无操作自动关闭
 */
public class ScanHelper {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ToneGenerator toneGenerator;

    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public ScanHelper(Activity activity) {
        this.activity = activity;
    }

    public void onScanned() {
        // 识别后进入支付流程，不再计时，继续扫码时resume
        pause();
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }

    public void resume() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void pause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        pause();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
