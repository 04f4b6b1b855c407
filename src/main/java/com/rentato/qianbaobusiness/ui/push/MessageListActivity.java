/*
 * Shows the user's message list with pull-to-refresh, paged loading, per-item read and delete
 * actions, and a mark-all-read action. Every request goes through MessageRxPresent with the
 * current user number and the fixed value "21". mPos is the paging cursor: it is cleared for a
 * first page and replaced by the server's pos after each successful load. onMessageListData
 * handles every result: with an empty mPos the rows replace the list, otherwise they are appended.
 * After a result the toolbar's right text is shown only while some loaded item is still unread.
 */
package com.rentato.qianbaobusiness.ui.push;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevo.utils.StringUtils;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Global;
import com.telterel.mvp.BaseLceMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MessageListBean;
import com.rentato.qianbaobusiness.ui.push.adapter.HomeMessageAdapter;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;

public class MessageListActivity extends BaseLceMvpActivity<MessageView, MessageRxPresent>
        implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener,
        BaseRecycleViewAdapter.OnItemClickListener,
        MessageView,
        HomeMessageAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Page size sent with every request; a later page with fewer rows than this ends paging.
     */
    public static final int PAGE_NUM_PRE = 20;

    /**
     * A first page of up to 12 rows turns load-more off; 13 to 20 rows leaves it on.
     */
    public static final int MESSAGE_MIN_NUM = 12;//首页消息条数不超过此值时不再加载更多

    @BindView(R.id.rcv_list_id)
    RecyclerView rcv_list_id;
    @BindView(R.id.ptr_fresh_id)
    SwipeRefreshLayout ptr_fresh_id;
    HomeMessageAdapter mHomeMessageAdapter;

    @BindView(R.id.right_text)
    TextView right_text;
    /**
     * Paging cursor: empty means the next response is a first page; it is set from data.getPos()
     * after each success.
     */
    private String mPos = "";

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        toolbar_title.setText(R.string.message_titile);
        right_text.setTextSize(16);
        right_text.setTextColor(getResources().getColor(R.color.text_important));
        right_text.setOnClickListener(this);
        toolbar_back.setOnClickListener(this);

        ptr_fresh_id.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));

        ptr_fresh_id.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        rcv_list_id.setLayoutManager(manager);
        mHomeMessageAdapter = new HomeMessageAdapter(this, this);
        // onLoadMore below is the callback registered here for reaching the end of rcv_list_id.
        mHomeMessageAdapter.setOnLoadMoreListener(this, rcv_list_id);

        rcv_list_id.setAdapter(mHomeMessageAdapter);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // The base loading view is hidden because the swipe spinner shows progress on this screen.
        loadingView.setVisibility(View.GONE);

        // After 50 ms, the first request shows the spinner and clears mPos itself, because
        // setRefreshing(true) does not call onRefresh.
        ptr_fresh_id.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_fresh_id.setRefreshing(true);
                mPos = "";
                getPresenter().getUserMsgList(Global.getUserInfoBean().getUser().getUserNo(), "21", "", PAGE_NUM_PRE + "", "ALL");
            }
        }, 50);
    }


    @Override
    public void onRefresh() {
        // Clearing mPos makes the response count as a first page, so it replaces the rows.
        mPos = "";
        getPresenter().getUserMsgList(Global.getUserInfoBean().getUser().getUserNo(), "21", mPos, PAGE_NUM_PRE + "", "ALL");
    }

    @Override
    public void onLoadMore() {
        // Uses the cursor from the last success; if that pos was empty, this response is handled
        // as a first page.
        getPresenter().getUserMsgList(Global.getUserInfoBean().getUser().getUserNo(), "21", mPos, PAGE_NUM_PRE + "", "ALL");
    }

    @Override
    public void onMessageListData(MessageListBean data, boolean isResultOk) {
        // Only first-page requests start the spinner, so only they stop it here.
        if (StringUtils.isEmpty(mPos)) {
            ptr_fresh_id.setRefreshing(false);
        }
        if (isResultOk) {
            if (StringUtils.isEmpty(mPos)) {
                if (data.getResult().size() > 0) {
                    mHomeMessageAdapter.resetData(data.getResult());
                    // E.g. 8 rows ends paging after 200 ms, and only if the activity is still
                    // open; 15 rows keeps load-more available.
                    if (data.getResult().size() <= MESSAGE_MIN_NUM) {
                        ptr_fresh_id.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    mHomeMessageAdapter.loadMoreEnd(true);
                                }
                            }
                        }, 200);
                    } else {
                        mHomeMessageAdapter.loadMoreComplete();
                    }
                    showContent();
                } else {
                    // An empty first page shows the empty view with the message icon. The return
                    // skips the mPos update and the unread check, so the right text keeps its
                    // previous state.
                    ImageView iv_empty_icom = (ImageView) emptyView.findViewById(R.id.iv_empty_icom);
                    iv_empty_icom.setImageResource(R.drawable.empty_message_icon);
                    showEmpty(false);
                    return;
                }
            } else {
                // A later page is appended; e.g. 7 rows (fewer than 20) ends paging, and exactly
                // 20 leaves it open.
                mHomeMessageAdapter.addData(data.getResult());
                if (data.getResult().size() < PAGE_NUM_PRE) {
                    mHomeMessageAdapter.loadMoreEnd(false);
                } else {
                    mHomeMessageAdapter.loadMoreComplete();
                }
            }

            // Set only on success, so a failed later page is retried with the same cursor.
            mPos = data.getPos();
        } else {
            // A failed first page switches to the error view; a failed later page marks load-more
            // failed after 200 ms, if the activity is still open.
            if (StringUtils.isEmpty(mPos)) {
                mHomeMessageAdapter.loadMoreComplete();
                TextView tv_error_text = (TextView) errorView.findViewById(R.id.tv_error_text);
                tv_error_text.setText("网络迷失了，请重新导航");
                showError(false);
            } else {
                ptr_fresh_id.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            mHomeMessageAdapter.loadMoreFail();
                        }
                    }
                }, 200);
            }
        }

        // 是否还有未读消息
        boolean isRead = false;
        // Scans every row now in the adapter, not just this response, and stops at the first
        // unread one.
        for (MessageListBean.ResultItem item : mHomeMessageAdapter.getData()) {
            if (item.getReadstatus().equals("0")) {
                isRead = true;
                break;
            }
        }
        if (isRead) {
            right_text.setVisibility(View.VISIBLE);
            right_text.setText("全部已读");
        } else {
            right_text.setText("");
            right_text.setVisibility(View.GONE);
        }
    }


    @Override
    public <T> void onItemClick(View view, T type) {
        // Marks the message read on the server for every content type. "01" opens
        // MessageDetailsActivity with the item as a Serializable, "02" opens the web view using
        // the content as its URL, and any other type is only marked read. The local read status is
        // unchanged, so the details screen still sees "0".
        MessageListBean.ResultItem item = (MessageListBean.ResultItem) type;
        getPresenter().setMessageRead(Global.getUserInfoBean().getUser().getUserNo(), "21", item.getMessageno());
        if (item.getContenttype().equals("01")) {
            Intent intent = new Intent(this, MessageDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("resultItem", item);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (item.getContenttype().equals("02")) {
            Intent intent = new Intent(this, SimpleWebViewActivity.class);
            intent.putExtra("webview_title", "消息");
            intent.putExtra("webview_url", item.getContent());
            startActivity(intent);
        }

    }

    @Override
    public <T> void onReadMsgBtnClick(View view, T type) {

        MessageListBean.ResultItem item = (MessageListBean.ResultItem) type;
        // Sends one message number to be marked read; the row is not changed locally here.
        getPresenter().setMessageRead(Global.getUserInfoBean().getUser().getUserNo(), "21", item.getMessageno());
    }

    @Override
    public <T> void onDeleteBtnCilck(View view, T type) {
        MessageListBean.ResultItem item = (MessageListBean.ResultItem) type;
        // Requests deletion of one message number; the adapter is not changed here.
        getPresenter().setMessageDelet(Global.getUserInfoBean().getUser().getUserNo(), "21", item.getMessageno());
    }


    @Override
    protected void onErrorViewClicked() {
        // A retry from the error view restarts paging at the first page.
        mPos = "";
        getPresenter().getUserMsgList(Global.getUserInfoBean().getUser().getUserNo(), "21", mPos, PAGE_NUM_PRE + "", "ALL");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.right_text:
                // Builds a comma-separated list of unread message numbers, e.g. unread "101" and
                // "105" give "101,105". Each one is flipped to "1" locally before the request, so
                // the list redraws without waiting for the server.
                String messgeIds = "";
                for (MessageListBean.ResultItem item : mHomeMessageAdapter.getData()) {
                    if (item.getReadstatus().equals("0")) {
                        item.setReadstatus("1");
                        if (TextUtils.isEmpty(messgeIds)) {
                            messgeIds = item.getMessageno();
                        } else {
                            messgeIds = messgeIds + "," + item.getMessageno();
                        }
                    }
                }
                mHomeMessageAdapter.notifyDataSetChanged();
                // Sent even when no row was unread, and in that case the id string is empty.
                getPresenter().setMessageRead(Global.getUserInfoBean().getUser().getUserNo(), "21", messgeIds);
                right_text.setText("");
                right_text.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }


}
