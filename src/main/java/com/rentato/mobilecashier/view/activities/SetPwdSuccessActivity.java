/*
 * Shows a one-line completion message passed by the caller under the "content" extra, with the
 * title bar hidden. Its only control is a button that finishes the activity. SetPasswordActivity
 * starts it after a successful password setup.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

public class SetPwdSuccessActivity extends BaseActivity {
	private TextView contentView;

	private Button finishButton;

	public static void start(Context context, String content) {
		Intent starter = new Intent(context, SetPwdSuccessActivity.class);
		starter.putExtra("content", content);
		context.startActivity(starter);
	}

	private void initViews() {
		initTitleBar("设置支付密码").hide();

		// If no "content" extra was supplied, the text view is given null.
		String content = getIntent().getStringExtra("content");

		finishButton = (Button) findViewById(R.id.btn_finish);
		contentView = (TextView) findViewById(R.id.tv_content);
		contentView.setText(content);

		finishButton.setOnClickListener(finishListener);
	}

	/**
	 * Only closes this screen. Any result code is set by the activity that started it.
	 */
	View.OnClickListener finishListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpwd_success);
		initViews();
	}
}
