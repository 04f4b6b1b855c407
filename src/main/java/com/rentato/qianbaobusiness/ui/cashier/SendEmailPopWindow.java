/*
 * Shows a popup with a single send-email action below an anchor view and toggles a separate mask
 * view along with it. The constructor inflates the layout, sizes the window and wires the button.
 * A tap on the button reads the logged-in user's email from Global: an empty address shows a
 * toast, and otherwise the caller's callback runs. Either way the popup then dismisses.
 * showPopupWindow opens or closes the popup depending on whether it is already showing, and sets
 * the mask's visibility to match.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrevo.utils.DisplayUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.rentato.qianbaobusiness.R;

public class SendEmailPopWindow extends PopupWindow {
    private Context mContext;
    private View conentView;
    private TextView tv_send_email;
    private View Uplayout;
    /**
     * Callback that runs when the send button is tapped and the current user has an email address.
     */
    interface onItmeclick{
        void onItemClickListern();
    }
    private onItmeclick mOnItmeclick;
    /**
     * Keeps the activity, the mask view that showPopupWindow toggles, and the callback for the
     * button.
     */
    public SendEmailPopWindow(final Activity context, View vgUplayout, String email_state , String email_state_msg, String email_ico, final onItmeclick onItmeclick) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_send_email, null);
        tv_send_email=conentView.findViewById(R.id.tv_send_email);
        Uplayout = vgUplayout;
        mContext = context;
        mOnItmeclick = onItmeclick;
        tv_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is read from the global user info at tap time, not when the popup is
                // built, so an address bound after construction is still seen.
                if (Global.getUserInfoBean().getUser().getEmail().isEmpty()){
                    ToastUtils.showShortToast("您还未绑定邮箱，请绑定邮箱后才可发送账单.");
                }else {
                    mOnItmeclick.onItemClickListern();
                }
                // Runs on both branches, so the popup closes whether or not the callback ran.
                dismiss();
            }
        });

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(conentView);
        // 设置弹出窗体的宽和高
        // 获取屏幕的高度
        int screenHei = context.getWindowManager().getDefaultDisplay()
                .getHeight();
        // 获取屏幕的宽度
        int screenWdh = context.getWindowManager().getDefaultDisplay()
                .getWidth();
        // Width is half the screen width plus 50 pixels. For example, a 1080-pixel-wide screen
        // gives 540 + 50 = 590.
        this.setWidth(screenWdh / (2) + 50);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置点击窗体外执行隐藏
        this.setOutsideTouchable(true);
        this.update();
        // A background drawable is required for outside touches to dismiss the popup on older
        // platform versions. Transparent keeps the layout's own look.
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.AnimationPreview);
    }
    // 显示弹出窗方法
    public void showPopupWindow(SendEmailPopWindow popWindows, View view) {
        // 如果弹出窗不可见
        if (!popWindows.isShowing()) {
            // Shifts the popup right by half the anchor's layout width. For example, an anchor of
            // 200 px starts the popup at its middle, 100 px in.
            int xoff = view.getLayoutParams().width / 2;
           // The negative offset lifts the popup 12dp so it overlaps the bottom of the anchor
           // instead of sitting just below it.
           int yoff =-  DisplayUtils.dp2px(12);
            popWindows.showAsDropDown(view, xoff,yoff);
            // 显示遮罩层
            Uplayout.setVisibility(View.VISIBLE);
        } else {
            // A call while the popup is showing closes it, so repeated calls with the same
            // arguments toggle the popup and the mask together.
            popWindows.dismiss();
            // 隐藏遮罩层
            Uplayout.setVisibility(View.GONE);
        }
    }
}
