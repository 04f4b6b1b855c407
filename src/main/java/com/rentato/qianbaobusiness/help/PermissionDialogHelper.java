package com.rentato.qianbaobusiness.help;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒绝时提示, 可跳到本应用的系统设置页
 */
public class PermissionDialogHelper {
    private Context mContext;
    private String mMsg;

    public PermissionDialogHelper(Context context) {
        mContext = context;
    }

    public PermissionDialogHelper setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(mMsg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        mContext.startActivity(intent);
                    }
                })
                .show();
    }
}
