package com.telterel.mvp;

import android.view.View;

import com.welrevo.base.mvp.MvpPresenter;
import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.R;

/**
 * Loading/content/empty/error screen. The layout must hold the views R.id.loadingView,
 * R.id.contentView, R.id.emptyView and R.id.errorView; they are found as soon as the content is
 * set, before setupView(). A tap on the error view calls onErrorViewClicked().
 */
public abstract class BaseLceMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {
    protected View loadingView;
    protected View contentView;
    protected View emptyView;
    protected View errorView;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        loadingView = findViewById(R.id.loadingView);
        contentView = findViewById(R.id.contentView);
        emptyView = findViewById(R.id.emptyView);
        errorView = findViewById(R.id.errorView);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });
    }

    protected void onErrorViewClicked() {
    }

    public void showContent() {
        BaseLceAnimator.showContent(loadingView, contentView, emptyView, errorView);
    }

    /**
     * @param pullToRefresh true keeps the content shown, as for a failed pull-to-refresh
     */
    public void showEmpty(boolean pullToRefresh) {
        if (!pullToRefresh) {
            BaseLceAnimator.showEmptyView(loadingView, contentView, emptyView, errorView);
        }
    }

    public void showError(boolean pullToRefresh) {
        if (!pullToRefresh) {
            BaseLceAnimator.showErrorView(loadingView, contentView, emptyView, errorView);
        }
    }
}
