/*
 * Turns synthesizer callbacks into Handler messages. Only speech finish and error produce a
 * BaiduTtsEvent, tagged with the utterance id and sent as BAIDUTTS_SUCCESS or BAIDUTTS_ERROR. The
 * other callbacks do nothing, and this class never sends the INIT and AUTHINFO codes.
 */
package com.telterel.baidutts;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

public class UiMessageListener implements SpeechSynthesizerListener {

    private static final String TAG = "UiMessageListener";

    /**
     * Values for Message.what, so the receiving Handler can tell event kinds apart by these
     * consecutive ints.
     */
    public static final int INIT_ERROR = 4096;

    public static final int INIT_SUCCESS = 4097;

    public static final int AUTHINFO_ERROR = 4098;

    public static final int AUTHINFO_SUCCESS = 4099;

    public static final int BAIDUTTS_ERROR = 4100;

    public static final int BAIDUTTS_SUCCESS = 4101;

    private Handler mainHandler;

    public UiMessageListener(Handler handler) {
        mainHandler = handler;
    }

    @Override
    public void onSynthesizeStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] b, int i) {
        // nothing to do
    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    @Override
    public void onSpeechStart(String s) {

    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {
        // nothing to do
    }

    @Override
    public void onSpeechFinish(String utteranceId) {

        // Code "0" marks a normal end of playback; the text says playback ended normally.
        BaiduTtsEvent obj = new BaiduTtsEvent("0", "播放正常结束");
        obj.setUtteranceId(utteranceId);
        sendToUiThread(BAIDUTTS_SUCCESS, obj);
    }


    @Override
    public void onError(String utteranceId, SpeechError speechError) {

        // The numeric error code becomes a string through concatenation, and the description is
        // prefixed with a Chinese "error occurred:" label.
        BaiduTtsEvent obj = new BaiduTtsEvent(speechError.code +"", "错误发生：" + speechError.description);
        obj.setUtteranceId(utteranceId);
        sendToUiThread(BAIDUTTS_ERROR, obj);
    }

    protected void sendToUiThread(int what, BaiduTtsEvent obj) {
        // With no handler the event is dropped silently.
        if(mainHandler != null){
            // Message.obtain takes a message from the platform's pool instead of allocating a new
            // one.
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            mainHandler.sendMessage(message);
        }

    }

}
