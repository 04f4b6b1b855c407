/*
 * Runs a bottom-sheet payment flow that pays a trade with a saved bank card, using three pages in
 * one dialog: order summary, card picker and password entry. Slide animations switch between the
 * pages. showDialog stores the trade and callback and creates the BottomDialog, whose bindView
 * builds all three pages from the shared TransDetailModel card list. A completed password is
 * checked with the server and then used to submit the payment with the returned token. A result
 * can open the result activity and finish the host, return to the card picker with the failing
 * card marked, or be passed to PaymentCallback. One shared instance holds all this state, so
 * showDialog must run before handleBindCardResult or any page action, and each call replaces the
 * earlier trade, views and callback.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BindingCardConfirmModel;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.model.CheckPayPwdModel;
import com.rentato.mobilecashier.model.PaycodeResult;
import com.rentato.mobilecashier.model.TransDetailModel;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.utils.DensityUtils;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.view.activities.AddCardCheckPwdActivity;
import com.rentato.mobilecashier.view.activities.CheckVerifyActivity;
import com.rentato.mobilecashier.view.activities.PayCodeResultActivity;
import com.rentato.mobilecashier.view.widgets.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 付款码支付Dialog2
 */
public class PaycodeDialog2 {

    // Animations
    private Animation slideOutLeft, slideInRight, slideOutRight, slideInLeft;

    /**
     * The shared instance from getInstance. Its fields persist between dialogs until the next
     * showDialog overwrites them.
     */
    private static PaycodeDialog2 instance;
    private TransDetailModel transDetail;
    private BottomDialog dialog;

    private RelativeLayout orderInfoLayout;
    private RelativeLayout passwordPayLayout;
    private RelativeLayout payWayLayout;

    private PaycodeDialog paycodeView;
    private PaymentCallback callback;

    private PaycodeDialog2() {
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static PaycodeDialog2 getInstance() {
        if (null == instance) {
            instance = new PaycodeDialog2();
        }
        return instance;
    }

    /**
     * Reloaded with the current activity on each showDialog. slideToNext uses the first two
     * animations and slideBack the other two.
     */
    private void loadAnimations(Activity activity) {
        slideOutLeft = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_left);
        slideInRight = AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left);
        slideOutRight = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right);
        slideInLeft = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_left_in);
    }

    /**
     * Appends the add-card entry, which has an empty card id and the add_card string as its bank
     * name. Then it checks the first entry whose card id equals the last-used card's id.
     * getLastBankVo() must be non-null here, and each call appends one more add-card entry.
     */
    private void addCardAndSelectLast(FragmentActivity activity) {
        CardListModel.BankVo addVo = new CardListModel.BankVo();
        // 在列表末尾加入“添加银行卡”项
        addVo.setBankName(activity.getString(R.string.add_card));
        addVo.setCardId("");
        transDetail.getBankVoList().add(addVo);
        // 默认选中上次使用的卡
        List<CardListModel.BankVo> tempVoList = transDetail.getBankVoList();
        for (int i = 0; i < tempVoList.size(); i++) {
            if (transDetail.getLastBankVo().getCardId().equals(tempVoList.get(i).getCardId())) {
                tempVoList.get(i).setChecked(true);
                break;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void buildPaymentViews(final FragmentActivity activity, View view) {
        orderInfoLayout = (RelativeLayout) view.findViewById(R.id.re_order_inf);
        passwordPayLayout = (RelativeLayout) view.findViewById(R.id.re_password_pay);
        payWayLayout = (RelativeLayout) view.findViewById(R.id.re_pay_way);

        // Runs before the card picker is created below, so the list given to it already holds the
        // add-card entry and the checked card.
        addCardAndSelectLast(activity);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

        // 添加订单内容显示的布局
        String title = "";
        String money = "";
        if (null != transDetail && null != transDetail.getTradeDetailVo()) {
            // The title is the customer name followed directly by the out trade number, with no
            // separator. Title and amount stay empty when trade detail is missing.
            title = transDetail.getTradeDetailVo().getCustomerName() + transDetail.getTradeDetailVo().getOutTradeNo();
            money = transDetail.getTradeDetailVo().getAmount();
        }
        String bankName = "";
        String payWay = "";
        String cardNo = "";
        if (transDetail.getLastBankVo() != null) {
            bankName = transDetail.getLastBankVo().getBankName();
            payWay = transDetail.getLastBankVo().getCardType();
            cardNo = transDetail.getLastBankVo().getCardNo();
        }
        orderInfoLayout.addView(
                paycodeView.createOrderView(title, money, bankName, payWay, cardNo, new PaycodeDialog.BankClickListener() {

                    @Override
                    public void onBankClick(View view) {
                        slideToNext(orderInfoLayout, payWayLayout);
                    }
                }, new PaycodeDialog.OrderListener() {

                    @Override
                    public void onConfirmClick(View view) {
                        slideToNext(orderInfoLayout, passwordPayLayout);
                    }

                    @Override
                    public void onBackClick(View view) {
                        // Back asks for confirmation. Exit (the confirm button) closes the payment
                        // dialog and reports cancel; Continue only closes the prompt.
                        DialogHelper.showPromptDialog(activity, "您确定要退出吗", R.drawable.ic_paycode_error, "退出", "继续支付",
                                new DialogHelper.ConfirmDialogListener() {

                                    @Override
                                    public void onConfirm(View view) {
                                        closeDialog();
                                    }

                                    @Override
                                    public void onCancel(View view) {
                                    }
                                });

                    }
                }), layoutParams);

        // 添加银行卡列表的布局
        payWayLayout.addView(paycodeView.createBankListView(R.drawable.ic_scan_back, transDetail.getBankVoList(),
                new PaycodeDialog.ItemListener() {

                    @Override
                    public void onItemSelected(int position) {
                        // 点击绑定新卡
                        if (activity.getString(R.string.add_card).equals(transDetail.getBankVoList().get(position).getBankName())) {
                            AddCardCheckPwdActivity.start(activity, transDetail.getMaskName());
                        } else {
                            // 将选中的卡设为当前支付卡
                            transDetail.setLastBankVo(transDetail.getBankVoList().get(position));

                            String bankName = "";
                            String payWay = "";
                            String cardNo = "";
                            if (transDetail.getLastBankVo() != null) {
                                bankName = transDetail.getLastBankVo().getBankName();
                                payWay = transDetail.getLastBankVo().getCardType();
                                cardNo = transDetail.getLastBankVo().getCardNo();
                            }
                            paycodeView.setBankInfo(bankName, payWay, cardNo);

                            slideBack(payWayLayout, orderInfoLayout);
                            // Refreshing moves the check mark to the new card and keeps error
                            // cards at the end.
                            refreshBankList();
                        }
                    }

                    @Override
                    public void onBackClick(View view) {
                        slideBack(payWayLayout, orderInfoLayout);
                    }
                }), layoutParams);

        // 添加密码输入界面
        passwordPayLayout.addView(paycodeView.createDefaultPasswordView(new PaycodeDialog.PasswordListener() {

            @Override
            public void onBackClick(View view) {
                DialogHelper.showPromptDialog(activity, "您确定要退出吗", R.drawable.ic_paycode_error, "退出", "继续支付",
                        new DialogHelper.ConfirmDialogListener() {

                            @Override
                            public void onConfirm(View view) {
                                closeDialog();
                            }

                            @Override
                            public void onCancel(View view) {
                            }
                        });
            }

            @Override
            public void onPasswordComplete(String password) {
                // Verification, and payment after it, starts as soon as the password view reports
                // a complete password.
                verifyPayPassword(activity, password);

            }

            @Override
            public void onForgetPwdClick(View view) {
                CheckVerifyActivity.start(activity, transDetail.getMaskName());
            }

        }), layoutParams);
    }

    /**
     * Checks the password with the server. On the first status below it clears the session device
     * flag and passes the returned token to submitPayment. Every other outcome returns the
     * password view to input mode.
     */
    private void verifyPayPassword(final FragmentActivity activity, String password) {
        // 先检测网络，再调用校验支付密码
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, "请检查网络连接");
            return;
        }
        paycodeView.showPasswordLoading();
        JSONObject json = RequestModel.getInstance().getCheckPayPwd(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(),
                password);
        CashierApi.getInstance().checkPayPassword(json, new CashierApi.Callback<CheckPayPwdModel>() {

            public void onSuccess(CheckPayPwdModel model) {
                if ("00000000".equals(model.getStatus())) {
                    // 支付密码正确，请求进入支付流程
                    String token = model.getToken();
                    CashierSession.getInstance().setDeviceFlag(false);
                    submitPayment(activity, token);
                } else if ("010260065".equals(model.getStatus())) {
                    paycodeView.showPasswordInput();
                    // In this prompt the confirm button, labeled 取消, closes the payment dialog.
                    // The cancel button, labeled 忘记密码, opens the verification activity.
                    DialogHelper.showPromptDialog(activity, model.getMessage(), R.drawable.ic_paycode_error, "取消", "忘记密码", new DialogHelper.ConfirmDialogListener() {

                        @Override
                        public void onConfirm(View view) {
                            closeDialog();
                        }

                        @Override
                        public void onCancel(View view) {
                            CheckVerifyActivity.start(activity, transDetail.getMaskName());

                        }
                    });
                } else {
                    // Any status other than the two checked above ends up here, with the server
                    // message shown as a toast.
                    paycodeView.showPasswordInput();
                    ToastUtil.showToast(activity, model.getMessage());
                }
            }

            public void onFailure(String errorCode) {
                paycodeView.showPasswordInput();
                ToastUtil.showToast(activity, activity.getString(R.string.request_error));
            }
        });
    }

    /**
     * Starts the outgoing animation on the current page and the incoming one on the next page.
     * Then it hides the current page and shows the next.
     */
    private void slideToNext(View currentView, View nextView) {
        currentView.startAnimation(slideOutLeft);
        currentView.setVisibility(View.GONE);
        nextView.startAnimation(slideInRight);
        nextView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles trade status O by jumping straight to the card picker without animation and
     * resetting the password page with the message shown. It then marks the current card as an
     * error and calls refreshBankList, which moves that card into the error group.
     */
    private void showPaymentError(String errorCode, String message) {
        orderInfoLayout.setVisibility(View.GONE);
        passwordPayLayout.setVisibility(View.GONE);
        payWayLayout.setVisibility(View.VISIBLE);
        paycodeView.showPasswordInput();
        paycodeView.showPasswordError(message);
        List<CardListModel.BankVo> tempVoList = transDetail.getBankVoList();
        for (int i = 0; i < tempVoList.size(); i++) {
            if (transDetail.getLastBankVo().getCardId().equals(tempVoList.get(i).getCardId())) {
                // Balance is flagged only for this response code, but the error flag is set for
                // every code.
                if ("010260076".equals(errorCode)) {
                    tempVoList.get(i).setBalance(true);
                }
                tempVoList.get(i).setError(true);
                break;
            }
        }

        refreshBankList();
    }

    /**
     * Returns false only when cardId is non-empty and equals a listed id. A null or empty id
     * always counts as new, so the add-card entry's empty id never matches.
     */
    private boolean isNewCard(String cardId) {
        for (int i = 0; i < transDetail.getBankVoList().size(); i++) {
            if (!TextUtils.isEmpty(cardId) && cardId.equals(transDetail.getBankVoList().get(i).getCardId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Dismisses first, then reports cancel with an empty code. Both the dialog and the callback
     * come from the last showDialog call.
     */
    private void closeDialog() {
        dialog.dismiss();
        callback.onCancel("");
    }

    // 验证支付密码正确后，提交支付
    private void submitPayment(final FragmentActivity activity, String token) {
        // Pays using the verification token, the trade's out trade number, the currently selected
        // card's id and the trade's customer number. getLastBankVo() must be set by this point.
        JSONObject json = RequestModel.getInstance().getPaymentCodePay(CashierSession.getInstance().getCustomerNo(),
                CashierSession.getInstance().getUserNo(), token, transDetail.getTradeDetailVo().getOutTradeNo(), transDetail.getLastBankVo()
                        .getCardId(), transDetail.getTradeDetailVo().getCustomerNo(), "USM");
        CashierApi.getInstance().payWithPaymentCode(json, new CashierApi.Callback<PaycodeResult>() {

            public void onSuccess(PaycodeResult result) {
                // A null result sends the generic request-error text with an empty code. A result
                // without trade detail sends its own status and message. In both cases the
                // password input is restored first.
                if (null == result || null == result.getTradeDetailVo()) {
                    paycodeView.showPasswordInput();
                    if (null == result) {
                        callback.onError("", activity.getString(R.string.request_error));
                    } else {
                        callback.onError(result.getStatus(), result.getMessage());
                    }
                } else {
                    // This status goes straight to the callback; the password view is not reset
                    // and the dialog stays on its current page.
                    if ("010260082".equals(result.getStatus())) {
                        callback.onError(result.getStatus(), result.getMessage());
                    } else {
                        if ("S".equals(result.getTradeDetailVo().getStatus())) {
                            PayCodeResultActivity.start(activity, result.getTradeDetailVo());
                            activity.setResult(1);
                            activity.finish();
                        } else if ("O".equals(result.getTradeDetailVo().getStatus())) {
                            showPaymentError(result.getTradeDetailVo().getTradeResponseCode(), result.getTradeDetailVo().getTradeResponseDesc());
                        } else if ("I".equals(result.getTradeDetailVo().getStatus()) || "F".equals(result.getTradeDetailVo().getStatus())) {
                            PayCodeResultActivity.start(activity, result.getTradeDetailVo());
                            activity.setResult(1);
                            activity.finish();
                        }
                    }
                }
            }

            public void onFailure(String errorCode) {
                paycodeView.showPasswordInput();
                ToastUtil.showToast(activity, activity.getString(R.string.request_error));
            }
        });
    }

    /**
     * Same as slideToNext, but uses the two backward animations.
     */
    private void slideBack(View currentView, View lastView) {
        currentView.startAnimation(slideOutRight);
        currentView.setVisibility(View.GONE);
        lastView.startAnimation(slideInLeft);
        lastView.setVisibility(View.VISIBLE);
    }

    /**
     * Reorders the list in place. Each check mark is cleared and reset on the entry matching the
     * last-used card id, and entries with flag "0" are marked as errors. The list becomes all
     * non-error entries followed by all error entries, each group keeping its order. For example,
     * [A, B flag "0", C error, D] becomes [A, D, B, C].
     */
    private void refreshBankList() {
        List<CardListModel.BankVo> tempVoList = transDetail.getBankVoList();
        if (null != tempVoList && tempVoList.size() > 0) {
            List<CardListModel.BankVo> errorVoList = new ArrayList<CardListModel.BankVo>();
            List<CardListModel.BankVo> successVoList = new ArrayList<CardListModel.BankVo>();
            for (int i = 0; i < tempVoList.size(); i++) {
                tempVoList.get(i).setChecked(false);
                // getLastBankVo() must be non-null whenever the list has entries.
                if (transDetail.getLastBankVo().getCardId().equals(tempVoList.get(i).getCardId())) {
                    tempVoList.get(i).setChecked(true);
                }
                if ("0".equals(tempVoList.get(i).getFlag())) {
                    errorVoList.add(tempVoList.get(i));
                    tempVoList.get(i).setError(true);
                } else {
                    if (tempVoList.get(i).isError()) {
                        errorVoList.add(tempVoList.get(i));
                    } else {
                        successVoList.add(tempVoList.get(i));
                    }
                }
            }
            // The same list object is cleared and refilled, so transDetail keeps holding it.
            tempVoList.clear();
            tempVoList.addAll(successVoList);
            tempVoList.addAll(errorVoList);
        }

        // The view refresh runs even when the list is null or empty.
        paycodeView.refreshBankList();
    }

    /**
     * Reports how the dialog ended when it did not finish the host activity: onCancel when the
     * user exits, onError when submission fails or returns the status handled separately in
     * submitPayment.
     */
    public interface PaymentCallback {
        void onCancel(String code);

        void onError(String code, String message);
    }

    /**
     * Stores the trade and callback, then creates a fresh page builder and new animations. It
     * configures a BottomDialog with a 418 dp height, 0.3 dim and outside taps ignored. The pages
     * are built only later, when bindView runs.
     */
    public BottomDialog showDialog(final FragmentActivity activity, TransDetailModel transDetail, PaymentCallback callback) {
        this.transDetail = transDetail;

        // Converting from dp keeps the same physical height at any screen density.
        int height = DensityUtils.dp2px(activity, 418.0f);

        this.callback = callback;

        paycodeView = new PaycodeDialog(activity);
        loadAnimations(activity);

        dialog = BottomDialog.create(activity.getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {

            @Override
            public void bindView(View view) {
                buildPaymentViews(activity, view);
            }
        }).setCancelOutside(false).setHeight(height).setLayoutRes(R.layout.dialog_paycode_cashier).setDimAmount(0.3f).setTag("ScanDialog");
        return dialog;

    }

    /**
     * 处理绑卡result，绑卡成功后刷新列表
     */
    public void handleBindCardResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        // Handles only request code 0 with result code 1, and reads the bound card from the
        // cardInfo parcelable extra.
        if (0 == requestCode && 1 == resultCode) {
            BindingCardConfirmModel confirmModel = data.getParcelableExtra("cardInfo");
            if (null == confirmModel) {
                // 未返回绑卡信息则不处理
                return;
            }
            // 如果是新卡，则添加到第一个位置上，并更新列表UI
            if (isNewCard(confirmModel.getLastBankVo().getCardId())) {
                CardListModel.BankVo newVo = new CardListModel.BankVo();
                newVo.setIconPath(confirmModel.getLastBankVo().getIconPath());
                newVo.setBankCode(confirmModel.getLastBankVo().getBankCode());
                newVo.setBankName(confirmModel.getLastBankVo().getBankName());
                newVo.setFlag(confirmModel.getLastBankVo().getFlag());
                if ("0".equals(newVo.getFlag())) {
                    newVo.setError(true);
                }
                newVo.setCardId(confirmModel.getLastBankVo().getCardId());
                newVo.setBackColor(confirmModel.getLastBankVo().getBackColor());
                String originCardNo = confirmModel.getLastBankVo().getCardNo();
                // Keeps the first six and last four characters around nine asterisks, so
                // 6222020200112233 becomes 622202*********2233. A number shorter than six
                // characters makes substring throw.
                newVo.setCardNo(originCardNo.substring(0, 6) + "*********" + originCardNo.substring(originCardNo.length() - 4, originCardNo.length()));
                newVo.setCardType(confirmModel.getLastBankVo().getCardType());
                newVo.setQrCode(confirmModel.getLastBankVo().getQrCode());
                // The card is inserted first and made the current card. refreshBankList keeps it
                // first unless its flag is "0", which moves it to the error group at the end.
                transDetail.getBankVoList().add(0, newVo);

                transDetail.setLastBankVo(newVo);
                refreshBankList();

                ToastUtil.showToast(activity, "成功添加银行卡");
            }
        }
    }
}
