/*
 * Shows one electronic invoice and lets the user void it. setupView reads the invoice id from the
 * intent's bundle and asks the presenter for details, which come back through
 * getInvoiceDetailSuccess to fill the views. Voiding runs through two dialogs: a confirm dialog,
 * then a progress dialog that the presenter's success or failure callback moves from state 0 to 1
 * or 2. Confirming the progress dialog's result marks the invoice void on screen and posts an
 * EInvoiceListEvent carrying the id.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.event.EInvoiceListEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.MoneyUtil;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.EInvoiceDetailBean;
import com.rentato.qianbaobusiness.ui.invoice.dialog.InvalidInvoiceDialog;
import com.rentato.qianbaobusiness.ui.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class EInvoiceDetailActivity extends BaseMvpActivity<EInvoiceDetailView, EInvoiceDetailPresenter>
    implements EInvoiceDetailView{


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_click)
    TextView mTvRightClick;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_title_invoice)
    TextView mTvTitleInvoice;
    @BindView(R.id.tv_enterprise)
    TextView mTvEnterprise;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_email)
    TextView mTvEmail;

    /**
     * Id read in initBundle and sent with both the detail request and the void request.
     */
    private String mInvoiceId;
    private ConfirmDialog mDialog;
    private InvalidInvoiceDialog mInvalidDialog;
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_einvoice_detail;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupView() {
        // Must run before initData, which sends mInvoiceId with the detail request.
        initBundle();
        mTvTitle.setText("电子发票详情");
        mTvRightClick.setText("作废发票");
        initData();
    }

    private void initData() {
        getPresenter().getInvoiceDetail(mInvoiceId);
    }

    private void startInvalidInvoice(){
        getPresenter().invalidInvoice(mInvoiceId);
        mInvalidDialog = new InvalidInvoiceDialog(this);
        mInvalidDialog.show();
        // The dialog starts at state 0; invalidInvoiceSuccess and invalidInvoiceFail later move it
        // to 1 or 2.
        mInvalidDialog.setState(0);
        mInvalidDialog.setClickListener(new InvalidInvoiceDialog.ConfirmClickListener() {
            @Override
            public void click(int result) {
                // Result 2 only closes the dialog. Result 1 also hides the void action, shows the
                // void icon and text, and posts an event carrying the invoice id. Any other result
                // leaves the dialog open.
                if(result==2){
                    mInvalidDialog.dismiss();
                }else if(result==1){
                    mInvalidDialog.dismiss();
                    mTvRightClick.setVisibility(View.GONE);
                    mIvState.setImageResource(R.drawable.icon_transaction_detail_exception);
                    mTvState.setText("已作废");
                    EventBus.getDefault().post(new EInvoiceListEvent(mInvoiceId));
                }
            }
        });
    }

    private void initBundle() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle or a missing key both give an empty id rather than null.
        mInvoiceId= bundle!=null? bundle.getString("invoiceId", ""):"";
    }



    @OnClick({R.id.iv_back_toolbar, R.id.tv_right_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                this.finish();
                break;
            case R.id.tv_right_click:
                mDialog = new ConfirmDialog.Builder(this)
                        .setContentText("确认作废该笔发票吗？\r\n一旦确认不可取消。")
                        .setCanceledOnTouchOutside(false)
                        .setNegativeText("取消")
                        .setPositiveText("确认")
                        .setConfirmListener(new ConfirmDialog.Builder.ConfirmClickListener() {
                            @Override
                            public void click(boolean result) {
                                // Cancel only closes the dialog; confirm starts the void and then
                                // closes the confirm dialog.
                                if (result == false) {
                                    mDialog.dismiss();
                                } else {
                                    startInvalidInvoice();
                                    mDialog.dismiss();
                                }
                            }
                        })
                        .create();
                mDialog.show();
                break;
        }
    }

    @Override
    public void getInvoiceDetailSuccess(EInvoiceDetailBean bean){
        EInvoiceDetailBean.InvoiceDTOBean b = bean.getInvoiceDTO();
        // Status strings 1, 2 and 3 map to success, failure and void; any other value leaves the
        // state icon and text as they were.
        switch (b.getStatus()) {
            case "1":
                mIvState.setImageResource(R.drawable.icon_transaction_detail_success);
                mTvState.setText("开票成功");
                break;
            case "2":
                mTvState.setText("开票失败");
                mIvState.setImageResource(R.drawable.icon_transaction_detail_fail);
                break;
            case "3":
                mTvState.setText("已作废");
                mIvState.setImageResource(R.drawable.icon_transaction_detail_exception);
                break;
        }
        // The void action is shown only when the flag is exactly the string true.
        if(b.getIsEnbaleCode().equals("true")){
            mTvRightClick.setVisibility(View.VISIBLE);
        }else{
            mTvRightClick.setVisibility(View.GONE);
        }
        mTvTitleInvoice.setText(b.getRiseName());
        mTvEnterprise.setText(b.getMerchantRegisterName());
        // Reformats the date from yyyy-MM-dd HH:mm:ss down to its date part, yyyy-MM-dd.
        mTvDate.setText(TimeUtils.getDate(b.getInvoiceDate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
        String money= MoneyUtil.parseMoney(b.getInvoiceAmount());
        mTvMoney.setText(money+"元");
        mTvOrderNo.setText(b.getOrderNo());
        // Masks everything except the first three and last four digits of a digit run at least
        // eight long. The middle always becomes four asterisks, whatever its length: 12345678901
        // becomes 123****8901, with the greedy middle group taking 4567. Shorter numbers are shown
        // unchanged.
        String tel=b.getMobile().replaceAll("(\\d{3})(\\d+)(\\d{4})","$1****$3");
        mTvTel.setText(tel);
        mTvEmail.setText(b.getEmail());
    }

    @Override
    public void invalidInvoiceSuccess() {
        // Skipped if no void dialog has been created.
        if(mInvalidDialog!=null){
            mInvalidDialog.setState(1);
        }
    }

    @Override
    public void invalidInvoiceFail() {
        if(mInvalidDialog!=null){
            mInvalidDialog.setState(2);
        }
    }
}
