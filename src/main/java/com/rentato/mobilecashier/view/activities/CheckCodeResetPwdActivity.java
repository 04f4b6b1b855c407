/*
 * Verifies the SMS code sent to the user's phone and, once the server accepts it, opens
 * ReSetPasswordActivity with the returned token and masked mobile. Digits come from a custom
 * keypad wired into PasswordInputController, whose submit callback stores the code in a field and
 * calls verifyCode. A 60-second CodeCountDownTimer keeps the resend link disabled while it runs;
 * it starts when the views are built and again after each accepted resend. When a started screen
 * returns result 1 for request code 1, this activity passes result 1 back to its own caller and
 * closes.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.CheckSimCodeModel;
import com.rentato.mobilecashier.model.SendSimMessageModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.PasswordInputController;

import org.json.JSONObject;

/**
 * desc : 输入验证码
 */
public class CheckCodeResetPwdActivity extends BaseActivity {

	private TextView promptView;

	private PasswordInputController keyboard;

	/**
	 * Counts down 60000 ms in 1000 ms steps; it is created with the activity so that initViews and
	 * resendCode start the same instance.
	 */
	private CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);

	private TextView reGetCodeView;

	/**
	 * Holds the last digits submitted from the keypad; verifyCode reads this field rather than
	 * taking a parameter.
	 */
	private String code;

	/**
	 * Launched for a result with request code 1, the code that
	 * CheckVerifyActivity.onActivityResult checks; the phone extra is only used in the prompt
	 * text.
	 */
	public static void start(Activity activity, String phone) {
		Intent intent = new Intent(activity, CheckCodeResetPwdActivity.class);
		intent.putExtra("phone", phone);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_code_resetpwd);
		// initTitleBar also calls initViews, so the title bar is set up before the keypad and
		// timer; setContentView must come first so the findViewById calls can find the layout's
		// views.
		initTitleBar();
	}

	private void initTitleBar() {
		// The back icon shares clickListener, whose else branch finishes the activity for any view
		// other than the resend link.
		initTitleBar("身份验证").showBackIcon().setBackClickListener(clickListener);
		initViews();
	}

	private void initViews() {

		promptView = (TextView) findViewById(R.id.tv_prompt);

		CheckBox checkBox = (CheckBox) findViewById(R.id.check_payagreement);
		TextView tips = (TextView) findViewById(R.id.tv_payagreement);
		reGetCodeView = (TextView) findViewById(R.id.tv_re_getcode);

		tips.setVisibility(View.GONE);
		checkBox.setVisibility(View.GONE);
		reGetCodeView.setOnClickListener(clickListener);
		// setFlags replaces all paint flags with the underline flag, which drops others such as
		// anti-aliasing until onFinish sets it again.
		reGetCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		reGetCodeView.setText(R.string.reget_sms);

		// With a missing or empty phone extra, the prompt keeps the layout's own text.
		String mobile = getIntent().getStringExtra("phone");
		if (!TextUtils.isEmpty(mobile)) {
			String msg_temp = "请输入手机<font color='#FF8700'>" + mobile + "</font>收到的短信验证码";
			promptView.setText(Html.fromHtml(msg_temp));
		}
		// The first countdown starts right away, so the resend link stays disabled for the first
		// 60 seconds on this screen.
		countDownTimer.start();

		ViewGroup keyGroup = (ViewGroup) findViewById(R.id.view_Group);

		// 数字键 1-9 在前三行，0 在最后一行中间
		final TextView[] keys = new TextView[10];
		ViewGroup keyRows = (ViewGroup) keyGroup.findViewById(R.id.num_pad);
		for (int row = 0; row < 3; row++) {
			ViewGroup keyRow = (ViewGroup) keyRows.getChildAt(row);
			for (int col = 0; col < 3; col++) {
				// Maps the 3x3 grid row by row onto digits 1 to 9; for example, row 1, column 2
				// gives index 1 + 3 + 2 = 6.
				keys[1 + (row * 3) + col] = (TextView) keyRow.getChildAt(col);
			}
		}
		ViewGroup keyLastRow = (ViewGroup) keyRows.getChildAt(3);
		// The middle child of the fourth row is digit 0 and its third child is the delete key; its
		// first child is not read here.
		keys[0] = (TextView) keyLastRow.getChildAt(1);

		Button submitKey = (Button) keyGroup.findViewById(R.id.btn_submit);
		View deleteKey = keyLastRow.getChildAt(2);

		// Six text slots show the entered digits, and six matching background views go with them;
		// both arrays are filled in order from the ids one to six.
		final TextView[] codeViews = new TextView[6];
		codeViews[0] = (TextView) findViewById(R.id.tv_one);
		codeViews[1] = (TextView) findViewById(R.id.tv_two);
		codeViews[2] = (TextView) findViewById(R.id.tv_three);
		codeViews[3] = (TextView) findViewById(R.id.tv_four);
		codeViews[4] = (TextView) findViewById(R.id.tv_five);
		codeViews[5] = (TextView) findViewById(R.id.tv_six);

		final TextView[] codeBgViews = new TextView[6];
		codeBgViews[0] = (TextView) findViewById(R.id.bg_one);
		codeBgViews[1] = (TextView) findViewById(R.id.bg_two);
		codeBgViews[2] = (TextView) findViewById(R.id.bg_three);
		codeBgViews[3] = (TextView) findViewById(R.id.bg_four);
		codeBgViews[4] = (TextView) findViewById(R.id.bg_five);
		codeBgViews[5] = (TextView) findViewById(R.id.bg_six);

		// The agreement checkbox found above is hidden and is not handed to the controller, so
		// setCheckBox gets null.
		keyboard = new PasswordInputController<>(keys, submitKey, codeBgViews, deleteKey, codeViews, onPasswordListener, false);
		keyboard.setCheckBox(null);
		keyboard.init();
		keyboard.reset();
	}

	PasswordInputController.OnPasswordListener onPasswordListener = new PasswordInputController.OnPasswordListener() {
		@Override
		public void onSubmit(String password) {
			// The submitted digits are kept in code so that verifyCode can build its request from
			// the field.
			code = password;
			verifyCode();
		}

		@Override
		public boolean canClear() {
			return false;
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the resend link triggers a new SMS; every other clicked view, which here means
			// the title bar's back icon, closes the screen.
			if (v.getId() == R.id.tv_re_getcode) {
				resendCode();
			} else {
				finish();
			}
		}
	};

	/**
	 * Asks the server to send a new SMS using the session's customer and user numbers; both
	 * callbacks hide the progress indicator shown below.
	 */
	private void resendCode() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "请检查网络连接");
			return;
		}

		showProgress();

		JSONObject request = RequestModel.getInstance().getSendSimMessage(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
		CashierApi.getInstance().sendSimMessage(request, new CashierApi.Callback<SendSimMessageModel>() {
			@Override
			public void onSuccess(SendSimMessageModel response) {
				hideProgress();
				// Status "00000000" with a non-null result restarts the countdown, and a null
				// result returns without restarting it; any other status shows the server's
				// message.
				if ("00000000".equals(response.getStatus())) {
					if (response.getResult() == null) {
						return;
					}
					// The link is disabled while the timer ticks, so a resend can only happen
					// after onFinish, and this start begins a fresh 60-second run.
					countDownTimer.start();
				} else {
					ToastUtil.showToast(CheckCodeResetPwdActivity.this, response.getMessage());
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				hideProgress();
				ToastUtil.showToast(CheckCodeResetPwdActivity.this, errorMessage);
			}
		});
	}

	/**
	 * Sends the stored code to checkSimCode together with the session's customer and user numbers.
	 */
	private void verifyCode() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "请检查网络连接");
			return;
		}

		showProgress();

		JSONObject request = RequestModel.getInstance().getCheckCode(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(), code);
		CashierApi.getInstance().checkSimCode(request, new CashierApi.Callback<CheckSimCodeModel>() {
			@Override
			public void onSuccess(CheckSimCodeModel response) {
				hideProgress();
				if ("00000000".equals(response.getStatus())) {
					// The reset screen is started from this activity, so its outcome returns to
					// onActivityResult here.
					ReSetPasswordActivity.start(CheckCodeResetPwdActivity.this, response.getToken(), response.getMaskMobile());
				} else {
					// For status "06016019" or "010260063", the timer is cancelled so that
					// onFinish cannot re-enable the link, which is hidden, disabled and given a
					// "retry after 30 minutes" text. Any other status resets the keypad for a new
					// attempt, as a request failure does. Both cases then show the server's
					// message.
					if ("06016019".equals(response.getStatus()) || "010260063".equals(response.getStatus())) {
						reGetCodeView.setVisibility(View.GONE);
						countDownTimer.cancel();
						reGetCodeView.setText(Html.fromHtml("<font color='#999999'>30分钟后重新获取</font>"));
						reGetCodeView.setEnabled(false);
					} else {
						keyboard.reset();
					}
					ToastUtil.showToast(CheckCodeResetPwdActivity.this, response.getMessage());
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				hideProgress();
				keyboard.reset();
				ToastUtil.showToast(CheckCodeResetPwdActivity.this, errorMessage);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 for request code 1 is relayed as this activity's own result 1 before it
		// finishes, and CheckVerifyActivity.onActivityResult turns that into its own result.
		if (requestCode == 1 && resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	/**
	 * An inner class, so its callbacks can reach reGetCodeView to switch it between countdown text
	 * and an active resend link.
	 */
	public class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the underline that onTick removed and turns anti-aliasing back on, since
			// setFlags there cleared every flag.
			reGetCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			reGetCodeView.getPaint().setAntiAlias(true);
			reGetCodeView.setText(R.string.reget_sms);
			// Enabling the link here is what lets a click reach resendCode again.
			reGetCodeView.setEnabled(true);
			reGetCodeView.setText(getString(R.string.reget_sms));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clearing all paint flags removes the underline while the countdown text is shown.
			reGetCodeView.getPaint().setFlags(0);
			// The seconds left are truncated by integer division, so 59400 ms shows as 59.
			reGetCodeView.setText(Html.fromHtml("<font color='#FF8700'>"
					+ millisUntilFinished / 1000 + "''" + "</font>" +
					"<font color='#999999'>可以重新获取</font>"));
			reGetCodeView.setEnabled(false);
		}
	}
}
