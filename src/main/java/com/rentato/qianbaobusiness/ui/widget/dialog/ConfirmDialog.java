package com.rentato.qianbaobusiness.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.qianbaobusiness.R;

/**
 * 确认对话框: 一段提示文字和确定/取消两个按钮, 点击结果交给 ConfirmClickListener (true 为确定).
 * 使用 CustomDialog 的 dialog_normal_layout 与 dialog_info 布局, 不显示标题
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private String mContentText;
        private String mPositiveText = "确定";
        private String mNegativeText = "取消";
        private boolean mCanceledOnTouchOutside = true;
        private ConfirmClickListener mListener;

        public interface ConfirmClickListener {
            void click(boolean isConfirm);
        }

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentText(String text) {
            mContentText = text;
            return this;
        }

        public Builder setPositiveText(String text) {
            mPositiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setConfirmListener(ConfirmClickListener listener) {
            mListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ConfirmDialog dialog = new ConfirmDialog(mContext, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_normal_layout, null);
            view.findViewById(R.id.title).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.dialog_lin)).addView(inflater.inflate(R.layout.dialog_info, null),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.message)).setText(mContentText);
            bind((Button) view.findViewById(R.id.positiveButton), mPositiveText, true);
            bind((Button) view.findViewById(R.id.negativeButton), mNegativeText, false);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            return dialog;
        }

        private void bind(Button button, String text, final boolean confirm) {
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.click(confirm);
                    }
                }
            });
        }
    }
}
