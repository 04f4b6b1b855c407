/*
 * About screen: it shows a title and a version label, closes on the toolbar back button, and
 * treats taps on a debug-info image as the way into debug mode. Views arrive through ButterKnife
 * fields. The presenter arrives through the activity component in initInject.
 */
package com.rentato.qianbaobusiness.ui.mine.about;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.MyApplication;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 关于我们
 */
public class AboutActivity extends BaseMvpActivity<AboutView, AboutPresenter> implements AboutView {

    @BindView(R.id.iv_debuginfo_id)
    ImageView iv_debuginfo_id;
    @BindView(R.id.tv_title)//标题
    TextView mTvTitle;

    @BindView(R.id.tv_version_number)//版本号
    TextView mTvVersionNumber;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("关于我们");
        // Develop builds add a channel label to the version, choosing one of two labels by whether
        // the push config equals "1"; other builds show the plain version.
        if (Api.isDevelop) {
            String versionInfo = "版本号：v3.0.2" + ", Channel: " + (Global.getPushConfig().equals("1") ? "阿里云" : "极光");
            mTvVersionNumber.setText(versionInfo);
        } else {
            mTvVersionNumber.setText("版本号：v3.0.2");
        }
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // Each emission of the click-count stream for the debug image, in any build, shows the
        // long version label, shows a toast, and asks the application to show its debug float
        // window. The stream is bound to this screen's lifecycle.
        RxUtils.clickCountStream(iv_debuginfo_id)
                .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                .subscribe(new Observer<List<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Integer> integers) {
                        String versionInfo = "版本号：v3.0.2" + ", Channel: " + (Global.getPushConfig().equals("1") ? "阿里云" : "极光");
                        mTvVersionNumber.setText(versionInfo);
                        ToastUtils.showShortToast("hi,Welcom enters debug mode!");
                        MyApplication.setDebugFloatWindowShow();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only the toolbar back button is bound to a method here; it finishes the activity.
     */
    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

}
