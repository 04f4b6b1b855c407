/*
 * Looks up the seven views of one message row by id inside the row's root view, stores them in a
 * MessageListHolder, and clears them again on unbind. The holder triggers this binding from its
 * constructor through ButterKnife.bind, so every field is set before the holder is used. Each
 * binding may be unbound once, and a second call throws.
 */
package com.rentato.qianbaobusiness.ui.push.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.push.widget.SlidingButtonView;

public class HomeMessageAdapter$MessageListHolder_ViewBinding implements Unbinder {
  private HomeMessageAdapter.MessageListHolder target;

  @UiThread
  public HomeMessageAdapter$MessageListHolder_ViewBinding(HomeMessageAdapter.MessageListHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field name, so
    // message_list_item must contain all seven ids with these view types.
    target.slide_button_id = Utils.findRequiredViewAsType(source, R.id.slide_button_id, "field 'slide_button_id'", SlidingButtonView.class);
    target.msg_read_tv = Utils.findRequiredViewAsType(source, R.id.msg_read_tv, "field 'msg_read_tv'", TextView.class);
    target.msg_delete_tv = Utils.findRequiredViewAsType(source, R.id.msg_delete_tv, "field 'msg_delete_tv'", TextView.class);
    target.msg_content_rl = Utils.findRequiredViewAsType(source, R.id.msg_content_rl, "field 'msg_content_rl'", RelativeLayout.class);
    target.msg_unread_iv = Utils.findRequiredViewAsType(source, R.id.msg_unread_iv, "field 'msg_unread_iv'", ImageView.class);
    target.msg_time_tv = Utils.findRequiredViewAsType(source, R.id.msg_time_tv, "field 'msg_time_tv'", TextView.class);
    target.msg_content_tv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'msg_content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageAdapter.MessageListHolder target = this.target;
    // A null target means unbind already ran, so the call fails instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields are null and must not be touched by its click handlers.
    target.slide_button_id = null;
    target.msg_read_tv = null;
    target.msg_delete_tv = null;
    target.msg_content_rl = null;
    target.msg_unread_iv = null;
    target.msg_time_tv = null;
    target.msg_content_tv = null;
  }
}
