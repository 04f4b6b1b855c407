package com.rentato.qianbaobusiness.ui.borrow;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevo.dialog.LoadingDialog;
import com.welrevo.dialog.MessageDialog;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.DeviceUuid;
import com.welrevo.utils.DisplayUtils;
import com.welrevo.utils.EncodeUtils;
import com.welrevo.utils.ImageUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.StringUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.MyApplication;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.event.LocationResultEvent;
import com.telterel.gaode.GaoDeMap;
import com.telterel.mvp.BaseMvpFragment;
import com.telterel.retrofit.RxObserver;
import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.ui.dialog.PicAndCamSelectDialog;
import com.rentato.qianbaobusiness.ui.webview.LoanWebviewActivity;
import com.rentato.qianbaobusiness.ui.webview.ScanLivenessUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import exocr.bankcard.CardRecoActivity;
import exocr.bankcard.EXBankCardInfo;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BorrowFragment extends BaseMvpFragment<BorrowView, BorrowPresenter> implements BorrowView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.progress)
    TextView progress;

    @BindView(R.id.tv_notify)
    TextView tv_notify;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;

    @BindView(R.id.open_tips)
    TextView open_tips;

    @BindView(R.id.iv_bg_head)
    ImageView iv_bg_head;

    @BindView(R.id.iv_bg_location)
    ImageView iv_bg_location;

    private String mCamImageName;

    private static final int REQUEST_FINE_LOCATION = 4112;

    //加载框
    private LoadingDialog mLoadingDialog;
    private String mCallBackMethodName;

    /**
     * webview链接
     */
    protected String mInitTitle;
    protected String mUrl;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan;
    }

    @Override
    protected void setupView(View view) {

        if (Global.mbLocSuccess) {
            authLogin(Global.getUserInfoBean().getLoanAccessToken(), "loan_apply");
        } else {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                    .subscribe(new RxObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                GaoDeMap.getInstance().startMap();
                            }
                        }
                    });
        }
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

        mLoadingDialog = new LoadingDialog();

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationResultEvent event) {

        if (event.isMbResult()) {
            authLogin(Global.getUserInfoBean().getLoanAccessToken(), "loan_apply");
        } else {
            updateEmptyView();
        }
    }

    private void updateEmptyView() {

        empty_layout.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);

        open_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                        .subscribe(new RxObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    GaoDeMap.getInstance().startMap();
                                } else {
                                    jumpToSetting();
                                }
                            }
                        });
            }
        });
    }

    private void jumpToSetting() {
        // 跳去系统设置权限设置页面
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivityForResult(intent, REQUEST_FINE_LOCATION);
    }

    //免登陆借款授权链接
    public void authLogin(String loanAccessToken, String type) {

        Map<String, String> data = new HashMap<>();
        data.put("accessToken", loanAccessToken);
        data.put("sourceApp", "1");
        data.put("redirectURL", type);

        data.put("terminalNo", DeviceUuid.getDeviceId(getActivity()));
        data.put("longitude", Global.getMyLocation().getLongitude() + "");
        data.put("latitude", Global.getMyLocation().getLatitude() + "");
        data.put("address", Global.getMyLocation().getAddress());
        data.put("shopProviceName", Global.getShopListInfo().getLoanMerchantInfo().shopProviceName);
        data.put("shopCityName", Global.getShopListInfo().getLoanMerchantInfo().shopCityName);

        data.put("registerNo", Global.getShopListInfo().getLoanMerchantInfo().registerNo);
        data.put("businessStartDate", Global.getShopListInfo().getLoanMerchantInfo().businessStartDate);
        data.put("businessEndDate", Global.getShopListInfo().getLoanMerchantInfo().businessEndDate);

        data.put("legalPersonName", Global.getShopListInfo().getLoanMerchantInfo().legalPersonName);
        data.put("legalCertNo", Global.getShopListInfo().getLoanMerchantInfo().legalCertNo);
        data.put("legalMobile", Global.getShopListInfo().getLoanMerchantInfo().legalMobile);

        data.put("posAccountName", Global.getShopListInfo().getLoanMerchantInfo().posAccountName);
        data.put("posAccountCertNo", Global.getShopListInfo().getLoanMerchantInfo().posAccountCertNo);
        data.put("posAccountMobile", Global.getShopListInfo().getLoanMerchantInfo().posAccountMobile);

        data.put("managerName", Global.getShopListInfo().getLoanMerchantInfo().managerName);
        data.put("managerMobile", Global.getShopListInfo().getLoanMerchantInfo().managerMobile);

        MerchantInfo merchantInfo = Global.getShopListInfo().getLoanMerchantInfo();

        data.put("merchantNo", merchantInfo.merchantNo);
        data.put("posMerchantNo", merchantInfo.posMerchantNo);
        data.put("shopAddress", merchantInfo.shopAddress);
        data.put("merchantName", merchantInfo.merchantName);
        data.put("registerName", merchantInfo.registerName);
        data.put("businessAddress", merchantInfo.businessAddress);
        data.put("shopProviceName", merchantInfo.shopProviceName);
        data.put("shopCityName", merchantInfo.shopCityName);
        data.put("shopDistrictName", merchantInfo.shopDistrictName);
        data.put("merchantCategory", merchantInfo.merchantCategory);

        data.put("realPersonName", Global.getShopListInfo().getLoanMerchantInfo().realPersonName);
        data.put("realCertNo", Global.getShopListInfo().getLoanMerchantInfo().realCertNo);
        data.put("realMobile", Global.getShopListInfo().getLoanMerchantInfo().realMobile);

        StringBuffer sb = new StringBuffer();
        for (String key : data.keySet()) {
            if (!TextUtils.isEmpty(data.get(key))) {
                String value = EncodeUtils.urlEncode(data.get(key));
                if (TextUtils.isEmpty(value)) {
                    sb.append(key).append("=&");
                } else {
                    sb.append(key).append("=").append(value).append("&");
                }
            } else {
                sb.append(key).append("=&");
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append(Api.sLoanApiUrl).append("?").append(sb.toString());
        mUrl = builder.toString();

        empty_layout.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);

        updateWebView();
    }

    private void updateWebView() {

        updateWebViewOption();

        webview.setWebChromeClient(mWebChromeClient);
        webview.setWebViewClient(mWebViewClient);

        /**********************加载cookies*****************************/
        String cookies = MyApplication.getAppComponent().okhttpHelper().getHttpCookieString(Api.sServerApiUrl);

        if (!TextUtils.isEmpty(cookies)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(mUrl, cookies);
            CookieSyncManager.getInstance().sync();
        }

        webview.loadUrl(mUrl);
    }

    private void updateWebViewOption() {

        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBlockNetworkImage(false);

        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        //设置缓存
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(false);

        webSetting.setAllowContentAccess(false);
        webSetting.setSaveFormData(true);

        if (AndroidUtils.isNetworkAvailable()) {
            // 不使用缓存
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            // 只使用缓存
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        private String mTitle;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTitle = title;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (getActivity() != null && !getActivity().isFinishing()) {
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    progress.getLayoutParams().width = DisplayUtils.getWidth() * newProgress / 100;
                }
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.e("------url = " + url);

            if (url.contains("newWebview")) {
                String mUrl = url.replace("newWebview", "");

                Intent i = new Intent(getActivity(), LoanWebviewActivity.class);
                i.putExtra("webview_url", mUrl);
                startActivity(i);
                return true;
            } else if (url.contains("app:")) {

                if (url.contains("app:requestCloseWebview")) {
                    // 不做处理
                } else if (url.contains("app:requestOCR")) {
                    String replaceUrl = url.replace(url.substring(0, url.lastIndexOf("?")), Api.sServerApiUrl + "test.html");
                    Uri uri = Uri.parse(replaceUrl);
                    mCallBackMethodName = uri.getQueryParameter("callBack");

                    String type = uri.getQueryParameter("type");

                    if (TextUtils.equals(type, "01")) {
                        ToastUtils.showShortToast("OCR识别——身份证正面");
                        fromWhere = MY_SCAN_REQUEST_CODE_ID_FRONT;
                        startIDCardIdentify(true);
                    } else if (TextUtils.equals(type, "02")) {
                        ToastUtils.showShortToast("OCR识别——身份证反面");
                        fromWhere = MY_SCAN_REQUEST_CODE_ID_BACK;
                        startIDCardIdentify(false);
                    } else if (TextUtils.equals(type, "03")) {
                        ToastUtils.showShortToast("OCR识别——银行卡正面");
                        fromWhere = MY_SCAN_REQUEST_CODE_BANK_FRONT;
                        startBankCardIdentify();
                    } else if (TextUtils.equals(type, "04")) {
                        ToastUtils.showShortToast("OCR识别——营业执照");
                        fromWhere = MY_SCAN_REQUEST_CODE_LICENSE;
                    }
                } else if (url.contains("app:requestPhoto")) {
                    String replaceUrl = url.replace(url.substring(0, url.lastIndexOf("?")), Api.sServerApiUrl + "test.html");
                    Uri uri = Uri.parse(replaceUrl);
                    mCallBackMethodName = uri.getQueryParameter("callBack");

                    String type = uri.getQueryParameter("type");

                    if (TextUtils.equals(type, "01")) {
                        ToastUtils.showShortToast("从相册中选");
                        requestImage();
                    } else if (TextUtils.equals(type, "10")) {
                        ToastUtils.showShortToast("直接拍照");
                        requestCamera();
                    } else if (TextUtils.equals(type, "11")) {
                        ToastUtils.showShortToast("既可以拍照，又可以从相册中选择");

                        new PicAndCamSelectDialog(getActivity(), new PicAndCamSelectDialog.onItemSelectClick() {
                            @Override
                            public void onImageSelect() {
                                requestImage();
                            }

                            @Override
                            public void onCamaraSelect() {
                                requestCamera();
                            }
                        }).show();
                    }
                } else if (url.contains("app:requestContactList")) {
                    String replaceUrl = url.replace(url.substring(0, url.lastIndexOf("?")), Api.sServerApiUrl + "test.html");
                    Uri uri = Uri.parse(replaceUrl);
                    mCallBackMethodName = uri.getQueryParameter("callBack");

                    String type = uri.getQueryParameter("type");

                    if (TextUtils.equals(type, "1")) {
                        requestContactSingle();
                    } else if (TextUtils.equals(type, "2")) {
                        requestContactList(10);
                    }
                } else if (url.contains("app:requestFaceAuth")) {
                    String replaceUrl = url.replace(url.substring(0, url.lastIndexOf("?")), Api.sServerApiUrl + "test.html");
                    Uri uri = Uri.parse(replaceUrl);
                    mCallBackMethodName = uri.getQueryParameter("callBack");

                    startFaceDetectScan();
                }
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            webview.setVisibility(View.GONE);
            tv_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 200);
        }
    };

    //选择图片
    public void requestImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    //拍照
    public void requestCamera() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request(Manifest.permission.CAMERA)
                .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            openCameraSuccess();
                        } else {
                            MessageDialog.goSettingPermission(getActivity(), "操作需要拍照权限，请进行权限设置允许拍照");
                        }
                    }
                });
    }

    private void openCameraSuccess() {
        mCamImageName = null;

        String path = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = getCameraPath();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShortToast("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        mCamImageName = getSaveImageFullName();
        File out = new File(path, mCamImageName);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", out);
        } else {
            uri = Uri.fromFile(out);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    public static String getCameraPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
    }

    /**
     * 使用当前系统时间作为照片的名称
     **/
    public static String getSaveImageFullName() {
        return "qianbao_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
    }

    private static final int MY_SCAN_REQUEST_CODE_ID_FRONT = 4101;
    private static final int MY_SCAN_REQUEST_CODE_ID_BACK = 4102;
    private static final int MY_SCAN_REQUEST_CODE_BANK_FRONT = 4100;
    private static final int MY_SCAN_REQUEST_CODE_LICENSE = 4103;

    private static final int PHOTO_REQUEST_CAMERA = 4097;
    private static final int PHOTO_REQUEST_GALLERY = 4098;

    private static final int CONTACTS_REQUEST_CODE_SINGLE = 4104;

    private static final String SUCCESS_CODE = "0000";
    private static final String SUCCESS_MSG = "成功";

    private static final String ID_ERROR_CODE = "1000";
    private static final String ID_ERROR_CODE1 = "1001";
    private static final String ID_ERROR_CODE2 = "1002";
    private static final String ID_ERROR_CODE3 = "1003";
    private static final String ID_ERROR_CODE4 = "1004";
    private static final String ID_ERROR_CODE5 = "1005";
    private static final String ID_ERROR_CODE6 = "1006";
    private static final String ID_ERROR_CODE7 = "1007";
    private static final String ID_ERROR_CODE9 = "1009";
    private static final String ID_ERROR_CODE10 = "1010";
    private static final String ID_ERROR_CODE11 = "1011";
    private static final String ID_ERROR_MSG = "身份证信息有误";
    private static final String ID_ERROR_MSG1 = "身份证姓名有误";
    private static final String ID_ERROR_MSG2 = "身份证性别有误";
    private static final String ID_ERROR_MSG3 = "身份证民族有误";
    private static final String ID_ERROR_MSG4 = "身份证生日有误";
    private static final String ID_ERROR_MSG5 = "身份证住址有误";
    private static final String ID_ERROR_MSG6 = "身份证卡号有误";
    private static final String ID_ERROR_MSG7 = "身份证正面照片有误";
    private static final String ID_ERROR_MSG9 = "身份证签发机关有误";
    private static final String ID_ERROR_MSG10 = "身份证有效期有误";
    private static final String ID_ERROR_MSG11 = "身份证背面照片有误";

    private static final String BANK_ERROR_CODE = "2000";
    private static final String BANK_ERROR_CODE1 = "2001";
    private static final String BANK_ERROR_CODE2 = "2002";
    private static final String BANK_ERROR_MSG = "银行卡信息有误";
    private static final String BANK_ERROR_MSG1 = "银行名称有误";
    private static final String BANK_ERROR_MSG2 = "银行卡号有误";

    private static final String JS_FUNCTION_NAME_PATTERN = "[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*";

    private static final String IMAGE_ERROR_CODE = "3000";
    private static final String IMAGE_ERROR_MSG = "照片信息有误";

    ScanLivenessUtil mScanLivenessUtil;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (mScanLivenessUtil != null && !mScanLivenessUtil.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MY_SCAN_REQUEST_CODE_BANK_FRONT) {//银行卡
                if (data != null) {
                    getBankCardResult(data);
                }
            } else if (requestCode == MY_SCAN_REQUEST_CODE_ID_FRONT) {
                if (data != null) {
                    getIDCardResult(data);
                }
            } else if (requestCode == MY_SCAN_REQUEST_CODE_ID_BACK) {
                if (data != null) {
                    getIDCardResult(data);
                }
            }
            /********************相册/相机拍照****************************/
            else if (requestCode == PHOTO_REQUEST_CAMERA) {//相机
                File file = new File(getCameraPath() + mCamImageName);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                getActivity().sendBroadcast(intent);

                sendBitmapFileUriName(mCallBackMethodName, getCameraPath() + mCamImageName);
            } else if (requestCode == PHOTO_REQUEST_GALLERY) {//相册
                if (data != null && data.getData() != null) {
                    Uri pictureUri = data.getData();
                    mCamImageName = ImageUtils.getPath(getActivity(), pictureUri);
                }
                sendBitmapFileUriName(mCallBackMethodName, mCamImageName);
            } else if (requestCode == REQUEST_FINE_LOCATION) {

                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                        .subscribe(new RxObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    GaoDeMap.getInstance().startMap();
                                }
                            }
                        });
            }
            /***************************联系人******************************/
            else if (requestCode == CONTACTS_REQUEST_CODE_SINGLE) {
                if (data != null) {
                    getContactResult(data.getData(), 1);
                }
            }
        }
    }

    /**
     * 获取图片
     *
     * @param filepath
     */
    private void sendBitmapFileUriName(String callBackMethodName, final String filepath) {

        if (mLoadingDialog != null && !mLoadingDialog.isVisible()) {
            mLoadingDialog.show(getActivity().getSupportFragmentManager(), "loadingdialog");
        }

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                emitter.onNext(1);
                emitter.onComplete();
            }
        }).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer o) throws Exception {

                Bitmap bitmap = ImageUtils.decodeBitmap(filepath, 1280, 720);
                int angle = ImageUtils.getExifOrientation(filepath);
                Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, angle);
                long maxFileSize = 500 * 1024L;
                Bitmap compressBitmap = ImageUtils.compressByQuality(rotatedBitmap, maxFileSize);
                byte[] bitmapBytes = ImageUtils.bitmap2Bytes(compressBitmap, Bitmap.CompressFormat.JPEG);
                String encodeStr = new String(Base64.encode(bitmapBytes, Base64.NO_WRAP)).
                        replaceAll("\r", "").replaceAll("\n", "");

                return encodeStr;
            }
        }).compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String imgStr) {


                        Map<String, String> map = new HashMap<>();
                        map.put("resultCode", SUCCESS_CODE);
                        map.put("resultMessage", SUCCESS_MSG);
                        map.put("image", imgStr);
                        String json = new com.google.gson.Gson().toJson(map);

                        sendData(callBackMethodName, json);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Map<String, String> map = new HashMap<>();
                        map.put("resultCode", IMAGE_ERROR_CODE);
                        map.put("resultMessage", IMAGE_ERROR_MSG);
                        map.put("image", "");
                        String json = new com.google.gson.Gson().toJson(map);

                        sendData(callBackMethodName, json);
                    }
                });
    }

    private int fromWhere = -1;

    public void startBankCardIdentify() {
        Intent intent = new Intent(getContext(), CardRecoActivity.class);
        startActivityForResult(intent, fromWhere);
    }

    public void startIDCardIdentify(boolean shouldFront) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("ShouldFront", shouldFront);
        startActivityForResult(intent, fromWhere);
    }

    private void getIDCardResult(Intent data) {
        if (data != null) {
            Bundle mbundle = data.getExtras();
            if (mbundle != null) {
                try {
                    EXIDCardResult resultCard = mbundle.getParcelable("exocr.idcard.scanResult");
                    if (resultCard == null) {

                        Map<String, String> map = new HashMap<>();
                        map.put("resultCode", ID_ERROR_CODE);
                        map.put("resultMessage", ID_ERROR_MSG);
                        String json = new com.google.gson.Gson().toJson(map);

                        sendData(mCallBackMethodName, json);

                        return;
                    }

                    //判断是身份证正面还是反面
                    if (resultCard.type == 1) {

                        Bitmap faceImage = CaptureActivity.IDCardFrontFullImage;

                        Bitmap personImage = CaptureActivity.IDCardFaceImage;

                        String name = resultCard.name;
                        String gender = resultCard.sex;
                        String nation = resultCard.nation;
                        String birthday = resultCard.birth;
                        String address = resultCard.address;
                        String certNo = resultCard.cardnum;

                        if (TextUtils.isEmpty(name)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE1);
                            map.put("resultMessage", ID_ERROR_MSG1);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else if (TextUtils.isEmpty(gender)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE2);
                            map.put("resultMessage", ID_ERROR_MSG2);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else if (TextUtils.isEmpty(nation)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE3);
                            map.put("resultMessage", ID_ERROR_MSG3);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else if (TextUtils.isEmpty(birthday)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE4);
                            map.put("resultMessage", ID_ERROR_MSG4);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else if (TextUtils.isEmpty(address)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE5);
                            map.put("resultMessage", ID_ERROR_MSG5);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else if (TextUtils.isEmpty(certNo)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE6);
                            map.put("resultMessage", ID_ERROR_MSG6);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else if (faceImage == null || personImage == null) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE7);
                            map.put("resultMessage", ID_ERROR_MSG7);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else {

                            Bitmap[] bitmaps = new Bitmap[2];
                            bitmaps[0] = faceImage;
                            bitmaps[1] = personImage;

                            if (mLoadingDialog != null && !mLoadingDialog.isVisible()) {
                                mLoadingDialog.show(getActivity().getSupportFragmentManager(), "loadingdialog");
                            }

                            RxObserver<List<String>> observer = new RxObserver<List<String>>() {
                                @Override
                                public void onNext(List<String> imgs) {

                                    Map<String, String> map = new HashMap<>();
                                    map.put("resultCode", SUCCESS_CODE);
                                    map.put("resultMessage", SUCCESS_MSG);
                                    map.put("name", name);
                                    map.put("gender", gender);
                                    map.put("nation", nation);
                                    map.put("birthday", birthday);
                                    map.put("address", address);
                                    map.put("certNo", certNo);
                                    map.put("image", imgs.get(0));
                                    map.put("personImage", imgs.get(1));
                                    String json = new com.google.gson.Gson().toJson(map);

                                    sendData(mCallBackMethodName, json);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("resultCode", ID_ERROR_CODE7);
                                    map.put("resultMessage", ID_ERROR_MSG7);
                                    String json = new com.google.gson.Gson().toJson(map);
                                    sendData(mCallBackMethodName, json);
                                }
                            };

                            Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                                    emitter.onNext(1);
                                    emitter.onComplete();
                                }
                            }).map(new Function<Integer, List<String>>() {
                                @Override
                                public List<String> apply(Integer integer) throws Exception {

                                    List<String> mImgs = new ArrayList<>();

                                    String faceImageBase64 = new String(Base64.encode(ImageUtils.bitmap2Bytes(bitmaps[0], Bitmap.CompressFormat.JPEG), Base64.NO_WRAP)).
                                            replaceAll("\r", "").replaceAll("\n", "");

                                    String personImageBase64 = new String(Base64.encode(ImageUtils.bitmap2Bytes(bitmaps[1], Bitmap.CompressFormat.JPEG), Base64.NO_WRAP)).
                                            replaceAll("\r", "").replaceAll("\n", "");

                                    mImgs.add(faceImageBase64);

                                    mImgs.add(personImageBase64);

                                    return mImgs;
                                }
                            }).compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                                    .doFinally(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            if (mLoadingDialog != null) {
                                                mLoadingDialog.dismissAllowingStateLoss();
                                            }
                                        }
                                    })
                                    .subscribe(observer);
                        }
                    } else {

                        String issuingAuthority = resultCard.office;//签发机关
                        String validPeriod = resultCard.validdate;//有效日期

                        if (TextUtils.isEmpty(issuingAuthority)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE9);
                            map.put("resultMessage", ID_ERROR_MSG9);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else if (TextUtils.isEmpty(validPeriod)) {

                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", ID_ERROR_CODE10);
                            map.put("resultMessage", ID_ERROR_MSG10);
                            String json = new com.google.gson.Gson().toJson(map);

                            sendData(mCallBackMethodName, json);
                        } else {

                            Bitmap faceImage = CaptureActivity.IDCardBackFullImage;
                            if (faceImage != null) {

                                Bitmap[] bitmaps = new Bitmap[1];
                                bitmaps[0] = faceImage;

                                if (mLoadingDialog != null && !mLoadingDialog.isVisible()) {
                                    mLoadingDialog.show(getActivity().getSupportFragmentManager(), "loadingdialog");
                                }

                                RxObserver<String> observer = new RxObserver<String>() {
                                    @Override
                                    public void onNext(String imgStr) {

                                        Map<String, String> map = new HashMap<>();
                                        map.put("resultCode", SUCCESS_CODE);
                                        map.put("resultMessage", SUCCESS_MSG);
                                        map.put("issuingUnit", issuingAuthority);

                                        if (validPeriod.contains("-")) {
                                            String[] split = validPeriod.split("-");
                                            if (split.length > 1) {
                                                map.put("startDate", FormatUtil.formatDate(split[0]));
                                                map.put("endDate", FormatUtil.formatDate(split[1]));
                                            }
                                        }

                                        map.put("image", imgStr);

                                        String json = new com.google.gson.Gson().toJson(map);

                                        sendData(mCallBackMethodName, json);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("resultCode", ID_ERROR_CODE11);
                                        map.put("resultMessage", ID_ERROR_MSG11);
                                        String json = new com.google.gson.Gson().toJson(map);

                                        sendData(mCallBackMethodName, json);
                                    }
                                };

                                Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                                        emitter.onNext(1);
                                        emitter.onComplete();
                                    }
                                }).map(new Function<Integer, String>() {
                                    @Override
                                    public String apply(Integer integer) throws Exception {

                                        String str = new String(Base64.encode(ImageUtils.bitmap2Bytes(bitmaps[0], Bitmap.CompressFormat.JPEG), Base64.NO_WRAP));

                                        return str.replaceAll("\r", "").replaceAll("\n", "");
                                    }
                                }).compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                                        .doFinally(new Action() {
                                            @Override
                                            public void run() throws Exception {
                                                if (mLoadingDialog != null) {
                                                    mLoadingDialog.dismissAllowingStateLoss();
                                                }
                                            }
                                        })
                                        .subscribe(observer);
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("resultCode", ID_ERROR_CODE11);
                                map.put("resultMessage", ID_ERROR_MSG11);
                                String json = new com.google.gson.Gson().toJson(map);

                                sendData(mCallBackMethodName, json);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("resultCode", ID_ERROR_CODE);
                map.put("resultMessage", ID_ERROR_MSG);
                String json = new com.google.gson.Gson().toJson(map);

                sendData(mCallBackMethodName, json);
            }
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("resultCode", ID_ERROR_CODE);
            map.put("resultMessage", ID_ERROR_MSG);
            String json = new com.google.gson.Gson().toJson(map);

            sendData(mCallBackMethodName, json);
        }
    }

    private void getBankCardResult(Intent data) {
        if (data != null) {
            Bundle sBundle = data.getExtras();
            if (sBundle != null) {
                EXBankCardInfo resultCard = sBundle.getParcelable("exocr.bankcard.recoResult");
                EXBankCardInfo finalResult = sBundle.getParcelable("exocr.bankcard.finalResult");
                sBundle.getBoolean("exocr.bankcard.edited");

                String bankName = finalResult.strBankName;
                String bankCardNum = finalResult.strNumbers;
                String bankCardType = finalResult.strCardType;

                Bitmap biBankCard = CardRecoActivity.markedCardImage;
                Bitmap biCard = CardRecoActivity.cardFullImage;

                if (TextUtils.isEmpty(bankName)) {

                    Map<String, String> map = new HashMap<>();
                    map.put("resultCode", BANK_ERROR_CODE1);
                    map.put("resultMessage", BANK_ERROR_MSG1);
                    String json = new com.google.gson.Gson().toJson(map);

                    sendData(mCallBackMethodName, json);
                } else if (TextUtils.isEmpty(bankCardNum)) {

                    Map<String, String> map = new HashMap<>();
                    map.put("resultCode", BANK_ERROR_CODE2);
                    map.put("resultMessage", BANK_ERROR_MSG2);
                    String json = new com.google.gson.Gson().toJson(map);

                    sendData(mCallBackMethodName, json);
                } else {

                    Map<String, String> map = new HashMap<>();
                    map.put("resultCode", SUCCESS_CODE);
                    map.put("resultMessage", SUCCESS_MSG);
                    map.put("bankName", bankName);
                    map.put("cardNo", bankCardNum);
                    map.put("cardType", bankCardType);
                    String json = new com.google.gson.Gson().toJson(map);

                    sendData(mCallBackMethodName, json);

                }
            } else {

                Map<String, String> map = new HashMap<>();
                map.put("resultCode", BANK_ERROR_CODE);
                map.put("resultMessage", BANK_ERROR_MSG);
                String json = new com.google.gson.Gson().toJson(map);

                sendData(mCallBackMethodName, json);
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("resultCode", BANK_ERROR_CODE);
            map.put("resultMessage", BANK_ERROR_MSG);
            String json = new com.google.gson.Gson().toJson(map);

            sendData(mCallBackMethodName, json);
        }
    }

    public void startFaceDetectScan() {
        mScanLivenessUtil = new ScanLivenessUtil(getActivity(), new ScanLivenessUtil.MyScanListener() {
            @Override
            public void onScanSucceed(String faceImage, String binaryFile) {

                Map<String, String> map = new HashMap<>();
                map.put("resultCode", SUCCESS_CODE);
                map.put("resultMessage", SUCCESS_MSG);
                map.put("faceImage", faceImage);
                map.put("binaryFile", binaryFile);
                String json = new com.google.gson.Gson().toJson(map);

                sendData(mCallBackMethodName, json);
            }

            @Override
            public void onScanFail(int code, String message) {

                Map<String, Object> map = new HashMap<>();
                map.put("resultCode", code);
                map.put("resultMessage", message);
                String json = new com.google.gson.Gson().toJson(map);

                sendData(mCallBackMethodName, json);
            }
        });

        mScanLivenessUtil.applyScanLiveness();
    }

    private void requestContactSingle() {

        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request(Manifest.permission.READ_CONTACTS)
                .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, CONTACTS_REQUEST_CODE_SINGLE);
                        } else {
                            MessageDialog.goSettingPermission(getActivity(), "操作需要通讯录权限，请进行权限设置允许拍照");
                        }
                    }
                });
    }

    private void requestContactList(final int maxCount) {

        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request(Manifest.permission.READ_CONTACTS)
                .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getContactResult(ContactsContract.Contacts.CONTENT_URI, maxCount);
                        } else {
                            MessageDialog.goSettingPermission(getActivity(), "操作需要通讯录权限，请进行权限设置允许拍照");
                        }
                    }
                });
    }

    private void getContactResult(Uri contactData, final int maxCount) {

        Timber.e("uri = " + contactData);
        if (contactData == null)
            return;

        ContentResolver cr = getActivity().getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);

        if (cursor == null) {
            ToastUtils.showShortToast("获取联系人失败，请查看系统设置");
            return;
        }
        if (cursor.moveToFirst()) {
            List<Map<String, String>> list = new ArrayList<>();

            // get the contact's information
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            boolean isPhoneExist = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");

            // get the user's phone number
            String phone = null;
            if (isPhoneExist) {
                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

                while (phones.moveToNext()) {
                    phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    Map<String, String> map = new HashMap<>();
                    map.put("contactName", name);
                    map.put("phoneNum", phone.trim());
                    list.add(map);

                    if (list.size() == maxCount) {
                        break;
                    }
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("获取号码为空");
                }
                phones.close();
            }

            Map<String, Object> map = new HashMap<>();
            map.put("resultCode", SUCCESS_CODE);
            map.put("resultMessage", SUCCESS_MSG);
            map.put("list", list);
            String json = new com.google.gson.Gson().toJson(map);

            Timber.e("getContactResult = " + json);
            sendData(mCallBackMethodName, json);

            cursor.close();
        }
    }

    private void sendData(String callBackMethodName, String jsonStr) {

        if (callBackMethodName == null || !callBackMethodName.matches(JS_FUNCTION_NAME_PATTERN)) {
            Timber.e("invalid callback name = " + callBackMethodName);
            return;
        }

        String script = callBackMethodName + "(" + new com.google.gson.Gson().toJson(jsonStr) + ")";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.evaluateJavascript(script, null);
        } else {
            webview.loadUrl("javascript:" + script);

        }
    }

    @Override
    public void onDestroy() {


        if (webview != null) {
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearFormData();
            webview.clearHistory();
            webview.clearCache(true);
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

}
