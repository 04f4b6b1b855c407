/*
 * Collects a six-digit payment password on a custom keypad to finish adding a bank card to a
 * payment in progress. Card and identity details come in as intent extras from start(), and
 * readIntentExtras() must run before initViews() because passwordType picks the screen variant. In
 * "create" mode a valid entry is passed on to VerifyPasswordActivity together with the card data.
 * In any other mode the entry goes straight to CashierApi.confirmPasswordPay. The activity
 * registers itself in the shared PaySession activity list, and cancelling or a 00000000 reply
 * finishes every activity in that list.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.PasswordValidator;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.dialog.QbDialog;
import com.rentato.mobilecashier.view.widgets.keyview.PasswordPad;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBankPwdActivity extends BaseActivity implements DialogInterface.OnCancelListener,
		PasswordPad.Callback<String> {
	PasswordPad keyboard;

	/**
	 * Filled in initViews() from the PaySession singleton and sent as the first two arguments of
	 * the add-card request.
	 */
	private String userPhone, userId;
	private PaySession appManager;
	ProgressDialog loadingDialog;

	Handler handler;

	/**
	 * Only the exact value "create" selects create mode. Any other value, including null when the
	 * extra is absent, takes the confirm-with-server path.
	 */
	private String passwordType;
	private String idNo;
	private String verifyCode;
	private String cardType;
	private String bankCode;
	private String bankName;
	private String cardNo;
	private String cardExp;
	private String holderMobile;
	private String holderName;
	private TextView confirmView;
	private TextView forgetPwdView;
	private ImageView eyeToggleView;

	/**
	 * Stays true unless initViews() takes the non-create branch. It must be settled before the
	 * PasswordPad is built, because it is passed to the pad's constructor.
	 */
	private boolean isCreateMode = true;

	/**
	 * A null context returns without starting anything. The extra keys written here must match the
	 * keys read in readIntentExtras(), or the field is read as null.
	 */
	public static void start(Context context, String passwordType,
			String idNo, String verifyCode, String cardType,
			String bankCode, String bankName, String cardNo, String cardExp,
			String holderMobile, String holderName) {
		if (context == null)
			return;
		Intent starter = new Intent(context,
				SetBankPwdActivity.class);
		starter.putExtra("passwordType", passwordType);
		starter.putExtra("idNo", idNo);
		starter.putExtra("verifyCode", verifyCode);
		starter.putExtra("cardType", cardType);
		starter.putExtra("bankCode", bankCode);
		starter.putExtra("bankName", bankName);
		starter.putExtra("cardNo", cardNo);
		starter.putExtra("cardExp", cardExp);
		starter.putExtra("holderMobile", holderMobile);
		starter.putExtra("holderName", holderName);
		context.startActivity(starter);
	}

	/**
	 * 提交密码
	 */
	private void submitPassword(String password) {
		// The connection is checked before showProgress() so that an offline attempt never leaves
		// a progress indicator showing.
		if (!NetworkUtils.isNetworkConnected(this)) {
			ToastUtil.showToast(SetBankPwdActivity.this, "请检查网络连接");
			return;
		}
		showProgress();
		// Request fields are the session ids, the typed password, the fixed "QUICK" and "IDCARD"
		// values and the card and holder extras received in start().
		JSONObject requestModel = RequestModel
				.getInstance()
				.getAddCardPay(userId,
						userPhone,
						password,
						"QUICK",
						cardType,
						bankCode,
						bankName,
						passwordType,
						cardNo, cardExp, "IDCARD", idNo, holderMobile,
						holderName, verifyCode);
		CashierApi.getInstance().confirmPasswordPay(requestModel,
				new CashierApi.Callback<ResutlModel>() {

					@Override
					public void onSuccess(ResutlModel resutlModel) {
						hideProgress();
						// Status 00000000 ends the whole flow. Every activity registered in
						// PaySession is finished, this one included, so there is no need to clear
						// the keypad.
						if ("00000000".equals(resutlModel.getStatus())) {
							// The size is re-read on each pass and null or already-finishing
							// entries are skipped, so an activity is only finished once. Entries
							// are cast to Activity, so the list must only hold activities.
							for (int j = 0; j < PaySession.getInstance()
									.getActivities().size(); j++) {
								if (PaySession.getInstance().getActivities()
										.get(j) != null
										&& !((Activity) PaySession.getInstance()
												.getActivities().get(j))
												.isFinishing()) {
									((Activity) PaySession.getInstance().getActivities()
											.get(j)).finish();
								}
							}
							// The step is reset to 0, and the return skips the keyboard.clearAll()
							// at the end of the method.
							PaySession.getInstance().setStep(0);
							return;
						}else if("010260045".equals(resutlModel.getStatus())){
							JSONObject josnObject;
							try {
								josnObject = new JSONObject(resutlModel.getResult());
								if(josnObject.has("leftNum")){
									ToastUtil.showToast(SetBankPwdActivity.this,getString(R.string.reset_password_num, josnObject.optString("leftNum")));
								}
							} catch (JSONException e) {
								// A malformed result only prints the stack trace. The confirm
								// button is still disabled and the keypad cleared below.
								e.printStackTrace();
							}
							confirmView.setEnabled(false);
						}
						else if("010260038".equals(resutlModel.getStatus())){
							// This status clears the pad and offers a dialog whose button starts
							// identity checking in "modify" mode. It returns early because the pad
							// is already cleared here.
							confirmView.setEnabled(false);
							keyboard.clearAll();
							QbDialog.showCustomButtonDialog(SetBankPwdActivity.this, getString(R.string.to_reset_password),"重置密码", null , new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									IdentityAuthenticationIdCodeActivity.start(SetBankPwdActivity.this, "modify");
								}
							});
							return;
						} else {
							confirmView.setEnabled(false);
							ToastUtil.showToast(SetBankPwdActivity.this,
									resutlModel.getMessage());
							
						}
						// Only the 010260045 branch and the catch-all branch reach this line. The
						// other two branches return first.
						keyboard.clearAll();
					}

					@Override
					public void onFailure(String errorMsg) {
						// A transport failure resets the screen like a rejected status: the
						// progress is hidden, confirm is disabled, the pad is cleared and the
						// error text is shown.
						hideProgress();
						confirmView.setEnabled(false);
						keyboard.clearAll();
						ToastUtil.showToast(SetBankPwdActivity.this, errorMsg);
					}
				});
	}

	/**
	 * A missing extra leaves its field null, and that null is passed unchanged into the request or
	 * the next activity.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		passwordType = intent.getStringExtra("passwordType");
		idNo = intent.getStringExtra("idNo");
		verifyCode = intent.getStringExtra("verifyCode");
		cardType = intent.getStringExtra("cardType");
		bankCode = intent.getStringExtra("bankCode");
		bankName = intent.getStringExtra("bankName");
		cardNo = intent.getStringExtra("cardNo");
		cardExp = intent.getStringExtra("cardExp");
		holderMobile = intent.getStringExtra("holderMobile");
		holderName = intent.getStringExtra("holderName");
	}

	private void initViews() {
		// Registering here lets any cancel or completion path finish this screen along with the
		// rest of the payment flow.
		PaySession.getInstance().getActivities().add(this);
		// Dereferences appManager, so onCreate() must assign it before calling initViews().
		userId = appManager.getOrderNo();
		userPhone = appManager.getUserId();

		eyeToggleView = (ImageView) findViewById(R.id.open_close_eyes);
		forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);

		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.view_Group);

		/* Collect views for the secure keypad */
		TextView[] keys = new TextView[10];

		ViewGroup padGroup = (ViewGroup) viewGroup.findViewById(R.id.num_pad);
		// Rows 0 to 2 hold digits 1 to 9 in reading order. For example, row 1, column 2 maps to
		// index 1 + 3 + 2 = 6.
		for (int i = 0; i < 3; ++i) {
			ViewGroup rowGroup = (ViewGroup) padGroup.getChildAt(i);
			for (int j = 0; j < 3; ++j) {
				keys[1 + i * 3 + j] = (TextView) rowGroup.getChildAt(j);
			}
		}

		// The fourth row holds the 0 key as its second child and the clear control as its third
		// child.
		ViewGroup zeroRowGroup = (ViewGroup) padGroup.getChildAt(3);
		keys[0] = (TextView) zeroRowGroup.getChildAt(1);
		confirmView = (TextView) viewGroup.findViewById(R.id.password_confirm);
		View clearAll = zeroRowGroup.getChildAt(2);

		/*
		 * Collect views for the PIN display, which is simply a set of
		 * placeholder TextViews.
		 */
		final TextView[] pinPositions = new TextView[6];

		final ViewGroup pinGroup = (ViewGroup) viewGroup
				.findViewById(R.id.password_input_viewgroup);
		// Only even-indexed children are taken: child j * 2 becomes position j, so the sixth
		// position is child 10.
		for (int j = 0; j < 6; ++j) {
			pinPositions[j] = (TextView) pinGroup.getChildAt(j * 2);
		}
		// Create mode hides the eye toggle and the forgot-password link and uses the
		// input_password title. Both variants put the same cancel confirmation behind the close
		// icon.
		if ("create".equals(this.passwordType)) {
			eyeToggleView.setVisibility(View.GONE);
			forgetPwdView.setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_introduce)).setText(getResources().getString(R.string.input_password));
			initTitleBar(getString(R.string.input_password)).setBackIcon(R.drawable.close, 0).setBackClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					QbDialog.showTwoButtonDialog(SetBankPwdActivity.this, "是否取消支付？", null, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

							// Confirming the cancel dialog finishes every registered activity,
							// ending the whole payment flow rather than only this screen.
							for (int j = 0; j < PaySession.getInstance().getActivities().size(); j++) {
								if (PaySession.getInstance().getActivities().get(j) != null
										&& !((Activity) PaySession.getInstance().getActivities().get(j)).isFinishing()) {
									((Activity) PaySession.getInstance().getActivities().get(j)).finish();
								}
							}
						}
					});
				}
			});
		}else{
			// Confirm mode shows the confirm button and the forgot-password link, and hides the
			// introduction and warning texts used when creating a password.
			isCreateMode = false;
			confirmView.setVisibility(View.VISIBLE);
			eyeToggleView.setVisibility(View.GONE);
			forgetPwdView.setVisibility(View.VISIBLE);
			initTitleBar(getString(R.string.input_payment_password)).setBackIcon(R.drawable.close, 0).setBackClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					QbDialog.showTwoButtonDialog(SetBankPwdActivity.this, "是否取消支付？", null, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

							for (int j = 0; j < PaySession.getInstance().getActivities().size(); j++) {
								if (PaySession.getInstance().getActivities().get(j) != null
										&& !((Activity) PaySession.getInstance().getActivities().get(j)).isFinishing()) {
									((Activity) PaySession.getInstance().getActivities().get(j)).finish();
								}
							}
						}
					});
				}
			});
			((TextView)findViewById(R.id.tv_set_careful)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.content_textview)).setText(getResources().getString(R.string.please_input_qbpay_pwd));
			((LinearLayout)findViewById(R.id.ly_introduce)).setVisibility(View.GONE);
		}
		// setupKeys() wires the collected views, and the clearAll() that follows makes the pad
		// start empty.
		keyboard = new PasswordPad<>(keys, eyeToggleView, confirmView,
				clearAll, pinPositions, this,isCreateMode);
		keyboard.setupKeys();
		keyboard.clearAll();
		forgetPwdView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts identity checking with "forget", whereas the server's reset prompt in
				// submitPassword() starts it with "modify".
				IdentityAuthenticationIdCodeActivity.start(SetBankPwdActivity.this, "forget");
			}
		});
	}

	/**
	 * Calls the superclass back handling directly, skipping the keypad-based override below, so
	 * that cancelling a dialog really leaves the screen.
	 */
	private void goBack() {
		super.onBackPressed();
	}

	@Override
	public void onPasswordComplete(String text) {
		// In create mode nothing is sent to the server: a valid entry opens VerifyPasswordActivity
		// with all the card extras plus the typed text and "bank". The pad is cleared whether or
		// not the entry passes the check.
		if ("create".equals(passwordType)) {
			if(PasswordValidator.isValid(this, text)){
				VerifyPasswordActivity.startBindCardPage(this, passwordType, idNo, verifyCode, cardType, bankCode, bankName, cardNo, cardExp, holderMobile, holderName, text,"bank");
			}
			keyboard.clearAll();
		} else{
			submitPassword(text);
		}
	}

	@Override
	public boolean isClearable() {
		// Shows the cancel confirmation and returns true immediately, without waiting for the
		// user's choice. Only the dialog's button finishes the registered activities.
		QbDialog.showTwoButtonDialog(this, "是否取消支付？", null, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				for (int j = 0; j < PaySession.getInstance().getActivities().size(); j++) {
					if (PaySession.getInstance().getActivities().get(j) != null
							&& !((Activity) PaySession.getInstance().getActivities().get(j)).isFinishing()) {
						((Activity) PaySession.getInstance().getActivities().get(j)).finish();
					}
				}
			}
		});
		return true;
	}

	/**
	 * Back presses are handled by the keypad.
	 */
	@Override
	public void onBackPressed() {
		keyboard.resetIfAllowed();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		goBack();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_bank_pwd);
		// Extras are read and appManager is assigned before initViews(), because initViews() uses
		// both passwordType and appManager.
		readIntentExtras();
		appManager = PaySession.getInstance();
		handler = new Handler();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
