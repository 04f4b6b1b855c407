package com.telterel.baidutts;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * Runs the synthesizer on its own thread, so init and speak never block the caller. When init
 * ends, mainHandler gets INIT_SUCCESS or INIT_ERROR.
 */
public class NonBlockSyntherizer {
    private final HandlerThread mThread;
    private final Handler mHandler;
    private final SpeechSynthesizer mSynthesizer = SpeechSynthesizer.getInstance();

    public NonBlockSyntherizer(final Context context, final InitConfig config, final Handler mainHandler) {
        mThread = new HandlerThread("NonBlockSyntherizer");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSynthesizer.setContext(context);
                mSynthesizer.setSpeechSynthesizerListener(config.getListener());
                mSynthesizer.setAppId(config.getAppId());
                mSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
                for (Map.Entry<String, String> param : config.getParams().entrySet()) {
                    mSynthesizer.setParam(param.getKey(), param.getValue());
                }
                int result = mSynthesizer.initTts(config.getTtsMode());
                mainHandler.sendEmptyMessage(result == 0 ? UiMessageListener.INIT_SUCCESS : UiMessageListener.INIT_ERROR);
            }
        });
    }

    public void speak(final String text, final String utteranceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSynthesizer.speak(text, utteranceId);
            }
        });
    }

    public void release() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSynthesizer.release();
                mThread.quit();
            }
        });
    }
}
