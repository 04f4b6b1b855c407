/*
 * Screen with three switches for push notifications: a master switch and two that depend on it,
 * one for bill pushes and one for bill voice. Each switch is mirrored into a flag on Global.
 * setupView reads the stored flags, sets the switches, shows or hides the two dependent rows, and
 * only then registers this activity as the change listener. onCheckedChanged writes each user
 * change back to Global. Turning the master on resumes the push channel at once; turning it off
 * opens a confirm dialog that either stops the channel and clears all three flags, or puts the on
 * state back.
 */
package com.rentato.qianbaobusiness.ui.mine.msgsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseMvpActivity<MessageSettingView, MessageSettingPresenter> implements MessageSettingView,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sb_push_all)
    SwitchButton mSbPushAll;
    @BindView(R.id.sb_bill_push)
    SwitchButton mSbBillPush;
    @BindView(R.id.fl_bill_push)
    FrameLayout mFlBillPush;
    @BindView(R.id.sb_bill_voice)
    SwitchButton mSbBillVoice;
    @BindView(R.id.fl_bill_voice)
    FrameLayout mFlBillVoice;
    /**
     * Confirm dialog for switching the master off; it is kept in a field so the dialog's own click
     * listener can dismiss it.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Asks the activity component to inject this activity; the presenter arrives through
     * MessageSettingActivity_MembersInjector.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("设置");
        // When the master flag is on, the two dependent switches are enabled and their rows shown;
        // their checked state is set further down.
        if(Global.getPushOpenedState()){
            mSbPushAll.setChecked(true);
            mSbBillPush.setEnabled(true);
            mSbBillVoice.setEnabled(true);
            mFlBillPush.setVisibility(View.VISIBLE);
            mFlBillVoice.setVisibility(View.VISIBLE);
        }else {
            // When the master flag is off, the dependent switches are forced off, disabled and
            // their rows hidden, whatever their own stored flags say.
            mSbPushAll.setChecked(false);
            mSbBillPush.setChecked(false);
            mSbBillVoice.setChecked(false);
            mSbBillPush.setEnabled(false);
            mSbBillVoice.setEnabled(false);
            mFlBillPush.setVisibility(View.GONE);
            mFlBillVoice.setVisibility(View.GONE);
        }
        // A dependent switch shows on only when both the master flag and its own flag are set. For
        // example, opened false with bill true leaves the bill switch unchecked.
        if(Global.getPushOpenedState() && Global.getPushBillState()){
            mSbBillPush.setChecked(true);
        }else {
            mSbBillPush.setChecked(false);
        }
        if(Global.getPushOpenedState() && Global.getPushVoiceState()){
            mSbBillVoice.setChecked(true);
        }else {
            mSbBillVoice.setChecked(false);
        }
        // Listeners are attached after every setChecked call above, so restoring the stored state
        // does not run onCheckedChanged, which would rewrite Global or open the confirm dialog.
        mSbPushAll.setOnCheckedChangeListener(this);
        mSbBillPush.setOnCheckedChangeListener(this);
        mSbBillVoice.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

    /**
     * Picks the branch by which switch changed: the master switch drives the push channel and the
     * dependent rows, while the other two only store their own flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.equals(mSbPushAll)) {
            if (isChecked) {
                // A push config of exactly "1" selects the Alibaba cloud push channel; null, empty
                // or any other value falls back to JPush. The callback only logs, so Global and
                // the UI are updated straight away whatever the channel call returns.
                if (!TextUtils.isEmpty(Global.getPushConfig()) && Global.getPushConfig().equals("1")) {
                    PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.e("turnOnPushChannel", "turnOnPushChannel success");
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            //错误码及错误信息
                            Log.e("turnOnPushChannel", "init turnOnPushChannel onFailed");
                        }
                    });
                } else {
                    JPushInterface.resumePush(Global.getContext());
                }
                // The bill and voice flags are left as they are, so the dependent switches become
                // usable again but keep their current checked state.
                Global.setPushOpenedState(true);
                mFlBillPush.setVisibility(View.VISIBLE);
                mFlBillVoice.setVisibility(View.VISIBLE);
                mSbBillPush.setEnabled(true);
                mSbBillVoice.setEnabled(true);
            } else {
                // Switching the master off is not applied yet. The switch already shows off, and
                // the dialog decides whether to stop pushes or roll back; because outside taps are
                // disabled, tapping beside the dialog cannot close it without a choice.
                mConfirmDialog = new ConfirmDialog.Builder(this)
                        .setContentText("关闭后，将无法正常接收语音播报等通知，确认关闭？")
                        .setCanceledOnTouchOutside(false)
                        .setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                            @Override
                            public void click(boolean isConfirm) {
                                // Dismissed before branching, so both answers close the dialog.
                                mConfirmDialog.dismiss();
                                if (isConfirm) {
                                    // Uses the same channel choice as switching on, but here it
                                    // stops pushes.
                                    if (!TextUtils.isEmpty(Global.getPushConfig()) && Global.getPushConfig().equals("1")) {
                                        PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
                                            @Override
                                            public void onSuccess(String response) {
                                                Log.e("turnOffPushChannel", "turnOnPushChannel success");
                                            }

                                            @Override
                                            public void onFailed(String errorCode, String errorMessage) {
                                                //错误码及错误信息
                                                Log.e("turnOffPushChannel", "turnOnPushChannel onFailed");
                                            }
                                        });
                                    } else {
                                        JPushInterface.stopPush(Global.getContext());
                                    }
                                    // On confirm, all three flags are cleared, so a later
                                    // switch-on starts with bill and voice off.
                                    Global.setPushOpenedState(false);
                                    Global.setPushBillState(false);
                                    Global.setPushVoiceState(false);
                                    mFlBillPush.setVisibility(View.GONE);
                                    mFlBillVoice.setVisibility(View.GONE);
                                    mSbPushAll.setChecked(false);
                                    mSbBillPush.setChecked(false);
                                    mSbBillVoice.setChecked(false);
                                    mSbBillPush.setEnabled(false);
                                    mSbBillVoice.setEnabled(false);
                                }else {
                                    // On cancel, the master switch has already moved to off, so
                                    // the flag, the rows and the switch itself are set back to on.
                                    Global.setPushOpenedState(true);
                                    mFlBillPush.setVisibility(View.VISIBLE);
                                    mFlBillVoice.setVisibility(View.VISIBLE);
                                    mSbPushAll.setChecked(true);
                                    mSbBillPush.setEnabled(true);
                                    mSbBillVoice.setEnabled(true);
                                }

                            }
                        }).create();
                mConfirmDialog.show();

            }
        }else if (buttonView.equals(mSbBillPush)) {
            // The dependent switches only store their own flag. The user can toggle them only
            // while they are enabled, which happens only while the master is on.
            if(isChecked){
                Global.setPushBillState(true);
            }else {
                Global.setPushBillState(false);
            }
        }else if (buttonView.equals(mSbBillVoice)) {
            // Same as the bill switch, but for the voice flag.
            if(isChecked){
                Global.setPushVoiceState(true);
            }else {
                Global.setPushVoiceState(false);
            }
        }

    }

}
