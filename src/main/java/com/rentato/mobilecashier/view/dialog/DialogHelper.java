/*
 * Builds and shows two fixed-width confirmation dialogs from the same two-button layout. One takes
 * plain click listeners; the other sets a custom title, icon, button labels and a
 * ConfirmDialogListener. Each method shows nothing and returns null when the Activity is null or
 * finishing. Otherwise it returns the dialog it has already shown.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 * Dialog工具类
 */
public class DialogHelper {
    /**
     * Receives the two button clicks of showPromptDialog. The dialog dismisses itself after either
     * callback returns, so implementations need not close it.
     */
    public interface ConfirmDialogListener {
        void onConfirm(View view);

        void onCancel(View view);
    }

    /**
     * 显示解绑银行卡对话框
     */
    @SuppressWarnings("deprecation")
    public static Dialog showUnbindingDialog(Activity context, final View.OnClickListener listener, final View.OnClickListener cancel) {
        if (null != context) {
            // A finishing Activity can no longer host a window, so no dialog is built for it.
            if (context.isFinishing()) {
                return null;
            }

            LayoutInflater inflater;
            final Dialog dialog = new Dialog(context, R.style.unbindingDialog);

            inflater = LayoutInflater.from(context);

            View layout = inflater.inflate(R.layout.dialog_unbinding_card, null);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            // The width is four fifths of the display width, so a 1080 px screen gives 864 px. The
            // height stays match-parent.
            layoutParams.width = context.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;

            // The back key does not close the dialog; only the buttons do.
            dialog.setCancelable(false);
            dialog.addContentView(layout, layoutParams);

            // The buttons are looked up only after addContentView, because dialog.findViewById
            // searches the dialog's attached content.
            final Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
            final Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
            cancelButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The cancel listener is called with no null check, so it must be supplied.
                    // This button does not dismiss the dialog itself.
                    cancel.onClick(v);
                }
            });
            okButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss the dialog
                    if (null != listener) {
                        listener.onClick(v);
                    }
                    // The dialog is dismissed after the listener returns, so the listener runs
                    // while the dialog is still showing.
                    dialog.dismiss();
                }
            });
            if (dialog.getContext() != null && null != context) {
                dialog.show();
            }
            return dialog;
        }
        return null;

    }

    /**
     * Reuses the unbinding layout but replaces its prompt text with title and draws the resId
     * drawable above that text. It also relabels both buttons and colors their text black. resId
     * must name a drawable resource.
     */
    @SuppressWarnings("deprecation")
    public static Dialog showPromptDialog(Activity context, String title, int resId, String textOk, String textCancel, final ConfirmDialogListener listener) {
        if (null != context) {
            if (context.isFinishing()) {
                return null;
            }

            LayoutInflater inflater;
            final Dialog dialog = new Dialog(context, R.style.unbindingDialog);

            inflater = LayoutInflater.from(context);

            View layout = inflater.inflate(R.layout.dialog_unbinding_card, null);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            layoutParams.width = context.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;

            Drawable d = context.getResources().getDrawable(resId);
            // setCompoundDrawables uses the drawable's bounds, so they are first set to its
            // minimum size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());

            TextView mytext = ((TextView) layout.findViewById(R.id.tv_prompt));
            mytext.setText(title);
            // The drawable goes in the top slot, above the title.
            mytext.setCompoundDrawables(null, d, null, null);

            dialog.setCancelable(false);
            dialog.addContentView(layout, layoutParams);

            final Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
            final Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
            cancelButton.setText(textCancel);
            okButton.setText(textOk);
            okButton.setTextColor(Color.BLACK);
            cancelButton.setTextColor(Color.BLACK);

            cancelButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss the dialog
                    if (null != listener) {
                        listener.onCancel(v);
                    }
                    // Both buttons notify the listener first and then dismiss, so a null listener
                    // still lets the dialog close.
                    dialog.dismiss();
                }
            });
            okButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss the dialog
                    if (null != listener) {
                        listener.onConfirm(v);
                    }
                    dialog.dismiss();
                }
            });
            if (dialog.getContext() != null && null != context) {
                dialog.show();
            }
            return dialog;
        }
        return null;
    }
}
