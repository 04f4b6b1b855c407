/*
 * Builds a non-cancelable, centred, full-width loading dialog with a blue-tinted spinner and a
 * caller-supplied message, and returns it unshown for the caller to show and dismiss.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 * 显示进度对话框
 */
public class ProgressDialog {

    /**
     * 显示进度提示对话框
     */
    public static Dialog showProgress(Context context, String tips) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);// 加载布局
        TextView spaceshipImage = (TextView) v.findViewById(R.id.tv_msg);
        ProgressBar pb = (ProgressBar) v.findViewById(R.id.progress);
        // SRC_IN tints the indeterminate spinner drawable with the colour while keeping its shape.
        pb.getIndeterminateDrawable().setColorFilter(Color.parseColor("#0094FF"), PorterDuff.Mode.SRC_IN);
        spaceshipImage.setText(tips);

        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.progress);
        // With both cancel flags off, neither a back press nor an outside touch closes it; only
        // the caller's dismiss does.
        loadingDialog.setCancelable(false);// 不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        // Only the dialog_loading_view layout from the inflated view becomes the content, filling
        // the window.
        loadingDialog.setContentView(layout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        // 设置窗口宽度和位置
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Centre gravity with MATCH_PARENT width and WRAP_CONTENT height places it mid-screen at
        // full width.
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        return loadingDialog;
    }
}
