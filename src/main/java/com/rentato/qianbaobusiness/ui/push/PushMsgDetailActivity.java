/*
 * Screen that shows one pushed message: a toolbar title, a message title and its body, all taken
 * from the launching intent's extras. setupView looks up the views and makes the back button
 * finish the screen. setupData then fills those views, so it relies on setupView having run first.
 */
package com.rentato.qianbaobusiness.ui.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrevo.base.BaseActivity;
import com.welrevo.utils.StatusBarHelper;
import com.rentato.qianbaobusiness.R;

public class PushMsgDetailActivity extends BaseActivity{
    View toolbar_back;
    TextView toolbar_title;
    TextView tv_msg_title;
    TextView tv_msg_content;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_msg_detail;
    }

    @Override
    protected void setupView() {
        StatusBarHelper.translateStatusBar(this);
        toolbar_back = findViewById(R.id.toolbar_back);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
        tv_msg_content = (TextView) findViewById(R.id.tv_msg_content);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // The launching intent must carry extras; without them getExtras() returns null and the
        // next line throws.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String msg_title = bundle.getString("msg_title");
        String msg_content = bundle.getString("content");
        // A null or empty value leaves that view with its layout text, so any of the three extras
        // may be left out.
        if(!TextUtils.isEmpty(title)) {
            toolbar_title.setText(title);
        }
        if(!TextUtils.isEmpty(msg_title)) {
            tv_msg_title.setText(msg_title);
        }
        if(!TextUtils.isEmpty(msg_content)) {
            tv_msg_content.setText(msg_content);
        }
    }
}
