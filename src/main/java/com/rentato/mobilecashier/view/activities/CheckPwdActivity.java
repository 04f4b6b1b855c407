/*
 * Checks the user's payment password, entered into six digit slots, before turning on the pay
 * code, then asks the server for the pay code and hands control to PaycodeManager.initPayCode. A
 * PasswordView keypad calls verifyPassword through its listener once the password is complete.
 * Status "00000000" with a result leads to queryHasPassword, so the two requests run in sequence
 * under one PaySession loading dialog. Status "010260065", running out of attempts, or the
 * forgot-password link sends the user to CheckVerifyActivity, and onActivityResult decides whether
 * this screen closes when that flow returns.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.PaycodeManager;
import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.CheckPayPwdModel;
import com.rentato.mobilecashier.model.PaycodeResult;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.PasswordView;

import org.json.JSONObject;

public class CheckPwdActivity extends BaseActivity {

	/**
	 * Keypad controller built in initKeyboard; the server-reply branches call clearAll on it after
	 * a rejected password.
	 */
	private PasswordView keyboard;

	private TextView forgetPwdView;

	/**
	 * Account name from the "name" extra, forwarded to CheckVerifyActivity for its prompt.
	 */
	private String userName;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unbinding_card);
		initViews();
	}

	/**
	 * Started without a result, unlike the identity-check screen it opens, which uses request code
	 * 1.
	 */
	public static void start(Activity activity, String name) {
		Intent intent = new Intent(activity, CheckPwdActivity.class);
		intent.putExtra("name", name);
		activity.startActivity(intent);
	}

	private void verifyPassword(String password) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "请检查网络连接");
			return;
		}

		// The dialog stays up after a "00000000" reply because queryHasPassword continues the
		// flow; the branches here and in that method dismiss it when the flow stops on an error.
		PaySession.getInstance().showLoading(this);

		JSONObject request = RequestModel.getInstance().getCheckPayPwd(CashierSession.getInstance().getCustomerNo(),
				CashierSession.getInstance().getUserNo(), password);
		CashierApi.getInstance().checkPayPassword(request, new CashierApi.Callback<CheckPayPwdModel>() {
			@Override
			public void onSuccess(CheckPayPwdModel response) {
				if ("00000000".equals(response.getStatus())) {
					if (response.getResult() == null) {
						return;
					}

					queryHasPassword();

				} else if ("010260065".equals(response.getStatus())) {
					PaySession.getInstance().dismissLoading();
					keyboard.clearAll();
					CheckVerifyActivity.start(CheckPwdActivity.this, userName);
					ToastUtil.showToast(CheckPwdActivity.this, response.getMessage());
				} else if ("010260064".equals(response.getStatus())) {
					PaySession.getInstance().dismissLoading();
					keyboard.clearAll();
					// remainPassErr is compared as a string: "0" means no attempts are left and
					// opens identity verification, while any other value, for example "2", is
					// shown as the remaining count.
					if ("0".equals(response.getRemainPassErr())) {
						CheckVerifyActivity.start(CheckPwdActivity.this, userName);
						ToastUtil.showToast(CheckPwdActivity.this, "密码错误次数超限，请重置密码");
					} else {
						ToastUtil.showToast(CheckPwdActivity.this, "密码不符，你还可以输入" + response.getRemainPassErr() + "次");
					}
				} else {
					keyboard.clearAll();
					PaySession.getInstance().dismissLoading();
					ToastUtil.showToast(CheckPwdActivity.this, response.getMessage());
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				// Unlike the server-reply branches, a request failure does not clear the keypad.
				PaySession.getInstance().dismissLoading();
				ToastUtil.showToast(CheckPwdActivity.this, errorMessage);
			}
		});
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The forgot-password link and the title back icon share this listener; any other id
			// finishes the activity.
			if (v.getId() == R.id.tv_forget_pwd) {
				CheckVerifyActivity.start(CheckPwdActivity.this, userName);
			} else {
				finish();
			}
		}
	};

	private void initViews() {
		initTitleBar("开启付款码").showBackIcon().setBackClickListener(clickListener);
		forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
		forgetPwdView.setVisibility(View.VISIBLE);
		forgetPwdView.setOnClickListener(clickListener);
		// userName is read before initKeyboard, so it is set before any keypad submission can
		// route to CheckVerifyActivity.
		userName = getIntent().getStringExtra("name");
		initKeyboard();
	}

	private void initKeyboard() {
		ViewGroup keyGroup = (ViewGroup) findViewById(R.id.view_Group);

		// 数字键 1-9 在前三行，0 在最后一行中间
		final TextView[] keys = new TextView[10];
		ViewGroup keyRows = (ViewGroup) keyGroup.findViewById(R.id.num_pad);
		for (int row = 0; row < 3; row++) {
			ViewGroup keyRow = (ViewGroup) keyRows.getChildAt(row);
			for (int col = 0; col < 3; col++) {
				// Digits 1 to 9 are mapped row by row; for example, row 2, column 0 gives 1 + 6 +
				// 0 = 7. Digit 0 is the middle of the fourth row and delete is its third child.
				keys[1 + (row * 3) + col] = (TextView) keyRow.getChildAt(col);
			}
		}
		ViewGroup keyLastRow = (ViewGroup) keyRows.getChildAt(3);
		keys[0] = (TextView) keyLastRow.getChildAt(1);

		Button submitKey = (Button) keyGroup.findViewById(R.id.btn_submit);
		View deleteKey = keyLastRow.getChildAt(2);

		final TextView[] pwds = new TextView[6];
		// The first six children of password_input_viewgroup become the digit slots, in child
		// order.
		ViewGroup passwordGroup = (ViewGroup) keyGroup.findViewById(R.id.password_input_viewgroup);
		for (int i = 0; i < 6; i++) {
			pwds[i] = (TextView) passwordGroup.getChildAt(i);
		}

		keyboard = new PasswordView<>(keys, null, submitKey, deleteKey, pwds, listener, true);
		keyboard.setupKeys();
		keyboard.clearAll();
	}

	PasswordView.Listener listener = new PasswordView.Listener() {
		@Override
		public void onPasswordComplete(String password) {
			// Called when the keypad reports a complete password; the digits go straight to the
			// server check.
			verifyPassword(password);
		}

		@Override
		public boolean isClearable() {
			return false;
		}
	};

	/**
	 * Requests the pay-code state with the session's customer and user numbers. On "00000000",
	 * PaycodeManager takes over with this activity as context, and the loading dialog is not
	 * dismissed here.
	 */
	public void queryHasPassword() {
		JSONObject request = RequestModel.getInstance().getHasPassword(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
		CashierApi.getInstance().getOpenQrCode(request, new CashierApi.Callback<PaycodeResult>() {
			@Override
			public void onSuccess(PaycodeResult response) {
				if ("00000000".equals(response.getStatus())) {
					PaycodeManager.getInstance().initPayCode(false, CheckPwdActivity.this, false);
				} else {
					PaySession.getInstance().dismissLoading();
					ToastUtil.showToast(CheckPwdActivity.this, response.getMessage());
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				PaySession.getInstance().dismissLoading();
				// A failure shows the generic request_error string rather than the callback's
				// message.
				ToastUtil.showToast(CheckPwdActivity.this, getString(R.string.request_error));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the one CheckVerifyActivity.start uses. Result 1 without data, or
		// without a "type" extra, closes this screen. CheckVerifyActivity's own result carries
		// type "forgetPwd", so returning through it keeps this screen open for a new password
		// entry.
		if (requestCode == 1 && resultCode == 1) {
			if (data == null) {
				finish();
			} else {
				String type = data.getStringExtra("type");
				if (TextUtils.isEmpty(type)) {
					finish();
				}
			}
		}
	}
}
