/*
 * Displays one message passed in the starting Intent under the "resultItem" extra, as
 * MessageListActivity sends it on an item click. setupView finds the toolbar and the text views.
 * setupData writes to those fields, so setupView must run before it. When the item is still
 * unread, setupData posts a MsgReadEvent on the default EventBus, then shows the title, the
 * formatted send time and the content.
 */
package com.rentato.qianbaobusiness.ui.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrevo.base.BaseActivity;
import com.welrevo.utils.StatusBarHelper;
import com.telterel.event.MsgReadEvent;
import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MessageListBean;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsActivity extends BaseActivity {
	TextView msg_detils_title_tv;
	TextView msg_detils_date_tv;
	TextView msg_detils_content_tv;
	
	TextView toolbar_title;
    RelativeLayout toolbar_back;
	
	@Override
	protected void setupView() {
		StatusBarHelper.translateStatusBar(MessageDetailsActivity.this);

		toolbar_back=(RelativeLayout) findViewById(R.id.toolbar_back);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar_title=(TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.message_detail_titile);


		msg_detils_title_tv = (TextView) findViewById(R.id.msg_detils_title_tv);
		msg_detils_date_tv = (TextView) findViewById(R.id.msg_detils_date_tv);
		msg_detils_content_tv = (TextView) findViewById(R.id.msg_detils_content_tv);
	}

	@Override
	protected void setupData(Bundle savedInstanceState) {

		Intent intent = getIntent();
		MessageListBean.ResultItem resultItem = (MessageListBean.ResultItem) intent.getSerializableExtra("resultItem");
		// Posts only for an item whose read status is "0"; a missing extra or any other status
		// posts nothing.
		if (resultItem != null && resultItem.getReadstatus().equals("0")){
			EventBus.getDefault().post(new MsgReadEvent());
		}
		// Without an item, the text views keep their layout defaults.
		if (resultItem != null) {
			msg_detils_title_tv.setText(resultItem.getTitle());
			// The send time is reformatted with the year/month/day hour:minute pattern before it
			// is shown.
			msg_detils_date_tv.setText(FormatUtil.changeTime(resultItem.getSendstarttime(), "yyyy/MM/dd HH:mm"));
			msg_detils_content_tv.setText(resultItem.getContent());
		}
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_detail_layout;
	}

}
