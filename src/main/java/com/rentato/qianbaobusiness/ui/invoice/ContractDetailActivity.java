/*
 * Shows contract images from a list handed over by the list screen and lets the user sign them one
 * after another. initBundle reads the start index and the list, initView shows or hides the button
 * by the item's state, and showContract downloads the image with Glide into the zoomable view. The
 * button's label decides what a click does. Signing asks for confirmation, then calls the
 * presenter. On success it posts a ContractListEvent, reloads the signed image and calls
 * jumpToNextPage. That method advances mCurrentItem modulo the list size to the next item with
 * state 1, or sets the label to "完成".
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.event.ContractListEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.ContractListBean;
import com.rentato.qianbaobusiness.json.ContractSignSuccessBean;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;
import com.rentato.qianbaobusiness.ui.widget.dialog.SignContractDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 线上签收-查看合同页面
 */

public class ContractDetailActivity extends BaseMvpActivity<ContractDetailView, ContractDetailPresenter>
implements ContractDetailView{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //加载中动画
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.pv)
    SubsamplingScaleImageView mPv;
    @BindView(R.id.bt)
    Button mBt;

    //当前页页码
    private int mCurrentItem = 0;
    /**
     * Index the screen opened at; jumpToNextPage stops once mCurrentItem has moved a full list
     * length past it.
     */
    private int mFirstItem = 0;
    //加载中动画
    private Animation mAnimation;
    private SignContractDialog mDialog;
    private ConfirmDialog mConfirmDialog;
    /**
     * Replaced by the list from the intent in initBundle; lookups take mCurrentItem modulo its
     * size because mCurrentItem keeps growing past the end.
     */
    private List<ContractListBean.ResultBean> mList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
    }

    @Override
    protected void setupView() {
        // initBundle must run before initView, since initView reads mList at mCurrentItem.
        initBundle();
        initView();
    }

    /**
     * 初始化界面UI
     */
    private void initView() {
        mTvTitle.setText("合作协议");
        //状态为1时显示按钮
        if(mList.get(mCurrentItem).getState() == 1){
            mBt.setVisibility(View.VISIBLE);
        }else{
            mBt.setVisibility(View.GONE);
        }
        showContract();
    }
    
    private void showContract(){
        // Returning here on an empty list keeps the modulo below from dividing by zero.
        if(mList==null||mList.size()==0){
            return;
        }
        //可以在这里改变图片的显示规则 比如居中还是顶部对齐
        Glide.with(this).load(Uri.parse(mList.get(mCurrentItem%mList.size()).getContractImgPath())).downloadOnly(new SimpleTarget<File>() {            
            // Glide only downloads the file without decoding it, and the scale view reads it from
            // the absolute path.
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                /**
                 * 1.第一个参数是文件在本地的绝对路径
                 * 2.缩放比例
                 * 3.中心点坐标
                 * 4.方向
                 */
                mPv.setImage(ImageSource.uri(resource.getAbsolutePath()),new ImageViewState(1,new PointF(0,0),0));
            }
        });
    }
    
    private void initBundle(){
        /**
         * 从上个界面传进来的数据有：当前页码，合同列表
         */
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // Without extras the defaults stay: index 0 and an empty list.
            mCurrentItem = bundle.getInt("currentItem");
            mList = (List<ContractListBean.ResultBean>)bundle.getSerializable("list");
        }
        // Remembers the start so jumpToNextPage can tell when it has made a full lap.
        mFirstItem = mCurrentItem;
    }

    @OnClick({R.id.iv_back_toolbar, R.id.bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.bt:
                // The label carries the page state: "完成" after the last signable contract, "下一份合同"
                // while one remains, and any other text, such as "签字", means sign.
                if(mBt.getText().equals("完成")){
                    finish();
                }else if(mBt.getText().equals("下一份合同")){
                    // jumpToNextPage has already advanced mCurrentItem, so this only redraws the
                    // image and resets the label to sign.
                    showCurrentPage();
                }
                else{
                    showConfirmDialog();
                }
                break;
            default:
                break;
        }
    }
    
    private void showCurrentPage(){
        mTvTitle.setText("合作协议");
        showContract();
        mBt.setText("签字");
    }

    private void showConfirmDialog(){
        // The contract is signed only after the user confirms this dialog, and a tap outside does
        // not close it.
        mConfirmDialog = new ConfirmDialog.Builder(this).setContentText("请您审慎阅读并选择取消或确认本协议。如您点击“确认”，即视为您已充分阅读、理解、同意、接受本协议全部内容")
                .setCanceledOnTouchOutside(false)
                .setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                    @Override
                    public void click(boolean isConfirm) {
                        mConfirmDialog.dismiss();
                        if(isConfirm){
                            startSignContract();
                        }
                    }
                })
                .create();
        mConfirmDialog.show();
    }

    private void startSignContract(){
        // The sign dialog is created once and reused; each attempt resets it to state 0, and
        // signContractFailed switches it to 1.
        if(mDialog == null){
            mDialog = new SignContractDialog(this);
        }
        mDialog.setState(0);
        mDialog.show();
        //请求网络，页码可能已越过列表末尾，按取余定位当前合同
        if(mList != null && mList.size() > 0) {
            // Example: with 3 contracts opened at index 2, one signing makes mCurrentItem 3, and 3
            // % 3 = 0 selects the first contract.
            ContractListBean.ResultBean item = mList.get(mCurrentItem % mList.size());
            // The presenter answers through signContractSuccess or signContractFailed.
            getPresenter().signContract(item.getContractId(), item.getbUserId());
        }
    }

    /**
     * 开始加载动画
     */
    private void startLoading(){
        // Hides the image and shows the spinning loading view in its place.
        mPv.setVisibility(View.GONE);
        mLlLoading.setVisibility(View.VISIBLE);
        // The animation is loaded once; repeat, linear interpolation and a duration of 1000 ms are
        // applied on every start.
        if(mAnimation == null){
            mAnimation = AnimationUtils.loadAnimation(this,R.anim.view_img_loading);
        }
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1000);
        mIvLoading.startAnimation(mAnimation);
    }

    /**
     * 停止加载动画
     */
    private void stopLoading(){
        // Undoes startLoading: stops the spin and shows the image again.
        mAnimation.cancel();
        mIvLoading.clearAnimation();
        mLlLoading.setVisibility(View.GONE);
        mPv.setVisibility(View.VISIBLE);
    }

    @Override
    public void signContractSuccess(ContractSignSuccessBean data) {
        //发消息通知刷新列表
        EventBus.getDefault().post(new ContractListEvent());
        //签收成功，关闭对话框
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
        //显示下一个
        mList.get(mCurrentItem%mList.size()).setContractImgPath(data.getContractImgPath());
        // The entry's path was just replaced with the one the server returned, so this reloads the
        // same, now signed, contract.
        showContract();
        // Runs after showContract, so the index moves on only after the signed image is requested.
        jumpToNextPage();
    }

    @Override
    public void signContractFailed() {
        if(mDialog != null && mDialog.isShowing()){
            // On failure the dialog stays open and is switched to state 1 instead of being closed.
            mDialog.setState(1);
        }
    }
    
    private void jumpToNextPage(){
        // Trace: 3 contracts with states [1,0,1], opened at 1. Signing 1 moves to 2, whose state
        // is 0, so it is skipped. Then 3, and 3 % 3 = 0 has state 1, so the label becomes "下一份合同".
        // Signing that moves to 4, which is not below 1 + 3, so the label becomes "完成".
        mCurrentItem++;
        if(mCurrentItem < mFirstItem+mList.size()){
            if(mList.get(mCurrentItem%mList.size()).getState() == 1){
                mBt.setText("下一份合同");
            }else{
                jumpToNextPage();
            }
        }else{
            mBt.setText("完成");
        }
    }
}
