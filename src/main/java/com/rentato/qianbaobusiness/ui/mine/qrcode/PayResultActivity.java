/*
 * Shows a payment result screen whose text and image are chosen from the "code" intent extra.
 * setupView registers with EventBus and sets up the toolbar, setupData picks the result to show,
 * and onDestroy unregisters. Tapping the right-hand text posts a JumpBean("complete") event and
 * then finishes, so other subscribers can react; the back button only finishes.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.AndroidUtils;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.JumpBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayResultActivity extends BaseMvpActivity<PayResultView, PayResultPresenter> {
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.img_pay_result)
    ImageView imgPayResult;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    /**
     * Holds the "code" extra read in setupData; only the values "3" and "2" change what the screen
     * shows.
     */
    private String mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        // This registration is paired with the unregister in onDestroy, so the subscription lasts
        // as long as the activity.
        EventBus.getDefault().register(this);
        toolbarTitle.setText(AndroidUtils.getContext().getResources().getString(R.string.qr_bind));
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getApplicationContext().getResources().getString(R.string.complete));
        rightText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_important));
    }

    @OnClick({R.id.right_text, R.id.toolbar_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.right_text:
                // Only this button posts the completion event; a back press finishes without
                // posting anything.
                EventBus.getDefault().post(new JumpBean("complete"));
                finish();
                break;
        }

    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        mStatus = getIntent().getStringExtra("code");
        // "3" sets the success text and image, and "2" sets the failure ones; any other value
        // leaves the layout's own content in place.
        switch (mStatus) {
            case "3":
                tvPayResult.setText(getApplicationContext().getResources().getString(R.string.pay_success));
                imgPayResult.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.pay_success));
                break;
            case "2":
                tvPayResult.setText(getApplicationContext().getResources().getString(R.string.pay_failed));
                imgPayResult.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.pay_failed));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); without it, EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
