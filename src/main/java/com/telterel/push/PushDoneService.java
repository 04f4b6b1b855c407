/*
 * For each start intent from a push, optionally speaks the message through BaiduTts and reports
 * the push's arrival as a BuriedEventPacket. onCreate builds a main-thread Handler that receives
 * TTS callbacks: on init success it plays deferred speech, and on error or success it reports an
 * order_bd_voice event with the result code and utterance id. The media volume read in
 * onStartCommand is kept in a field and reused by the arrival report. onDestroy releases the TTS
 * engine.
 */
package com.telterel.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telterel.MyApplication;
import com.telterel.baidutts.BaiduTts;
import com.telterel.baidutts.BaiduTtsEvent;
import com.telterel.baidutts.UiMessageListener;
import com.telterel.config.Global;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushDoneService extends Service {
  private AudioManager mAudioManager;

  private int mStreamVolume;
  private boolean needPlayVoice;
  private Handler mainHandler;

  @Override
  public void onCreate() {
    super.onCreate();
    // Created in onCreate, which runs on the main thread, so the handler uses the main looper; it
    // is passed to initialTts so TTS events arrive here.
    mainHandler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case UiMessageListener.INIT_SUCCESS:
            // 播报延迟的语音
            BaiduTts.getInstance().doneBaiduTtsDeferred();
            break;
          case UiMessageListener.BAIDUTTS_ERROR: {
            // Error and success are reported the same way; the event's code tells them apart.
            BaiduTtsEvent event = (BaiduTtsEvent) msg.obj;
            postTtsCode(event.getCode(), event.getUtteranceId());
            break;
          }
          case UiMessageListener.BAIDUTTS_SUCCESS: {
            BaiduTtsEvent event = (BaiduTtsEvent) msg.obj;
            postTtsCode(event.getCode(), event.getUtteranceId());
            break;
          }
          default:
            break;
        }
      }
    };
    mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    BaiduTts.getInstance().initialTts(mainHandler);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // 百度语音播放
    try {
      // Read before speaking and stored, because getJpushDelayEventsObject later puts this field
      // in the report as media_volume.
      mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      String msgValue = intent.getStringExtra("msg");
      String isVoice = intent.getStringExtra("isvoice");
      needPlayVoice = Global.getPushVoiceState();
      // Voice plays only when the global push-voice setting is on and the isvoice extra is exactly
      // "1"; a missing extra gives false.
      needPlayVoice &= TextUtils.equals(isVoice, "1");
      if (needPlayVoice) {
        String pushId = intent.getStringExtra("msgpushid");
        speak(msgValue, pushId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 推送到达上报
    try {
      String push_ts = intent.getStringExtra("msgpushts");
      String pushId = intent.getStringExtra("msgpushid");
      String recvts = intent.getStringExtra("localmills");
      String pushch = intent.getStringExtra("msgpushch");
      String orderTS = intent.getStringExtra("orderts");
      // Reported only when msgpushts is present; a null or non-numeric recvts makes Long.parseLong
      // throw, and the catch below then skips the report.
      if (!TextUtils.isEmpty(push_ts)) {
        postJpushDelayed(push_ts, pushId, recvts, pushch, orderTS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * 上报消息到达事件
   */
  private void postJpushDelayed(String pushts, String pushId, String recvts, String pushChannel, String orderTs) {
    BuriedEventPacket bep = getJpushDelayEventsObject(pushts, pushId, recvts, pushChannel, orderTs);
    // The request is subscribed on a new thread and observed on the main thread; RxObserver's
    // defaults handle the response.
    MyApplication.getMyAppComponent().retrofitMyApiHelper().pushReportData(bep)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxObserver<Data>() {
          @Override
          public void onNext(Data responseData) {
            super.onNext(responseData);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  private BuriedEventPacket getJpushDelayEventsObject(String push_ts, String pushId, String recvts, String pushChannel, String orderTs) {
    BuriedEventPacket bep = new BuriedEventPacket();
    BuriedEvent be = new BuriedEvent("push_delay");
    be.getVal_lab().put("pushts", Long.parseLong(push_ts));
    be.getVal_lab().put("pushid", pushId);
    be.getVal_lab().put("recvts", Long.parseLong(recvts));
    be.getVal_lab().put("pushch", pushChannel);
    // orderts is optional, but pushts and recvts must be numeric strings.
    if (!TextUtils.isEmpty(orderTs)) {
      be.getVal_lab().put("orderts", Long.parseLong(orderTs));
    }
    // Launch and boot timestamps are added only when they are nonzero.
    if (TimeConstants.getInstance().getAppLaunchTS() != 0) {
      be.getVal_lab().put("launchts", TimeConstants.getInstance().getAppLaunchTS());
    }
    if (TimeConstants.getInstance().getDeviceOnTS() != 0) {
      be.getVal_lab().put("bootts", TimeConstants.getInstance().getDeviceOnTS());
    }
    boolean isVoice = Global.getPushVoiceState();
    // Reflects the global setting alone, not the intent's isvoice extra.
    be.getVal_lab().put("voice_open", isVoice ? "1" : "0");
    be.getVal_lab().put("media_volume", mStreamVolume); // 媒体当前音量值
    bep.getEvs().add(be);
    bep.setTm(System.currentTimeMillis());
    return bep;
  }

  private void postTtsCode(String resultCode, String pushId) {
    BuriedEventPacket bep = getTtsCodeEventObject(resultCode, pushId);
    // No schedulers are set here, unlike postJpushDelayed, so the subscription runs on the
    // handler's main thread unless the returned observable sets its own.
    MyApplication.getMyAppComponent().retrofitMyApiHelper().pushReportData(bep)
        .subscribe(new RxObserver<Data>() {
          @Override
          public void onNext(Data responseData) {
            super.onNext(responseData);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  private BuriedEventPacket getTtsCodeEventObject(String resultCode, String pushId) {
    BuriedEventPacket bep = new BuriedEventPacket();
    BuriedEvent be = new BuriedEvent("order_bd_voice");
    be.getVal_lab().put("resultcode", resultCode);
    // The push id here is the utterance id given to speak, which onStartCommand sets to the
    // msgpushid extra, linking the TTS result to its push.
    be.getVal_lab().put("pushid", pushId);
    bep.getEvs().add(be);
    bep.setTm(System.currentTimeMillis());
    return bep;
  }

  /**
   * 合成并播放
   *
   * @param text 要合成的文本
   */
  public void speak(String text, String utteranceId) {
    BaiduTts.getInstance().baiduTtsSpeak(text, utteranceId);
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is only started.
    return null;
  }

  @Override
  public void onDestroy() {
    // The TTS engine is released before the service is torn down.
    BaiduTts.getInstance().release();
    super.onDestroy();
  }
}
