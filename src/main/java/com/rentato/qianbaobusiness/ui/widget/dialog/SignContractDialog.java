package com.rentato.qianbaobusiness.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.qianbaobusiness.R;

/**
 * 签署合同进度: 0 签署中, 1 签署失败 (可关闭); 成功时由调用方关闭. 布局同 InvalidInvoiceDialog
 */
public class SignContractDialog extends Dialog {
    private ImageView mIvState;
    private TextView mTvState;
    private TextView mTvConfirm;

    public SignContractDialog(Context context) {
        super(context, R.style.customDialogTheme);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invaliding_invoice, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIvState = view.findViewById(R.id.iv_state);
        mTvState = view.findViewById(R.id.tv_state);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_notify).setVisibility(View.GONE);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setState(int state) {
        if (state == 0) {
            mTvState.setText("正在签署，请稍等");
            mIvState.setImageResource(R.drawable.icon_transaction_detail_processing);
            mTvConfirm.setVisibility(View.GONE);
        } else {
            mTvState.setText("签署失败");
            mIvState.setImageResource(R.drawable.icon_transaction_detail_fail);
            mTvConfirm.setVisibility(View.VISIBLE);
        }
    }
}
