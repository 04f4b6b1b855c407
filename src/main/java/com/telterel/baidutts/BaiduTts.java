/*
 * Holds one shared text-to-speech front end. It builds speaker, volume, speed, pitch and mix-mode
 * parameters plus optional offline model file paths, wraps them with the credentials into an
 * InitConfig, and hands that to a NonBlockSyntherizer whose events go to the given Handler. Calls
 * to baiduTtsSpeak made before doneBaiduTtsDeferred are queued, and doneBaiduTtsDeferred sets the
 * ready flag and replays them in order. initialTts must have created the synthesizer before any
 * speak request reaches it.
 */
package com.telterel.baidutts;

import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.telterel.config.Global;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BaiduTts {

    public static BaiduTts instance;
    protected NonBlockSyntherizer mNonBlockSyntherizer;

    protected String offlineVoice = "F";

    protected String appId = "YOUR_APP_ID";

    protected String appKey = "YOUR_APP_KEY";

    protected String secretKey = "YOUR_SECRET_KEY";

    protected TtsMode ttsMode = TtsMode.MIX;

    /**
     * Volatile so that a flag set by doneBaiduTtsDeferred on one thread is seen by speak calls on
     * other threads.
     */
    protected volatile boolean ttsInitSuccess = false;

    /**
     * Speak requests made before readiness, guarded by synchronizing on the list itself.
     */
    private final List<Runnable> myDeferredActions = new LinkedList<>();


    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static BaiduTts getInstance(){
        if(instance == null){
            synchronized (BaiduTts.class){
                if(instance ==null ){
                    instance = new BaiduTts();
                }
            }
        }
        return instance;
    }




    public void initialTts(Handler mainHander) {
        Map<String, String> params = getParams();

        // The listener turns synthesizer callbacks into messages on mainHander.
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, new UiMessageListener(mainHander));
        mNonBlockSyntherizer = new NonBlockSyntherizer(Global.getContext(), initConfig, mainHander);
    }

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // 设置在线发声音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");

        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);

        // 离线资源文件
        OfflineResource offlineResource = createOfflineResource(offlineVoice);
        // When loading failed, createOfflineResource returned null and no offline model paths are
        // passed to the synthesizer.
        if (offlineResource != null) {
            // 离线引擎使用的文本与声学模型文件路径
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
        }
        return params;
    }

    /**
     * Returns null instead of throwing when OfflineResource construction fails with an
     * IOException.
     */
    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(Global.getContext(), voiceType);
        } catch (IOException e) {

            e.printStackTrace();
        }
        return offlineResource;
    }


    public void baiduTtsSpeak(final String message, final String utteranceId) {

        if (ttsInitSuccess) {
            mNonBlockSyntherizer.speak(message, utteranceId);

        }else {
            synchronized (myDeferredActions) {
                myDeferredActions.add(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked again when the queued action finally runs.
                        if (ttsInitSuccess) {
                            mNonBlockSyntherizer.speak(message, utteranceId);
                        }
                    }
                });

            }
        }
    }

    public void doneBaiduTtsDeferred() {
        // Set before draining, so speak calls from now on go straight to the synthesizer instead
        // of joining the queue.
        ttsInitSuccess = true;
        final List<Runnable> copied;
        synchronized (myDeferredActions) {
            // creates a copy in case some of them add new actions again
            copied = new ArrayList<>(myDeferredActions);
            myDeferredActions.clear();
        }
        // The actions run outside the lock, so one that calls baiduTtsSpeak or queues more work
        // does not hold the monitor while it speaks.
        for (Runnable runnable : copied) {
            runnable.run();
        }
    }

    public void release(){
        // A synthesizer exists only after initialTts, so this does nothing before then.
        if(mNonBlockSyntherizer !=null){
           mNonBlockSyntherizer.release();
        }
    }
}
