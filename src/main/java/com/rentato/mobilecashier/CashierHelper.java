/*
 * Drives the cashier's server checks for the current user. Each public method builds a JSON
 * request from the PaySession or CashierSession singletons through RequestModel and sends it
 * through CashierApi. The async callback then routes on the response status string to an activity,
 * dialog or toast. Every method treats the status "00000000" as success; other listed status
 * strings lead to registration, password setup or an SMS code step. Most flows show the PaySession
 * loading indicator before the request and dismiss it in the callbacks. sendSimMessage is the
 * shared step the password and real-name checks fall into when the password flag is "0".
 */
package com.rentato.mobilecashier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.model.IsSetPasswordModel;
import com.rentato.mobilecashier.model.RealNameInfoModel;
import com.rentato.mobilecashier.model.SendSimMessageModel;
import com.rentato.mobilecashier.model.TradeInfoModel;
import com.rentato.mobilecashier.model.TransDetailModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.DensityUtils;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.activities.CheckCodeActivity;
import com.rentato.mobilecashier.view.activities.CheckPwdActivity;
import com.rentato.mobilecashier.view.activities.ChooseSetPwdActivity;
import com.rentato.mobilecashier.view.activities.PayCodeActivity;
import com.rentato.mobilecashier.view.activities.QueryCardListActivity;
import com.rentato.mobilecashier.view.activities.RegisterActvitiy;
import com.rentato.mobilecashier.view.activities.ScanActivity;
import com.rentato.mobilecashier.view.dialog.PaycodeDialog2;
import com.rentato.mobilecashier.view.widgets.AnimatedPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CashierHelper {

    /**
     * Tag for Logger output; it is used when a trade comes back with no payment tools at all.
     */
    private static final String logTag = Logger.makeTag(CashierHelper.class);

    /**
     * 构建错误提示对话框，点击确定后回调错误
     */
    private AlertDialog buildErrorDialog(FragmentActivity activity, final String code, final String message,
                                         PaycodeDialog2.PaymentCallback callback) {
        // The callback is copied to a final local so the anonymous listener can capture it; the
        // dialog is only created here, and callers must show it themselves.
        final PaycodeDialog2.PaymentCallback tempCallback = callback;
        // The dialog is dismissed before onError runs. The callback receives the same code and
        // message the user saw.
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tempCallback.onError(code, message);
                    }
                }).create();
    }


    /**
     * 构建查询支付信息的请求
     */
    public static JSONObject buildInfoRequest() {
        // Keys the request on the order number and user id held in PaySession, so those must be
        // set before this is called.
        return RequestModel.getInstance().getInfo(PaySession.getInstance().getOrderNo(), PaySession.getInstance().getUserId());
    }

    /**
     * 构建银行卡请求
     */
    public static JSONObject buildMerchantInfoRequest(String merchantNo) {
        // Uses the same order and user keys as buildInfoRequest, plus a merchant number;
        // loadTradeInfo passes the host app's package name here.
        return RequestModel.getInstance().getMerberInfo(PaySession.getInstance().getOrderNo(), PaySession.getInstance().getUserId(), merchantNo);
    }


    /**
     * 查询用户支付密码
     */
    public static JSONObject buildHasPasswordRequest() {
        // Unlike the two builders above, this one reads the customer and user numbers from
        // CashierSession rather than PaySession.
        return RequestModel.getInstance().getHasPassword(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
    }

    /**
     * 发送手机验证码
     */
    private void sendSimMessage(final Activity activity) {
        // With no network the method returns before showing the loading indicator, so there is
        // nothing to dismiss on that path.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, "请检查网络连接");
            return;
        }
        // Callers such as checkSetPassword may still be showing the indicator when they hand over
        // to this method; both callback branches below dismiss it.
        PaySession.getInstance().showLoading(activity);
        JSONObject request = RequestModel.getInstance().getSendSimMessage(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
        CashierApi.getInstance().sendSimMessage(request, new CashierApi.Callback<SendSimMessageModel>() {
            @Override
            public void onSuccess(SendSimMessageModel model) {
                PaySession.getInstance().dismissLoading();
                // On success, the masked mobile number from the response is handed to the
                // code-entry screen; any other status shows the server message as a toast.
                if ("00000000".equals(model.getStatus())) {
                    // 跳转到输入支付验证码界面
                    CheckCodeActivity.start(activity, model.getMaskMobile());
                } else {
                    ToastUtil.showToast(activity, model.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                PaySession.getInstance().dismissLoading();
                ToastUtil.showToast(activity, error);
            }
        });
    }

    /**
     * load trade information from server
     */

    public void loadTradeInfo(final Activity activity) {
        // There is no network check or showLoading call here, yet both callbacks dismiss the
        // loading indicator. The request's merchant number is the host app's package name.
        JSONObject request = CashierHelper.buildMerchantInfoRequest(activity.getPackageName());
        CashierApi.getInstance().fetchMerBankcards(request, new CashierApi.Callback<TradeInfoModel>() {
            @Override
            public void onSuccess(final TradeInfoModel model) {
                PaySession.getInstance().dismissLoading();
                if ("00000000".equals(model.getStatus())) {

                    // Copies three response fields into PaySession: the id goes in as the session
                    // id, the access token through setReturnUrl, and the amount through
                    // setMerchantNo.
                    PaySession.getInstance().setSessionId(model.getBhhId());
                    PaySession.getInstance().setReturnUrl(model.getBhhAccessToken());
                    PaySession.getInstance().setMerchantNo(model.getAmount());
                    // Two lists come back, pay tools (bankCards) and saved cards (cardList). The
                    // trade fails with code 0007 only when both lists are null or empty.
                    List<BankCardModel> bankCards = model.getCashierPayToolInfos();
                    List<BankCardModel> cardList = model.getCashiercardInfos();
                    if ((bankCards == null || bankCards.size() == 0) && (cardList == null || cardList.size() == 0)) {
                        Logger.e(logTag, "未开通支付工具");
                        // Reports code 0007 to the PaySession callback and shows the same
                        // pay_error string as a toast.
                        PaySession.getInstance().getCallBack().failed("0007", activity.getString(R.string.pay_error));
                        ToastUtil.showToast(activity, activity.getString(R.string.pay_error));
                        return;
                    }
                    // clearMode records whether any pay tool has bank code "BHH". position holds
                    // the index of the first such tool, or -1 when there is none.
                    boolean clearMode = false;
                    int position = -1;
                    // A null or empty tool list is replaced with a new list so the saved-card
                    // summary row can still be inserted into it below.
                    if (bankCards == null || bankCards.size() == 0) {
                        bankCards = new ArrayList<BankCardModel>();
                    } else {
                        for (int i = 0; i < bankCards.size(); i++) {
                            if ("BHH".equals(bankCards.get(i).getBankCode())) {
                                clearMode = true;
                                position = i;
                                break;
                            }
                        }
                    }
                    // 显示用的
                    if (cardList != null && cardList.size() != 0) {
                        // Builds one summary row that stands for the saved cards, based on the
                        // first card. The full cardList is stored in PaySession separately.
                        BankCardModel cardModel = new BankCardModel();
                        cardModel.setBankName(activity.getString(R.string.pay_bank));
                        cardModel.setIcon(cardList.get(0).getIcon());
                        // If the first card has code "BANKCARD", the row keeps the generic
                        // pay_bank label and takes that card's own bottom text. Any other first
                        // card supplies its name, tool, code, card id and type, and the bottom
                        // text is generated.
                        if ("BANKCARD".equals(cardList.get(0).getBankCode())) {
                            cardModel.setBankCode(cardList.get(0).getBankCode());
                            cardModel.setBottomaddedText(cardList.get(0).getBottomaddedText());
                        } else {
                            cardModel.setBankName(cardList.get(0).getBankName());
                            cardModel.setPayTool(cardList.get(0).getPayTool());
                            cardModel.setBankCode(cardList.get(0).getBankCode());
                            cardModel.setCardId(cardList.get(0).getCardId());
                            cardModel.setCardType(cardList.get(0).getCardType());
                            String cardNo = cardList.get(0).getCardNo();
                            if (!TextUtils.isEmpty(cardNo)) {
                                // Keeps only the last four characters, e.g. "6222001234567890"
                                // becomes "7890". Shorter numbers are shown whole, and an empty or
                                // null number is left as it is.
                                if (cardNo.length() >= 4) {
                                    cardNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
                                }
                            }
                            // The bottom text is the bank name, then the card type name, then the
                            // shortened number in parentheses, such as "BankTypeName(7890)".
                            cardModel.setBottomaddedText(cardList.get(0).getBankName() + cardList.get(0).getCardTypeName() + "(" + cardNo + ")");
                        }
                        // The summary row goes at index 1 when a BHH tool exists, otherwise at the
                        // top. Example: tools [A, BHH, C] become [A, summary, BHH, C], so position
                        // moves from 1 to 2. If BHH is at index 0, the row lands at 1 and position
                        // 0 still points to BHH.
                        bankCards.add(clearMode ? 1 : 0, cardModel);
                        if (clearMode && position >= 1) {
                            position++;
                        }
                        // After storing the saved cards, the first one is marked selected.
                        PaySession.getInstance().setCardList(cardList);
                        ((BankCardModel) PaySession.getInstance().getCardList().get(0)).setSelect(true);
                    }
                    // A BHH tool whose isGray is "1" is moved to the end of the list. It is
                    // re-created as a new model carrying only the gray flag, icon, both added
                    // texts, bank name, bank code and pay tool, so fields such as card id are not
                    // kept.
                    if (position != -1) {
                        if ("1".equals(bankCards.get(position).getIsGray())) {
                            BankCardModel temp = new BankCardModel();
                            temp.setIsGray(bankCards.get(position).getIsGray());
                            temp.setIcon(bankCards.get(position).getIcon());
                            temp.setBottomaddedText(bankCards.get(position).getBottomaddedText());
                            temp.setRightaddedText(bankCards.get(position).getRightaddedText());
                            temp.setBankName(bankCards.get(position).getBankName());
                            temp.setBankCode(bankCards.get(position).getBankCode());
                            temp.setPayTool(bankCards.get(position).getPayTool());
                            bankCards.remove(position);
                            bankCards.add(temp); //总是放在银行卡列表的最后一行
                        }
                    }

                    // The final tool list and the hasPayPassword value (stored as the step) go
                    // into PaySession before the payment dialog is created and shown.
                    PaySession.getInstance().setBankCards(bankCards);
                    //hasPayPassword
                    PaySession.getInstance().setStep(model.getHasPayPassword());
                    if (activity != null) {
                        PaySession.getInstance().createDialog(activity).show();
                    }
                } else {
                    if (activity != null) {
                        ToastUtil.showToast(activity, model.getMessage());
                    }
                    // Any non-success status is passed to the PaySession callback with the
                    // server's own status and message.
                    PaySession.getInstance().getCallBack().failed(model.getStatus(), model.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                PaySession.getInstance().dismissLoading();
                // A transport failure reports code 0001 with the generic request_error string,
                // both as a toast and to the callback.
                ToastUtil.showToast(activity, activity.getString(R.string.request_error));
                PaySession.getInstance().getCallBack().failed("0001", activity.getString(R.string.request_error));
            }
        });

    }

    /**
     * 查询二维码的交易明细
     */
    public void showTransDetail(final FragmentActivity activity, String transNo, final PaycodeDialog2.PaymentCallback callback) {

        // Queries by transaction number, with an empty third argument; the customer and user
        // numbers come from CashierSession. Both callbacks first close the payment code dialog
        // through PaycodeManager.
        JSONObject request = RequestModel.getInstance().getTransDetail(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(), "", transNo);
        CashierApi.getInstance().getTransDetail(request, new CashierApi.Callback<TransDetailModel>() {
            @Override
            public void onSuccess(TransDetailModel model) {
                //关闭支付码弹框
                PaycodeManager.getInstance().dismiss();
                // Each failing path builds one error dialog and stores it here. The path that
                // shows PaycodeDialog2 leaves it null, so nothing extra is shown.
                AlertDialog tempdialog = null;
                //先判断返回结果码
                if ("00000000".equals(model.getStatus())) {
                    // If any of the three parts is missing, an error dialog is shown instead of a
                    // partial display; its callback then receives the success status with the
                    // fixed message.
                    if (model.getLastBankVo() == null || model.getBankVoList() == null || model.getTradeDetailVo() == null) {
                        //缺数据
                        tempdialog = CashierHelper.this.buildErrorDialog(activity, model.getStatus(), "返回数据异常", callback);
                    } else {
                        //直接显示数据
                        if ("O".equals(model.getTradeDetailVo().getStatus())) {
                            // Only a trade detail status of "O" shows the payment dialog; any
                            // other status gets the used-code error dialog.
                            PaycodeDialog2.getInstance().showDialog(activity, model, callback).display();
                        } else {
                            //二维码已被使用
                            tempdialog = CashierHelper.this.buildErrorDialog(activity, model.getStatus(), "二维码已被使用，请商家更换二维码", callback);
                        }
                    }
                } else {
                    tempdialog = CashierHelper.this.buildErrorDialog(activity, model.getStatus(), model.getMessage(), callback);
                }
                if (null != tempdialog) {
                    tempdialog.show();
                }

            }

            @Override
            public void onFailure(String error) {
                // A failed request closes the code dialog and shows a toast, but does not call the
                // payment callback.
                PaycodeManager.getInstance().dismiss();
                ToastUtil.showToast(activity, activity.getString(R.string.request_error));
            }
        });
    }

    /**
     * 校验实名信息后打开扫码界面
     */
    public void checkRealNameAndScan(final FragmentActivity activity, final String customerNo, final String userNo,
                                     final String url) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, "请检查网络连接");
            return;
        }
        PaySession.getInstance().showLoading(activity);
        // The customerNo and userNo parameters are not used for this request, which reads
        // CashierSession. They are only forwarded to ScanActivity as extras, along with url.
        JSONObject request = RequestModel.getInstance().getRealNameInfo(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());

        CashierApi.getInstance().queryRealNameInfo(request, new CashierApi.Callback<RealNameInfoModel>() {
            @Override
            public void onSuccess(RealNameInfoModel model) {
                PaySession.getInstance().dismissLoading();
                if ("00000000".equals(model.getStatus())) {
                    // A success status with no result returns without any message; the loading
                    // indicator was already dismissed above.
                    if (model.getResult() == null) {
                        return;
                    }
                    //已实名
                    if ("1".equals(model.getSetPasswordFlag())) {
                        //设置成功
                        PaySession.getInstance().dismissLoading();

                        // Opens the scanner with the three caller values as the string extras
                        // "customerNo", "userNo" and "url".
                        Intent intent = new Intent(activity, ScanActivity.class);
                        intent.putExtra("customerNo", customerNo);
                        intent.putExtra("userNo", userNo);
                        intent.putExtra("url", url);
                        activity.startActivity(intent);

                    } else if ("0".equals(model.getSetPasswordFlag())) {
                        //设置密码
                        CashierHelper.this.sendSimMessage(activity);
                    } else {
                        // A flag other than "1" or "0" ends the flow with no message.
                        PaySession.getInstance().dismissLoading();
                    }
                } else if ("010260058".equals(model.getStatus())) {
                    //未实名
                    RegisterActvitiy.start(activity);
                } else {
                    ToastUtil.showToast(activity, model.getMessage());
                }
            }


            @Override
            public void onFailure(String error) {
                PaySession.getInstance().dismissLoading();
                ToastUtil.showToast(activity, error);
            }
        });
    }

    /**
     * 检查用户是否绑卡，并按返回结果跳转
     */
    public void queryCardList(boolean forceServer, final Activity activity, final boolean isFinish) {

        // The password-status request is reused as the payload for creating the payment code.
        JSONObject request = CashierHelper.buildHasPasswordRequest();
        // forceServer is passed straight to CashierApi. The model's isCache value is handed on to
        // PayCodeActivity along with the model itself.
        CashierApi.getInstance().createPaymentQrCode(forceServer, activity, request, new CashierApi.Callback<CardListModel>() {

            @Override
            public void onSuccess(final CardListModel model) {
                // A null model shows the generic request error. Like every other branch, it then
                // falls through to the PaycodeManager dismiss at the end.
                if (model == null) {
                    ToastUtil.showToast(activity, activity.getString(R.string.request_error));
                } else if ("00000000".equals(model.getStatus())) {
                    // 跳转二维码界面
                    PayCodeActivity.start(activity, model.isCache(), model, isFinish);
                } else if ("010260072".equals(model.getStatus())) {
                    // 开通钱包账户
                    final String maskName = model.getMaskName();
                    // The wallet-opening popup is 335 by 398 dp converted to pixels, with a
                    // transparent background and outside touch turned off. It is shown centred
                    // horizontally on the activity's decor view.
                    final AnimatedPopupWindow popWind = new AnimatedPopupWindow(activity);
                    int width = DensityUtils.dpToPx(activity, 335.0F);
                    int height = DensityUtils.dpToPx(activity, 398.0F);
                    popWind.setWidth(width);
                    popWind.setHeight(height);
                    final View view = LayoutInflater.from(activity).inflate(R.layout.dailog_paycode_open, null);
                    popWind.setContentView(view);
                    popWind.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popWind.setOutsideTouchable(false);
                    popWind.setFocusable(true);
                    popWind.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
                    View bntNo = view.findViewById(R.id.bt_no);
                    bntNo.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            popWind.dismiss();
                        }
                    });
                    // This layout is hidden when the confirm button is pressed.
                    final LinearLayout tvOpen = (LinearLayout) view.findViewById(R.id.lv_paycode_open);
                    View btnSafe = view.findViewById(R.id.bt_safe);
                    btnSafe.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens password verification with the masked name from the response,
                            // then closes the popup.
                            CheckPwdActivity.start(activity, maskName);
                            popWind.dismiss();
                        }
                    });
                    final Button btnYes = (Button) view.findViewById(R.id.bt_yes);
                    btnYes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            tvOpen.setVisibility(View.GONE);
                        }
                    });
                    View tvAgreement = view.findViewById(R.id.tv_agreement);
                    tvAgreement.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // The confirm button starts disabled in the error text colour; that initial
                    // state is set just after these listeners. It is enabled, with white text,
                    // only while this checkbox is checked.
                    CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cb_paycode_select);
                    cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                btnYes.setEnabled(true);
                                btnYes.setTextColor(activity.getResources().getColor(android.R.color.white));
                            } else {
                                btnYes.setEnabled(false);
                                btnYes.setTextColor(activity.getResources().getColor(R.color.error_code_text));
                            }
                        }
                    });
                    btnYes.setTextColor(activity.getResources().getColor(R.color.error_code_text));
                    btnYes.setEnabled(false);
                } else if ("010260069".equals(model.getStatus())) {
                    // This status goes to password choice with the masked mobile and name.
                    // 010260068 takes the SMS code route, and 010260058 opens the registration
                    // screen.
                    ChooseSetPwdActivity.start(activity, model.getMaskMobile(), model.getMaskName());
                } else if ("010260068".equals(model.getStatus())) {
                    // 需要设置支付密码
                    CashierHelper.this.sendSimMessage(activity);
                } else if ("010260058".equals(model.getStatus())) {
                    // 未实名
                    RegisterActvitiy.start(activity);
                } else {
                    ToastUtil.showToast(activity, model.getMessage());
                }
                // Runs after every status branch, including the popup one, so the payment code
                // dialog is closed once any response arrives.
                PaycodeManager.getInstance().dismiss();
            }

            @Override
            public void onFailure(String error) {
                PaycodeManager.getInstance().dismiss();
                ToastUtil.showToast(activity, error);
            }
        });
    }

    /**
     * 校验支付密码设置状态
     */
    public void checkSetPassword(final Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, "请检查网络连接");
            return;
        }
        // Loading is not dismissed at the top of onSuccess. The "0" branch hands over to
        // sendSimMessage with the indicator still up, and that method dismisses it in its own
        // callbacks.
        PaySession.getInstance().showLoading(activity);
        JSONObject request = RequestModel.getInstance().getHasPassword(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
        CashierApi.getInstance().isPasswordSet(request, new CashierApi.Callback<IsSetPasswordModel>() {
            @Override
            public void onSuccess(IsSetPasswordModel model) {
                if ("00000000".equals(model.getStatus())) {

                    if ("1".equals(model.getSetPasswordFlag())) {
                        //设置成功
                        PaySession.getInstance().dismissLoading();
                        ChooseSetPwdActivity.start(activity, model.getMaskMobile(), model.getMaskName());
                    } else if ("0".equals(model.getSetPasswordFlag())) {
                        //设置密码
                        CashierHelper.this.sendSimMessage(activity);
                    } else {
                        // An unrecognised flag only hides the indicator, with no message.
                        PaySession.getInstance().dismissLoading();
                    }
                } else if ("010260058".equals(model.getStatus())) {
                    //未实名
                    PaySession.getInstance().dismissLoading();
                    RegisterActvitiy.start(activity);
                } else {
                    PaySession.getInstance().dismissLoading();
                    ToastUtil.showToast(activity, model.getMessage());
                }
            }


            @Override
            public void onFailure(String error) {
                PaySession.getInstance().dismissLoading();
                ToastUtil.showToast(activity, error);
            }
        });
    }


    /**
     * 校验实名信息后打开卡列表界面
     */
    public void checkRealNameAndQueryCards(final Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, "请检查网络连接");
            return;
        }
        PaySession.getInstance().showLoading(activity);
        // Sends the same real-name query as checkRealNameAndScan. A success with a result opens
        // the card list instead of checking a password flag.
        JSONObject request = RequestModel.getInstance().getRealNameInfo(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
        CashierApi.getInstance().queryRealNameInfo(request, new CashierApi.Callback<RealNameInfoModel>() {
            @Override
            public void onSuccess(RealNameInfoModel model) {
                PaySession.getInstance().dismissLoading();
                if ("00000000".equals(model.getStatus())) {
                    if (model.getResult() == null) {
                        return;
                    }
                    QueryCardListActivity.start(activity);
                } else if ("010260058".equals(model.getStatus())) {
                    //未实名
                    RegisterActvitiy.start(activity);
                } else {
                    ToastUtil.showToast(activity, model.getMessage());
                }

            }

            @Override
            public void onFailure(String error) {
                PaySession.getInstance().dismissLoading();
                ToastUtil.showToast(activity, error);
            }
        });
    }

}
