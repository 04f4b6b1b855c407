/*
 * Looks up five views of MessageListActivity by id, stores them in the activity's fields, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view,
 * so it has to run after the activity's content view is set. Each binding can be unbound only
 * once.
 */
package com.rentato.qianbaobusiness.ui.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searching from the decor view covers both the toolbar and the list content anywhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given type, so the layout must contain all five ids.
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.rcv_list_id = Utils.findRequiredViewAsType(source, R.id.rcv_list_id, "field 'rcv_list_id'", RecyclerView.class);
    target.ptr_fresh_id = Utils.findRequiredViewAsType(source, R.id.ptr_fresh_id, "field 'ptr_fresh_id'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops this binding's hold on the activity before its fields are
    // nulled.
    this.target = null;

    target.toolbar_back = null;
    target.toolbar_title = null;
    target.right_text = null;
    target.rcv_list_id = null;
    target.ptr_fresh_id = null;
  }
}
