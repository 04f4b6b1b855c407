/*
 * Displays one remote image through the shared image loader and, on a button press, builds a
 * trade-info request and logs either the reply's status or the failure message. Both request
 * fields are read from PaySession once, when the activity instance is constructed.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.TradeInfoModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.volley.toolbox.NetworkImageView;

import org.json.JSONObject;

/**
 * Manual check screen: loads one remote image on start, and requests trade info with the pay
 * session's order number and user id when the button is pressed.
 */
public class NetWorkTestActivity extends Activity {

	/**
	 * Field initializers run before onCreate, so these values are fixed for this instance and
	 * later session changes are not seen.
	 */
	private String requestKey=PaySession.getInstance().getOrderNo();
	private String requestSecret=PaySession.getInstance().getUserId();

	private void loadImage(){
		NetworkImageView view= (NetworkImageView) findViewById(R.id.netWorkImageView);
		view.setImageUrl("http://www.google.cn/landing/cnexp/google-search.png", QBCashier.getImageLoader());


	}

	private void requestTradeInfo(){
		// A fresh request body is built on each press from the two captured fields.
		JSONObject jsonObject= RequestModel.getInstance().getInfo(requestKey,requestSecret);

		CashierApi.getInstance().fetchTradeInfo(jsonObject, new CashierApi.Callback<TradeInfoModel>() {
			@Override
			public void onSuccess(TradeInfoModel response) {
				// The result is only written to the log; nothing on screen changes.
				Logger.e("NetWorkTestActivity",response.getStatus());
			}

			@Override
			public void onFailure(String message) {
				Logger.e("NetWorkTestActivity","onError"+message);
			}

		});
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_work_test);
		// Must follow setContentView, because findViewById needs the inflated layout.
		loadImage();

		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestTradeInfo();
			}
		});
	}


}
