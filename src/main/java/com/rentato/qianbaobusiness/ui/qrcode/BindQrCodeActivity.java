/*
 * Shows the QR codes bound to one shop, and lets the user bind more by scanning, unbind one, apply
 * for a new card, or save a code image to the gallery. setupView reads the guide flag, registers
 * for events and builds a two-column grid. setupData then runs initData, which picks a merchant
 * from the shop list in Global and asks the presenter for that merchant's codes. The presenter
 * answers through updateUI, updateUrl, notifyAdapter, bindQrCodeSuccess and the download
 * callbacks. A shop-switch event stores the new merchant number and reruns initData, and a
 * successful bind reloads the list for the same merchant.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.dialog.LoadingDialog;
import com.welrevo.utils.DisplayUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.event.QrCodeShopSwitchEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.retrofit.RxObserver;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.MerchantQrCodeBean;
import com.rentato.qianbaobusiness.json.QrBean;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.qrcode.adapter.QrAdapter;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;
import com.rentato.qianbaobusiness.ui.zxing.ZXingScanActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindQrCodeActivity extends BaseMvpActivity<BindQrCodeView, BindQrCodePresenter> implements BindQrCodeView {
    @BindView(R.id.list_qr)
    RecyclerView           mRv;
    @BindView(R.id.toolbar_title)
    TextView               toolbar_title;
    @BindView(R.id.toolbar_back)
    RelativeLayout         toolbar_back;
    @BindView(R.id.right_text)
    TextView               mTvRightText;
    @BindView(R.id.shop_name)
    TextView               tvShopName;
    @BindView(R.id.lin_shop_name)
    LinearLayout           mLlShopPick;
    @BindView(R.id.fl_bind)
    FrameLayout            mFlBind;

    QrAdapter adapter;
    /**
     * Set by startDownLoad and may be replaced by updateUrl; downloadCompleted passes whichever
     * value is current to SaveCompleteActivity.
     */
    private String          mUrl;
    /**
     * Read from the "showGuide" extra and cleared by showGuideView, so the guide shows at most
     * once per activity instance even though updateUI runs after every list load.
     */
    private boolean mShowGuide;

    private LoadingDialog mUpdateProgressDialog;

    private ConfirmDialog mConfirmDialog;
    /**
     * Public DCIM path, resolved when the activity is constructed; downloads are written here and
     * downloadCompleted reads the file back from the same folder and name.
     */
    private String        mDownLoadApkFolde= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    private String        mDownLoadApkFileName;
    /**
     * Chosen by initData; the list request, the apply screen, binding and downloads all use it.
     */
    private MerchantInfo mSelectedMerchant;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_qr_code;
    }

    @Override
    protected void setupView() {
        mShowGuide = getIntent().getBooleanExtra("showGuide", false);

        // Paired with the unregister in onDestroy; onEvent is delivered on the main thread.
        EventBus.getDefault()
            .register(this);
        initView();
    }

    /**
     * Adds a two-step overlay over the whole content root. It swallows every touch so the screen
     * below can't be used until the second confirm removes it.
     */
    private void showGuideView() {
        mShowGuide = false;
        final FrameLayout rootView = findViewById(android.R.id.content);
        final RelativeLayout helpView = (RelativeLayout) LayoutInflater.from(BindQrCodeActivity.this)
            .inflate(R.layout.layout_guide_qrcode_bind_jinjian_step2, null);
        helpView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The overlay's hint is placed from mTvRightText's on-screen position, which is only known
        // after layout; the listener removes itself so the placement runs once.
        ViewTreeObserver viewTreeObserver = mTvRightText.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The observer is fetched again because the earlier one may be dead, and removing
                // a listener from a dead observer throws.
                if (mTvRightText.getViewTreeObserver().isAlive()) {
                    mTvRightText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                Rect rect = new Rect();

                final TextView tvApply = helpView.findViewById(R.id.tv_apply);

                mTvRightText.getGlobalVisibleRect(rect);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvApply.getLayoutParams();
                // Top margin is the right text's top plus 5dp, right margin is 5dp; at density 3
                // with rect.top 60px that gives top 75px and right 15px.
                layoutParams.setMargins(0, rect.top + DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), 0);
                tvApply.setLayoutParams(layoutParams);

                // First confirm swaps step one (apply hint) for step two (bind area hint and
                // second confirm).
                helpView.findViewById(R.id.iv_confirm1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpView.findViewById(R.id.fl_bind).setVisibility(View.VISIBLE);
                        helpView.findViewById(R.id.iv_confirm2).setVisibility(View.VISIBLE);
                        helpView.findViewById(R.id.iv_guide2).setVisibility(View.VISIBLE);
                        helpView.findViewById(R.id.tv_apply).setVisibility(View.GONE);
                        helpView.findViewById(R.id.iv_guide1).setVisibility(View.GONE);
                        helpView.findViewById(R.id.iv_confirm1).setVisibility(View.GONE);
                    }
                });

                helpView.findViewById(R.id.iv_confirm2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootView.removeView(helpView);
                    }
                });
            }
        });
        // Adding the overlay triggers a layout pass, which fires the listener above.
        rootView.addView(helpView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
            .unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QrCodeShopSwitchEvent event) {

        // The number is stored before initData because initData looks the merchant up by the
        // stored number.
        Global.setQrCardSelectedMerchantNo(event.getMerchantNo());
        initData();
    }


    private void initView() {

        toolbar_title.setText("二维码绑定");

        mTvRightText.setText("申请收款码");
        mTvRightText.setTextColor(ContextCompat.getColor(this, R.color.text_support));
        mTvRightText.setVisibility(View.VISIBLE);


        adapter = new QrAdapter(this);

        mRv.setLayoutManager(new GridLayoutManager(this, 2));
        mRv.setAdapter(adapter);

        // Shown by the adapter whenever the list of codes is empty.
        adapter.setEmptyView(R.layout.layout_empty_bind_qrcode);

    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {

        // mSelectedMerchant is not cleared first. A stored number with no match keeps the previous
        // selection, and the first shop is used only when nothing was selected yet. With no shops
        // the branch below closes the screen.
        if (!TextUtils.isEmpty(Global.getQrCardSelectedMerchantNo()) && Global.getShopListInfo().merchantList.size() > 0) {
            for (int i = 0; i < Global.getShopListInfo().merchantList.size(); i++) {
                if (Global.getShopListInfo().merchantList.get(i)
                    .merchantNo.equals(Global.getQrCardSelectedMerchantNo())) {
                    mSelectedMerchant=Global.getShopListInfo().merchantList.get(i);
                    Global.setQrCardSelectedMerchantNo(mSelectedMerchant.merchantNo);
                    break;
                }
            }
            if (mSelectedMerchant==null){
                mSelectedMerchant = Global.getShopListInfo().merchantList.get(0);
                Global.setQrCardSelectedMerchantNo(mSelectedMerchant.merchantNo);
            }

        } else {
            if (Global.getShopListInfo().merchantList.size() > 0) {
                mSelectedMerchant = Global.getShopListInfo().merchantList.get(0);
                Global.setQrCardSelectedMerchantNo(mSelectedMerchant.merchantNo);

            } else {
                ToastUtils.showLongToast("暂无门店");
                // Finishing is delayed one second so the toast is seen before the screen closes.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000L);
                // No shop to show; the screen closes shortly
                return;
            }
        }

        // Zero shops already returned above, so this hides the picker only for exactly one shop;
        // nothing here shows it again.
        if (Global.getShopListInfo()
            .merchantList
            .size() <= 1) {
            mLlShopPick.setVisibility(View.GONE);
        }

        tvShopName.setText(TextUtils.isEmpty(mSelectedMerchant.merchantName) ? "" : mSelectedMerchant.merchantName);



        getQrCodeList();
    }


    private void getQrCodeList() {

        // Both merchant numbers are sent; the presenter's answer arrives in updateUI.
        getPresenter().findMerchantQrcodeList(mSelectedMerchant.posMerchantNo, mSelectedMerchant.merchantNo);

    }



    @OnClick({R.id.toolbar_back, R.id.right_text,R.id.lin_shop_name,R.id.fl_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                Intent intent1 = new Intent(this, ApplyQrCardActivity.class);
                // The whole selected merchant travels as an extra so the apply screen knows which
                // shop it is for.
                intent1.putExtra("mSelectedMerchant",mSelectedMerchant);
                startActivity(intent1);
                break;

            case R.id.toolbar_back:
                finish();
                break;

            case R.id.lin_shop_name:
                Intent intent = new Intent(this, SwitchShopOfQrActivity.class);
                startActivity(intent);
                break;

            case R.id.fl_bind:
                // Starts a scan restricted to QR codes, using ZXingScanActivity with rotation
                // allowed; the result comes back in onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(this);

                integrator.setCaptureActivity(ZXingScanActivity.class);

                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);

                integrator.setOrientationLocked(false);
                integrator.initiateScan();
                break;
            default:
                break;
        }

    }

    // Binds a scanned QR code to the selected merchant
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result is used only when the scan succeeded and has contents; parseActivityResult
        // returns null for request codes that are not the scanner's, and all such cases go to
        // super.
        if (resultCode == RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null && result.getContents() != null) {
                    getPresenter().merchantQrcodeBind(mSelectedMerchant.merchantNo, result.getContents());
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * The storage permission is requested first and the work runs in onComplete. url and name go
     * into fields because downloadCompleted reads them later.
     */
    public void startDownLoad(final String url,final  String name,final String qrcode) {
        RxPermissions rxPermissions = new RxPermissions((Activity) getMvpView());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
            .subscribe(new RxObserver<Boolean>() {
                @Override
                public void onComplete() {
                    mUrl=url;
                    mDownLoadApkFileName=name;
                    mUpdateProgressDialog = new LoadingDialog();
                    mUpdateProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // The download starts in onShow, so the loading dialog is already on
                            // screen when the presenter begins.
                            getPresenter().requestDownload(mUrl, mDownLoadApkFolde, mDownLoadApkFileName,qrcode,mSelectedMerchant.merchantNo);
                            // Set here because getDialog is available once the dialog is shown.
                            mUpdateProgressDialog.getDialog().setCanceledOnTouchOutside(false);
                        }
                    });
                    mUpdateProgressDialog.show(getSupportFragmentManager(), "updateprogressdialog");
                }
            });
    }

    @Override
    public void downloadProgress(int progress) {

    }

    @Override
    public void downloadCompleted() {

        // Checked because the dialog may never have been shown or may already be gone.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isVisible()) {
            mUpdateProgressDialog.dismiss();
        }

        File file = new File(mDownLoadApkFolde, mDownLoadApkFileName);
        try {
            // Copies the saved file into the media store's images; a missing file is only logged
            // and the scan broadcast below still goes out.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                file.getAbsolutePath(), mDownLoadApkFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Uri uri;

        // From Android N on, a content URI from FileProvider (authority is package name plus
        // ".fileprovider") is used instead of a file URI.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,  getPackageName()+".fileprovider",file);
        } else {
            uri = Uri.fromFile(file);
        }
        // Asks the media scanner to index the new file so it appears in the gallery.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        SaveCompleteActivity.start(this, mUrl);
    }

    @Override
    public void downloadFailed() {
        ToastUtils.showLongToast(R.string.start_file_download_error);
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isVisible()) {
            mUpdateProgressDialog.dismiss();
        }
    }

    @Override
    public void updateUI(MerchantQrCodeBean data) {
        // Replaces the whole list. enableScanCode shows or hides both the bind area and the apply
        // text together, and the guide can show only when scanning is enabled.
        adapter.resetData(data.codes);
        if (data.enableScanCode){
            mFlBind.setVisibility(View.VISIBLE);
            mTvRightText.setVisibility(View.VISIBLE);
            if (mShowGuide) {
                showGuideView();
            }
        }else {
            mFlBind.setVisibility(View.GONE);
            mTvRightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateUrl(String url) {
        mUrl=url;
    }

    @Override
    public void notifyAdapter(QrBean data) {
        // Removes by equals and refreshes only when an item was actually removed.
        if (adapter.getData().remove(data)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindQrCodeSuccess() {

        // Reloads the list for the current merchant so the new code appears.
        getQrCodeList();

    }

    /**
     * Asks for confirmation with a warning that an unbound code can no longer be used to collect
     * payments. The presenter is called only on confirm, and the dialog is dismissed either way.
     */
    public void merchantQrcodeRemoveBind(final QrBean data) {

        mConfirmDialog = new ConfirmDialog.Builder(this).setContentText("解绑二维码将无法使用该二维码收银支付")
            .setCanceledOnTouchOutside(false)
            .setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                @Override
                public void click(boolean sure) {
                    if (sure) {
                     getPresenter().merchantQrcodeRemoveBind(data);
                    }
                    // mConfirmDialog is assigned by create() before show(), so it is set by the
                    // time any click arrives.
                    if (mConfirmDialog.isShowing()) {
                        mConfirmDialog.dismiss();
                    }
                }
            })
            .create();
        mConfirmDialog.show();

    }


}
