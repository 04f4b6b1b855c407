/*
 * Sets a payment password in two entries on a custom keypad, then sends it to
 * CashierApi.setPayPassword. Its state is a small two-step machine keyed on firstPassword: when it
 * is empty the next entry is the first one, and otherwise it is the confirmation. The title-bar
 * back button and the hardware back key share the rule that leaving confirmation returns to the
 * first entry. A 00000000 reply opens SetPwdSuccessActivity, sets result 4 and closes this screen.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.SetPayPasswordModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.PasswordValidator;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.PasswordView;

import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity {

	private TextView phoneView;
	private TextView promptView;
	private PasswordView keyboard;

	private String userPhone;
	/**
	 * Empty or null means the first entry is awaited. Otherwise it holds the validated first
	 * entry, and that value is what gets submitted.
	 */
	private String firstPassword;
	/**
	 * merchantId, deviceId and channelId are copied from CashierSession in initViews(). token
	 * comes from the caller's intent.
	 */
	private String merchantId,deviceId,channelId,token;

	/**
	 * Starts with request code 4, and a 00000000 reply in submitSetPassword() sets result code 4
	 * before finishing.
	 */
	public static void start(Activity context, String token, String mobileno) {
		Intent starter = new Intent(context, SetPasswordActivity.class);
		starter.putExtra("token", token);
		starter.putExtra("mobileNo", mobileno);
		context.startActivityForResult(starter, 4);
	}

	/**
	 * During confirmation this resets to the first step: it discards the first entry, shows the
	 * prompt again and restores the first headline. Only on the first step does it close the
	 * screen.
	 */
	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!TextUtils.isEmpty(firstPassword)) {
				firstPassword = "";
				keyboard.clearAll();
				promptView.setVisibility(View.VISIBLE);
				phoneView.setText(Html.fromHtml("请为账号<font color='#FF8700'>"
						+ userPhone + "</font>设置支付密码"));
			} else {
				finish();
			}
		}
	};

	private void initViews() {
		initTitleBar("设置支付密码").showBackIcon().setBackClickListener(
				backClickListener);
		merchantId = CashierSession.getInstance().getCustomerNo();
		deviceId = CashierSession.getInstance().getUserNo();
		channelId = CashierSession.getInstance().getOutTradeNo();
		// If the extras are absent, userPhone stays null and is placed into the HTML headline as
		// it is.
		if (getIntent() != null) {
			userPhone = getIntent().getStringExtra("mobileNo");
			token = getIntent().getStringExtra("token");
		}
		phoneView = (TextView) findViewById(R.id.tv_phone);
		promptView = (TextView) findViewById(R.id.tv_prompt);
		promptView.setVisibility(View.VISIBLE);
		phoneView.setText(Html.fromHtml("请为账号<font color='#FF8700'>"
				+ userPhone + "</font>设置支付密码"));
		initKeyboard();
	}

	/**
	 * The network check comes before showProgress() so an offline tap leaves no progress shown.
	 * Only the confirmed firstPassword is sent, with the fixed "0" argument and the token.
	 */
	private void submitSetPassword() {
		if (!NetworkUtils.isNetworkConnected(SetPasswordActivity.this)) {
			ToastUtil.showToast(SetPasswordActivity.this, "请检查网络连接");
			return;
		}
		showProgress();
		JSONObject requestModel = RequestModel.getInstance().getSetPayPassword(
				merchantId, deviceId, channelId, "0", firstPassword,token);
		CashierApi.getInstance().setPayPassword(requestModel,
				new CashierApi.Callback<SetPayPasswordModel>() {

					@Override
					public void onSuccess(SetPayPasswordModel setPayPwdModel) {
						hideProgress();
						// On any other status the pad is cleared but firstPassword is kept, so the
						// next complete entry is again compared as a confirmation.
						if ("00000000".equals(setPayPwdModel.getStatus())) {
							SetPwdSuccessActivity.start(SetPasswordActivity.this,
									"支付密码设置成功");
							setResult(4);
							finish();
						} else {
							keyboard.clearAll();
							ToastUtil.showToast(SetPasswordActivity.this,
									setPayPwdModel.getMessage());
						}
					}

					@Override
					public void onFailure(String errorMsg) {
						// On a transport failure only the message is shown, and the typed digits
						// and firstPassword are left as they are.
						hideProgress();
						ToastUtil.showToast(SetPasswordActivity.this, errorMsg);
					}
				});
	}

	private void initKeyboard() {
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.view_Group);
		/* Collect views for the secure keypad */
		TextView[] keys = new TextView[10];
		// Digits 1 to 9 fill indexes 1 to 9 row by row. For example, i = 0, j = 2 gives key 3.
		ViewGroup padGroup = (ViewGroup) viewGroup.findViewById(R.id.num_pad);
		for (int i = 0; i < 3; ++i) {
			ViewGroup rowGroup = (ViewGroup) padGroup.getChildAt(i);
			for (int j = 0; j < 3; ++j) {
				keys[1 + i * 3 + j] = (TextView) rowGroup.getChildAt(j);
			}
		}

		ViewGroup zeroRowGroup = (ViewGroup) padGroup.getChildAt(3);
		keys[0] = (TextView) zeroRowGroup.getChildAt(1);
		Button confirmView = (Button) viewGroup.findViewById(R.id.btn_submit);
		View clearAll = zeroRowGroup.getChildAt(2);

		/*
		 * Collect views for the PIN display, which is simply a set of
		 * placeholder TextViews.
		 */
		final TextView[] pinPositions = new TextView[6];

		final ViewGroup pinGroup = (ViewGroup) viewGroup
				.findViewById(R.id.password_input_viewgroup);
		// Unlike the other password screens, the six positions here are consecutive children 0 to
		// 5 of the input group.
		for (int i = 0; i < 6; ++i) {
			pinPositions[i] = (TextView) pinGroup.getChildAt(i);
		}

		// null is passed where the other screens pass an eye-toggle view. The final true is a
		// PasswordView constructor flag.
		keyboard = new PasswordView<>(keys, null, confirmView,
				clearAll, pinPositions, new PasswordView.Listener() {
					@Override
					public void onPasswordComplete(String text) {
						// The entry is stored before it is validated, so a failed check has to
						// reset firstPassword to "" to stay on the first step.
						if (TextUtils.isEmpty(firstPassword)) {
							firstPassword = text;
							if (PasswordValidator.isValid(SetPasswordActivity.this,
									firstPassword)) {
								keyboard.clearAll();
								promptView.setVisibility(View.GONE);
								phoneView
										.setText(Html
												.fromHtml("请再次输入账号<font color='#FF8700'>"
														+ userPhone
														+ "</font>的支付密码"));
							} else {
								keyboard.clearAll();
								firstPassword = "";
								promptView.setVisibility(View.VISIBLE);
							}
						} else {
							// A match submits the password. A mismatch clears only the pad and
							// keeps firstPassword, so the user retypes just the confirmation.
							if (firstPassword.equals(text)) {
								// 提交信息
								submitSetPassword();
							} else {
								keyboard.clearAll();
								ToastUtil
										.showToast(SetPasswordActivity.this,
												"两次输入的密码不一致，请重新输入");
							}
						}
					}

					@Override
					public boolean isClearable() {
						// Always false for this listener.
						return false;
					}
				}, true);
		keyboard.setupKeys();
		keyboard.clearAll();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpassword);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during confirmation is consumed by returning true and goes back to the first entry.
		// On the first step the screen finishes and the event still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!TextUtils.isEmpty(firstPassword)) {
				firstPassword = "";
				keyboard.clearAll();
				promptView.setVisibility(View.VISIBLE);
				phoneView.setText(Html.fromHtml("请为账号<font color='#FF8700'>"
						+ userPhone + "</font>设置支付密码"));
				return true;
			} else {
				finish();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
