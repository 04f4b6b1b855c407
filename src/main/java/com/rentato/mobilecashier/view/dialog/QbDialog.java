/*
 * Offers three static builders of the same centred message dialog from dialog_layout_qb: two
 * buttons, two buttons with custom confirm text, and a confirm-only version. Each returns null if
 * the activity is null or finishing, sizes the content to four fifths of the screen width, turns
 * off cancelling, shows the dialog at once and returns it. Every button runs its optional listener
 * first and then dismisses the dialog.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

public class QbDialog {

    /**
     * 两个按钮的对话框
     */
    public static Dialog showTwoButtonDialog(Activity activity, String msg, final View.OnClickListener canlistener, final View.OnClickListener oklistener) {

        // 首先得到整个View
        if (activity != null) {
            // Checked before any view work, so a finishing activity gets null rather than a
            // dialog.
            if (activity.isFinishing()) {
                return null;
            }
            final Dialog ToDoDialog = new Dialog(activity, R.style.FullScreenDialog);
            LayoutInflater inflater = (LayoutInflater) (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View view = inflater.inflate(R.layout.dialog_layout_qb, null);

            ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //屏幕宽度*4/5
            int w = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Multiplying before dividing keeps precision in integer math: width 1080 gives 4320 /
            // 5 = 864, and 1081 gives 4324 / 5, truncated to 864.
            ll.width = w * 4 / 5;

            // 创建自定义样式dialog
            ToDoDialog.setCancelable(false);// 不可取消
            // addContentView attaches the inflated layout at the 4/5 width; the findViewById calls
            // below find its views through the dialog.
            ToDoDialog.addContentView(view, ll);
            TextView msgTextView = (TextView) ToDoDialog.findViewById(R.id.tv_msg);
            Button btn_cancel = (Button) ToDoDialog.findViewById(R.id.btn_cancel);
            Button btn_ok = (Button) ToDoDialog.findViewById(R.id.btn_ok);

            // 设置内容
            msgTextView.setText(msg);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null canlistener is allowed; the dialog still closes.
                    if (canlistener != null) {
                        canlistener.onClick(v);
                    }
                    ToDoDialog.dismiss();

                }

            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oklistener != null) {
                        oklistener.onClick(v);
                    }
                    ToDoDialog.dismiss();
                }
            });
            // activity was checked non-null above, so this test only adds the getContext check
            // before show.
            if (ToDoDialog.getContext() != null &&  activity != null) {
                ToDoDialog.show();
            }
            // Returned already showing; the caller may keep it to dismiss later.
            return ToDoDialog;
        } else
            return null;

    }
    /**
     * Same as showTwoButtonDialog except the confirm button's label is replaced by btnConfirmText.
     */
    public static Dialog showCustomButtonDialog(Activity activity, String msg,String btnConfirmText, final View.OnClickListener canlistener, final View.OnClickListener oklistener) {

        // 首先得到整个View
        if (activity != null) {
            if (activity.isFinishing()) {
                return null;
            }
            final Dialog ToDoDialog = new Dialog(activity, R.style.FullScreenDialog);
            LayoutInflater inflater = (LayoutInflater) (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View view = inflater.inflate(R.layout.dialog_layout_qb, null);

            ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //屏幕宽度*4/5
            int w = activity.getWindowManager().getDefaultDisplay().getWidth();
            ll.width = w * 4 / 5;

            // 创建自定义样式dialog
            ToDoDialog.setCancelable(false);// 不可取消
            ToDoDialog.addContentView(view, ll);
            TextView msgTextView = (TextView) ToDoDialog.findViewById(R.id.tv_msg);
            Button btn_cancel = (Button) ToDoDialog.findViewById(R.id.btn_cancel);
            Button btn_ok = (Button) ToDoDialog.findViewById(R.id.btn_ok);

            // Set after lookup and before show, overriding whatever label the layout gives btn_ok.
            btn_ok.setText(btnConfirmText);
            // 设置内容
            msgTextView.setText(msg);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canlistener != null) {
                        canlistener.onClick(v);
                    }
                    ToDoDialog.dismiss();

                }

            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oklistener != null) {
                        oklistener.onClick(v);
                    }
                    ToDoDialog.dismiss();
                }
            });
            if (ToDoDialog.getContext() != null &&  activity != null) {
                ToDoDialog.show();
            }
            return ToDoDialog;
        } else
            return null;

    }
    /**
     * Confirm-only variant: the cancel button is hidden but still wired, so canlistener only
     * matters if something makes that button visible again.
     */
    public static Dialog showSingleButtonDialog(Activity activity, String msg, final View.OnClickListener canlistener, final View.OnClickListener oklistener) {

        // 首先得到整个View
        if (activity != null) {
            if (activity.isFinishing()) {
                return null;
            }
            final Dialog ToDoDialog = new Dialog(activity, R.style.FullScreenDialog);
            LayoutInflater inflater = (LayoutInflater) (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View view = inflater.inflate(R.layout.dialog_layout_qb, null);

            ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //屏幕宽度*4/5
            int w = activity.getWindowManager().getDefaultDisplay().getWidth();
            ll.width = w * 4 / 5;

            // 创建自定义样式dialog
            ToDoDialog.setCancelable(false);// 不可取消
            ToDoDialog.addContentView(view, ll);
            TextView msgTextView = (TextView) ToDoDialog.findViewById(R.id.tv_msg);
            Button btn_cancel = (Button) ToDoDialog.findViewById(R.id.btn_cancel);
            Button btn_ok = (Button) ToDoDialog.findViewById(R.id.btn_ok);

            // 设置内容
            msgTextView.setText(msg);
            // GONE removes the cancel button from layout, leaving btn_ok as the only button the
            // user can press.
            btn_cancel.setVisibility(View.GONE);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canlistener != null) {
                        canlistener.onClick(v);
                    }
                    ToDoDialog.dismiss();

                }

            });
            // oklistener runs first, then the dialog closes; with cancelling off, this is the only
            // button left for the user to close it.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oklistener != null) {
                        oklistener.onClick(v);
                    }
                    ToDoDialog.dismiss();
                }
            });
            if (ToDoDialog.getContext() != null && activity != null) {
                ToDoDialog.show();
            }
            return ToDoDialog;
        } else
            return null;

    }
}
