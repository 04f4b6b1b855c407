/*
 * Displays one question, taking "parenttitle", "title" and "content" from the launching Intent.
 * The parent title goes in the toolbar, the other two in the body. The presenter comes from the
 * activity component in initInject, and the back button finishes the activity.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;

public class QuestionDetailActivity extends BaseMvpActivity<QuestionDetailView,QuestionDetailPresenter> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;


    private String parenttitle;
    private String title;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // A missing extra yields null, which TextView.setText shows as empty text.
        parenttitle = getIntent().getStringExtra("parenttitle");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        toolbarTitle.setText(parenttitle);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    protected void setupView() {

    }

    @OnClick(R.id.toolbar_back)
    public void OnClock(View v){
        int id = v.getId();
        // Only toolbar_back is wired to this handler, so the switch has a single case; any other
        // id bound here would need its own case.
        switch (id){
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
