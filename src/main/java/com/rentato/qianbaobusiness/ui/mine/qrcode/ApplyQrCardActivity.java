/*
 * Lets a merchant either save its QR-code card image to the gallery or order a printed card and
 * pay for it through the QBPaySDK cashier. Setup pre-fills the order form from the global user and
 * the merchant passed in the intent, and TextWatchers keep the m* fields equal to the trimmed text
 * so validation reads fields, not views. Saving goes saveQrcode → onSuccess → startDownLoad →
 * requestDownload → downloadCompleted, with the shared `bean` carrying the pending URL and
 * remaining download count between those presenter callbacks. Ordering goes validation →
 * createOrder → creatOrderSuccess → showPaySdk, whose callbacks open PayResultActivity with code
 * "3" or "2".
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.dialog.LoadingDialog;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.retrofit.RxObserver;
import com.telterel.utils.PhoneNumTools;
import com.rentato.mobilecashier.PayResultCallBack;
import com.rentato.mobilecashier.QBPaySDK;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.help.PcdDialogHelper;
import com.rentato.qianbaobusiness.help.PermissionDialogHelper;
import com.rentato.qianbaobusiness.json.AliPayResultBean;
import com.rentato.qianbaobusiness.json.ApplyDownLoadCount;
import com.rentato.qianbaobusiness.json.CheckUpdate;
import com.rentato.qianbaobusiness.json.JumpBean;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.PcdBean;
import com.rentato.qianbaobusiness.json.QRCardPayBean;
import com.rentato.qianbaobusiness.json.SaveQrcodeBean;
import com.rentato.qianbaobusiness.json.UserInfo;
import com.rentato.qianbaobusiness.ui.qrcode.SaveCompleteActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyQrCardActivity extends BaseMvpActivity<ApplyQrCardView, ApplyQrcodePresenter>
        implements ApplyQrCardView, PcdDialogHelper.DistrictSelectedListener {
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_print_byself)
    TextView tvPrintByself;
    @BindView(R.id.tv_by_official)
    TextView tvByOfficial;
    @BindView(R.id.viewflipper_qr)
    ViewFlipper viewflipperQr;
    @BindView(R.id.bt_sava_qr_code)
    Button btSavaQrCode;
    @BindView(R.id.tv_free_count)
    TextView tvFreeCount;
    @BindView(R.id.tv_select_addr)
    TextView mTvAddPcd;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.ed_phoneNum)
    EditText mEtPhoneNum;
    @BindView(R.id.ed_addr_detail)
    EditText mEtAddDetail;
    @BindView(R.id.tv_qr_card_count)
    TextView tvQrCardCount;
    @BindView(R.id.bt_agree_submit)
    Button btAgreeSubmit;

    /**
     * Set by startDownLoad to the URL tail including its leading slash; File(folder, name) still
     * places it inside mDownLoadFolder.
     */
    private String mDownLoadFileName;//要下载的文件名
    /**
     * Absolute path of the public DCIM directory, resolved once when the activity object is
     * constructed.
     */
    private String mDownLoadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();//要下载的文件夹
    private LoadingDialog mLoadingDialog;
    /**
     * Null until onSuccess or getDownLoadCount; actualUrl holds a URL not yet downloaded (emptied
     * after each download) and count holds the remaining daily downloads as text.
     */
    private SaveQrcodeBean bean;

    /**
     * Form values read by the submit validation; the watchers and itemSelected keep them current.
     */
    private String mName;
    private String mPhone;
    private String mProvinceName;
    private String mCityName;
    private String mDistrictName;
    private String mAddrDetail;
    /**
     * Saved in creatOrderSuccess before the cashier opens, because the paying callback needs its
     * id.
     */
    private QRCardPayBean.MerOrderInfoBean merOrderInfoBean;
    private MerchantInfo merchantInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The pay SDK is initialised here before any callPaySDK; the EventBus registration is paired
     * with unregister in onDestroy, and checkUpdate's answer arrives in OnVersionUpdate as the
     * card price.
     */
    @Override
    protected void setupView() {
        QBPaySDK.getInstance().initSDK(this);
        EventBus.getDefault().register(this);
        toolbarTitle.setText(AndroidUtils.getContext().getResources().getString(R.string.apply_qr_card));
        tvPrintByself.setSelected(true);
        tvByOfficial.setSelected(false);
        tvPrintByself.setSelected(true);
        getPresenter().checkUpdate();
    }

    private PcdDialogHelper pcdDialogHelper;

    @Override

    protected void setupData(Bundle savedInstanceState) {
        // Required: its fields are read unconditionally below and again on submit.
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("mSelectedMerchant");
        pcdDialogHelper = new PcdDialogHelper(this, this);
        UserInfo.User user = Global.getUserInfoBean().getUser();
        //setting name
        this.mName = user.getUserName();
        mEtName.setText(TextUtils.isEmpty(mName) ? "" : mName);
        // Listeners are attached after setText, so the pre-filled value is copied into mName
        // directly rather than through afterTextChanged.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mName = s.toString().trim();
            }
        });
        mPhone = user.getMobile();
        mEtPhoneNum.setText(TextUtils.isEmpty(mPhone) ? "" : mPhone);
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhone = s.toString().trim();
            }
        });
        // When the shop address is empty the field shows prompt text, but mAddrDetail stays ""
        // because the watcher is attached only afterwards; submit then asks for the detail until
        // the user edits the field.
        boolean isShopAddressEmpty = merchantInfo.shopAddress == null || TextUtils.isEmpty(merchantInfo.shopAddress);
        mEtAddDetail.setText(isShopAddressEmpty ? "请输入详细地址" : merchantInfo.shopAddress);
        mAddrDetail = isShopAddressEmpty ? "" : merchantInfo.shopAddress;
        mEtAddDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAddrDetail = s.toString().trim();
            }
        });
        mProvinceName = merchantInfo.shopProviceName;
        mCityName = merchantInfo.shopCityName;
        mDistrictName = merchantInfo.shopDistrictName;
        // The region label is shown only if all three parts exist, though the fields are copied
        // regardless and the submit check catches any gap.
        if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(mDistrictName))
            mTvAddPcd.setText(merchantInfo.shopProviceName + " " + merchantInfo.shopCityName + " " + merchantInfo.shopDistrictName);
    }

    @OnClick({R.id.toolbar_back, R.id.tv_print_byself, R.id.tv_by_official, R.id.bt_sava_qr_code,
            R.id.tv_select_addr, R.id.bt_agree_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_print_byself:
                // Returning when the tab is already selected keeps exactly one flip per real tab
                // change, so the selected tab and the flipper's page stay matched.
                if (tvPrintByself.isSelected()) {
                    return;
                }
                tvByOfficial.setSelected(false);
                tvPrintByself.setSelected(true);
                viewflipperQr.showNext();
                break;
            case R.id.tv_by_official:
                if (tvByOfficial.isSelected()) {
                    return;
                }
                tvByOfficial.setSelected(true);
                tvPrintByself.setSelected(false);
                viewflipperQr.showPrevious();
                break;
            case R.id.tv_select_addr:
                pcdDialogHelper.createDialog();
                break;
            case R.id.bt_sava_qr_code:
                // No bean or an empty actualUrl means a fresh URL must be requested; on M and
                // later the runtime storage permission is checked first, below M it is granted at
                // install. After downloadCompleted clears actualUrl, the next tap requests again.
                if (bean == null || TextUtils.isEmpty(bean.actualUrl)) {
                    //申请权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        saveQrCodeClick();
                    } else {
                        getPresenter().saveQrcode(Global.getQrCardSelectedMerchantNo());
                    }
                } else {
                    // A pending URL with count "0" is not downloaded; any other count downloads
                    // the stored URL without a new request.
                    if (bean.count.equals("0"))
                        ToastUtils.showLongToast("每天最多可下载10次");
                    else
                        startDownLoad();
                }
                break;
            case R.id.bt_agree_submit:

                // Checks run in order name, phone present, phone format, all three region parts,
                // detail; the first failure shows a toast and stops before createOrder is called.
                if (TextUtils.isEmpty(mName)) {
                    ToastUtils.showLongToast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showLongToast("请填写手机号");
                    return;
                }
                if (!PhoneNumTools.isMobile(mPhone)) {
                    ToastUtils.showLongToast("请正确填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(mProvinceName) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mDistrictName)) {
                    ToastUtils.showLongToast("请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(mAddrDetail)) {
                    ToastUtils.showLongToast("请填写详细地址");
                    return;
                }
                getPresenter().createOrder(Global.getUserInfoBean().getUser().getUserNo(),
                        Global.getQrCardSelectedMerchantNo(), merchantInfo.posMerchantNo,
                        "1", mName, mPhone, mProvinceName, mCityName, mDistrictName, mAddrDetail);
                break;
        }

    }

    /**
     * Calls saveQrcode at once if the permission is held; otherwise asks through RxPermissions
     * with schedulers tied to the view's lifecycle, and on denial shows a dialog instead of
     * saving.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void saveQrCodeClick() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //有权限
            getPresenter().saveQrcode(Global.getQrCardSelectedMerchantNo());
        } else {
            //申请权限
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                    .subscribe(new RxObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                getPresenter().saveQrcode(Global.getQrCardSelectedMerchantNo());
                            } else {
                                new PermissionDialogHelper(ApplyQrCardActivity.this)
                                        .setMsg("请打开文件读取权限").show();
                            }
                        }
                    });
        }
    }

    /**
     * A null result is ignored; otherwise the bean replaces the previous one, the remaining-count
     * label is refreshed and the download starts straight away.
     */
    @Override
    public void onSuccess(SaveQrcodeBean bean) {
        if (bean == null)
            return;
        this.bean = bean;
        tvFreeCount.setText(Html.fromHtml("今天还能免费下载<font color='#ff4a4a'>" + this.bean.count + "</font>次"));
        startDownLoad();
    }

    private void startDownLoad() {
        mDownLoadFileName = bean.actualUrl.substring(bean.actualUrl.lastIndexOf("/"));
        if (TextUtils.isEmpty(mDownLoadFolder))
            return;
        getPresenter().requestDownload(bean.actualUrl, mDownLoadFolder, mDownLoadFileName);
    }

    /**
     * The dialog is created lazily and reused; the visibility check prevents a second show while
     * one is up.
     */
    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog();
        if (!mLoadingDialog.isVisible())
            mLoadingDialog.show(getSupportFragmentManager(), "loadingdialog");
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismissAllowingStateLoss();
    }

    /**
     * Copies the saved file into the media store (a missing file is only logged), then broadcasts
     * a scan request; on N and later the URI comes from FileProvider under the authority package
     * name + ".fileprovider", which must match the manifest's provider.
     */
    @Override
    public void downloadCompleted() {
        //更新文件夹
        File downloadFile = new File(mDownLoadFolder, mDownLoadFileName);
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), downloadFile.getAbsolutePath(), mDownLoadFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", downloadFile);
        } else {
            uri = Uri.fromFile(downloadFile);
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        //下载完成之后跳转到下载成功页面
        ToastUtils.showLongToast("保存成功");
        // The URL is passed on before being cleared; clearing it sends the next save tap back
        // through saveQrcode.
        SaveCompleteActivity.start(this, bean.actualUrl);
        bean.actualUrl = "";
    }

    /**
     * Failure also closes the loading dialog, which the success path leaves to the presenter or
     * the next screen.
     */
    @Override
    public void downloadFailed() {
        ToastUtils.showLongToast(R.string.start_file_download_error);
        closeLoadingDialog();
    }


    /**
     * Cashier id, token and environment from the order result are handed unchanged to the pay SDK.
     */
    @Override
    public void creatOrderSuccess(QRCardPayBean qrCardPayBean) {
        merOrderInfoBean = qrCardPayBean.getMerOrderInfo();
        showPaySdk(qrCardPayBean.getResult().getCashierId(), qrCardPayBean.getResult().getCashierToken(), qrCardPayBean.getResult().getCashierEnv());
    }

    /**
     * Creates an empty bean if needed so the count check on the save button works; its actualUrl
     * stays null, so a tap still requests a URL.
     */
    @Override
    public void getDownLoadCount(ApplyDownLoadCount downLoadCount) {
        if (bean == null) {
            bean = new SaveQrcodeBean();
        }
        bean.count = downLoadCount.getCount();
        tvFreeCount.setText(Html.fromHtml("今天还能免费下载<font color='#ff4a4a'>" + bean.count + "</font>次"));

    }

    /**
     * Status "3" opens the result screen with code "3", any other status with "2", the same codes
     * the cashier callbacks use.
     */
    @Override
    public void getOrderStatus(AliPayResultBean aliPayResultBean) {
        if (aliPayResultBean.getOrderStatus().equals("3")) {
            Intent intent = new Intent(ApplyQrCardActivity.this, PayResultActivity.class);
            intent.putExtra("code", "3");
            startActivity(intent);
        } else {
            Intent intent = new Intent(ApplyQrCardActivity.this, PayResultActivity.class);
            intent.putExtra("code", "2");
            startActivity(intent);
        }
    }

    @Override
    public void OnVersionUpdate(CheckUpdate checkUpdate) {
        tvQrCardCount.setText(Html.fromHtml("收款码价：<font color='#ff4a4a'>¥ " + checkUpdate.getQrcode_account() + "元" + "</font>"));

    }

    @Override
    public void OnVersionUpdateError() {

    }

    /**
     * A null district gives an empty name, which the submit check then rejects as an unselected
     * region.
     */
    @Override
    public void itemSelected(PcdBean.ProvincesBean provincesBean, PcdBean.CitysBean citysBean, PcdBean.DistrictsBean districtBean) {
        mTvAddPcd.setText(provincesBean.getName() + " " + citysBean.getName() + " " + (districtBean == null ? "" : districtBean.getName()));
        mProvinceName = provincesBean.getName();
        mCityName = citysBean.getName();
        mDistrictName = districtBean == null ? "" : districtBean.getName();
    }

    /**
     * success and failed open PayResultActivity directly; paying queries the order by the saved id
     * so getOrderStatus decides the result; cancel only shows a toast.
     */
    private void showPaySdk(String cashierId, String cashierToken, String cashierEnv) {
        QBPaySDK.getInstance().callPaySDK(cashierId, cashierToken, cashierEnv, new PayResultCallBack() {
            @Override
            public void success(String orderNo, String msg) {
                Intent intent = new Intent(ApplyQrCardActivity.this, PayResultActivity.class);
                intent.putExtra("code", "3");
                startActivity(intent);

            }

            @Override
            public void paying(String orderNo, String msg) {
                getPresenter().getOrderById(merOrderInfoBean.getId());
            }

            @Override
            public void failed(String orderNo, String msg) {
                Intent intent = new Intent(ApplyQrCardActivity.this, PayResultActivity.class);
                intent.putExtra("code", "2");
                startActivity(intent);

            }

            @Override
            public void cancel(String orderNo) {
                ToastUtils.showLongToast("取消付款");
            }
        });
    }


    /**
     * Runs on every return to the screen, for example back from SaveCompleteActivity, so the
     * free-download count is fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        QBPaySDK.getInstance().onResume();
        getPresenter().getQrcodeDownloadCount();
    }

    /**
     * Delivered on the main thread; a JumpBean tagged "complete" closes this screen and any other
     * tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpBean jumpBean) {
        if (jumpBean.getTag().equals("complete")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
