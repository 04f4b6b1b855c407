/*
 * Shows a rotating payment code for one chosen bank card and runs the payment that follows once
 * the code is picked up. onResume picks a card, generateQrContent builds the code text from the
 * card's qr code, a date code and a three-digit counter, and QrCodeTask renders it as a QR image
 * and a barcode before starting PaycodeQuery polling. The 59-second refreshTimer and refreshCode
 * advance the counter and regenerate the code, while onPause and an opened payment dialog stop
 * both timer and polling. When polling reports a pending order, the bottom dialog steps through
 * order details, the pay password check and submitPayment, and the outcome either opens
 * PayCodeResultActivity or moves the failing card to the end of the list. The steps share
 * cardList, selectedBank, qrCodeContent, incrementCode and outTradeNo, plus the CashierSession
 * singleton.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.PayCodeAdapter;
import com.rentato.mobilecashier.model.BindingCardConfirmModel;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.model.CardListModel.BankVo;
import com.rentato.mobilecashier.model.CheckPayPwdModel;
import com.rentato.mobilecashier.model.PaycodeResult;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.module.network.UrlInfo;
import com.rentato.mobilecashier.utils.CardUtils;
import com.rentato.mobilecashier.utils.DensityUtils;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.OrderNoGenerator;
import com.rentato.mobilecashier.utils.PaycodeQuery;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.view.dialog.DialogHelper;
import com.rentato.mobilecashier.view.widgets.AnimatedPopupWindow;
import com.rentato.mobilecashier.view.widgets.BottomDialog;
import com.rentato.mobilecashier.view.widgets.DebouncedItemClickListener;
import com.rentato.mobilecashier.view.widgets.PasswordView;
import com.rentato.mobilecashier.view.widgets.RotateLayout;
import com.rentato.mobilecashier.view.widgets.StrongBottomSheetDialog;
import com.rentato.mobilecashier.view.widgets.zxing.encoding.BarcodeEncoder;
import com.rentato.volley.toolbox.NetworkImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * The toolbar, the back key and the payment outcomes all set result code 1 before finishing;
 * callers launch it through start() with startActivityForResult.
 */
public class PayCodeActivity extends AppCompatActivity{
    private static final String TAG = PayCodeActivity.class.getName();
    private ImageView                   qrCodeImage;
    private ImageView                   barCodeImage;
    private CardListModel               cardList;
    /**
     * Text of the code now on screen; generateQrContent copies it into previousQrContent before
     * building a new one, and showQrResults formats it for the barcode caption.
     */
    private String                      qrCodeContent     = "";
    /**
     * Padded counter used in the last generated code; refreshTimer and refreshCode pass it to
     * incrementNumber to get the next value.
     */
    private String                      incrementCode;
    /**
     * Card the code is built for, set in onResume and selectBank; showErrorBank and submitPayment
     * read it, so it must still match an entry of cardList's list by qr code.
     */
    private CardListModel.BankVo        selectedBank;
    private TextView                    forgetPwdText;
    private LinearLayout                passwordProgress;
    private TableLayout                 numPad;
    private PasswordView                passwordKeyboard;
    private BottomDialog                bottomDialog;
    /**
     * Order number of the pending payment taken from a processing or closed poll result; while it
     * is non-empty onResume skips regenerating the code, and refreshCode and a newly bound card
     * clear it.
     */
    private String                      outTradeNo;
    private String                      customerNo;
    private NetworkImageView            bankIconView;
    private TextView                    bankNameText;
    private TextView                    moneyErrorText;
    private LinearLayout                moneyErrorLayout;
    private ImageView                   qrPopupImage;
    private ImageView                   barPopupImage;
    private TextView                    barPopupText;
    // 二维码弹窗
    private AnimatedPopupWindow qrPopup;
    // 条形码弹窗
    private AnimatedPopupWindow barPopup;
    private RelativeLayout              orderInfoLayout;
    private RelativeLayout              passwordPayLayout;
    private RelativeLayout              payWayLayout;
    /**
     * Code content from before the latest regeneration, handed together with the current content
     * to PaycodeQuery.startQuery.
     */
    private String                      previousQrContent;
    // 银行列表
    private StrongBottomSheetDialog     bankSheet;
    private boolean                     sheetShowing      = false;
    // 条形码/二维码刷新计时器
    CountDownTimer refreshTimer = new CountDownTimer(59000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // 计时结束，刷新付款码
            cardList.setLastIncrementCode(incrementNumber(incrementCode));
            showQrCode(qrCodeImage, generateQrContent(selectedBank));
            // Restarting from onFinish keeps the timer looping until stopRefresh or refreshCode
            // cancels it.
            refreshTimer.start();
        }
    };
    /**
     * Read from the "offline" extra in initViews; when true the counter comes from
     * CashierSession's stored time and terminal number instead of from cardList.
     */
    private boolean offline;

    /**
     * 银行卡列表页面（付款方式页面）
     *
     * @param listener
     * @return
     */
    private View createBankListView(final BankListListener listener){
        // Inflated with a null parent, so whoever adds this view supplies its layout.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_paycode, null);
        final ListView listView = ((ListView) view.findViewById(R.id.lv_paycode_dialog));
        ImageView imAdds = ((ImageView) view.findViewById(R.id.ic_paycode_dialog_back));
        imAdds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                listener.onBack(v);
            }
        });
        // These fields are overwritten on each call, so showErrorBank writes into the error views
        // of whichever bank list was built last, the pay dialog's or the bank sheet's.
        moneyErrorLayout = (LinearLayout) view.findViewById(R.id.lv_money_error);
        moneyErrorText = (TextView) view.findViewById(R.id.tv_money_error);
        // selectBank reads the tapped position from cardList's own list, the same list handed to
        // the adapter here.
        final List<CardListModel.BankVo> bankVoList = cardList.getBankVoList().getList();
        PayCodeAdapter assetsAdapts = new PayCodeAdapter(this, bankVoList);
        listView.setAdapter(assetsAdapts);
        // Only the position is passed on; selectBank decides whether it is the add-card entry, a
        // usable card or an ignored error card.
        listView.setOnItemClickListener(new DebouncedItemClickListener(){
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id){
                listener.onBankSelected(position);
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // canScrollVertically(-1) is false when the list sits at its top, and then the
                // parent may take over the gesture; while the list can still scroll up the parent
                // is told not to intercept. Returning false leaves the list's own touch handling
                // in place.
                if(!listView.canScrollVertically(-1)){
                    listView.requestDisallowInterceptTouchEvent(false);
                } else{
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        return view;
    }

    /**
     * 快捷支付密码输入页面
     *
     * @param listener
     * @return
     */
    private View createPasswordView(final PasswordListener listener){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_paycode_password, null);
        // forgetPwdText, passwordProgress and numPad are the fields verifyPayPassword and
        // showNumPadAgain toggle, so this view must be built before a password is checked.
        forgetPwdText = ((TextView) view.findViewById(R.id.tv_forget_pwd));
        passwordProgress = ((LinearLayout) view.findViewById(R.id.ly_paycode_password_ing));
        numPad = (TableLayout) view.findViewById(R.id.num_pad);
        forgetPwdText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                listener.onForgetPassword(v);
            }
        });
        ((ImageView) view.findViewById(R.id.ic_paycode_dialog_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                listener.onBackClick(v);
            }
        });

        // 数字键盘按钮
        TextView[] numberButton = new TextView[10];
        ViewGroup numPad = (ViewGroup) view.findViewById(R.id.num_pad);
        // The first three rows hold digits row by row: index 3*i+j+1 gives 1,2,3 for row 0, 4,5,6
        // for row 1 and 7,8,9 for row 2.
        for(int i = 0; i < 3; i++){
            ViewGroup horizontalGroup = (ViewGroup) numPad.getChildAt(i);
            for(int j = 0; j < 3; j++){
                numberButton[3 * i + j + 1] = (TextView) horizontalGroup.getChildAt(j);
            }
        }
        // In the fourth row child 1 is digit 0 and child 2 is the delete key; child 0 is left
        // unwired.
        ViewGroup horizontalGroup = (ViewGroup) numPad.getChildAt(3);
        numberButton[0] = (TextView) horizontalGroup.getChildAt(1);
        Button butOk = (Button) view.findViewById(R.id.btn_submit);
        View butDel = horizontalGroup.getChildAt(2);

        // 密码框
        TextView[] textView = new TextView[6];
        // The first six children of the input group display the six entered digits.
        ViewGroup textViewGroup = (ViewGroup) view.findViewById(R.id.password_input_viewgroup);
        for(int i = 0; i < 6; i++){
            textView[i] = (TextView) textViewGroup.getChildAt(i);
        }
        // onPasswordComplete forwards the finished password to the PasswordListener, which in
        // initPayViews calls verifyPayPassword.
        passwordKeyboard = new PasswordView<>(numberButton, null, butOk, butDel, textView, new PasswordView.Listener() {
            @Override
            public boolean isClearable(){
                return false;
            }

            @Override
            public void onPasswordComplete(String password){
                listener.onPasswordComplete(password);
            }

        }, true);
        passwordKeyboard.setupKeys();
        // Starting from cleared boxes means the password step opens empty.
        passwordKeyboard.clearAll();
        return view;
    }

    /**
     * 订单信息页面
     *
     * @param customerName
     * @param amount
     * @param listener
     * @return
     */
    private View createOrderView(String customerName, String amount, final OrderListener listener){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_paycode_order, null);
        TextView tvBank = (TextView) view.findViewById(R.id.tv_paycode_bank);
        TextView dialogName = (TextView) view.findViewById(R.id.tv_paycode_order_name);
        TextView dialogMonty = (TextView) view.findViewById(R.id.tv_paycode_money);
        Button btConfirm = (Button) view.findViewById(R.id.bt_paycode_confirm);
        ImageView imBack = (ImageView) view.findViewById(R.id.ic_paycode_dialog_back);
        // The amount is shown exactly as the poll result gives it, with no formatting.
        dialogMonty.setText(amount + "");
        dialogName.setText(customerName);
        String bank = selectedBank.getBankName() + CardUtils.getCardTypeName(selectedBank.getCardType()) + "" + CardUtils.getLastFourDigits(selectedBank.getCardNo()) + ")";
        // The span runs from length-7 up to but not including the final ")", six characters; when
        // getLastFourDigits returns four characters these are the last four digits and the two
        // characters before them, tinted with paycode_bank.
        int start = bank.length() - 7;
        int end = bank.length() - 1;
        SpannableString ssbank = new SpannableString(bank);
        ssbank.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.paycode_bank)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBank.setText(ssbank);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                listener.onBack(v);
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                listener.onConfirm(view);
            }
        });
        return view;
    }

    // 返回Activity栈顶
    private String getTopActivityClassName(Context context){
        // getRunningTasks(1) returns at most the most recent task, and get(0) requires that the
        // list is not empty.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo r=rti.get(0);
        ComponentName topActivity = r.topActivity;
        return topActivity.getClassName();
    }

    /**
     * 提交
     */
    private static JSONObject requestPaymentCode(String paymentOrderNo, String strToken, final String mAccountId, String id){
        // Customer and user numbers come from CashierSession, while id carries the customer number
        // taken from the poll result.
        return RequestModel.getInstance().getPaymentCodePay(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(), strToken, paymentOrderNo, mAccountId, id, "");
    }

    // 设置App屏幕亮度
    private void setScreenBrightness(float floatBrightness){
        // A screenBrightness of 1 means full brightness and a negative value hands control back to
        // the system setting; onCreate and onDestroy use these two values.
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.screenBrightness = floatBrightness;
        mWindow.setAttributes(mParams);
    }

    // 选择银行卡进行支付
    private void selectBank(int position){
        // The position indexes cardList's list directly, the same list the adapter displays.
        CardListModel.BankVo bank = cardList.getBankVoList().getList().get(position);
        // The add-card entry is recognised by its display name, matching the placeholder onResume
        // appends.
        if(getString(R.string.add_card).equals(bank.getBankName())){
            // 跳转添加银行卡页面
            AddCardCheckPwdActivity.start(PayCodeActivity.this, cardList.getMaskName());
        } else{
            // Error cards and cards without a qr code are ignored, so tapping them changes
            // nothing, though both callers still close their dialog.
            if(!bank.isError() && !TextUtils.isEmpty(bank.getQrCode())){
                selectedBank = bank;
                showBankInfo(bank);
                // refreshCode builds a fresh code for the new card and restarts the timer.
                refreshCode();
            }
        }
    }

    /**
     * @param context
     * @param offline         是否是脱机付款模式
     * @param cardListModel   银行卡列表
     * @param hideHistoryIcon 为true时，点击扫码直接关闭本页面
     */
    public static void start(Activity context, boolean offline, CardListModel cardListModel, boolean hideHistoryIcon){
        // hideHistoryIcon travels as a marker string under "intent_tag", which tv_scanning checks
        // to finish instead of opening the scanner.
        Intent intent = new Intent(context, PayCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CardListModel", cardListModel);
        bundle.putBoolean("offline", offline);
        if(hideHistoryIcon){
            bundle.putString("intent_tag", "intent_tag");
        }
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    /**
     * 显示二维码
     *
     * @param iv
     * @param str
     */
    private void showQrCode(ImageView iv, String str){
        // Polling is opened before rendering; showQrResults later decides whether startQuery is
        // called.
        PaycodeQuery.getInstance().openQuery();
        // The bitmaps are built on a background thread by QrCodeTask and applied to the views on
        // the main thread in onPostExecute.
        new QrCodeTask().execute(new String[]{str});
    }

    /**
     * 显示银行卡信息
     *
     * @param bankVo
     */
    private void showBankInfo(BankVo bankVo){
        String lastFour = CardUtils.getLastFourDigits(bankVo.getCardNo());
        String cardTypeName = CardUtils.getCardTypeName(bankVo.getCardType());
        // Shown as bank name and card type name followed by the last four digits in parentheses
        // after two spaces.
        bankNameText.setText((bankVo.getBankName() + cardTypeName + "  (" + lastFour + ")"));
        bankIconView.setImageUrl(bankVo.getIconPath(), QBCashier.getImageLoader());
        // Marking by qr code keeps the list's checked flags in step with the card shown here.
        updateCheckedBank(bankVo.getQrCode());
    }

    private void updateCheckedBank(String selectedQrCodeId){
        // An empty id leaves every flag as it was; otherwise all cards are unchecked and each card
        // whose qr code equals the id is checked, so duplicates would all end up checked.
        if(!TextUtils.isEmpty(selectedQrCodeId)){
            List<BankVo> bankVoList = cardList.getBankVoList().getList();
            for(BankVo bankVo : bankVoList){
                bankVo.setChecked(false);
                if(selectedQrCodeId.equals(bankVo.getQrCode())){
                    bankVo.setChecked(true);
                }
            }
        }
    }

    /**
     * 显示异常银行卡信息，并把该卡移到列表末尾
     *
     * @param tradeResponseCode
     * @param tradeResponseDesc
     */
    private void showErrorBank(String tradeResponseCode, String tradeResponseDesc){
        // Switches the pay dialog from the order or password step to the bank list and shows the
        // response description above it.
        orderInfoLayout.setVisibility(View.GONE);
        passwordPayLayout.setVisibility(View.GONE);
        payWayLayout.setVisibility(View.VISIBLE);
        moneyErrorLayout.setVisibility(View.VISIBLE);
        moneyErrorText.setText(tradeResponseDesc);
        // Finds the selected card by qr code; selectedBank must still be in the list, since
        // otherwise i stops at the list size and get(i) throws.
        int i = 0;
        while(i < cardList.getBankVoList().getList().size()){
            if(selectedBank.getQrCode().equals(cardList.getBankVoList().getList().get(i).getQrCode())){
                break;
            }
            i++;
        }
        BankVo bankVo = cardList.getBankVoList().getList().get(i);
        // A new BankVo replaces the old entry, copying only card number, card type, bank name,
        // icon and qr code; card id, flag and checked state are not carried over, and selectedBank
        // keeps pointing at the removed object.
        BankVo bankVoNew = new BankVo();
        bankVoNew.setError(true);
        if("".equals(tradeResponseCode)){// 标记余额不足
            bankVoNew.setBalance(true);
        }
        bankVoNew.setCardNo(bankVo.getCardNo());
        bankVoNew.setCardType(bankVo.getCardType());
        bankVoNew.setBankName(bankVo.getBankName());
        bankVoNew.setIconPath(bankVo.getIconPath());
        bankVoNew.setQrCode(bankVo.getQrCode());
        // Remove then append moves the card to the end while the other cards keep their order.
        cardList.getBankVoList().getList().remove(i);
        cardList.getBankVoList().getList().add(bankVoNew);
    }

    /**
     * 初始化扫码后的立即付款界面监听
     *
     * @param customerName
     * @param amount
     * @param view
     */
    private void initPayViews(String customerName, String amount, View view){
        // Confirm on the order view hides it and reveals the password view, and showErrorBank
        // reveals the bank list instead.
        orderInfoLayout = (RelativeLayout) view.findViewById(R.id.re_order_inf);
        passwordPayLayout = (RelativeLayout) view.findViewById(R.id.re_password_pay);
        payWayLayout = (RelativeLayout) view.findViewById(R.id.re_pay_way);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Each step's back action calls dismissAndRefresh, which closes the dialog and starts a
        // new code and timer.
        orderInfoLayout.addView(createOrderView(customerName, amount, new OrderListener(){
            @Override
            public void onConfirm(View view){
                orderInfoLayout.setVisibility(View.GONE);
                passwordPayLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBack(View view){
                dismissAndRefresh();
            }
        }), layoutParams);
        payWayLayout.addView(createBankListView(new BankListListener() {
            @Override
            public void onBankSelected(int position){
                // selectBank may switch cards and regenerate the code; the dialog closes either
                // way.
                selectBank(position);
                if(bottomDialog != null){
                    bottomDialog.dismiss();
                }
            }

            @Override
            public void onBack(View view){
                dismissAndRefresh();
            }
        }), layoutParams);
        passwordPayLayout.addView(createPasswordView(new PasswordListener() {
            @Override
            public void onPasswordComplete(String password){
                verifyPayPassword(password);
            }

            @Override
            public void onForgetPassword(View view){
                // 忘记支付密码
                CheckVerifyActivity.start(PayCodeActivity.this, cardList.getMaskName());
            }

            @Override
            public void onBackClick(View view){
                // Confirming the prompt leaves the payment through dismissAndRefresh; cancel keeps
                // the password step open.
                DialogHelper.showPromptDialog(PayCodeActivity.this, "您确定要退出吗", R.drawable.ic_paycode_error, "", "", new DialogHelper.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View view){
                        dismissAndRefresh();
                    }

                    @Override
                    public void onCancel(View view){
                    }
                });
            }
        }), layoutParams);
    }

    /**
     * Sets each listed Calendar field to 0; isSameDay uses it to cut a Calendar to midnight.
     */
    private void clearTimeFields(Calendar calendar, int... fields){
        for(int field : fields){
            calendar.set(field, 0);
        }
    }

    /**
     * 判断时间是否为昨天
     *
     * @param date
     * @return
     */
    private boolean isSameDay(long date){
        // Returns true only when date falls on yesterday's calendar day in the default time zone;
        // e.g. yesterday at 23:59 gives true, while today at 10:00 or any time two days ago gives
        // false.
        Calendar calDateA = Calendar.getInstance();
        clearTimeFields(calDateA, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        calDateA.add(Calendar.DAY_OF_MONTH, -1);
        long time = calDateA.getTimeInMillis();
        // calDateB is the same object as calDateA, which works only because yesterday's midnight
        // was already copied into time before it is overwritten.
        Calendar calDateB = calDateA;
        calDateB.setTimeInMillis(date);
        clearTimeFields(calDateB, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        return time == calDateB.getTimeInMillis();
    }

    /**
     * 生成付款码内容
     *
     * @param bankVo
     * @return
     */
    private String generateQrContent(BankVo bankVo){
        // Saving the old content before clearing lets queryPaymentResult pass both the previous
        // and the new code to PaycodeQuery.
        previousQrContent = qrCodeContent;
        qrCodeContent = "";
        if(bankVo != null){
            // Online, the counter is cardList's last increment code, which refreshCode or the
            // timer has just advanced.
            incrementCode = cardList.getLastIncrementCode();
            if(offline){// 脱机模式下根据上次生成时间计算终端号
                String currentTerminalNumber;
                // When the stored generation time is yesterday the counter is left empty;
                // otherwise the stored terminal number plus one is used, e.g. "006" gives 7, and
                // an unparsable or null value counts as 0 and gives 1.
                if(isSameDay(CashierSession.getInstance().getTime())){
                    currentTerminalNumber = "";
                } else{
                    int terminalNumber;
                    try{
                        terminalNumber = Integer.parseInt(CashierSession.getInstance().getTerminalNumber());
                    } catch(NumberFormatException e){
                        e.printStackTrace();
                        terminalNumber = 0;
                    }
                    currentTerminalNumber = "" + (terminalNumber + 1);
                }
                incrementCode = currentTerminalNumber;
            }
            // Pads the counter to three digits: "7" becomes "007" and "42" becomes "042"; three
            // digits stay as they are, and null or anything longer, such as "1000", ends up empty.
            if(incrementCode == null){
                incrementCode = "";
            } else if(incrementCode.length() == 2){
                incrementCode = "0" + incrementCode;
            } else if(incrementCode.length() == 1){
                incrementCode = "00" + incrementCode;
            } else if(incrementCode.length() > 3){
                incrementCode = "";
            }
            // The content joins the card's qr code, a date code whose form depends on the session
            // device flag, and the padded counter.
            qrCodeContent = OrderNoGenerator.buildCode(bankVo.getQrCode(), OrderNoGenerator.getDateCode(CashierSession.getInstance().isDeviceFlag()), incrementCode);
            // The stored time and counter are what the next offline generation counts from.
            CashierSession.getInstance().setTime(System.currentTimeMillis());
            CashierSession.getInstance().setTerminalNumber(incrementCode);
            final TextView tvCodeNumber = (TextView) findViewById(R.id.tv_time);
            Logger.e(TAG, "nummber" + incrementCode);
        }
        return qrCodeContent;
    }

    /**
     * 判断该卡是否不在银行卡列表中
     *
     * @param cardId
     * @return
     */
    private boolean isCardNotAdded(String cardId){
        // A null or empty id never matches, so such a card always counts as not yet added.
        for(int i = 0; i < cardList.getBankVoList().getList().size(); i++){
            if(!TextUtils.isEmpty(cardId) && cardId.equals(cardList.getBankVoList().getList().get(i).getCardId())){
                return false;
            }
        }
        return true;
    }

    /**
     * Parses and adds one: "041" gives "42", while null or non-numeric text gives "1". The result
     * is unpadded; generateQrContent pads it, so "999" becomes "1000" and then an empty counter.
     */
    private String incrementNumber(String incrementCode){
        int number;
        try{
            number = Integer.parseInt(incrementCode);
        } catch(NumberFormatException e){
            e.printStackTrace();
            number = 0;
        }
        return (number + 1) + "";
    }

    private void initViews(){

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.toolbar);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // setNavigationBarColor exists only from Lollipop on, hence the version check.
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.paycode_top_toolbar));
        }
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_paycode_menu));

        qrCodeImage = (ImageView) findViewById(R.id.iv_qrcode);
        barCodeImage = (ImageView) findViewById(R.id.iv_bar_code);
        // 二维码弹窗
        initQrPopup();
        // 条形码弹窗
        initBarPopup();

        // 底部弹出框，付款方式
        showBottomDialog();

        // 条形码弹窗
        barCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                PayCodeActivity.this.openBarView(v);
            }
        });
        // 二维码弹窗
        qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if(qrPopup != null && !qrPopup.isShowing()){
                    qrPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // The intent must carry a CardListModel under "CardListModel", because the partition below
        // dereferences it without a null check.
        cardList = getIntent().getParcelableExtra("CardListModel");
        bankIconView = (NetworkImageView) findViewById(R.id.networkImageView);
        bankNameText = (TextView) findViewById(R.id.tv_bankName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The navigation icon closes the page with result code 1.
                PayCodeActivity.this.setResult(1);
                PayCodeActivity.this.finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item){
                if(item.getItemId() == R.id.code_refresh){
                    // Clearing the content first makes a manual refresh match dismissAndRefresh.
                    qrCodeContent = "";
                    refreshCode();
                }
                if(item.getItemId() == R.id.trade_record){
                    TransactionListActivity.start(PayCodeActivity.this);
                }
                // Returning true marks every menu item as handled, including unknown ones.
                return true;
            }
        });
        Intent intent = getIntent();
        offline = intent.getBooleanExtra("offline", false);
        // 对于返回的银行卡列表，如果有异常卡，则都排到最后
        List<BankVo> bankVoList = cardList.getBankVoList().getList();
        // Cards whose flag is "0" are marked as errors and moved behind the others, each group
        // keeping its order; e.g. A(1), B(0), C(1) becomes A, C, B.
        if((bankVoList != null) && (bankVoList.size() > 0)){
            List<BankVo> errorBankList = new ArrayList<>();
            List<BankVo> healthBankList = new ArrayList<>();
            for(int i = 0; i < bankVoList.size(); i++){
                if("0".equals(bankVoList.get(i).getFlag())){
                    errorBankList.add(bankVoList.get(i));
                    bankVoList.get(i).setError(true);
                } else{
                    healthBankList.add(bankVoList.get(i));
                }
            }
            // The list is rewritten in place, so everything holding cardList's list sees the new
            // order.
            cardList.getBankVoList().getList().clear();
            cardList.getBankVoList().getList().addAll(healthBankList);
            cardList.getBankVoList().getList().addAll(errorBankList);
        }
    }

    private void initQrPopup(){
        // Full-screen popup with the enlarged QR code; tapping its background closes it.
        qrPopup = new AnimatedPopupWindow(this);
        qrPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        qrPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popView = LayoutInflater.from(PayCodeActivity.this).inflate(R.layout.layout_popupwindow, null);
        qrPopup.setContentView(popView);
        qrPopup.setOutsideTouchable(false);
        // 设置该属性及以下 可以点击事件 back关闭窗口
        qrPopup.setFocusable(true);
        LinearLayout rlBg = (LinearLayout) popView.findViewById(R.id.lv_bg);
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                qrPopup.dismiss();
            }
        });
        // showQrResults fills qrPopupImage with the same bitmap as the main QR image.
        qrPopupImage = (ImageView) popView.findViewById(R.id.iv_popup);
    }

    private void submitPayment(String strToken){
        // outTradeNo and customerNo come from the poll result bound in the bottom dialog,
        // selectedBank's card id picks the card to charge, and the token comes from the password
        // check.
        JSONObject submitPayment = requestPaymentCode(outTradeNo, strToken, selectedBank.getCardId(), customerNo);
        CashierApi.getInstance().payWithPaymentCode(submitPayment, new CashierApi.Callback<PaycodeResult>() {
            @Override
            public void onSuccess(PaycodeResult result){
                // A result with trade details is routed by status: some statuses open the result
                // page and finish with result code 1, another calls showErrorBank so the user can
                // pick another card in the same dialog.
                if((result != null) && (result.getTradeDetailVo() != null)){
                    if("".equals(result.getTradeDetailVo().getStatus())){
                        // 跳转结果页面
                        PayCodeResultActivity.start(PayCodeActivity.this, result.getTradeDetailVo());
                        PayCodeActivity.this.setResult(1);
                        PayCodeActivity.this.finish();
                    } else if("".equals(result.getTradeDetailVo().getStatus())){
                        // 该卡支付失败，将该卡移到底部
                        showErrorBank(result.getTradeDetailVo().getTradeResponseCode(), result.getTradeDetailVo().getTradeResponseDesc());
                    } else if("".equals(result.getTradeDetailVo().getStatus()) || "".equals(result.getTradeDetailVo().getStatus())){
                        // 跳转结果页面
                        PayCodeResultActivity.start(PayCodeActivity.this, result.getTradeDetailVo());
                        PayCodeActivity.this.setResult(1);
                        PayCodeActivity.this.finish();
                    }
                } else{
                    // Without trade details the password step is reset for another try and the
                    // server message is shown.
                    showNumPadAgain();
                    ToastUtil.showToast(PayCodeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage){
                showNumPadAgain();
                ToastUtil.showToast(PayCodeActivity.this, getString(R.string.request_error));
            }
        });
    }

    private void initBarPopup(){
        // Built like initQrPopup, but its content sits in a RotateLayout and adds a text line for
        // the spaced-out code.
        barPopup = new AnimatedPopupWindow(this);
        barPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        barPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View barView = LayoutInflater.from(PayCodeActivity.this).inflate(R.layout.layout_bar_popwindow, null);
        barPopup.setContentView(barView);
        barPopup.setOutsideTouchable(false);
        barPopup.setFocusable(true);
        RotateLayout rtBg = (RotateLayout) barView.findViewById(R.id.lv_bg);
        rtBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                barPopup.dismiss();
            }
        });
        barPopupImage = (ImageView) barView.findViewById(R.id.iv_bar_pop);
        barPopupText = (TextView) barView.findViewById(R.id.tv_bar_pop);
    }

    private void verifyPayPassword(String password){
        // With no network only a toast is shown, and the pad stays as it was.
        if(!NetworkUtils.isNetworkAvailable(this)){
            ToastUtil.showToast(this, "");
        } else{
            // The forget link is locked and the pad swapped for a progress view while the request
            // is out; the failure branches below undo this.
            forgetPwdText.setEnabled(false);
            passwordProgress.setVisibility(View.VISIBLE);
            numPad.setVisibility(View.GONE);
            String cusNo = CashierSession.getInstance().getCustomerNo();
            String userNo = CashierSession.getInstance().getUserNo();
            JSONObject checkPayPwd = RequestModel.getInstance().getCheckPayPwd(cusNo, userNo, password);
            CashierApi.getInstance().checkPayPassword(checkPayPwd, new CashierApi.Callback<CheckPayPwdModel>() {
                @Override
                public void onSuccess(CheckPayPwdModel result){
                    // This status is the only one that continues to payment: the session device
                    // flag is reset and the returned token is handed to submitPayment.
                    if("00000000".equals(result.getStatus())){
                        // 验密成功
                        String token = result.getToken();
                        CashierSession.getInstance().setDeviceFlag(false);
                        // 开始提交
                        submitPayment(token);
                    } else if("".equals(result.getStatus())){
                        passwordProgress.setVisibility(View.GONE);
                        numPad.setVisibility(View.VISIBLE);
                        forgetPwdText.setEnabled(true);
                        passwordKeyboard.clearAll();
                        // For this status a prompt appears: confirming leaves the page with result
                        // code 1, cancelling opens the same screen as the forget-password link
                        // while that link stays disabled.
                        DialogHelper.showPromptDialog(PayCodeActivity.this,
                                result.getMessage(), R.drawable.ic_paycode_error, "", "", new DialogHelper.ConfirmDialogListener() {
                                    @Override
                                    public void onConfirm(View view){
                                        PayCodeActivity.this.setResult(1);
                                        PayCodeActivity.this.finish();
                                    }

                                    @Override
                                    public void onCancel(View view){
                                        forgetPwdText.setEnabled(false);
                                        CheckVerifyActivity.start(PayCodeActivity.this, cardList.getMaskName());
                                    }
                                });
                        passwordKeyboard.clearAll();
                    } else{
                        // 验密失败
                        forgetPwdText.setEnabled(true);
                        numPad.setVisibility(View.VISIBLE);
                        passwordProgress.setVisibility(View.GONE);
                        passwordKeyboard.clearAll();
                        ToastUtil.showToast(PayCodeActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFailure(String errorMessage){
                    showNumPadAgain();
                    ToastUtil.showToast(PayCodeActivity.this, getString(R.string.request_error));
                }
            });
        }
    }

    /** Ends the password progress and gives the emptied number pad back, for another try. */
    private void showNumPadAgain(){
        // Called by request failures in both the password check and submitPayment, and when
        // submitPayment gets no trade details.
        forgetPwdText.setEnabled(true);
        numPad.setVisibility(View.VISIBLE);
        passwordProgress.setVisibility(View.GONE);
        passwordKeyboard.clearAll();
    }

    private void refreshCode(){
        // Clearing outTradeNo tells onResume that no payment is pending, so it rebuilds the code
        // when the page comes back.
        outTradeNo = null;
        // Cancelling before start makes the countdown begin again from the full 59 seconds.
        refreshTimer.cancel();
        // Advances the counter before generating, e.g. "007" becomes "8" and is padded back to
        // "008".
        cardList.setLastIncrementCode(incrementNumber(incrementCode));
        showQrCode(qrCodeImage, generateQrContent(selectedBank));
        refreshTimer.start();
    }

    /**
     * doInBackground receives the code text as a String array and returns a two-entry bitmap list,
     * which onPostExecute passes to showQrResults on the main thread.
     */
    class QrCodeTask extends AsyncTask{

        /**
         * Scales the logo into a width-by-width square, e.g. a 120x100 logo with width 180 gets
         * factors 1.5 and 1.8; any failure returns null and the QR code stays without a logo.
         */
        private Bitmap createLogoBitmap(int width){
            try{
                // 读取logo图片
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_paycode_code);
                // 创建一个矩阵对象
                Matrix matrix = new Matrix();
                // 缩放原图
                float orginWidth = logo.getWidth();
                float orginHeight = logo.getHeight();
                // Both factors use width, so a non-square logo is stretched into a square.
                float widthScale = width / orginWidth;
                float heightScale = width / orginHeight;
                matrix.setScale(widthScale, heightScale);
                return Bitmap.createBitmap(logo, 0, 0, (int) orginWidth, (int) orginHeight, matrix, true);
            } catch(Exception e){
                e.printStackTrace();
                return null;
            }
        }

        // 每四位数字加空格
        private String formatCode(String orderId){
            // Splits into groups of four joined by four spaces, with nothing after the last group:
            // "12345678901" gives "1234", "5678", "901" and becomes "1234    5678    901". Null or
            // empty input gives an empty result.
            String orderIdNew = "";
            if(!TextUtils.isEmpty(orderId)){
                int length;
                // Ceiling division: 11 characters need 11/4+1 = 3 groups, while 8 characters need
                // exactly 2.
                if(orderId.length() % 4 == 0){
                    length = orderId.length() / 4;
                } else{
                    length = orderId.length() / 4 + 1;
                }
                String[] filterEnd = new String[length];
                for(int i = 0; i < length; i++){
                    int indexF = i * 4;
                    int indexE = i * 4 + 4;
                    // The last group is cut at the end of the string when fewer than four
                    // characters remain.
                    if(indexE > orderId.length()){
                        indexE = orderId.length();
                    }
                    filterEnd[i] = orderId.substring(indexF, indexE);// indexF 包括（inclusive），indexE 不包括（exclusive）
                }
                for(int i = 0; i < length; i++){
                    String string;
                    if(i == length - 1){
                        string = "";
                    } else{
                        string = "    ";
                    }
                    orderIdNew = orderIdNew + filterEnd[i] + string;

                }
            }
            return orderIdNew;
        }

        /**
         * Draws the logo unscaled at the centre of target, changing target in place, so target
         * must be mutable for the Canvas; e.g. a target 768 wide and a logo 180 wide give a left
         * offset of (768-180)/2 = 294.
         */
        private void drawLogoOnto(Bitmap target, Bitmap logo){
            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            int targetWidth = target.getWidth();
            int targetHeight = target.getHeight();
            int targetX = (targetWidth - logoWidth) / 2;
            int targetY = (targetHeight - logoHeight) / 2;
            Rect target_ = new Rect(targetX, targetY, targetX + logoWidth, targetY + logoHeight);
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(logo, new Rect(0, 0, logoWidth, logoHeight), target_, null);
        }

        /**
         * The list always has two entries, the QR image at index 0 and the barcode at index 1,
         * either of which is null when its encoding fails; only the first string in urls is used.
         */
        protected List<Bitmap> buildQrBitmaps(String... urls) {
            List<Bitmap> bitmaps = new ArrayList<>(2);
            Bitmap qrCodeBitmap = null;
            try {
                // The two-argument encode gives the 256dp square image that receives the 60dp
                // logo.
                qrCodeBitmap = BarcodeEncoder.encode(
                        urls[0],
                        DensityUtils.dp2px(PayCodeActivity.this, 256.0F));
            } catch (WriterException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The logo is drawn only when both bitmaps exist, so a failed logo still leaves a
            // plain QR code.
            Bitmap logoBitmap = createLogoBitmap(DensityUtils.dp2px(PayCodeActivity.this, 60.0F));
            if ((qrCodeBitmap != null) && (logoBitmap != null)) {
                drawLogoOnto(qrCodeBitmap, logoBitmap);
            }
            bitmaps.add(qrCodeBitmap);
            Bitmap barCodeBitmap = null;
            try {
                // The three-argument encode gives the 329 by 89 dp image used by the bar views.
                barCodeBitmap = BarcodeEncoder.encode(
                        urls[0],
                        DensityUtils.dp2px(PayCodeActivity.this, 329.0F),
                        DensityUtils.dp2px(PayCodeActivity.this, 89.0F));
            } catch (Exception e) {
                ToastUtil.showToast(PayCodeActivity.this, "输入的内容条形码不支持！");
                e.printStackTrace();
            }
            bitmaps.add(barCodeBitmap);
            return bitmaps;
        }

        protected void showQrResults(List<Bitmap> result) {
            // A null entry leaves the old image in place, so a failed render keeps showing the
            // previous code.
            if(result.get(0) != null) {
                qrCodeImage.setImageBitmap(result.get(0));
                qrPopupImage.setImageBitmap(result.get(0));
            }
            if(result.get(1) != null) {
                // The caption is formatted from qrCodeContent as it stands when the task finishes,
                // not from the string the task was given.
                barPopupText.setText(formatCode(qrCodeContent));
                barCodeImage.setImageBitmap(result.get(1));
                barPopupImage.setImageBitmap(result.get(1));
            }
            // Polling starts only when this activity is on top of the task, so a render that
            // finishes while another screen is in front does not start the query.
            if(!getTopActivityClassName(PayCodeActivity.this).equals(PayCodeActivity.class.getName())){
                Logger.e(TAG, "当前页面不是付款码，不开启查询");
            } else{
                queryPaymentResult();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw params array is cast back to String[], matching what showQrCode passes in.
            return buildQrBitmaps(((String[]) params));
        }

        @Override
        protected void onPostExecute(Object o) {
            showQrResults(((List<Bitmap>) o));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    private void stopRefresh(){
        // Stops both the poll and the timer; onPause, showBottomDialog and the poll's processing
        // and closed callbacks call it.
        PaycodeQuery.getInstance().stopQuery();
        refreshTimer.cancel();
    }

    private void dismissAndRefresh(){
        // Clearing the content before refreshCode means generateQrContent stores an empty
        // previousQrContent for the next poll.
        qrCodeContent = "";
        // bottomDialog must already exist, which initViews ensures by calling showBottomDialog.
        bottomDialog.dismiss();
        refreshCode();
    }

    private void showBottomDialog(){
        // Builds the 418dp payment dialog without showing it, after stopping any refresh;
        // queryPaymentResult displays it when an order arrives.
        int height = DensityUtils.dp2px(PayCodeActivity.this, 418.0F);
        stopRefresh();
        bottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(false).setHeight(height).setLayoutRes(R.layout.dialog_paycode_cashier).setDimAmount(0.3f).setTag("BottomDialog");
    }

    private void queryPaymentResult(){
        // Success, invalid and failed outcomes each reset the session device flag, open
        // PayCodeResultActivity and finish with result code 1, while processing and closed
        // outcomes open the payment dialog.
        PaycodeQuery.getInstance().startQuery(previousQrContent, qrCodeContent, new PaycodeQuery.QueryCallback() {
            @Override
            public void onSuccess(PaycodeResult.TradeDetaivo result){
                CashierSession.getInstance().setDeviceFlag(false);
                // 跳转结果页面
                PayCodeResultActivity.start(PayCodeActivity.this, result);
                PayCodeActivity.this.setResult(1);
                PayCodeActivity.this.finish();
            }

            @Override
            public void onProcessing(final PaycodeResult paycodeResult){
                stopRefresh();
                    // The dialog is displayed only when it shows as a dialog and is not yet added,
                    // so another poll event while it is open does not bind or display it again.
                    if((bottomDialog != null) && bottomDialog.getShowsDialog() && !bottomDialog.isAdded()){
                        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v){
                                // The view listener records the order and customer numbers for
                                // submitPayment, clears the code and advances the counter so the
                                // next code differs, then builds the order, password and bank-list
                                // steps.
                                if(paycodeResult != null){
                                    outTradeNo = paycodeResult.getTradeDetailVo().getOutTradeNo();
                                    customerNo = paycodeResult.getTradeDetailVo().getCustomerNo();
                                    // This local shadows the field and reads cardList's unpadded
                                    // counter, not incrementCode.
                                    String incrementCode = cardList.getLastIncrementCode();
                                    qrCodeContent = "";
                                    cardList.setLastIncrementCode(incrementNumber(incrementCode));
                                    initPayViews(paycodeResult.getTradeDetailVo().getCustomerName(), paycodeResult.getTradeDetailVo().getAmount(), v);
                                }
                            }
                        });
                        bottomDialog.display();
                    }

            }

            @Override
            public void onInvalid(PaycodeResult.TradeDetaivo tradeDetaivo){
                CashierSession.getInstance().setDeviceFlag(false);
                PayCodeResultActivity.start(PayCodeActivity.this, tradeDetaivo);
                PayCodeActivity.this.setResult(1);
                PayCodeActivity.this.finish();
            }

            @Override
            public void onOrderClosed(final PaycodeResult paycodeResult){
                stopRefresh();
                    if((bottomDialog != null) && bottomDialog.getShowsDialog() && !bottomDialog.isAdded()){
                        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v){
                                if(paycodeResult != null){
                                    outTradeNo = paycodeResult.getTradeDetailVo().getOutTradeNo();
                                    customerNo = paycodeResult.getTradeDetailVo().getCustomerNo();
                                    String incrementCode = cardList.getLastIncrementCode();
                                    qrCodeContent = "";
                                    cardList.setLastIncrementCode(incrementNumber(incrementCode));
                                    initPayViews(paycodeResult.getTradeDetailVo().getCustomerName(), paycodeResult.getTradeDetailVo().getAmount(), v);
                                    // Unlike processing, a closed order goes straight to the bank
                                    // list with the failure message, which requires selectedBank
                                    // to still match a listed card.
                                    showErrorBank(paycodeResult.getTradeDetailVo().getTradeResponseCode(), paycodeResult.getTradeDetailVo().getTradeResponseDesc());
                                }
                            }
                        });
                        bottomDialog.display();
                    }
            }

            @Override
            public void onFailed(PaycodeResult.TradeDetaivo tradeDetaivo) {
                CashierSession.getInstance().setDeviceFlag(false);
                PayCodeResultActivity.start(PayCodeActivity.this, tradeDetaivo);
                PayCodeActivity.this.setResult(1);
                PayCodeActivity.this.finish();
            }
        });
    }

    /**
     * 检测摄像头是否可用
     *
     * @return
     */
    public boolean isCameraAvailable(){
        // Opens the default camera and round-trips its parameters; any exception, such as the
        // camera being held elsewhere or access being denied, counts as unavailable.
        Camera cam = null;
        boolean canUse = true;
        try{
            cam = Camera.open();
            Camera.Parameters mParameters;
            mParameters = cam.getParameters();
            cam.setParameters(mParameters);
        } catch(Exception e){
            canUse = false;
        }
        // The camera is released in every case so that ScanActivity can open it afterwards.
        if(cam != null){// 释放照相机对象
            try{
                cam.release();
            }  catch(Exception e){
                e.printStackTrace();
            }
        }
        return canUse;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 1 is handled, and the returned card is added only
        // when its id is not already listed.
        if((requestCode == 0) && (resultCode == 1)){
            BindingCardConfirmModel cardModel = data.getParcelableExtra("cardInfo");
            if(cardModel == null){
                return;
            }
            if(isCardNotAdded(cardModel.getLastBankVo().getCardId())){
                BankVo bankVo = new BankVo();
                bankVo.setIconPath(cardModel.getLastBankVo().getIconPath());
                bankVo.setBankCode(cardModel.getLastBankVo().getBankCode());
                bankVo.setBankName(cardModel.getLastBankVo().getBankName());
                bankVo.setFlag(cardModel.getLastBankVo().getFlag());
                // A flag of "0" marks the new card as an error card, just as initViews does.
                if("0".equals(bankVo.getFlag())){
                    bankVo.setError(true);
                }
                bankVo.setCardId(cardModel.getLastBankVo().getCardId());
                bankVo.setBackColor(cardModel.getLastBankVo().getBackColor());
                String cardNo = cardModel.getLastBankVo().getCardNo();
                // Masks the number to the first six and last four digits around nine asterisks,
                // e.g. "1234567890123456" becomes "123456*********3456"; the number needs at least
                // six characters.
                bankVo.setCardNo(cardNo.substring(0, 6) + "*********" + cardNo.substring((cardNo.length() - 4), cardNo.length()));
                bankVo.setCardType(cardModel.getLastBankVo().getCardType());
                bankVo.setQrCode(cardModel.getLastBankVo().getQrCode());
                // The card goes to the head, becomes the last bank and outTradeNo is cleared, so
                // onResume, which runs after this callback, selects it and builds a new code.
                cardList.getBankVoList().getList().add(0, bankVo);// 刚绑定的银行卡加到队头
                cardList.setLastBankVo(bankVo);
                outTradeNo = null;
                ToastUtil.showToast(this, "成功添加银行卡");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Full brightness while the page is open; onDestroy passes -1 to return to the system
        // setting.
        setScreenBrightness(1);
        setContentView(R.layout.activity_pay_code);
        initViews();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        setScreenBrightness(-1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back finishes with result code 1, and super.onKeyDown still runs afterwards.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Stops polling and the timer while the page is not in front; onResume starts them again.
        stopRefresh();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // A non-empty outTradeNo means a poll result left an order pending, so the code and dialog
        // are left as they are.
        if(!TextUtils.isEmpty(outTradeNo)){
            Log.e(TAG, "mOutTradeNo不等于空应该停止轮询");
            return;
        }
        // With no cards there is nothing to show and the timer is not started.
        if((cardList == null) || (cardList.getBankVoList().getList().size() == 0)){
            return;
        }
        // Prefers the last used card, else the first entry, which initViews has placed ahead of
        // the error cards.
        selectedBank = cardList.getLastBankVo();
        if(selectedBank == null){
            selectedBank = cardList.getBankVoList().getList().get(0);
        }
        // The add-card entry is appended once; later resumes find it by name and skip adding it
        // again.
        boolean flag = true;
        for(int i = 0, size = cardList.getBankVoList().getList().size(); i < size; i++){
            if(getString(R.string.add_card).equals(cardList.getBankVoList().getList().get(i).getBankName())){
                flag = false;
                break;
            }
        }
        if(flag){
            BankVo bankVo = new BankVo();
            bankVo.setBankName(getString(R.string.add_card));
            cardList.getBankVoList().getList().add(bankVo);
        }
        showBankInfo(selectedBank);
        // Cards without a qr code, the add-card entry among them, show their info but get neither
        // a code nor a timer.
        if(!TextUtils.isEmpty(selectedBank.getQrCode())){
            showQrCode(qrCodeImage, generateQrContent(selectedBank));
            refreshTimer.start();
        }
    }

    /**
     * 条形码弹窗
     *
     * @param v
     */
    public void openBarView(View v){
        // Shown from the barcode image click wired in initViews.
        if(barPopup != null && !barPopup.isShowing()){
            barPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 点击底部栏 选择银行卡
     *
     * @param v
     */
    public void tv_bank_info(View v){
        // The sheet is built once and reused; building it also points showErrorBank's error views
        // at this sheet's bank list.
        if(bankSheet == null){
            bankSheet = new StrongBottomSheetDialog(this, R.style.BottomSheetDialog);
            bankSheet.setContentView(createBankListView(new BankListListener(){
                @Override
                public void onBankSelected(int position){
                    selectBank(position);
                    bankSheet.dismiss();
                    sheetShowing = false;
                }

                @Override
                public void onBack(View v){
                    bankSheet.dismiss();
                    sheetShowing = false;
                }
            }));
        }
        sheetShowing = true;
        int height = DensityUtils.dp2px(PayCodeActivity.this, 418.0F);
        // Peek and max heights are set after show, both 418dp like the payment dialog.
        bankSheet.show();
        bankSheet.setPeekHeight(height);
        bankSheet.setMaxHeight(height);
    }

    public void tv_preferential(View v){
        // Shows a placeholder toast and nothing else.
        ToastUtil.showToast(this, "开发中，敬请期待。");
    }

    public void tv_scanning(View v){
        if(isCameraAvailable()){
            // With the marker set by start(), this page finishes instead of opening ScanActivity.
            if((getIntent() != null) && "intent_tag".equals(getIntent().getStringExtra("intent_tag"))){
                finish();
            } else{
                // The scanner gets the session's customer and user numbers, the service URL and
                // the same marker.
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("customerNo", CashierSession.getInstance().getCustomerNo());
                intent.putExtra("userNo", CashierSession.getInstance().getUserNo());
                intent.putExtra("url", UrlInfo.getUrl());
                intent.putExtra("intent_tag", "intent_tag");
                startActivity(intent);
            }
        } else{
            Toast.makeText(this, "扫码拍照或无法正常使用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击银行卡列表
     */
    public interface BankListListener{
        /**
         * Receives the row position, which indexes cardList's list.
         */
        void onBankSelected(int position);

        /**
         * Both callers close their dialog here; the pay dialog also starts a new code.
         */
        void onBack(View v);
    }

    /**
     * 点击查看实付款，输入支付密码
     */
    public interface OrderListener{
        /**
         * In initPayViews confirm moves from order details to the password step, and back leaves
         * the order through dismissAndRefresh.
         */
        void onConfirm(View v);

        void onBack(View v);
    }

    /**
     * 输入支付密码
     */
    public interface PasswordListener{
        /**
         * Receives the password entered through PasswordView.
         */
        void onPasswordComplete(String password);

        /**
         * Opens the password recovery screen for the masked account name.
         */
        void onForgetPassword(View v);

        /**
         * initPayViews asks for confirmation before leaving the payment.
         */
        void onBackClick(View v);
    }
}
