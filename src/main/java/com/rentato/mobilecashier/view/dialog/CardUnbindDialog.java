/*
 * Builds and immediately shows a bottom-anchored, full-width card operation dialog. Its message
 * highlights the card tail in orange and names the operation. The confirm button runs the caller's
 * listener and then dismisses, while cancel only dismisses.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 * 解绑对话框
 */
public class CardUnbindDialog {
    /**
     * 显示解绑卡dialog
     */
    public static Dialog showUnbindDialog(Activity activity, String cardTail, String operation,
            final View.OnClickListener OkListener) {
        // Returns null without building anything when the activity is null or finishing, so
        // callers must null-check the result.
        if (activity != null && !activity.isFinishing()) {
            final Dialog cardDialog = new Dialog(activity, R.style.BottomDialog);
            cardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cardDialog.setContentView(R.layout.dialog_manager_card);
            cardDialog.setCanceledOnTouchOutside(true);
            Window window = cardDialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span
            // the screen width and sit at the bottom, sized to its content.
            window.setAttributes(lp);
            // init views
            TextView textView = (TextView) cardDialog.findViewById(R.id.tv_card_inf);
            Button unbindingButton = (Button) cardDialog.findViewById(R.id.btn_unbinding);
            Button cancelButton = (Button) cardDialog.findViewById(R.id.btn_cancel);

            // The HTML font tag colours only the 尾号 plus cardTail part; operation follows as plain
            // text.
            textView.setText(Html.fromHtml("您正在对（<font color='#FF8700'>尾号" + cardTail + "</font>）" + operation + "进行操作"));
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cardDialog.dismiss();// dismiss dialog

                }
            });
            unbindingButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // OkListener may be null; it runs before dismiss, so it still sees the dialog
                    // open.
                    if (OkListener != null) {
                        OkListener.onClick(v);
                    }
                    cardDialog.dismiss();// dismiss dialog
                }
            });
            if (cardDialog.getContext() != null && activity != null) {
                cardDialog.show();
            }
            // The dialog is returned already showing so the caller can dismiss it later.
            return cardDialog;
        }
        return null;
    }
}
