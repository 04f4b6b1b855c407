package com.rentato.qianbaobusiness.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.HelpBean;

/**
 * Help centre: the common questions, and "意见反馈", which opens FeedBackActivity with the
 * caller's sceneId.
 */
public class HelpCenterActivity extends BaseMvpActivity<HelpView, HelpPresenter> implements HelpView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_click)
    TextView mTvRightClick;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private HelpAdapter mAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("帮助中心");
        mTvRightClick.setText("意见反馈");
        mTvRightClick.setVisibility(View.VISIBLE);
        mTvRightClick.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        mAdapter = new HelpAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        getPresenter().getHelpCenterList();
    }

    @Override
    public void showHelp(HelpBean bean) {
        mAdapter.resetData(bean.getItems());
    }

    @OnClick({R.id.iv_back_toolbar, R.id.tv_right_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_right_click:
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("sceneId", getIntent().getStringExtra("sceneId"));
                startActivity(intent);
                break;
        }
    }
}
