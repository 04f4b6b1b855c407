/*
 * Asks for the account holder's ID number as the first identity check before the password reset. A
 * number that passes FormValidator locally is sent to checkIdNo; a "00000000" reply with a result
 * triggers sendSmsCode, and its success opens CheckCodeResetPwdActivity with the masked mobile
 * from that reply. One progress indicator spans both requests: verifyIdNo shows it and the request
 * callbacks hide it. When the code screen reports result 1, this activity returns result 1 with
 * type "forgetPwd" to its caller.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.CheckIdNoModel;
import com.rentato.mobilecashier.model.SendSimMessageModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.FormValidator;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.ClearEditText;

import org.json.JSONObject;

/**
 * desc : 输入身份证号
 */
public class CheckVerifyActivity extends BaseActivity {

	private Button nextButton;

	private ClearEditText idNoEdit;

	/**
	 * Taken from the session's customer and user numbers in initViews and sent as the two
	 * identifiers of the ID check.
	 */
	private String userId, token;

	private String accountName;

	private TextView promptNameView;

	/**
	 * Launched for a result with request code 1, which CheckPwdActivity checks in
	 * onActivityResult.
	 */
	public static void start(Activity activity, String name) {
		Intent intent = new Intent(activity, CheckVerifyActivity.class);
		intent.putExtra("name", name);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_verify);
		initViews();
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_next) {
				// The entered text is validated locally before any request; an invalid number only
				// shows a toast.
				if (FormValidator.isValidIdNo(idNoEdit.getText().toString())) {
					verifyIdNo(idNoEdit.getText().toString());
				} else {
					ToastUtil.showToast(CheckVerifyActivity.this, "身份证号输入错误，请重新输入");
				}
			} else {
				finish();
			}
		}
	};

	private void verifyIdNo(String idNo) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "请检查网络连接");
			return;
		}

		// Left showing when the ID check passes, because sendSmsCode hides it in its own
		// callbacks.
		showProgress();

		JSONObject request = RequestModel.getInstance().getCheckIdNo(userId, token, idNo);
		CashierApi.getInstance().checkIdNo(request, new CashierApi.Callback<CheckIdNoModel>() {
			@Override
			public void onSuccess(CheckIdNoModel response) {
				if ("00000000".equals(response.getStatus())) {
					// A success status without a result stops here, so the progress is hidden
					// because no SMS request follows.
					if (response.getResult() == null) {
						hideProgress();
						return;
					}

					sendSmsCode();
				} else {
					hideProgress();
					ToastUtil.showToast(CheckVerifyActivity.this, response.getMessage());
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				hideProgress();
				ToastUtil.showToast(CheckVerifyActivity.this, errorMessage);
			}
		});
	}

	private void initViews() {
		initTitleBar("身份验证").showBackIcon().setBackClickListener(clickListener);
		userId = CashierSession.getInstance().getCustomerNo();
		token = CashierSession.getInstance().getUserNo();
		idNoEdit = (ClearEditText) findViewById(R.id.edit_idno);
		nextButton = (Button) findViewById(R.id.btn_next);
		promptNameView = (TextView) findViewById(R.id.tv_prompt_name);

		nextButton.setOnClickListener(clickListener);
		idNoEdit.addTextChangedListener(textWatcher);

		// The name is shown in orange inside the prompt through Html.fromHtml.
		accountName = getIntent().getStringExtra("name");
		promptNameView.setText(Html.fromHtml("请输入<font color='#FF8700'>" + accountName + "</font>的身份账号"));
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Next is enabled whenever the field is non-empty, whatever its format; the format is
			// checked on click.
			if (!TextUtils.isEmpty(idNoEdit.getText().toString())) {
				nextButton.setEnabled(true);
			} else {
				nextButton.setEnabled(false);
			}
		}
	};

	private void sendSmsCode() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "请检查网络连接");
			return;
		}

		// Reads the session's numbers directly rather than the userId and token fields, which
		// initViews filled from the same getters.
		JSONObject request = RequestModel.getInstance().getSendSimMessage(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
		CashierApi.getInstance().sendSimMessage(request, new CashierApi.Callback<SendSimMessageModel>() {
			@Override
			public void onSuccess(SendSimMessageModel response) {
				hideProgress();
				if ("00000000".equals(response.getStatus())) {
					if (response.getResult() == null) {
						return;
					}
					// The code screen is started for a result, so its outcome returns to
					// onActivityResult here.
					CheckCodeResetPwdActivity.start(CheckVerifyActivity.this, response.getMaskMobile());
				} else {
					ToastUtil.showToast(CheckVerifyActivity.this, response.getMessage());
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				hideProgress();
				ToastUtil.showToast(CheckVerifyActivity.this, errorMessage);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 from the code screen is relayed with "type" set to "forgetPwd", which
		// CheckPwdActivity reads to stay open instead of finishing.
		if (requestCode == 1 && resultCode == 1) {
			Intent result = new Intent();
			result.putExtra("type", "forgetPwd");
			setResult(1, result);
			finish();
		}
	}
}
