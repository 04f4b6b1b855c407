/*
 * Screen shown after registration, offering to set a payment password or skip it. start passes the
 * token and masked mobile as extras. initViews reads them and wires both buttons to one listener.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.rentato.mobilecashier.R;

/**
 * 注册成功界面
 */
public class RegisterSuccessActivity extends BaseActivity {
    private Button noPasswordButton;
    private Button setPasswordButton;

    private String token;
    private String mobileNo;

    /**
     * Every tap closes this screen; the set-password button first opens SetPasswordActivity with
     * the stored token and mobile.
     */
    View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_no_setpwd) {
                // 不设置密码
            } else if (v.getId() == R.id.btn_setpwd) {
                SetPasswordActivity.start(RegisterSuccessActivity.this, token, mobileNo);
                finish();
            }
            finish();
        }
    };

    public static void start(Context context, String token, String mobileNo) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("mobileNo", mobileNo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_success);
        initViews();
    }

    private void initViews() {
        // The title bar shows no back button here, so the two buttons are the on-screen way to
        // leave.
        initTitleBar(getString(R.string.register_title)).hideBackButton();
        token = getIntent().getStringExtra("token");
        mobileNo = getIntent().getStringExtra("mobileNo");
        noPasswordButton = (Button) findViewById(R.id.btn_no_setpwd);
        setPasswordButton = (Button) findViewById(R.id.btn_setpwd);
        noPasswordButton.setOnClickListener(clickListener);
        setPasswordButton.setOnClickListener(clickListener);
    }
}
