/*
 * Builds the "mine" page from shared session data and routes taps on its entries to other screens.
 * setupView reads the shop list and user info in Global to set visibility, name and store summary,
 * then asks the presenter for district, gstore list and unpaid deposit data. The presenter answers
 * through the MineView callbacks, which cache results in two fields that onViewClicked later reads
 * to choose a destination. onViewCreated may lay a one-time guide over the QR entry, and onResume
 * re-requests deposit data.
 */
package com.rentato.qianbaobusiness.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.DisplayUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.gaode.GaoDeMap;
import com.telterel.mvp.BaseMvpFragment;
import com.telterel.retrofit.RxObserver;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.GStoreBean;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;
import com.rentato.qianbaobusiness.ui.deposit.IntroducedServiceActivity;
import com.rentato.qianbaobusiness.ui.deposit.MyDepositActivity;
import com.rentato.qianbaobusiness.ui.help.HelpCenterActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractListActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractStoreListActivity;
import com.rentato.qianbaobusiness.ui.invoice.GStoreConstant;
import com.rentato.qianbaobusiness.ui.mine.about.AboutActivity;
import com.rentato.qianbaobusiness.ui.mine.msgsetting.MessageSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.PersonalInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.settlementinfo.SettlementInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.storeinfo.StoreInfoActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.webview.LoanWebviewActivity;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;

import java.util.List;

public class MineFragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {
    @BindView(R.id.iv_head)
    RoundedImageView mIvHead;
    @BindView(R.id.fl_qr_code)
    FrameLayout mFlQrCode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_store_count)
    TextView mTvStoreCount;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.fl_repayment)
    FrameLayout mFlRepayment;
    @BindView(R.id.fl_setting)
    FrameLayout mFlSetting;
    @BindView(R.id.fl_contracts)
    FrameLayout mFlContracts;
    @BindView(R.id.tv_notify)
    TextView mTvNotify;
    @BindView(R.id.fl_help)
    FrameLayout mFlHelp;
    @BindView(R.id.fl_info)
    FrameLayout mFlInfo;
    @BindView(R.id.fl_settlement)
    FrameLayout mFlSettlement;
    @BindView(R.id.fl_about)
    FrameLayout mFlAbout;
    @BindView(R.id.fl_deposit)
    FrameLayout mFlDeposit;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_deal)
    TextView tv_deal;

    /**
     * Null until getGstoreListSuccess runs; until then a tap on the contracts entry does nothing.
     */
    private GStoreBean mGstoreBean;
    /**
     * Latest unpaid-deposit response, null until the first one arrives; the deposit entry reads it
     * to choose between the intro page, the list and the H5 page.
     */
    private UnPayShopListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }

    @Override
    protected void setupView(View view) {
        mFlQrCode.setVisibility(View.VISIBLE);//二维码
        String money = "";
        if (Global.getShopListInfo().loanInfo != null) {
            money = Global.getShopListInfo().loanInfo.getAmount();
        }
        boolean isPickUp = false;
        // If loanInfo is null, reading enableReturn throws and the catch leaves isPickUp false, so
        // the repayment entry is hidden.
        try {
            isPickUp = Global.getShopListInfo().loanInfo.enableReturn;
        } catch (Exception e) {
            isPickUp = false;
        }
        if (isPickUp) {
            mFlRepayment.setVisibility(View.VISIBLE);
        } else {
            mFlRepayment.setVisibility(View.GONE);//还款扫码
        }

        if (Global.getShopListInfo().merchantList.size() != 0) {
            //默认在店铺管理员账户，有合同
            if ("P900001,P900002,P900003".contains(Global.getShopListInfo().merchantList.get(0).roleCode)) {
                mTvNotify.setVisibility(View.VISIBLE);
                mFlContracts.setVisibility(View.VISIBLE);
            } else {//默认在区域经理及总经理账户，无合同
                mTvNotify.setVisibility(View.GONE);
                mFlContracts.setVisibility(View.GONE);

            }
        }


        //个人信息
        if (Global.getUserInfoBean() != null && Global.getUserInfoBean().getUser() != null) {
            mTvName.setText(Global.getUserInfoBean().getUser().getUserName());
            mTvPosition.setText(Global.getUserInfoBean().getUser().getPositionName());
        }

        List<MerchantInfo> merchantInfos = Global.getShopListInfo().merchantList;
        StringBuilder stringBuilder = new StringBuilder();
        //多家店铺的时候显示，第一家店铺
        if (merchantInfos.size() > 1) {
            stringBuilder.append(merchantInfos.get(0).merchantName).append("...");

        } else if (merchantInfos.size() == 1) {
            stringBuilder.append(merchantInfos.get(0).merchantName);
        }
        mTvDesc.setText(stringBuilder.toString());

        if (merchantInfos.size() > 1) {
            mTvStoreCount.setText("等" + merchantInfos.size() + "家店");
            mTvDesc.setMaxWidth(DisplayUtils.dp2px(140));
        } else {
            mTvStoreCount.setText("");
            mTvDesc.setMaxWidth(DisplayUtils.dp2px(200));
        }

        // With no merchants the deposit entry is hidden, since its H5 branch needs
        // merchantList.get(0).
        if (Global.getShopListInfo().merchantList != null && Global.getShopListInfo().merchantList.size() == 0) {
            mFlDeposit.setVisibility(View.GONE);
        }


        // Results come back asynchronously through the MineView callbacks below, not as return
        // values.
        getPresenter().getDistrict();
        getGStoreList();
    }

    /**
     * Sends two requests: the gstore list, which can reveal the contracts entry, and unpaid
     * deposit info keyed by the comma-joined merchant numbers.
     */
    private void getGStoreList() {
        getPresenter().getGstoreList();
        getPresenter().getMerchantUnpayDepositInfo(getMerchantNos());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 二维码功能调起前增加引导页
        String mobile = Global.getUserInfoBean().getUser().getMobile();
        // The guide is gated on whether the stored phone value contains mobile + "jinjian"; the
        // marker is written before the guide is shown, so the contains test decides whether it
        // appears again for the same user.
        if ("3.0.2".equals("3.0.2") && !Global.getLoginedUserPhone().contains(mobile + "jinjian")) {
            Global.setLoginedUserPhone(mobile + "jinjian");
            showGuideView();
        }
    }

    /**
     * The overlay is added to the activity's content root so it covers the whole screen. The touch
     * listener returns true, so the page beneath gets no touches while the overlay is up.
     */
    private void showGuideView() {
        final FrameLayout mRootView = getActivity().findViewById(android.R.id.content);
        final RelativeLayout mHelpView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_guide_qrcode_bind_jinjian_step1, null);
        mHelpView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // The snapshot and position of the QR entry are taken in a global layout callback, because
        // before layout its size and visible rect are still zero.
        final ViewTreeObserver viewTreeObserver = mFlQrCode.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Keeps a reference to this listener so onGlobalLayout can remove it and the overlay
            // is built only once.
            ViewTreeObserver.OnGlobalLayoutListener listener = this;

            @Override
            public void onGlobalLayout() {
                // Calling removeOnGlobalLayoutListener on a ViewTreeObserver that is no longer
                // alive throws IllegalStateException, so liveness is checked first.
                if (mFlQrCode.getViewTreeObserver().isAlive()) {
                    mFlQrCode.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                }
                Rect rectgle = new Rect();
                mFlQrCode.getGlobalVisibleRect(rectgle);

                // The drawing cache is switched on only long enough to capture the entry as a
                // bitmap, which is then shown inside the overlay.
                mFlQrCode.setDrawingCacheEnabled(true);
                mFlQrCode.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(mFlQrCode.getDrawingCache());
                mFlQrCode.setDrawingCacheEnabled(false);
                ImageView iv_content = mHelpView.findViewById(R.id.iv_content);
                // The image is 20 px narrower than the entry and has a 10 px left margin. Its
                // bottom margin is the screen height minus the entry's on-screen bottom: with a
                // height of 1920 and a bottom of 600, the margin is 1320 px.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mFlQrCode.getWidth() - 20, mFlQrCode.getHeight());
                lp.setMargins(10, 0, 0, DisplayUtils.getHeight() - rectgle.bottom);
                iv_content.setLayoutParams(lp);
                iv_content.setImageBitmap(bitmap);
                mRootView.addView(mHelpView);
                mHelpView.findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The QR screen starts at once, and the overlay is removed 2000 ms later
                        // on the root view's handler.
                        mRootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.removeView(mHelpView);
                            }
                        }, 2000);
                        gotoQrcode(true);
                    }
                });
            }
        });

    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    /**
     * Each case opens one screen, and most also record a custom analytics event. The Intent
     * declared in the first case is reused by the later cases.
     */
    @OnClick({R.id.rl_head, R.id.fl_repayment, R.id.fl_qr_code, R.id.fl_about, R.id.fl_contracts, R.id.fl_help, R.id.fl_setting, R.id.fl_info, R.id.fl_settlement, R.id.fl_deposit, R.id.fl_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head: //个人信息
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                getActivity().startActivity(intent);
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_info");

                break;
            case R.id.fl_repayment:    //还款
                // Once location has succeeded, the loan repayment webview opens. Otherwise only
                // fine location is requested: a grant starts the map location service, a refusal
                // shows a toast, and no webview opens in this branch.
                if (Global.mbLocSuccess) {
                    LoanWebviewActivity.gotoLoanWebView(getActivity(),
                            Global.getUserInfoBean().getLoanAccessToken(), "loan_repay", "还款记录", "personal");
                    StatService.trackCustomEvent(Global.getContext(), "3_0_mine_repayment");
                } else {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                            .subscribe(new RxObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean isGranted) {
                                    if (isGranted) {
                                        GaoDeMap.getInstance().startMap();
                                    } else {
                                        ToastUtils.showShortToast("定位中...");
                                    }
                                }
                            });
                }
                break;
            case R.id.fl_qr_code:  //二维码
                gotoQrcode(false);
                break;
            case R.id.fl_deposit: //保证金
                // If the deposit response has not arrived yet, the intro page opens. With more
                // than one merchant, the whole bean goes to MyDepositActivity. With one merchant,
                // an empty list or all three counts equal to "0" opens the intro page; otherwise
                // the deposit H5 page opens with that merchant's number and manager mobile.
                if (bean != null && bean.getMerchantWaitPayInfo() != null) {
                    if (Global.getShopListInfo().merchantList.size() > 1) {
                        Intent intent1 = new Intent(getActivity(), MyDepositActivity.class);
                        intent1.putExtra("bean", bean);
                        startActivity(intent1);
                    } else {
                        if (bean.getMerchantWaitPayInfo().isEmpty() || (bean.getMerchantWaitPayInfo().get(0).getPayCount().equals("0") && bean.getMerchantWaitPayInfo().get(0).getReturnPayCount().equals("0") && bean.getMerchantWaitPayInfo().get(0).getWaitPayCount().equals("0"))) {
                            startActivity(new Intent(getActivity(), IntroducedServiceActivity.class));
                        } else {
                            Intent intent1 = new Intent(getActivity(), SimpleWebViewActivity.class);
                            intent1.putExtra("webview_title", "缴纳押金");
                            intent1.putExtra("webview_url", Api.depositH5Url + "?merchantNo=" + Global.getShopListInfo().merchantList.get(0).merchantNo + "&mobile=" + Global.getShopListInfo().merchantList.get(0).managerMobile);
                            intent1.putExtra("webview_qbpay", true);
                            startActivity(intent1);
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), IntroducedServiceActivity.class));
                }

                break;
            case R.id.fl_contracts: //合同管理
                // Before the gstore response arrives, the tap is dropped: no screen opens and no
                // event is tracked.
                if (mGstoreBean == null){
                    return;
                }
                List<GStoreBean.ResultBean> mResult = mGstoreBean.getResult();
                int mSize = mResult == null ? 0 : mResult.size();
                // Merchants plus gstore results decide the screen: one merchant and no gstore
                // results opens that contract list directly, while one of each opens the store
                // picker.
                if ((Global.getShopListInfo().merchantList.size() + mSize) > 1) {
                    intent = new Intent(getActivity(), ContractStoreListActivity.class);
                    getActivity().startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), ContractListActivity.class);
                    getActivity().startActivity(intent);
                }
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_contract");
                break;
            case R.id.fl_setting: //设置
                intent = new Intent(getActivity(), MessageSettingActivity.class);
                getActivity().startActivity(intent);
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_setting");
                break;

            case R.id.fl_info:  //店铺信息
                intent = new Intent(getActivity(), StoreInfoActivity.class);
                getActivity().startActivity(intent);
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_storeinfo");
                break;
            case R.id.fl_settlement: //结算信息
                intent = new Intent(getActivity(), SettlementInfoActivity.class);
                getActivity().startActivity(intent);
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_settlement");
                break;
            case R.id.fl_help:    //帮助中心
                intent = new Intent(getActivity(), HelpCenterActivity.class);
                intent.putExtra("sceneId", "2");
                getActivity().startActivity(intent);
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_help");
                break;
            case R.id.fl_about:    //关于
                intent = new Intent(getContext(), AboutActivity.class);
                getContext().startActivity(intent);
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_about");
                break;
            case R.id.fl_manager:    //客户经理
                intent = new Intent(getActivity(), CustomerManagerActivity.class);
                getActivity().startActivity(intent);
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine_manager");
                break;
        }
    }

    /**
     * showGuide is true only when arriving from the guide's confirm button.
     */
    private void gotoQrcode(boolean showGuide) {
        Intent intent = new Intent(getActivity(), BindQrCodeActivity.class);
        intent.putExtra("showGuide", showGuide);
        getActivity().startActivity(intent);
    }

    @Override
    public void getGstoreListSuccess(List<GStoreBean.ResultBean> mResult) {
        // The results are wrapped in a fresh bean and also stored in GStoreConstant, where code
        // outside this fragment can read them.
        mGstoreBean = new GStoreBean();
        mGstoreBean.setResult(mResult);
        GStoreConstant.setmGStoreBean(mGstoreBean);
        resetContractView();
    }

    @Override
    public void getMerchantUnpaySuccess(UnPayShopListBean bean) {
        this.bean = bean;
        tv_deal.setVisibility(TextUtils.equals(bean.getTotalWaitPay(), "0") ? View.INVISIBLE : View.VISIBLE);
        tv_message.setText(TextUtils.equals(bean.getTotalWaitPay(), "0") ? "" : "您有" + this.bean.getTotalWaitPay() + "个任务需要处理");
    }

    /**
     * This only ever shows the contracts entry, so a non-empty gstore list reveals it even when
     * the role check in setupView hid it.
     */
    private void resetContractView() {
        if (mGstoreBean.getResult().size() > 0) {
            mFlContracts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests deposit info on every resume, so the pending-task count reflects changes
        // made on other screens.
        getPresenter().getMerchantUnpayDepositInfo(getMerchantNos());


    }

    /**
     * Joins merchant numbers with commas in list order: M1 and M2 give "M1,M2", and an empty list
     * gives "".
     */
    private String getMerchantNos() {
        String merchantNo = "";
        for (MerchantInfo merchantInfo : Global.getShopListInfo().merchantList) {
            if (TextUtils.isEmpty(merchantNo)) {
                merchantNo = merchantInfo.merchantNo;
            } else {
                merchantNo += "," + merchantInfo.merchantNo;
            }
        }
        return merchantNo;
    }
}
