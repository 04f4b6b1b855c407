/*
 * Shows a saved QR image loaded from the imgUrl intent extra. The user can leave in two ways: back
 * simply finishes, while the complete text first posts JumpBean("complete") on the default
 * EventBus and then finishes. start() writes the extra and setupView reads it back, so the
 * "imgUrl" key must stay the same in both places. The presenter adds no behaviour to this screen.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.dagger.help.GlideApp;
import com.telterel.mvp.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.JumpBean;

import org.greenrobot.eventbus.EventBus;

public class SaveCompleteActivity extends BaseMvpActivity<SaveCompleteView, SaveCompletePresenter> {
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;
    @BindView(R.id.right_text)
    TextView rightText;

    private String imgUrl;
    /**
     * Builds an explicit intent carrying imgUrl and starts it from the caller's context.
     */
    public static void start(Context context, String  imgUrl) {
        Intent starter = new Intent(context, SaveCompleteActivity.class);
        starter.putExtra("imgUrl", imgUrl);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupView() {
        // Reads the extra written by start(); it is null if the activity was launched without it.
        imgUrl=getIntent().getStringExtra("imgUrl");
        toolbar_title.setText("保存图片");
        Glide.with(this)
                .load(imgUrl)
                .into(iv_qr);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getApplicationContext().getResources().getString(R.string.complete));
        rightText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_important));

        // This second load runs only for a non-empty URL and targets the same ImageView as the
        // Glide load above.
        if(!TextUtils.isEmpty(imgUrl))
            GlideApp.with(this)
                    .load(imgUrl)
                    .into(iv_qr);

    }

    @OnClick({R.id.toolbar_back, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.right_text:
                // Unlike back, this path tells JumpBean subscribers that the flow ended with
                // "complete" before the screen closes.
                EventBus.getDefault().post(new JumpBean("complete"));
                finish();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_complete;
    }

}
