/*
 * Confirmation dialog with a message and confirm and cancel buttons. setupView looks up the
 * buttons, the message, the divider and the confirm background image, and makes cancel dismiss by
 * default. Callers set the text and listeners, and can hide one button. Hiding a button also hides
 * the divider and swaps in backgrounds for a single-button layout. All setters reach views created
 * in setupView, so they only work after the view exists.
 */
package com.rentato.qianbaobusiness.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevo.base.BaseDialog;
import com.rentato.qianbaobusiness.R;

public class UpdateDialog extends BaseDialog {

    protected LinearLayout confirmButton;

    protected LinearLayout cancelButton;

    protected TextView contentView;

    protected View buttonDividerView;

    protected ImageView backConfirmView;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_update;
    }

    @Override
    protected void setupView(View view) {
        confirmButton = (LinearLayout) view.findViewById(R.id.confirm);
        cancelButton = (LinearLayout)view.findViewById(R.id.cancel);
        contentView = (TextView)view.findViewById(R.id.content);
        buttonDividerView = view.findViewById(R.id.button_divider);
        backConfirmView = (ImageView)view.findViewById(R.id.iv_confirm_bg);
        // This is only the default; setCancelOnClickListener replaces it, so a custom listener
        // must dismiss the dialog itself if needed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    public void setContent(String s) {
        contentView.setText(s);
    }

    public void setConfirmOnClickListener(View.OnClickListener listener) {
        // A null listener, or a button not yet created, leaves the current listener unchanged, so
        // null cannot be used to clear it.
        if (confirmButton != null && listener != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        if (cancelButton != null && listener != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void hideCancelButton() {
        // Hiding cancel also switches the confirm image and the confirm button to the backgrounds
        // used for a lone button.
        cancelButton.setVisibility(View.GONE);
        buttonDividerView.setVisibility(View.GONE);
        backConfirmView.setBackgroundResource(R.drawable.update_confirm_big_bg);
        confirmButton.setBackgroundResource(R.drawable.view_dialog_bottom);
    }

    public void hideConfirmButton() {
        confirmButton.setVisibility(View.GONE);
        buttonDividerView.setVisibility(View.GONE);
        // Unlike hideCancelButton, this leaves the confirm image's background unchanged.
        cancelButton.setBackgroundResource(R.drawable.view_dialog_bottom);
    }

    /**
     * 设置确定按钮的background
     * @param id
     */
    public void setConfirmButtonBackground(int id){
        // Takes a drawable resource id; calling it after hideCancelButton overrides the background
        // that call set.
        confirmButton.setBackgroundResource(id);
    }

    /**
     * 设置取消按钮的background
     * @param id
     */
    public void setCancelButtonBackground(int id){
        cancelButton.setBackgroundResource(id);
    }

    /**
     * 获取实例
     * @return
     */
    public static UpdateDialog newInstance() {
        // Uses the no-argument constructor and attaches the arguments bundle before the dialog is
        // shown.
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString("param", "param");
        dialog.setArguments(args);
        return dialog;
    }

}
