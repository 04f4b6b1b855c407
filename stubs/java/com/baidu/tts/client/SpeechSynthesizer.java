// Stand-in for com.baidu.tts.client.SpeechSynthesizer (Baidu TTS SDK, not served): a silent synthesizer that reports each utterance as spoken.
package com.baidu.tts.client;

import android.content.Context;

/**
 * No engine or audio: speak runs the listener's events in order (synthesize start/finish, speech start, progress,
 * finish) on the calling thread. Speaking before initTts, or an empty text, reports onError instead.
 * Voice parameters are accepted and ignored. Methods return 0 on success.
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "high_speed_synthesize";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";

    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_EMPTY_TEXT = -2;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private SpeechSynthesizerListener mListener;
    private boolean mInitialized;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public synchronized int initTts(TtsMode ttsMode) {
        mInitialized = true;
        return 0;
    }

    public synchronized int speak(String text, String utteranceId) {
        int error = !mInitialized ? ERROR_NOT_INITIALIZED : text == null || text.isEmpty() ? ERROR_EMPTY_TEXT : 0;
        if (mListener == null) {
            return error;
        }
        if (error != 0) {
            mListener.onError(utteranceId, new SpeechError(error,
                    error == ERROR_NOT_INITIALIZED ? "engine not initialized" : "empty text"));
            return error;
        }
        mListener.onSynthesizeStart(utteranceId);
        mListener.onSynthesizeFinish(utteranceId);
        mListener.onSpeechStart(utteranceId);
        mListener.onSpeechProgressChanged(utteranceId, text.length());
        mListener.onSpeechFinish(utteranceId);
        return 0;
    }

    public synchronized int release() {
        mInitialized = false;
        mListener = null;
        return 0;
    }
}
