/*
 * Screen that shows a shop's WeChat mini program QR code, or a button to open the program when the
 * shop has none. setupView picks the current merchant from the saved selection or the first WeChat
 * app merchant, fills in the shop name and asks the presenter whether a code exists. The presenter
 * answers through checkQrcodeUI and updateQrcodeUi, which swap between the not-opened and opened
 * layouts. Picking another shop goes through WechatSwitchShopActivity, whose result in
 * onActivityResult reloads that shop's code. The save button renders the opened panel to a bitmap
 * and writes it to the public pictures folder.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.ImageUtils;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;

import java.io.File;

public class WechatProgramActivty extends BaseMvpActivity<WechatProgramView, WechatProgramPresenter> implements WechatProgramView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_image_id)
    ImageView mIvImageId;
    @BindView(R.id.btn_open_wxapp_id)
    Button mBtnOpenWxappId;
    @BindView(R.id.rl_wxapp_not_open_id)
    RelativeLayout mRlWxappNotOpenId;
    @BindView(R.id.tv_shop_name_id)
    TextView mTvShopNameId;
    @BindView(R.id.ll_shop_selector_id)
    LinearLayout mLlShopSelectorId;
    @BindView(R.id.tv_openwx_name_id)
    TextView mTvOpenwxNameId;
    @BindView(R.id.iv_openwx_image_id)
    ImageView mIvOpenwxImageId;
    @BindView(R.id.ll_openwx_sava_id)
    LinearLayout mLlOpenwxSavaId;
    @BindView(R.id.btn_save_image_id)
    Button mBtnSaveImageId;
    @BindView(R.id.rl_wxapp_open_id)
    RelativeLayout mRlWxappOpenId;


    /**
     * Merchant number used by every presenter call, the shop name lookup and the saved file name.
     * It is replaced after a shop is chosen in the switch screen.
     */
    private String mMerchantNo;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("微信小程序");

        // Shows the bundled placeholder image until a real QR code URL arrives through
        // updateQrcodeUi.
        Glide.with(this).asBitmap().load(R.drawable.img_wechat_qr).into(mIvOpenwxImageId);

        // Prefers the merchant saved by the switch screen; when nothing is saved it falls back to
        // the first WeChat app merchant.
        mMerchantNo = Global.getWechatAppSelectedMerchant();
        if (TextUtils.isEmpty(mMerchantNo)) {
            mMerchantNo = Global.getWechatAppInfos().get(0).merchantNo;
        }

        // With one merchant or none there is nothing to switch to, so the selector row is hidden.
        if (Global.getWechatAppInfos().size() <= 1) {
            mLlShopSelectorId.setVisibility(View.GONE);
        }

        // 更新门店信息
        updateMerchantInfo();

        // 检查是否有二维码
        getPresenter().checkWechatQrcode();
    }

    /**
     * Looks the name up in the full shop list, not the WeChat app list. If no merchant matches,
     * both name views keep their previous text.
     */
    private void updateMerchantInfo() {
        for (MerchantInfo info : Global.getShopListInfo().merchantList) {
            if (info.merchantNo.equals(mMerchantNo)) {
                mTvShopNameId.setText(info.merchantName);
                mTvOpenwxNameId.setText(info.merchantName);
                break;
            }
        }
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back_toolbar, R.id.btn_open_wxapp_id, R.id.btn_save_image_id, R.id.ll_shop_selector_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.btn_open_wxapp_id:
                // Asks the server to open the mini program for this merchant; on success the
                // presenter passes the new code to updateQrcodeUi.
                getPresenter().creatQrcode(mMerchantNo);
                break;
            case R.id.btn_save_image_id:
                saveBitmapToPhotoDir();
                break;
            case R.id.ll_shop_selector_id:
                // Passes the current merchant so the switch list can highlight it; the chosen
                // merchant comes back under the same "MerchantNo" key.
                Intent intent = new Intent();
                intent.putExtra("MerchantNo", mMerchantNo);
                intent.setClass(this, WechatSwitchShopActivity.class);
                startActivityForResult(intent, 0x101);
                break;

        }
    }

    private void saveBitmapToPhotoDir() {
        // Captures mLlOpenwxSavaId, the panel holding the name and QR code, as a bitmap. It is
        // saved under Pictures as "WechatQrCode" followed by the merchant number, so each merchant
        // has its own path and saving again for the same merchant targets the same path.
        String savedPath = ImageUtils.saveBitmap2File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "WechatQrCode" + mMerchantNo, ImageUtils.view2Bitmap(mLlOpenwxSavaId));


        Uri uri = Uri.fromFile(new File(savedPath));
        // The media scanner broadcast makes the new file appear in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intent);

        Toast.makeText(this, "保存至相册成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_program_activty;
    }

    @Override
    public void checkQrcodeUI(boolean isIssigned) {
        if (isIssigned) {
            mRlWxappNotOpenId.setVisibility(View.GONE);
            mRlWxappOpenId.setVisibility(View.VISIBLE);
            getPresenter().getWechatQrcode(mMerchantNo);
        } else {
            mRlWxappNotOpenId.setVisibility(View.VISIBLE);
            mRlWxappOpenId.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateQrcodeUi(String qrcode) {
        mRlWxappNotOpenId.setVisibility(View.GONE);
        mRlWxappOpenId.setVisibility(View.VISIBLE);
        if (this != null) {
            try{// 加载图像，出现异常也不会崩溃
                Glide.with(this).asBitmap().load(qrcode).into(mIvOpenwxImageId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closing the switch screen without a RESULT_OK leaves the current merchant unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x101:
                    mMerchantNo = data.getStringExtra("MerchantNo");

                    // Resets to the placeholder before requesting the new merchant's code, so the
                    // previous shop's code is not shown in the meantime.
                    Glide.with(this).asBitmap().load(R.drawable.img_wechat_qr).into(mIvOpenwxImageId);
                    updateMerchantInfo();
                    getPresenter().getWechatQrcode(mMerchantNo);
                    break;
            }
        }
    }
}
