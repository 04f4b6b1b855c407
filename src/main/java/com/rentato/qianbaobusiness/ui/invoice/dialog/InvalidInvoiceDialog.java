/*
 * Shows a modal progress dialog for voiding an invoice, with three looks: in progress, succeeded
 * and failed. The constructor inflates the layout and wires the confirm button. Callers then call
 * setState to switch the text, icon and visibility, and setClickListener to be told which state
 * the dialog was in when confirm was tapped. Touches outside the dialog do not dismiss it.
 */
package com.rentato.qianbaobusiness.ui.invoice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.qianbaobusiness.R;

public class InvalidInvoiceDialog extends Dialog {
    /**
     * State codes accepted by setState and passed back through ConfirmClickListener.click.
     */
    public static final int INVALID_PROCESS_STATE = 0;
    public static final int INVALID_SUCCESS_STATE = 1;
    public static final int INVALID_FAIL_STATE = 2;
    private View mView;
    private ImageView mIvState;
    private TextView mTvState;
    private TextView mTvNotify;
    private TextView mTvConfirm;
    private ConfirmClickListener mListener;

    /**
     * 当前发票作废进度
     */
    private int mCurrentState;

    public InvalidInvoiceDialog(@NonNull Context context) {
        this(context, R.style.customDialogTheme);
    }

    public InvalidInvoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        // Only outside touches are blocked here; the back key is not configured in this class.
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the MATCH_PARENT/WRAP_CONTENT params given
        // to addContentView are what size it.
        mView = inflater.inflate(R.layout.dialog_invaliding_invoice, null);
        addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mIvState = mView.findViewById(R.id.iv_state);
        mTvState = mView.findViewById(R.id.tv_state);
        mTvNotify = mView.findViewById(R.id.tv_notify);
        mTvConfirm = mView.findViewById(R.id.tv_confirm);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the stored state so one listener can react differently to success
                    // and failure; the confirm button is hidden while processing, so state 0 is
                    // normally not reported.
                    mListener.click(mCurrentState);
                }
            }
        });
    }

    /**
     * The state is stored before the switch, so an unknown value is still reported on click even
     * though the default branch changes no view.
     */
    public void setState(int state) {
        mCurrentState = state;
        switch (state) {
            case INVALID_PROCESS_STATE:
                mTvState.setText("正在作废，请稍等");
                mIvState.setImageResource(R.drawable.icon_transaction_detail_processing);
                mTvNotify.setVisibility(View.GONE);
                mTvConfirm.setVisibility(View.GONE);
                break;
            case INVALID_SUCCESS_STATE:
                mTvState.setText("作废成功");
                mIvState.setImageResource(R.drawable.icon_transaction_detail_success);
                mTvNotify.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);
                break;
            case INVALID_FAIL_STATE:
                mTvState.setText("作废失败");
                mIvState.setImageResource(R.drawable.icon_transaction_detail_fail);
                mTvNotify.setVisibility(View.GONE);
                mTvConfirm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setClickListener(ConfirmClickListener listener) {
        mListener = listener;
    }

    /**
     * 作废进度对话框点击事件
     */
    public interface ConfirmClickListener {
        void click(int state);
    }
}
