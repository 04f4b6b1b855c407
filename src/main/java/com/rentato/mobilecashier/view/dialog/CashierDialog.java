/*
 * Drives a bottom-sheet payment cashier: createDialog builds the window, and initViews stacks
 * several pages in one container, keyed in a shared map, with one shown at a time. Picking a
 * method sends a pay request through CashierApi. handlePayResponse then branches by bank code:
 * Alipay (web page or PayTask on a worker thread), WeChat (a PayReq through IWXAPI), or
 * password-status handling with result polling. Outcomes arrive through resultHandler, onPayResult
 * and the poller, and all end on the UI handler, which dismisses the dialog and reports to the
 * PaySession callback. createDialog must run before any other public method, because it sets the
 * activity, dialog, pages and WeChat API they read.
 */
package com.rentato.mobilecashier.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.rentato.mobilecashier.PayResultPoller;
import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.PaymentCardAdapter;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.model.ExternalPayModel;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.model.PasswordPayModel;
import com.rentato.mobilecashier.model.PayResult;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.WeChatConfig;
import com.rentato.mobilecashier.view.activities.AliPayWebActivity;
import com.rentato.mobilecashier.view.activities.BindingCardNoActivity;
import com.rentato.mobilecashier.view.activities.IdentifyAuthenticationAuthCodeActivity;
import com.rentato.mobilecashier.view.activities.IdentityAuthenticationIdCodeActivity;
import com.rentato.mobilecashier.view.widgets.BankListView;
import com.rentato.mobilecashier.view.widgets.OrderInfoView;
import com.rentato.mobilecashier.view.widgets.PasswordDialogView;
import com.rentato.mobilecashier.view.widgets.PayWayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds all state for one cashier session. Fields are shared between page navigation, network
 * callbacks and result handling, so selectedIndex, passwordPayModel and redirected must describe
 * the same payment attempt at any moment.
 */
public class CashierDialog {
    private static final String TAG = Logger.makeTag(CashierDialog.class);
    /**
     * Keys into the pages map; the first page is also added and switched to under the literal key
     * 0, which equals PAGE_BANK_LIST.
     */
    private static final int PAGE_BANK_LIST = 0;
    private static final int PAGE_PAYING = 1;
    private static final int PAGE_PAYMENT = 2;
    private static final int PAGE_BANK_PAY = 3;
    /**
     * Status values accepted by onPayResult; PAY_RESULT_CANCEL (-1) and PAY_CANCEL (4) both end in
     * MSG_PAY_CANCEL, but only the -1 path also clears redirected.
     */
    private static final int PAY_RESULT_SUCCESS = 0;
    private static final int PAY_RESULT_FAILED = 1;
    private static final int PAY_RESULT_ING = 2;
    private static final int PAY_SMS = 3;
    private static final int PAY_CANCEL = 4;
    private static final int PAY_RESULT_CANCEL = -1;
    /**
     * Set to true once an Alipay or WeChat order has been accepted; from then on the back key is
     * swallowed. This private field is only ever assigned true in this class.
     */
    private boolean payStarted = false;
    /**
     * What codes for the UI handler below; every dismissal and callback to PaySession goes through
     * these messages.
     */
    private static final int MSG_SHOW_CONTENT = 0;
    private static final int MSG_PAY_SUCCESS = 1;
    private static final int MSG_PAY_FAILED = 2;
    private static final int MSG_SHOW_PROGRESS = 3;
    private static final int MSG_PAYING = 4;
    private static final int MSG_PAY_CANCEL = 5;
    private static final int MSG_PAY_ERROR = 6;
    private Dialog dialog;
    private Dialog progressDialog;
    private BankListView progressWidget;
    private OrderInfoView bankCardDetailWidget;
    private PayWayView bankCardListWidget;
    private PasswordDialogView passwordInputWidget;
    private Animation slideInLeftAnim;
    private Animation slideOutRightAnim;
    private Animation slideInRightAnim;
    private Animation slideOutLeftAnim;
    /**
     * Page key to the full-size wrapper layout built by addPage; every lookup assumes the key was
     * added in initViews.
     */
    private Map<Integer, View> pages = new HashMap<>();
    /**
     * Key of the logical current page; showProgressPage overlays the paying page without changing
     * it, so showMainPage can restore it.
     */
    private int currentPage;
    /**
     * Index into bankCards of the method being paid with; the result-code setters, handleBack and
     * onPayResult all read the bank code through it.
     */
    private int selectedIndex;
    private List<BankCardModel> bankCards;
    private Activity activity;
    private RelativeLayout container;
    /**
     * Remaining password tries taken from the server response; "0" after the reset-password
     * branch.
     */
    private String leftNum;
    /**
     * Filled in just before a MSG_PAY_* message is posted, and read later when the handler reports
     * to the PaySession callback.
     */
    private String resultCode;
    private String resultMessage;
    /**
     * Last pay response that was accepted for handling; null means no payment is outstanding,
     * which decides whether back navigates or asks to cancel.
     */
    private PasswordPayModel passwordPayModel;
    /**
     * True while the user has been sent to the Alipay web page or WeChat; it stops
     * requestPasswordPay from restoring the list page and gates polling in onPayResult.
     */
    private boolean redirected = false;
    private IWXAPI wxApi;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object; results posted from network or SDK threads are applied there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_CONTENT:
                    showMainPage();
                    break;
                case MSG_PAY_SUCCESS:
                    // Dismisses first, then reports the code and message set by
                    // setSuccessResultCode and the poller.
                    dialog.dismiss();
                    PaySession.getInstance().getCallBack().success(resultCode, resultMessage);
                    break;
                case MSG_PAY_FAILED:
                    dialog.dismiss();
                    PaySession.getInstance().getCallBack().failed(resultCode, resultMessage);
                    break;
                case MSG_SHOW_PROGRESS:
                    showProgressPage();
                    break;
                // msg.obj must be non-null because it becomes toast text; sendPayingMessage
                // supplies the poller's timeout message.
                case MSG_PAYING:
                    dialog.dismiss();
                    ToastUtil.showToast(activity, msg.obj.toString());
                    PaySession.getInstance().getCallBack().paying(resultCode, resultMessage);
                    break;
                // Every cancel path reports the fixed code "0015", whatever method was selected.
                case MSG_PAY_CANCEL:
                    dialog.dismiss();
                    resultCode = "0015";
                    PaySession.getInstance().getCallBack().cancel(resultCode);
                    break;
                // Unlike the other outcomes this keeps the dialog open: it drops the outstanding
                // response, hides every page including the paying overlay, and shows the first
                // page without animation.
                case MSG_PAY_ERROR:
                    ToastUtil.showToast(activity, msg.obj.toString());
                    passwordPayModel = null;
                    currentPage = PAGE_BANK_LIST;
                    for (Map.Entry<Integer, View> entry : pages.entrySet()) {
                        entry.getValue().setVisibility(View.GONE);
                    }
                    pages.get(currentPage).setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Returns true on every path, so no key ever closes the dialog by itself. Only the back key's
     * release is acted on, checked in this order: paying overlay, started payment, first page,
     * deeper pages.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                Logger.e("onKeyListener", pages.get(PAGE_PAYING).getVisibility() + "---" + payStarted + "---" + currentPage);
                // While the paying overlay is visible, back does nothing, so an in-flight request
                // cannot be abandoned.
                if (pages.get(PAGE_PAYING).getVisibility() == View.VISIBLE) {
                    return true;
                } else if (payStarted) {
                    return true;
                } else if (currentPage == PAGE_BANK_LIST) {
                    showCancelConfirm();
                    return true;
                } else if (currentPage == PAGE_PAYMENT || currentPage == PAGE_BANK_PAY) {
                    handleBack();
                    return true;
                }
            }
            return true;
        }
    };

    /**
     * Receives the Alipay PayTask result from the worker thread started in handlePayResponse; the
     * message what is 1 and obj is the result map.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Logger.e("resultStatus", "" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPayResult(PAY_RESULT_SUCCESS);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        onPayResult(PAY_RESULT_CANCEL);
                    } else {
                        onPayResult(PAY_RESULT_FAILED);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requires the dialog content to be set and the session to hold at least one method, since
     * element 0 is read. The single-card detail view is used only when there is exactly one method
     * and it is not BHH, WEIXIN or ALIPAY. For example, a list holding one "BANKCARD" entry gets
     * the detail view with a bind button, while one ALIPAY entry gets the list.
     */
    private void initViews() {
        loadAnimations();
        bankCards = PaySession.getInstance().getBankCards();
        container = (RelativeLayout) dialog.findViewById(R.id.re_order_inf);
        String firstBankCode = bankCards.get(0).getBankCode();
        if (bankCards.size() == 1 && !"BHH".equals(firstBankCode)
                && !"WEIXIN".equals(firstBankCode) && !"ALIPAY".equals(firstBankCode)) {
            bankCardDetailWidget = new OrderInfoView(activity);
            // Page 0 is set up and switched to before the other pages exist; switchPage only
            // touches page 0 at that point.
            addPage(0, bankCardDetailWidget.getView());
            setupSingleCard();
        } else {
            bankCardListWidget = new PayWayView(activity);
            addPage(0, bankCardListWidget.getView());
            setupCardList();
        }
        // The remaining pages are added hidden, so they stay invisible until switchPage or
        // showProgressPage reveals them.
        progressWidget = new BankListView(activity);
        addPage(PAGE_BANK_PAY, progressWidget.getView());

        passwordInputWidget = new PasswordDialogView(activity);
        addPage(PAGE_PAYMENT, passwordInputWidget.getView());

        // This inflated layout is the overlay that showProgressPage shows over the current page.
        addPage(PAGE_PAYING, LayoutInflater.from(activity).inflate(R.layout.layout_pay_progress, null));
    }

    /**
     * Wraps the view in a full-size RelativeLayout, hides it, registers it under the key and
     * stacks it in the shared container. Visibility alone decides which page is seen.
     */
    private void addPage(int pageKey, View pageView) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.addView(pageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.setVisibility(View.GONE);
        pages.put(pageKey, layout);
        container.addView(layout);
    }

    /**
     * Forward moves use slide-out-left with slide-in-right, and switchPageReverse uses the
     * opposite pair.
     */
    private void loadAnimations() {
        slideOutLeftAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_left);
        slideInRightAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left);
        slideOutRightAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right);
        slideInLeftAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_left_in);
    }

    /**
     * Forward navigation with animation. currentPage starts at 0, so on the first call page 0 is
     * hidden and then shown again.
     */
    private void switchPage(int toPage) {
        if (currentPage != -1) {
            pages.get(currentPage).startAnimation(slideOutLeftAnim);
            pages.get(currentPage).setVisibility(View.GONE);
        }
        currentPage = toPage;
        pages.get(currentPage).startAnimation(slideInRightAnim);
        pages.get(currentPage).setVisibility(View.VISIBLE);
    }

    /**
     * Backward navigation; it has no -1 guard, so currentPage must already name an added page.
     */
    private void switchPageReverse(int toPage) {
        pages.get(currentPage).startAnimation(slideOutRightAnim);
        pages.get(currentPage).setVisibility(View.GONE);
        currentPage = toPage;
        pages.get(currentPage).startAnimation(slideInLeftAnim);
        pages.get(currentPage).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the single-method detail page. For a "BANKCARD" entry it edits the session's model so
     * the page reads as unbound, with no icon and a bind button.
     */
    private void setupSingleCard() {
        switchPage(0);
        if ("BANKCARD".equals(PaySession.getInstance().getBankCards().get(selectedIndex).getBankCode())) {
            PaySession.getInstance().getBankCards().get(selectedIndex).setBottomaddedText("您没有绑定任何银行卡");
            PaySession.getInstance().getBankCards().get(selectedIndex).setIcon("");
            bankCardDetailWidget.setPayButtonText("绑定银行卡");
            bankCardDetailWidget.hideChangeBankHint();
        }
        bankCardDetailWidget.bindBankCard(PaySession.getInstance().getBankCards().get(selectedIndex));
        bankCardDetailWidget.setListener(new OrderInfoView.OnOrderActionListener() {
            @Override
            public void onBackClick(View v) {
                showCancelConfirm();
            }

            @Override
            public void onPayClick(View v) {
                // Pays directly, or opens card binding for the "BANKCARD" entry.
                payWithSelectedCard();
            }

            @Override
            public void onForgetPasswordClick(View v) {
                IdentityAuthenticationIdCodeActivity.start(activity, "forget");
            }

            @Override
            public void onBankContentClick(View v) {
            }

            @Override
            public void onChangeBankClick(View v) {
                // Moves on to the PAGE_BANK_PAY page, not to password entry.
                showPasswordInput();
            }
        });
    }

    /**
     * Shows the method list and wires two entry points: the per-row "more" action and the row
     * selection. Both set selectedIndex before anything else, because every later step reads the
     * method through it.
     */
    private void setupCardList() {
        switchPage(PAGE_BANK_LIST);
        bankCardListWidget.setBankCards(bankCards);
        bankCardListWidget.setMoreClickListener(new PaymentCardAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View v, int position) {
                selectedIndex = position;
                // A BHH row with no pay tool cancels this cashier and opens the BHH hall instead.
                // A BHH row that has a pay tool does nothing on "more".
                if ("BHH".equals(bankCards.get(selectedIndex).getBankCode())) {
                    if (TextUtils.isEmpty(bankCards.get(selectedIndex).getPayTool())) {
                        // The cancel is posted before the hall is launched, so the caller receives
                        // cancel "0015" and the dialog is dismissed when the handler runs.
                        handler.sendEmptyMessage(MSG_PAY_CANCEL);
                        try {
                            if ("BRUSH".equals(bankCards.get(selectedIndex).getPageRouting())) {
                                startBhhHall(true);
                            } else {
                                startBhhHall(false);
                            }
                        } catch (Exception e) {
                            // startActivity throws when no activity matches the hall action; that
                            // failure is turned into a toast.
                            ToastUtil.showToast(activity, activity.getString(R.string.bhh_null));
                        }
                    }
                    return;
                } else {
                    // Non-BHH rows get the "QUICK" token before the PAGE_BANK_PAY page is shown.
                    PaySession.getInstance().setPayToken("QUICK");
                    showPasswordInput();
                }
            }
        });
        bankCardListWidget.setAdapterListener(new PayWayView.OnPayWayListener() {
            @Override
            public void onBackClick(View v) {
                showCancelConfirm();
            }

            @Override
            public void onBankSelected(AdapterView<?> parent, View view, int position, long id) {
                // The network check comes first, so no state changes while offline.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.netwrok_error));
                    return;
                }
                selectedIndex = position;
                if ("BHH".equals(bankCards.get(selectedIndex).getBankCode())) {
                    if (TextUtils.isEmpty(bankCards.get(selectedIndex).getPayTool())) {
                        handler.sendEmptyMessage(MSG_PAY_CANCEL);
                        try {
                            if ("BRUSH".equals(bankCards.get(selectedIndex).getPageRouting())) {
                                startBhhHall(true);
                            } else {
                                startBhhHall(false);
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(activity, activity.getString(R.string.bhh_null));
                        }
                        return;
                    }
                    // A BHH row that has a pay tool and IsGray "1" is ignored.
                    if ("1".equals(bankCards.get(selectedIndex).getIsGray())) {
                        return;
                    }
                }
                // The token chosen here travels with the pay request: "B2H" for BHH, "QUICK" for
                // every other code.
                if ("BHH".equals(bankCards.get(selectedIndex).getBankCode())) {
                    PaySession.getInstance().setPayToken("B2H");
                } else {
                    PaySession.getInstance().setPayToken("QUICK");
                }
                // The "BANKCARD" row is a placeholder, so it opens card binding instead of paying.
                if ("BANKCARD".equals(bankCards.get(selectedIndex).getBankCode())) {
                    BindingCardNoActivity.start(activity);
                    return;
                }
                // Alipay via H5 routing requires the Alipay app to be installed
                if (!"ALIPAY".equals(bankCards.get(selectedIndex).getBankCode())
                        || isAlipayInstalled(activity)
                        || !"H5".equals(bankCards.get(selectedIndex).getPageRouting())) {
                    // The overlay goes up before the request, and requestPasswordPay's callbacks
                    // take it down again. The password is empty on this path.
                    showProgressPage();
                    requestPasswordPay("", bankCards.get(selectedIndex).getPayTool(), bankCards.get(selectedIndex).getBankCode(),
                            bankCards.get(selectedIndex).getCardId(), bankCards.get(selectedIndex).getCardType());
                    return;
                }
                ToastUtil.showToast(activity, activity.getString(R.string.no_alipay));
            }
        });
    }

    /**
     * Reached only from handlePasswordStatus when the server asks for a password.
     */
    private void setupPasswordInput() {
        switchPage(PAGE_PAYMENT);
        passwordInputWidget.setListener(new PasswordDialogView.OnPasswordDialogListener() {
            @Override
            public void onBackClick(View v) {
                // handleBack runs first and may already clear the model or ask to cancel. The
                // model is then dropped for every method except WEIXIN and ALIPAY, whose
                // outstanding order is kept.
                handleBack();
                if (!"WEIXIN".equals(bankCards.get(selectedIndex).getBankCode())) {
                    if ("ALIPAY".equals(bankCards.get(selectedIndex).getBankCode())) {
                        return;
                    }
                    passwordPayModel = null;
                }
            }

            @Override
            public void onPasswordChanged(String password) {
                // The modal progress dialog is shown before the network check, so the offline
                // branch must hide it and clear the entry again.
                showProgressDialog();
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.netwrok_error));
                    passwordInputWidget.clearPassword();
                    hideProgressDialog();
                    return;
                }
                requestPasswordPay(password, bankCards.get(selectedIndex).getPayTool(), bankCards.get(selectedIndex).getBankCode(),
                        bankCards.get(selectedIndex).getCardId(), bankCards.get(selectedIndex).getCardType());
            }

            @Override
            public void onContentClick(View v) {
                IdentityAuthenticationIdCodeActivity.start(activity, "forget");
            }
        });
    }

    /**
     * Switches to the PAGE_BANK_PAY page and routes its back button to handleBack; selecting an
     * item there does nothing.
     */
    private void showPasswordInput() {
        switchPage(PAGE_BANK_PAY);
        progressWidget.setListener(new BankListView.OnBankListListener() {
            @Override
            public void onBackClick(View v) {
                handleBack();
            }

            @Override
            public void onBankSelected(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Overlays the paying page without touching currentPage, which is what lets showMainPage
     * restore the same page.
     */
    private void showProgressPage() {
        pages.get(currentPage).setVisibility(View.GONE);
        pages.get(PAGE_PAYING).setVisibility(View.VISIBLE);
    }

    private void showMainPage() {
        pages.get(PAGE_PAYING).setVisibility(View.GONE);
        pages.get(currentPage).setVisibility(View.VISIBLE);
    }

    /**
     * Only the confirm button does anything: it posts MSG_PAY_CANCEL, which dismisses the dialog
     * and reports "0015".
     */
    private void showCancelConfirm() {
        QbDialog.showTwoButtonDialog(activity,
                activity.getString(R.string.cancel_payment), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(MSG_PAY_CANCEL);
                    }
                }
        );
    }

    /**
     * Maps the selected bank code to a success code: BHH "0010", ALIPAY "0009", WEIXIN "0008", and
     * "0016" for any other code. resultMessage is left to the caller.
     */
    private void setSuccessResultCode() {
        String code = bankCards.get(selectedIndex).getBankCode();
        if ("BHH".equals(code)) {
            resultCode = "0010";
        } else if ("ALIPAY".equals(code)) {
            resultCode = "0009";
        } else if ("WEIXIN".equals(code)) {
            resultCode = "0008";
        } else {
            resultCode = "0016";
        }
    }

    /**
     * Same mapping for failures (BHH "0013", ALIPAY "0012", WEIXIN "0011", else "0017"), and it
     * also sets the generic trade_error message.
     */
    private void setFailureResultCode() {
        String code = bankCards.get(selectedIndex).getBankCode();
        if ("BHH".equals(code)) {
            resultCode = "0013";
        } else if ("ALIPAY".equals(code)) {
            resultCode = "0012";
        } else if ("WEIXIN".equals(code)) {
            resultCode = "0011";
        } else {
            resultCode = "0017";
        }
        resultMessage = activity.getString(R.string.trade_error);
    }

    /**
     * Pending codes used when polling times out: BHH "0006", ALIPAY "0005", WEIXIN "0004", else
     * "0018".
     */
    private void setPendingResultCode() {
        String code = bankCards.get(selectedIndex).getBankCode();
        if ("BHH".equals(code)) {
            resultCode = "0006";
        } else if ("ALIPAY".equals(code)) {
            resultCode = "0005";
        } else if ("WEIXIN".equals(code)) {
            resultCode = "0004";
        } else {
            resultCode = "0018";
        }
    }

    /**
     * Called by the single-card pay button and by updateSelectedCard. The "BANKCARD" placeholder
     * opens binding with a "type" extra; any other method pays at once with an empty password
     * behind the overlay.
     */
    private void payWithSelectedCard() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, activity.getString(R.string.netwrok_error));
            return;
        }
        if (!"BANKCARD".equals(bankCards.get(selectedIndex).getBankCode())) {
            showProgressPage();
            requestPasswordPay("", bankCards.get(selectedIndex).getPayTool(), bankCards.get(selectedIndex).getBankCode(),
                    bankCards.get(selectedIndex).getCardId(), bankCards.get(selectedIndex).getCardType());
        } else {
            BindingCardNoActivity.startWithExtra(activity, "type");
        }
    }

    /**
     * Runs from handlePasswordStatus with param "create". It shows the overlay, and both callbacks
     * restore the current page before reacting.
     */
    private void requestIdVerify(final String message, final String param) {
        showProgressPage();
        JSONObject requestVerify = RequestModel.getInstance().getIdVerify(
                PaySession.getInstance().getOrderNo(),
                PaySession.getInstance().getUserId(),
                "", param
        );
        CashierApi.getInstance().verifyId(requestVerify, new CashierApi.Callback<IdVerifyModel>() {
            @Override
            public void onSuccess(IdVerifyModel model) {
                showMainPage();
                // Only status "00000000" continues to the auth-code screen, passing the holder's
                // mobile. Any other status shows the server message.
                if (model.getStatus().equals("00000000")) {
                    String phoneNum = model.getHolderMobile();
                    IdentifyAuthenticationAuthCodeActivity.start(activity, param, phoneNum, "");
                    ToastUtil.showToast(activity, message, 1);
                } else {
                    ToastUtil.showToast(activity, model.getMessage());
                }
                Logger.e(TAG, model.getStatus() + model.getResult());
            }

            @Override
            public void onFailure(String error) {
                showMainPage();
                ToastUtil.showToast(activity, activity.getString(R.string.request_error));
                Logger.e(TAG, "onError" + error);
            }
        });
    }

    /**
     * Sends the pay request asynchronously; all outcome handling happens in the callbacks.
     * bankCode is final because the callback reads it.
     */
    private void requestPasswordPay(String payPassword, String payTool, final String bankCode, String cardId, String cardType) {
        JSONObject requestVerify = RequestModel.getInstance().getPasswordPay(
                PaySession.getInstance().getOrderNo(),
                PaySession.getInstance().getUserId(),
                payPassword, payTool, bankCode, cardId, cardType
        );
        CashierApi.getInstance().payWithPassword(requestVerify, new CashierApi.Callback<PasswordPayModel>() {
            @Override
            public void onSuccess(PasswordPayModel model) {
                // A null model skips result handling, but the progress dialog and overlay are
                // still cleared below.
                if (model != null) {
                    passwordPayModel = model;
                    handlePayResponse(model, bankCode);
                }
                hideProgressDialog();
                // For BHH with this status, handlePasswordStatus has already started
                // requestIdVerify, which owns the overlay; returning here leaves the overlay to
                // that call.
                if ("BHH".equals(bankCode) && model != null && "010260043".equals(model.getStatus())) {
                    return;
                }
                // When the user was sent to Alipay's web page or WeChat, the list page is not
                // restored behind them.
                if (!redirected) {
                    showMainPage();
                }
            }

            @Override
            public void onFailure(String error) {
                // The toast comes before the overlay and progress dialog are cleared, so the user
                // lands back on the page they acted from.
                ToastUtil.showToast(activity, activity.getString(R.string.pay_error));
                showMainPage();
                hideProgressDialog();
            }
        });
    }

    /**
     * Each poller outcome stores its message into resultMessage and then posts to the handler, so
     * dialog changes happen on the handler's thread.
     */
    private void queryPayStatus() {
        // Success reports through MSG_PAY_SUCCESS, and timeout is reported as pending with the
        // message shown as a toast. Failure resets to the first page.
        PayResultPoller poller = new PayResultPoller(new PayResultPoller.PayResultListener() {
            @Override
            public void onSuccess(final String message) {
                resultMessage = message;
                setSuccessResultCode();
                handler.sendEmptyMessage(MSG_PAY_SUCCESS);
            }

            @Override
            public void onTimeout(String message, String code) {
                resultMessage = message;
                setPendingResultCode();
                sendPayingMessage(message);
            }

            @Override
            public void onFailure(String message, String code) {
                resultMessage = message;
                showErrorAndReset(message);
            }
        });
        poller.queryPayResult();
    }

    /**
     * Handles responses for methods other than Alipay and WeChat by status. One status starts ID
     * verification, one opens password entry, one forces a password reset, one reports remaining
     * tries, and any other status, success included, starts polling.
     */
    private void handlePasswordStatus(PasswordPayModel model) {
        if ("010260043".equals(model.getStatus())) {
            requestIdVerify(model.getMessage(), "create");
        } else if ("010260046".equals(model.getStatus())) {
            setupPasswordInput();
        } else if ("010260038".equals(model.getStatus())) {
            showResetPasswordDialog();
            leftNum = "0";
            passwordInputWidget.clearPassword();
        } else if ("010260045".equals(model.getStatus())) {
            // Example: a leftNum of "2" shows reset_password_num formatted with 2; "0" shows
            // nothing.
            leftNum = model.getLeftNum();
            passwordInputWidget.clearPassword();
            if (!"0".equals(leftNum)) {
                ToastUtil.showToast(activity, activity.getString(R.string.reset_password_num, leftNum));
            }
        } else {
            // The overlay is posted as a message, and polling starts right after.
            handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            passwordInputWidget.clearPassword();
            queryPayStatus();
        }
    }

    /**
     * Dispatches by bank code. Alipay and WeChat need status "00000000" to start a payment, and
     * any other status shows the server message and drops the model. All other codes go to
     * handlePasswordStatus.
     */
    private void handlePayResponse(PasswordPayModel model, final String bankCode) {
        if ("ALIPAY".equals(bankCode)) {
            if ("00000000".equals(model.getStatus())) {
                payStarted = true;
                // Only a URL starting with "https:" is opened in AliPayWebActivity. Otherwise the
                // external pay data is used, and with neither nothing further happens, though
                // payStarted stays true.
                if (!TextUtils.isEmpty(model.getSubmitUrl()) && model.getSubmitUrl().startsWith("https:")) {
                    redirected = true;
                    Intent intent = new Intent(activity, AliPayWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getSubmitUrl());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else if (model.getExternalPayModel() != null) {
                    // Appends quoted sign fields to the order string. For example, orderinfo
                    // "a=1", sign "xyz" and sign_type "RSA" give a=1&sign="xyz"&sign_type="RSA".
                    final String orderInfo = model.getExternalPayModel().getOrderinfo() +
                            "&sign=\"" + model.getExternalPayModel().getSign() + "\"&sign_type=\"" + model.getExternalPayModel().getSign_type() + "\"";
                    // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The
                    // result map is handed to resultHandler with what 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            resultHandler.sendMessage(msg);

                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else {
                Logger.e(TAG, model.getStatus() + model.getMessage());
                ToastUtil.showToast(activity, model.getMessage());
                passwordPayModel = null;
            }
        } else if ("WEIXIN".equals(bankCode)) {
            if ("00000000".equals(model.getStatus()) && model.getExternalPayModel() != null) {
                ExternalPayModel wxPay = model.getExternalPayModel();
                // The app id comes from each response and is stored in the shared WeChatConfig
                // before registering, so the PayReq below uses the same id.
                WeChatConfig.appId = wxPay.getAppid();
                wxApi.registerApp(WeChatConfig.appId);
                payStarted = true;
                int wxSdkVersion = wxApi.getWXAppSupportAPI();
                // A WeChat app reporting a support level below this threshold is treated as
                // unusable. The payment then fails with code "0011" and the no_wx message.
                if (wxSdkVersion < 570425345) {
                    Toast.makeText(activity, activity.getString(R.string.no_wx), Toast.LENGTH_SHORT).show();
                    resultCode = "0011";
                    handler.sendEmptyMessage(MSG_PAY_FAILED);
                    resultMessage = activity.getString(R.string.no_wx);
                } else {
                    // redirected is set before sendReq, so requestPasswordPay's callback leaves
                    // the page alone and a later PAY_RESULT_ING can start polling.
                    redirected = true;
                    PayReq request = new PayReq();
                    request.appId = WeChatConfig.appId;
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp();
                    request.packageValue = wxPay.getPackageW();
                    request.sign = wxPay.getSign();
                    // Every field is copied from the server's external pay data; only extData is a
                    // fixed string.
                    request.extData = "app data";
                    wxApi.sendReq(request);
                }
            } else {
                Logger.e(TAG, model.getStatus() + model.getMessage());
                ToastUtil.showToast(activity, model.getMessage());
                // Dropping the model makes back navigate normally instead of asking to cancel.
                passwordPayModel = null;
            }
        } else {
            handlePasswordStatus(model);
        }
    }

    /**
     * Posts MSG_PAYING with the given string as toast text; the poller's timeout passes its
     * message here.
     */
    private void sendPayingMessage(String smsCode) {
        Message message = new Message();
        message.what = MSG_PAYING;
        message.obj = smsCode;
        handler.sendMessage(message);
    }

    /**
     * Opens the BHH hall through an implicit intent limited to this app's package. The accessToken
     * extra is filled from the session's return URL, and isFastOpen is true for "BRUSH" routing.
     */
    private void startBhhHall(boolean isFastPay) {
        Intent intent = new Intent();
        intent.setAction("com.rentato.shiningwhitelibrary.BHHHallActivity");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("accessToken", PaySession.getInstance().getReturnUrl());
        intent.putExtra("id", PaySession.getInstance().getUserId());
        intent.putExtra("isFastOpen", isFastPay);
        activity.startActivity(intent);
    }

    /**
     * Reports whether any activity can handle the alipays scheme URI, which is used as the test
     * for the Alipay app.
     */
    private boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * The title is formatted with the fixed value "5". Confirming clears the entered password and
     * opens identity verification in "modify" mode.
     */
    private void showResetPasswordDialog() {
        QbDialog.showCustomButtonDialog(activity,
                activity.getString(R.string.reset_password_title, "5"),
                activity.getString(R.string.reset_password), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        passwordInputWidget.clearPassword();
                        IdentityAuthenticationIdCodeActivity.start(activity, "modify");
                    }
                }
        );
    }

    /**
     * Despite the parameter name, eCode is the poller's failure message and becomes the toast text
     * for MSG_PAY_ERROR.
     */
    private void showErrorAndReset(String eCode) {
        Message msg = new Message();
        msg.what = MSG_PAY_ERROR;
        msg.obj = eCode;
        handler.sendMessage(msg);
    }

    /**
     * With an outstanding WEIXIN or ALIPAY order, back only asks to cancel. Otherwise it drops the
     * model and slides back to page 0; for example, PAGE_BANK_PAY with no model returns to the
     * list.
     */
    private void handleBack() {
        if (passwordPayModel != null && ("WEIXIN".equals(bankCards.get(selectedIndex).getBankCode()) || "ALIPAY".equals(bankCards.get(selectedIndex).getBankCode()))) {
            showCancelConfirm();
        } else {
            passwordPayModel = null;
            switchPageReverse(0);
        }
    }

    /**
     * Created lazily once and reused, so later calls only show it again.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.showProgress(activity, activity.getString(R.string.pay_ing));
        }
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Must be called first: activity and dialog are set before initViews, which reads both. The
     * model and redirected are cleared after setup so a reused instance starts fresh. The WeChat
     * API is created last, after initViews, which does not use it.
     */
    public Dialog createDialog(Activity act) {
        activity = act;
        dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_cashier);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window takes a fixed fraction of the display height; for example, a 1280-pixel
        // display gives 1280 × 0.559375 = 716 pixels.
        lp.height = (int) (act.getWindowManager().getDefaultDisplay().getHeight() * 0.559375);
        dialogWindow.setAttributes(lp);
        // Locks the host activity to portrait while the cashier is shown.
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        passwordPayModel = null;
        redirected = false;
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        return dialog;
    }

    /**
     * Dismisses immediately, then the handler dismisses again and reports cancel "0015".
     */
    public void cancelPayment() {
        dialog.dismiss();
        handler.sendEmptyMessage(MSG_PAY_CANCEL);
    }

    /**
     * Maps an outside status to an outcome. Success polls the server before reporting, failure
     * reports the method's failure code, and both cancel values report a cancel. PAY_RESULT_ING
     * resumes a redirected Alipay or WeChat payment, PAY_SMS fails with "0019", and any other
     * value is ignored.
     */
    public void onPayResult(int status) {
        Logger.e("getHandlerstatus", "" + status);
        if (PAY_RESULT_SUCCESS == status) {
            redirected = false;
            handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            queryPayStatus();
        } else if (PAY_RESULT_FAILED == status) {
            redirected = false;
            setFailureResultCode();
            handler.sendEmptyMessage(MSG_PAY_FAILED);
        } else if (PAY_RESULT_CANCEL == status) {
            redirected = false;
            handler.sendEmptyMessage(MSG_PAY_CANCEL);
        } else if (PAY_RESULT_ING == status) {
            // Polling starts only when all three hold: a WeChat or Alipay method, an accepted
            // response, and a redirect. For example, a WeChat return with redirected true polls
            // once; a second call finds redirected false and does nothing.
            boolean result = "WEIXIN".equals(bankCards.get(selectedIndex).getBankCode())
                    || "ALIPAY".equals(bankCards.get(selectedIndex).getBankCode());
            if (null != passwordPayModel && result && redirected) {
                Logger.e("PAY_RESULT_ING", bankCards.get(selectedIndex).getBankCode() + "kkkkk");
                handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
                queryPayStatus();
                redirected = false;
                return;
            }
            return;
        } else if (PAY_SMS == status) {
            // The SMS path has a fixed code and message, independent of the selected method.
            resultCode = "0019";
            resultMessage = activity.getString(R.string.sms_code_error);
            handler.sendEmptyMessage(MSG_PAY_FAILED);
        } else if (PAY_CANCEL == status) {
            handler.sendEmptyMessage(MSG_PAY_CANCEL);
        } else {
            return;
        }
    }

    /**
     * Overwrites the selected model in place with the new card's fields and builds its display
     * line from the last four digits. For example, number "6222000011112222", bank "ABC" and type
     * name "Debit" give "ABCDebit(2222)"; a number shorter than four characters is used whole.
     * Both widgets are then refreshed, and payment starts at once.
     */
    public void updateSelectedCard(BankCardModel bankCard) {
        BankCardModel bcard = bankCards.get(selectedIndex);
        bcard.setBankName(bankCard.getBankName());
        bcard.setIcon(bankCard.getIcon());
        bcard.setPayTool(bankCard.getPayTool());
        bcard.setBankCode(bankCard.getBankCode());
        bcard.setCardId(bankCard.getCardId());
        bcard.setCardType(bankCard.getCardType());
        String cardNum = bankCard.getCardNo();
        String topaddedText = null;
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() >= 4) {
            // Takes the last four characters; for "6222000011112222" that is "2222".
            topaddedText = cardNum.substring(cardNum.length() - 4, cardNum.length());
        } else {
            topaddedText = cardNum;
        }
        String bottomaddedText = bankCard.getBankName() + bankCard.getCardTypeName() +
                "(" + topaddedText + ")";
        bcard.setBottomaddedText(bottomaddedText);
        // Only one of the two first-page widgets exists, depending on which view initViews chose,
        // so each is checked for null.
        if (bankCardListWidget != null) {
            bankCardListWidget.refreshBankList();
        }
        if (bankCardDetailWidget != null) {
            bankCardDetailWidget.bindBankCard(bcard);
        }
        payWithSelectedCard();
    }
}
