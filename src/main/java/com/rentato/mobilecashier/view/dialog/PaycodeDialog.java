/*
 * Builds the pages of a payment-code flow (an order summary, a bank card list and a six-cell
 * password keypad) as plain views for a caller to place in its own container. Each page is
 * inflated once per PaycodeDialog, with its child views cached in a holder stored as the view's
 * tag. Later create calls reuse that view and rebind every click to the newly passed listener. The
 * show, setBankInfo and error methods change a cached page in place and do nothing until its
 * create method has run.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.PayCodeAdapter;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.utils.CardUtils;
import com.rentato.mobilecashier.view.widgets.DebouncedItemClickListener;
import com.rentato.mobilecashier.view.widgets.PasswordView;

import java.util.List;

public class PaycodeDialog {
    /**
     * Each page view stays null until its create method first runs; the update methods check for
     * that.
     */
    private View bankListView;
    private View orderView;
    private View passwordView;
    /**
     * Replaced on every createBankListView call; refreshBankList notifies only the latest one.
     */
    private PayCodeAdapter adapter;
    private Activity activity;

    public PaycodeDialog(Activity mActivity) {
        this.activity = mActivity;
    }

    public View createPasswordView(int backIcon, final PasswordListener listener) {
        PasswordHolder p;
        // The first call inflates and caches the holder in the tag; later calls fetch it back so
        // the lookups run once.
        if (passwordView == null) {
            passwordView = LayoutInflater.from(activity).inflate(R.layout.dialog_paycode_password, null);
            p = new PasswordHolder();
            p.forgetPwdView = (TextView) passwordView.findViewById(R.id.tv_forget_pwd);
            p.loadingLayout = (LinearLayout) passwordView.findViewById(R.id.ly_paycode_password_ing);
            p.numPad = (TableLayout) passwordView.findViewById(R.id.num_pad);
            passwordView.setTag(p);
        } else {
            p = (PasswordHolder) passwordView.getTag();
        }
        // Listeners are reattached on each call, so only the latest PasswordListener receives
        // clicks.
        p.forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onForgetPwdClick(v);
            }
        });
        ImageView backView = (ImageView) passwordView.findViewById(R.id.ic_paycode_dialog_back);
        // A backIcon of 0 keeps the layout's own back icon; createBankListView follows the same
        // rule.
        if (backIcon != 0) backView.setImageResource(backIcon);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });


        // Rows 0 to 2 of the num pad hold digits 1 to 9 left to right at index i*3+j+1, so row 1,
        // column 2 becomes nums[6].
        TextView[] nums = new TextView[10];
        ViewGroup layout = (ViewGroup) passwordView.findViewById(R.id.num_pad);
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) layout.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                nums[i * 3 + j + 1] = (TextView) row.getChildAt(j);
            }
        }
        // The fourth row holds 0 in column 1 and the clear key in column 2; its column 0 is not
        // read.
        ViewGroup row = (ViewGroup) layout.getChildAt(3);
        nums[0] = (TextView) row.getChildAt(1);
        Button remove = (Button) passwordView.findViewById(R.id.btn_submit);
        View clear = row.getChildAt(2);

        // The six children of password_input_viewgroup are passed to the controller as its input
        // cells, in child order.
        TextView[] pwd = new TextView[6];
        layout = (ViewGroup) passwordView.findViewById(R.id.password_input_viewgroup);
        for (int i = 0; i < 6; i++) {
            pwd[i] = (TextView) layout.getChildAt(i);
        }
        final LinearLayout loadingLayout = p.loadingLayout;
        final TableLayout numPad = p.numPad;
        TextView forgetPwdView = p.forgetPwdView;
        // A new controller is made on every call and wired to the current listener. resetIfAllowed
        // never clears it here.
        p.inputController = new PasswordView<>(nums, null, remove, clear, pwd,
                new PasswordView.Listener() {
                    @Override
                    public void onPasswordComplete(String password) {
                        listener.onPasswordComplete(password);
                    }

                    @Override
                    public boolean isClearable() {
                        return false;
                    }
                }, true);
        // The new controller is set up and then cleared before the view is returned, so each
        // hand-out starts from clearAll's state.
        p.inputController.setupKeys();
        p.inputController.clearAll();
        return passwordView;
    }

    /**
     * Returns the cached card list page, bound to bankList through a fresh PayCodeAdapter, with
     * item clicks and back reported to listener.
     */
    public View createBankListView(int backIcon, List<CardListModel.BankVo> bankList, final ItemListener listener) {
        ListHolder h;
        if (bankListView == null) {
            bankListView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_paycode, null);
            h = new ListHolder();
            h.listView = (ListView) bankListView.findViewById(R.id.lv_paycode_dialog);
            h.backView = (ImageView) bankListView.findViewById(R.id.ic_paycode_dialog_back);
            h.errorLayout = (LinearLayout) bankListView.findViewById(R.id.lv_money_error);
            h.errorText = (TextView) bankListView.findViewById(R.id.tv_money_error);
            bankListView.setTag(h);
        } else {
            h = (ListHolder) bankListView.getTag();
        }
        if (backIcon != 0) h.backView.setImageResource(backIcon);
        final ListView listView = h.listView;
        h.backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });
        final LinearLayout errorLayout = h.errorLayout;
        //0、设置listview的adapter
        adapter = new PayCodeAdapter(activity, bankList);
        h.listView.setAdapter(adapter);
        // A debounced item click hides any error shown by showPasswordError before reporting the
        // row position.
        h.listView.setOnItemClickListener(new DebouncedItemClickListener() {
            // 处理listview中item的点击事件
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1、去隐藏错误提示的控件
                errorLayout.setVisibility(View.GONE);
                // 2、通知监听器，position 表示点击的哪个条目
                listener.onItemSelected(position);
            }
        });

        // While the list can still scroll up, it stops parents from intercepting the gesture so
        // the list scrolls. At the top it lets a parent take over the touch.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (listView.canScrollVertically(-1)) {// 能向上滚动
                    listView.requestDisallowInterceptTouchEvent(true);

                } else {// 不能向上滚动
                    listView.requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the ListView's own handling, so scrolling
                // and item clicks still work.
                return false;
            }
        });

        return bankListView;
    }

    /**
     * Passing 0 keeps the layout's back icon.
     */
    public View createDefaultPasswordView(final PasswordListener listener) {
        return createPasswordView(0, listener);
    }

    /**
     * Fills the cached order page with the amount plus a 元 suffix, the title, and the card text
     * via setBankInfo, then rebinds back and confirm to listener.
     */
    public View createOrderView(String mTitle, String mMoney, String mName, String mCard,
                                String mNumber, final BankClickListener bankClickListener, final OrderListener listener) {
        OrderHolder h;
        if (orderView == null) {
            orderView = LayoutInflater.from(activity).inflate(R.layout.dialog_paycode_order, null);
            h = new OrderHolder();
            // 选中的银行卡展示控件
            h.bankNameView = (TextView) orderView.findViewById(R.id.tv_paycode_bank);
            h.orderNameView = (TextView) orderView.findViewById(R.id.tv_paycode_order_name);
            h.moneyView = (TextView) orderView.findViewById(R.id.tv_paycode_money);
            // 确认按钮
            h.confirmButton = (Button) orderView.findViewById(R.id.bt_paycode_confirm);

            h.backView = (ImageView) orderView.findViewById(R.id.ic_paycode_dialog_back);
            orderView.setTag(h);
        } else {
            h = (OrderHolder) orderView.getTag();
        }
        // set views
        TextView moneyTextView = h.moneyView;

        moneyTextView.setText(mMoney + "元");
        h.orderNameView.setText(mTitle);
        // 任务标题
        if (bankClickListener != null) {
            (orderView.findViewById(R.id.iv_open)).setVisibility(View.VISIBLE);
            // Only with a bankClickListener are the iv_open indicator shown and the bank text made
            // clickable. With null, neither is touched, so a reused view keeps what an earlier
            // call set.
            h.bankNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankClickListener.onBankClick(v);
                }
            });
        }
        // 设置展示的银行卡信息
        setBankInfo(mName, mCard, mNumber);
        h.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });
        h.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmClick(v);
            }
        });
        return orderView;
    }

    /**
     * Returns from the loading state: it re-enables forget-password, hides the loading layout,
     * shows the keypad and clears input through the controller that createPasswordView always
     * sets.
     */
    public void showPasswordInput() {
        if (passwordView != null) {
            PasswordHolder h = (PasswordHolder) passwordView.getTag();
            h.forgetPwdView.setEnabled(true);
            h.loadingLayout.setVisibility(View.GONE);
            h.numPad.setVisibility(View.VISIBLE);
            h.inputController.clearAll();
        }
    }

    /**
     * Writes the error into the bank list page, not the password page; the next debounced item
     * click there hides it again.
     */
    public void showPasswordError(String error) {
        if (bankListView != null) {
            ListHolder h = (ListHolder) bankListView.getTag();
            h.errorLayout.setVisibility(View.VISIBLE);
            h.errorText.setText(error);
        }
    }

    public void setBankInfo(final String bankName, final String channelInstiution, final String cardNumber) {
        if (orderView != null) {
            OrderHolder h = (OrderHolder) orderView.getTag();
            // The text is the bank name, then the card type name, then (尾号 + last four digits + ).
            String text = bankName + CardUtils.getCardTypeName(channelInstiution) + "(尾号" + CardUtils.getLastFourDigits(cardNumber) + ")";
            // The span skips the opening bracket and stops before the closing one. For text ending
            // (尾号1234), length-7 points at 尾 and length-1 at ), so 尾号1234 is coloured when four
            // digits are returned.
            int selectStart = text.length() - 7;
            int selectEnd = text.length() - 1;
            SpannableString sStr = new SpannableString(text);
            sStr.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.paycode_bank)), selectStart, selectEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            h.bankNameView.setText(sStr);
        }
    }

    /**
     * Disables forget-password and swaps the keypad for the loading layout; showPasswordInput
     * reverses this.
     */
    public void showPasswordLoading() {
        if (passwordView != null) {
            PasswordHolder h = (PasswordHolder) passwordView.getTag();
            h.forgetPwdView.setEnabled(false);
            h.loadingLayout.setVisibility(View.VISIBLE);
            h.numPad.setVisibility(View.GONE);
        }
    }

    /**
     * Holders keep each page's looked-up child views in its tag so reuse skips findViewById.
     */
    static class PasswordHolder {
        PasswordView inputController;
        TextView forgetPwdView;
        LinearLayout loadingLayout;
        TableLayout numPad;
    }

    static class ListHolder {
        ListView listView;
        ImageView backView;
        LinearLayout errorLayout;
        TextView errorText;
    }

    static class OrderHolder {
        TextView bankNameView, orderNameView, moneyView;
        Button confirmButton;
        ImageView backView;
    }


    /**
     * 银行卡列表
     */
    public interface ItemListener {
        /**
         * Receives the clicked row position after the error banner is hidden.
         */
        void onItemSelected(int position);

        void onBackClick(View v);
    }

    /**
     * 支付金额、订单界面
     */
    public interface OrderListener {
        void onConfirmClick(View v);

        void onBackClick(View v);
    }

    /**
     * 支付密码输入界面
     */
    public interface PasswordListener {
        /**
         * Called from the PasswordView listener with the entered password.
         */
        void onPasswordComplete(String password);

        void onBackClick(View v);

        void onForgetPwdClick(View v);
    }

    /**
     * 点击银行卡信息
     */
    public interface BankClickListener {
        /**
         * Only attached when createOrderView receives a non-null listener.
         */
        void onBankClick(View v);
    }

    /**
     * Calls notifyDataSetChanged on the adapter from the latest createBankListView; does nothing
     * before the first one.
     */
    public void refreshBankList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
