/*
 * Profile screen that shows the logged-in user's details from Global with the certificate number
 * masked, and offers back, email editing and logout. Fields are reloaded in onResume, so returning
 * from the email screen shows current values. Logout runs through a confirm dialog and the
 * presenter's updatePushAudience; the presenter then calls logoutSuccess, which posts
 * LoginInvalideEvent on the default EventBus.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Global;
import com.telterel.event.LoginInvalideEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.UserInfo;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.email.EmailSettingActivity;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseMvpActivity<PersonalInfoView, PersonalInfoPresenter> implements PersonalInfoView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_role)
    TextView mTvRole;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_certificate_type)
    TextView mTvCertificateType;
    @BindView(R.id.tv_certificate_no)
    TextView mTvCertificateNo;
    private ConfirmDialog mConfirmDialog;
    /**
     * The current user, read again from Global every time setupView runs.
     */
    private UserInfo.User user;
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("个人信息");
        // Needs Global to hold a user info bean with a user; any null text field simply shows as
        // empty.
        user=Global.getUserInfoBean().getUser();
        mTvName.setText(user.getUserName());
        mTvRole.setText(user.getPositionName());
        mTvMobile.setText(user.getMobile());
        mTvEmail.setText(user.getEmail());
        mTvCertificateType.setText(user.getCertName());
        String certificateNo = "";
        if (!TextUtils.isEmpty(user.getCertNo())) {

            // Keeps the first and last four digits of a run of at least nine digits and puts
            // exactly ten asterisks between them. For example, 123456789012345678 becomes
            // 1234**********5678; shorter numbers are shown unchanged.
            certificateNo = user.getCertNo().replaceAll("(\\d{4})(\\d+)(\\d{4})","$1**********$3");
        }
        mTvCertificateNo.setText(certificateNo);


    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }
    /**
     * Running setupView again refreshes every field from Global each time the screen comes back to
     * the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupView();
    }
    @OnClick({R.id.iv_back_toolbar,R.id.tv_email,R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_email:
                startActivity(new Intent(this, EmailSettingActivity.class));
                break;
            case R.id.tv_quit:
                // This dialog keeps the default outside-tap behaviour, unlike the one on the
                // message-settings screen.
                mConfirmDialog = new ConfirmDialog.Builder(this)
                        .setContentText("退出登录将无法接收到买单通知等推送消息，确认退出吗？")
                        .setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                            @Override
                            public void click(boolean isConfirm) {
                                mConfirmDialog.dismiss();
                                if(isConfirm) {
                                    // Confirming only updates the push audience; the presenter
                                    // reports logoutSuccess whether that request succeeds or
                                    // fails.
                                    getPresenter().updatePushAudience();
                                }
                            }
                        }).create();
                mConfirmDialog.show();
                break;

        }
    }

    /**
     * Network errors leave the screen unchanged.
     */
    @Override

    public void onNetError() {

    }

    @Override
    public void logoutSuccess() {
        // Logout is handed to the subscribers of LoginInvalideEvent; this screen does nothing more
        // itself.
        EventBus.getDefault().post(new LoginInvalideEvent());
    }
}
