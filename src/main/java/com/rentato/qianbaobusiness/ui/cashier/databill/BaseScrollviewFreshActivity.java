/*
 * Activity base that puts a pull-to-refresh layout around a scroll view and turns pull gestures
 * into subclass callbacks. init sets the shared layout through the toolbar wrapper, finds the
 * views, wires the refresh listener and then calls initView, so subclasses see views that are
 * already found. Pull-down and pull-up record which gesture is running in isRefresh, and stopLoad
 * reads that flag later to finish the matching gesture. A subclass should therefore call stopLoad
 * once its data has arrived.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentato.qianbaobusiness.R;

public abstract class BaseScrollviewFreshActivity extends BaseToolBarActivity {
    protected  PullToRefreshLayout refreshLayout;
    protected PullableScrollView scrollView;
    protected FrameLayout emptyLayout;
    /**
     * True while a pull-down refresh is running and false during load-more; it starts true, so a
     * finish before any gesture counts as a refresh.
     */
    private boolean isRefresh= true;
    private View tileView;

    @Override
    protected void init() {
        // This goes through BaseToolBarActivity.setContentView, which wraps the layout with the
        // toolbar.
        setContentView(R.layout.layout_scrollview);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        scrollView= (PullableScrollView) findViewById(R.id.content_view);
        emptyLayout=findViewById(R.id.layout_empty);
        tileView=findViewById(R.id.line_title_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh=true;
                onRefreshFinish();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh=false;
                onLoadMoreFinish();
            }
        });
        // Runs last, after the views and the refresh listener exist.
        initView();


    }
    @Override
    public String getCN(){
        return getClass().getName();
    }

    protected String getTAG() {
        return getCN();
    }
    /**加载子Activity的内容*/
    protected abstract void initView();
    protected void loadData(String userId){};

    protected abstract void onRefreshFinish();
    protected abstract void onLoadMoreFinish();

    protected void saveTag(String tag) {
    }

    /**
     * 是否显示头部灰线
     * @param isShow
     */
    public  void setLineView(boolean isShow){
        tileView.setVisibility(isShow? View.VISIBLE:View.GONE);
    };

    /**
     * 子类的RecyclerView的item的点击事件处理
     * @param parent
     * @param view view
     * @param position 在adapter中的position
     */
    protected void onRecyclerViewItemClick(ViewGroup parent, View view, int position) {};
    protected void onRecyclerViewItemLongClick(ViewGroup parent, View view, int position) {};

    /**
     * 主动刷新
     */
    protected void autoRefresh() {
        // Shows the loading dialog and calls the same callback as a pull-down without any gesture;
        // isRefresh keeps its last value.
        showLoadingDialog();
        onRefreshFinish();
    }
    /**
     * 刷新结束
     *
     */
    protected void stopLoad(boolean isResult) {
        // Sends 0 on success and 1 on failure to refreshFinish or loadmoreFinish, as isRefresh
        // selects; e.g. a successful pull-up ends with loadmoreFinish(0).
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.refreshFinish(isResult ? 0 : 1);
            } else {
                refreshLayout.loadmoreFinish(isResult ? 0 : 1);
            }
        }

    }

    /**
     * 刷新结束
     *
     * @param isResult
     */
    protected void stopLoad(boolean isResult, boolean hasmore) {
        // With no more data this is the same as stopLoad(isResult); with more data a success sends
        // 2 instead of 0, while a failure still sends 1.
        if (!hasmore) {
            stopLoad(isResult);
        } else {
            if (refreshLayout != null) {
                if (isRefresh) {
                    refreshLayout.refreshFinish(isResult ? 2 : 1);
                } else {
                    refreshLayout.loadmoreFinish(isResult ? 2 : 1);
                }
            }
        }
    }
    /**
     *是否可以下拉刷新
     *
     */
    protected void setCanPullDown(boolean isResult) {
       // refreshLayout is assigned only in init, so these pull setters need init to have run
       // first.
       refreshLayout.setCanPullDown(isResult);
    }
    /**
     *是否可以上拉刷新
     *
     */
    protected void setCanPullUp(boolean isResult) {
        refreshLayout.setCanPullUp(isResult);
    }
    /**
     *是否可以下拉
     *
     */
    protected void setPullDownEnabled(boolean isResult) {
        refreshLayout.setPullDownEnabled(isResult);
    }
    /**
     *是否可以上拉
     *
     */
    protected void setPullUpEnabled(boolean isResult) {
        refreshLayout.setPullUpEnabled(isResult);
    }
    /**
     * 需要加显示的图片
     *
     */
    protected void setRefreshImage(int isResult) {
        refreshLayout.setRefreshImage(isResult);
    }

    /**
     * 需要加显示的图片
     *
     */
    protected void setLoadMoreImage(int isResult) {
        refreshLayout.setLoadMoreImage(isResult);
    }

}
