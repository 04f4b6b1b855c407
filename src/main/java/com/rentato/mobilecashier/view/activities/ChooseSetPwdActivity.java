/*
 * Asks a user changing the payment password whether they still remember the current one, and
 * routes them accordingly. start packs the phone and user name as extras, and initViews reads them
 * back to show a prompt with the phone highlighted in orange through Html.fromHtml. The "don't
 * remember" button opens CheckVerifyActivity with the user name. The "remember" button opens
 * ChangePwdActivity with the phone and name, and the title bar back icon shares the same listener
 * and finishes.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 * 选择密码设置类型界面（忘记密码）
 *
 */
public class ChooseSetPwdActivity extends BaseActivity {
	private TextView phoneText;
	private TextView promptText;
	private Button noRememberButton;
	private Button rememberButton;
	
	private String phone;
	private String userName;
	
	/**
	 * The keys "phone" and "name" must match the ones initViews reads.
	 */
	public static void start(Context context, String phone, String userName) {
		Intent intent = new Intent(context,ChooseSetPwdActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("name", userName);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_setpwd);
		
		initViews();
	}
	
	private void initViews(){
		initTitleBar(getString(R.string.change_paypwd)).showBackIcon().setBackClickListener(clickListener);
		
		phoneText = (TextView) findViewById(R.id.tv_prompt_phone);
		promptText = (TextView) findViewById(R.id.tv_prompt);
		noRememberButton = (Button) findViewById(R.id.btn_no_remember);
		rememberButton = (Button) findViewById(R.id.btn_remember);
		
		noRememberButton.setOnClickListener(clickListener);
		rememberButton.setOnClickListener(clickListener);
		
		phone = getIntent().getStringExtra("phone");
		userName = getIntent().getStringExtra("name");
		
		String promptPhone = "您是否还记得账号<font color='#FF8700'>" + phone + "</font>";
		phoneText.setText(Html.fromHtml(promptPhone));
		promptText.setText("当前使用的支付密码？");
	}
	
	View.OnClickListener clickListener = 
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getId() == R.id.btn_no_remember){
						//不记得密码
						CheckVerifyActivity.start(ChooseSetPwdActivity.this, userName);
					}
					else if(v.getId() == R.id.btn_remember){
						//记得密码
						ChangePwdActivity.start(ChooseSetPwdActivity.this, phone, userName);
					}
					else{
						// Any other view using this listener, here the back icon, closes the
						// screen.
						finish();
					}
				}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this screen only when a result arrives with request code 1 and result code 1;
		// other results leave it open.
		if(requestCode == 1 && resultCode == 1){
			finish();
		}
	}
}
