/*
 * Wires LoginActivity's four BindView fields to views found by id, searching the window's decor
 * view unless another source view is given. findRequiredViewAsType throws when a view is missing
 * or of the wrong type, naming the field in the message. unbind nulls the fields so the activity's
 * views are no longer referenced through them.
 */
package com.rentato.qianbaobusiness.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.widget.EditTextWithDel;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.login_phonenumber = Utils.findRequiredViewAsType(source, R.id.login_phonenumber, "field 'login_phonenumber'", EditTextWithDel.class);
    target.login_count = Utils.findRequiredViewAsType(source, R.id.login_count, "field 'login_count'", TextView.class);
    target.login_verificationcode = Utils.findRequiredViewAsType(source, R.id.login_verificationcode, "field 'login_verificationcode'", EditTextWithDel.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phonenumber = null;
    target.login_count = null;
    target.login_verificationcode = null;
    target.login = null;
  }
}
