/*
 * Lets the signed-in user edit their email address. setupView fills the field from the global user
 * info and keeps that user in mUser; tapping the right-hand toolbar action validates the text and
 * passes it to the presenter with the user's number. When the server accepts it, the presenter
 * calls setUserEmailSuccess, which writes the address into the global user info and closes the
 * screen. setupView must run before any click, because both steps read mUser.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo.email;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.RegexUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.UserInfo;
import com.rentato.qianbaobusiness.ui.widget.EditTextWithDel;

public class EmailSettingActivity extends BaseMvpActivity<EmailSettingView, EmailSettingPresenter> implements EmailSettingView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_click)
    TextView mTvRightClick;
    @BindView(R.id.et_email)
    EditTextWithDel mEtEmail;
    private UserInfo.User mUser;
    private String mEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_setting;
    }

    @Override
    protected void setupData(Bundle mSavedInstanceState) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("编辑邮箱");
        mTvRightClick.setVisibility(View.VISIBLE);
        mTvRightClick.setText("保存");
        mTvRightClick.setTextColor(ContextCompat.getColor(this, R.color.text_red));

        // The same user object is reused later to supply the user number and to receive the new
        // address.
        mUser = Global.getUserInfoBean().getUser();
        mEtEmail.setText(mUser.getEmail());
    }


    @OnClick({R.id.iv_back_toolbar, R.id.tv_right_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_right_click:
                updateEmail();
                break;
        }
    }

    private void updateEmail() {
        // Kept in a field because setUserEmailSuccess runs later, as a callback, and needs the
        // value that was submitted.
        mEmail = mEtEmail.getText().toString();
        // An invalid address only shows a toast, so no request is sent and the screen stays open
        // for correction.
        if (!RegexUtils.isEmail(mEmail)) {
            ToastUtils.showLongToast("Email格式不合法，请重新输入");
            return;
        }
        getPresenter().setUserEmail(mEmail, mUser.getUserNo());
    }

    @Override
    public void setUserEmailSuccess() {
        // Updates the cached user first and then writes the whole user-info bean back through
        // Global, so the saved state matches what the server accepted before the screen closes.
        mUser.setEmail(mEmail);
        UserInfo userInfoBean = Global.getUserInfoBean();
        userInfoBean.setUser(mUser);
        Global.setUserInfoBean(userInfoBean);
        finish();
    }
}
