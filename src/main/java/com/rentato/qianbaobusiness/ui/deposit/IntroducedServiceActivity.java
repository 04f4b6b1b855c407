/*
 * Service-intro screen, opened when no deposit is waiting. With several merchants, the connect
 * button opens the customer manager screen. With one merchant, it shows a confirm dialog with that
 * merchant's manager mobile, or a fixed fallback when that is empty, and on confirm it opens the
 * dialer. Request code 1 is handled in onRequestPermissionsResult; other codes go to the
 * superclass.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;

import io.reactivex.annotations.NonNull;

public class IntroducedServiceActivity extends BaseMvpActivity<IntroducedServiceView, IntroducedServicePresent> {
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    //呼叫电话
    private Intent pendingIntent;
    private String mManagerMobile;
    /**
     * Kept as a field so the dialog's own listener can dismiss it. It is assigned before show(),
     * so the listener always finds it set.
     */
    private ConfirmDialog customDialog;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        toolbar_title.setText(getResources().getString(R.string.qianbao_introduce));
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_connect, R.id.toolbar_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_connect:
                if (Global.getShopListInfo().merchantList.size() > 1) {
                    startActivity(new Intent(this, CustomerManagerActivity.class));

                } else {
                    //当用户点击拨打电话时候需要 显示提示框 提醒用户是否真的需要打电话
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
                    // Stored in a field so the anonymous listener dials the final number,
                    // including the fallback.
                    mManagerMobile = Global.getShopListInfo().merchantList.get(0).managerMobile;
                    if (TextUtils.isEmpty(mManagerMobile)) {
                        mManagerMobile = "400-000-0000";
                    }
                    builder.setContentText(mManagerMobile);
                    builder.setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                        @Override
                        public void click(boolean isConfirm) {
                            // The isShowing check avoids dismissing a dialog that is already
                            // closed.
                            if (customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                            //点击拨打窗口之后的操作
                            if (isConfirm) {
                                intentToCall(IntroducedServiceActivity.this, mManagerMobile);
                            }
                        }
                    });
                    customDialog = builder.create();
                    customDialog.show();
                }
                break;
        }
    }

    /**
     * Does nothing for a null context or an empty number. ACTION_DIAL only fills in the dialer and
     * needs no call permission; for "123" the data URI is tel:123.
     */
    public void intentToCall(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uri));
        // NEW_TASK lets the start work even when the context passed in is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                //允许拨打
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(pendingIntent);
                    //拒绝了
                } else {
                    Toast.makeText(this, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
