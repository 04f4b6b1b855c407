/*
 * Shows the rows of the debuginfo table as a paged list. setupView finds the toolbar, the clear
 * button and the RecyclerView, and builds a Flowable of PagedList from the DAO's
 * DataSource.Factory with a 20-row page config. It also attaches a DebugInfoPageListAdapter.
 * setupData then subscribes to that Flowable and hands each emitted PagedList to the adapter, so
 * it relies on setupView having already assigned mFlowablePagedList and mDebugInfoPageListAdapter.
 */
package com.welrevo.oklog.debug;

import android.arch.paging.PagedList;
import android.arch.paging.RxPagedListBuilder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrevo.R;
import com.welrevo.base.BaseActivity;
import com.welrevo.base.mvp.MvpView;
import com.welrevo.room.DebugInfo;
import com.welrevo.room.DebugInfoDataSource;
import com.welrevo.room.RoomDataBase;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.StatusBarHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
* 1.获取DAO
* 2.注入一个DAO提供器 DataSourceFactory<Integer,T> 参数为页码 数量
* 3.配置config
* 4.DAO提供器注入带配置的FlowablePagedList
* 像平常使用flow一样使用
*/
public class DebugInfoActivity extends BaseActivity implements View.OnClickListener,MvpView{


    Flowable<PagedList<DebugInfo>> mFlowablePagedList;
    DebugInfoPageListAdapter mDebugInfoPageListAdapter;


    protected View toolbar_back;
    protected TextView toolbar_title;
    protected TextView clear_data;
    protected RecyclerView rcv_list_id;
    /**
     * Rows fetched per load after the first. With the initial hint of 40, the first load covers
     * about two pages, for example rows 0 to 39, and later loads add 20 at a time, such as rows 40
     * to 59.
     */
    private static final int pageSize = 20;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_debuginfo_layout;
    }

    @Override
    protected void setupView() {
        StatusBarHelper.translateStatusBar(this);
        toolbar_back = (View) findViewById(R.id.toolbar_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        clear_data = (TextView) findViewById(R.id.clear_data);
        rcv_list_id = (RecyclerView) findViewById(R.id.rcv_list_id);

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title.setText("调试信息");

        /*
        数据库删除
         */
        clear_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row through DebugInfoDataSource. The adapter is not touched here;
                // the visible list only changes when a new PagedList reaches the subscription in
                // setupData.
                DebugInfoDataSource.getInstance(AndroidUtils.getContext()).deleteAllDebugInfo();
            }
        });

        //分页配置
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setPageSize(pageSize) //每页展示20个数据
                .setInitialLoadSizeHint(40) //预加载
                .setEnablePlaceholders(false) //无数据时不显示占位符
                .build();

        // RxPagedListBuilder asks the factory for a LimitOffsetDataSource over debuginfo. When
        // that table is written, the source is invalidated and the factory is called again, so a
        // fresh PagedList is emitted. LATEST keeps only the newest list if emissions outpace the
        // consumer.
        mFlowablePagedList = new RxPagedListBuilder<>(RoomDataBase.getInstance(AndroidUtils.getContext()).debugInfoDao().loadDataSource(), pagedListConfig)
                .buildFlowable(BackpressureStrategy.LATEST);

        LinearLayoutManager llm  = new LinearLayoutManager(this);
        rcv_list_id.setLayoutManager(llm);
        mDebugInfoPageListAdapter = new DebugInfoPageListAdapter();
        rcv_list_id.setAdapter(mDebugInfoPageListAdapter);

    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // Converted to an Observable and passed through RxUtils.applySchedulersLifeCycle, with
        // this activity as the MvpView, before subscribing.
        mFlowablePagedList
                .toObservable()
                .compose(RxUtils.applySchedulersLifeCycle((MvpView) this))
                .subscribe(new Observer<PagedList<DebugInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PagedList<DebugInfo> debugInfos) {
                        // submitList diffs the new PagedList against the current one using
                        // DIFF_CALLBACK and updates only the rows that changed.
                        mDebugInfoPageListAdapter.submitList(debugInfos);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

}
