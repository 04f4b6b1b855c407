/*
 * Runs a three-step change of the payment password for the phone and name passed in by start. The
 * first six-digit entry is checked on the server as the old password, the second is checked
 * locally as the new one, and the third must match it before it is submitted. The submit carries
 * the token returned by the first step. The fields oldPassword, newPassword and
 * oldPasswordVerified record which step is active, and onPasswordEntered reads them to decide what
 * an entry means. The back button and the hardware back key undo one step per press, and the
 * activity finishes from the first step.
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
import com.rentato.mobilecashier.model.CheckPayPwdModel;
import com.rentato.mobilecashier.model.SetPayPasswordModel;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.PasswordValidator;
import com.rentato.mobilecashier.view.widgets.PasswordView;

import org.json.JSONObject;

/**
 * 修改支付密码
 */
public class ChangePwdActivity extends BaseActivity {

  /**
   * Shown in the second step and hidden in the first; it is made visible again when a new password
   * fails PasswordValidator.
   */
  private TextView         promptView;
  private PasswordView     passwordKeyboard;
  private TextView         phoneTextView;
  private TextView         forgetPwdView;

  /**
   * Stays empty until the server accepts the old password, so any entry made while it is empty is
   * treated as the old password.
   */
  private String           oldPassword;
  /**
   * A non-empty value means the next entry is the confirmation; the back handlers reset it to "",
   * which TextUtils.isEmpty also treats as empty.
   */
  private String           newPassword;
  /**
   * Set together with oldPassword on a successful check; the back handlers use it to tell the
   * second step from the first.
   */
  private boolean          oldPasswordVerified = false;
  /**
   * Received from the old-password check and sent with the new password in submitNewPassword.
   */
  private String           token;

  private String           phone;
  private String           userName;

  /**
   * Uses request code 1; submitNewPassword sets result 1 on success, so the calling activity can
   * detect a completed change in onActivityResult.
   */
  public static void start(Activity activity, String phone,String name) {
    Intent intent = new Intent(activity, ChangePwdActivity.class);
    intent.putExtra("phone", phone);
    intent.putExtra("name",name);
    activity.startActivityForResult(intent, 1);
  }

  /**
   * Picks the step from the field state: both passwords empty means verify the old one, only
   * newPassword empty means take a candidate new one, and otherwise the entry is compared with
   * newPassword.
   */
  private void onPasswordEntered(final String password) {
    if (TextUtils.isEmpty(newPassword)) {
      if (TextUtils.isEmpty(oldPassword)) {
        promptView.setVisibility(View.GONE);
        verifyOldPassword(password);
      } else {
        // A failed check clears the keypad and shows promptView but keeps oldPassword, so the next
        // entry is validated again as a new password.
        if (PasswordValidator.isValid(this, password)) {
          newPassword = password;
          phoneTextView.setText(Html.fromHtml("\u8bf7\u518d\u6b21\u8f93\u5165\u8d26\u53f7<font color='#FF8700'>" + phone
                  + "</font>\u7684\u652f\u4ed8\u5bc6\u7801"));
          passwordKeyboard.clearAll();
          promptView.setVisibility(View.GONE);
        } else {
          passwordKeyboard.clearAll();
          promptView.setVisibility(View.VISIBLE);
        }
      }
    } else {
      if (newPassword.equals(password)) {
        submitNewPassword(password);
        // submitNewPassword only starts an asynchronous request, so this style is applied before
        // the server answers.
        passwordKeyboard.setFinishedStyle();
      } else {
        passwordKeyboard.clearAll();
        // newPassword is kept, so the next entry is compared with the same first choice again.
        ToastUtil.showToast(this,"\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
      }
    }
  }

  private void initViews() {
    // backClickListener is a field initializer, so it already exists when onCreate reaches this
    // line.
    initTitleBar(getString(R.string.check_pwd)).showBackIcon().setBackClickListener(backClickListener);
    initKeyboard();
    phoneTextView = findViewById(R.id.tv_phone);
    promptView = findViewById(R.id.tv_prompt);
    forgetPwdView = findViewById(R.id.tv_forget_pwd);
    forgetPwdView.setVisibility(View.GONE);
    // The phone must be read before the prompt below, which embeds it in highlighted HTML.
    phone = getIntent().getStringExtra("phone");
    userName=getIntent().getStringExtra("name");
    phoneTextView.setText(Html.fromHtml("\u8bf7\u8f93\u5165\u8d26\u53f7<font color='#FF8700'>" + phone
            + "</font>\u7684\u539f\u652f\u4ed8\u5bc6\u7801"));
  }

  /**
   * The parameter shadows the field of the same name, so the success callback writes the field
   * through ChangePwdActivity.this.
   */
  private void verifyOldPassword(final String oldPassword) {
    // Returns before showProgress, so no progress indicator is left open when there is no network.
    if(!NetworkUtils.isNetworkAvailable(this)){
      ToastUtil.showToast(this,"\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
      return;
    }
    showProgress();
    JSONObject object = RequestModel.getInstance().getCheckPayPwd(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(),
                                                                  oldPassword);
    CashierApi.getInstance().checkPayPassword(object, new CashierApi.Callback<CheckPayPwdModel>() {
      @Override
      public void onSuccess(CheckPayPwdModel checkPayPwdModel) {
        hideProgress();
        if ("00000000".equals(checkPayPwdModel.getStatus())) {
          // Hides progress but leaves every field unchanged, so the next entry is checked again as
          // the old password.
          if (null == checkPayPwdModel.getResult()) return;
          initTitleBar("\u4fee\u6539\u652f\u4ed8\u5bc6\u7801").showBackIcon().setBackClickListener(backClickListener);
          token = checkPayPwdModel.getToken();
          forgetPwdView.setVisibility(View.GONE);
          promptView.setVisibility(View.VISIBLE);
          phoneTextView.setText(Html.fromHtml("\u8bf7\u4e3a\u8d26\u53f7<font color='#FF8700'>" + phone
                  + "</font>\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801"));
          passwordKeyboard.clearAll();
          // Set only at this point, which is what moves the next entry into the new-password step.
          ChangePwdActivity.this.oldPassword = oldPassword;
          oldPasswordVerified = true;
        } else if ("010260065".equals(checkPayPwdModel.getStatus())) {
          ToastUtil.showToast(ChangePwdActivity.this,checkPayPwdModel.getMessage());
          passwordKeyboard.clearAll();
          CheckVerifyActivity.start(ChangePwdActivity.this,userName);
        } else if ("010260064".equals(checkPayPwdModel.getStatus())) {
          passwordKeyboard.clearAll();
          // getRemainPassErr is a string: "0" opens CheckVerifyActivity, and any other value is
          // put into the toast text, so "3" shows as the count 3.
          if ("0".equals(checkPayPwdModel.getRemainPassErr())) {
            CheckVerifyActivity.start(ChangePwdActivity.this, userName);
            ToastUtil.showToast(ChangePwdActivity.this,"\u5bc6\u7801\u9519\u8bef\u6b21\u6570\u8d85\u9650\uff0c\u8bf7\u91cd\u7f6e\u5bc6\u7801");
          } else {
            String content = "\u5bc6\u7801\u4e0d\u7b26\uff0c\u4f60\u8fd8\u53ef\u4ee5\u8f93\u5165" + checkPayPwdModel.getRemainPassErr()
                    + "\u6b21";
            ToastUtil.showToast(ChangePwdActivity.this, content);
          }
        } else {
          passwordKeyboard.clearAll();
          ToastUtil.showToast(ChangePwdActivity.this,checkPayPwdModel.getMessage());
        }
      }

      @Override
      public void onFailure(String error) {
        hideProgress();
        ToastUtil.showToast(ChangePwdActivity.this,error);
      }
    });
  }

  private void initKeyboard() {
    ViewGroup viewGroup = findViewById(R.id.view_Group);
    // Indexed by digit value, so keypadViews[d] is the key for d.
    TextView[] keypadViews = new TextView[10];
    ViewGroup numpad = viewGroup.findViewById(R.id.num_pad);
    for (int row = 0; row < 3; row++) {
      ViewGroup group = (ViewGroup) numpad.getChildAt(row);
      for (int col = 0; col < 3; col++) {
        TextView textView = (TextView) group.getChildAt(col);
        // Rows 0 to 2 map to digits 1 to 9; for example row 1, column 2 gives 3*1+2+1 = 6.
        keypadViews[3 * row + col + 1] = textView;
      }
    }

    // The fourth row holds 0 at child 1 and the delete key at child 2; its child 0 is not used.
    ViewGroup group = (ViewGroup) numpad.getChildAt(3);
    keypadViews[0] = (TextView) group.getChildAt(1);

    Button submitbutton = viewGroup.findViewById(R.id.btn_submit);
    View deleteButton = group.getChildAt(2);

    TextView[] dotViews = new TextView[6];
    ViewGroup dotViewGroup = viewGroup.findViewById(R.id.password_input_viewgroup);
    // Collects the first six children of password_input_viewgroup, in layout order.
    for (int posn = 0; posn < 6; posn++) {
      TextView textView = (TextView) dotViewGroup.getChildAt(posn);
      dotViews[posn] = textView;
    }

    passwordKeyboard = new PasswordView(keypadViews, null, submitbutton, deleteButton, dotViews, new PasswordView.Listener() {
      @Override
      public void onPasswordComplete(String password) {
        // Every completed entry goes through onPasswordEntered, which alone decides what it means
        // from the current step.
        onPasswordEntered(password);
      }

      @Override
      public boolean isClearable() {
        return false;
      }
    }, true);
    passwordKeyboard.setupKeys();
    passwordKeyboard.clearAll();
  }

  /**
   * Needs the token stored by a successful verifyOldPassword; the customer number, user number and
   * trade number come from CashierSession.
   */
  private void submitNewPassword(final String password) {
    if(!NetworkUtils.isNetworkAvailable(this)){
      ToastUtil.showToast(this,"\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
      return;
    }
    showProgress();
    JSONObject jsonObject = RequestModel.getInstance().getSetPayPassword(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(),
                                                                         CashierSession.getInstance().getOutTradeNo(), "1",
                                                                         password, token);
    CashierApi.getInstance().setPayPassword(jsonObject, new CashierApi.Callback<SetPayPasswordModel>() {
      @Override
      public void onSuccess(SetPayPasswordModel setPayPasswordModel) {
        hideProgress();
        // On a status other than 00000000, newPassword stays set, so the next entry is compared
        // with it again.
        if ("00000000".equals(setPayPasswordModel.getStatus())) {
          String content="\u652f\u4ed8\u5bc6\u7801\u4fee\u6539\u6210\u529f";
          SetPwdSuccessActivity.start(ChangePwdActivity.this,content);
          // Set before finish so the result reaches the activity that used start.
          setResult(1);
          finish();
        } else {
          ToastUtil.showToast(ChangePwdActivity.this,setPayPasswordModel.getMessage());
        }
      }

      @Override
      public void onFailure(String error) {
        hideProgress();
        ToastUtil.showToast(ChangePwdActivity.this,error);
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_pwd);
    initViews();
  }

  /**
   * Must stay in step with onKeyDown, which applies the same reset to each step for the hardware
   * back key.
   */
  View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // From the confirmation step, go back to choosing a new password; the verified old password
      // and token are kept.
      if (!TextUtils.isEmpty(newPassword)) {
        newPassword = "";
        passwordKeyboard.clearAll();
        promptView.setVisibility(View.VISIBLE);
        phoneTextView.setText(Html.fromHtml("\u8bf7\u4e3a\u8d26\u53f7<font color='#FF8700'>" + phone
                + "</font>\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801"));
      } else if (oldPasswordVerified) {
        newPassword = "";
        oldPassword = "";
        passwordKeyboard.clearAll();
        forgetPwdView.setVisibility(View.GONE);
        promptView.setVisibility(View.GONE);
        phoneTextView.setText(Html.fromHtml("\u8bf7\u8f93\u5165\u8d26\u53f7<font color='#FF8700'>" + phone
                + "</font>\u7684\u539f\u652f\u4ed8\u5bc6\u7801"));
        oldPasswordVerified = false;
      } else {
        finish();
      }
    }
  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the key, so the activity stays open while a step is being undone.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!TextUtils.isEmpty(newPassword)) {
        newPassword = "";
        passwordKeyboard.clearAll();
        promptView.setVisibility(View.VISIBLE);
        phoneTextView.setText(Html.fromHtml("\u8bf7\u4e3a\u8d26\u53f7<font color='#FF8700'>" + phone
                + "</font>\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801"));
        return true;
      } else if (oldPasswordVerified) {
        newPassword = "";
        oldPassword = "";
        passwordKeyboard.clearAll();
        promptView.setVisibility(View.GONE);
        forgetPwdView.setVisibility(View.GONE);
        phoneTextView.setText(Html.fromHtml("\u8bf7\u8f93\u5165\u8d26\u53f7<font color='#FF8700'>" + phone
                + "</font>\u7684\u539f\u652f\u4ed8\u5bc6\u7801"));
        oldPasswordVerified = false;
        return true;
      } else {
        // Only the first step ends the activity; the key is then passed on to the superclass as
        // well.
        finish();
        return super.onKeyDown(keyCode, event);
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
