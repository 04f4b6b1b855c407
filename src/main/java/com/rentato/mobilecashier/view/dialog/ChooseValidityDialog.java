/*
 * Builds a bottom dialog with two wheels for a card's expiry month and year, filled with months 12
 * down to 01 and the ten years from nine years ahead down to the current year. The wheel listeners
 * store the chosen positions, and the finish button hands the chosen year and month strings to the
 * shared config's onPairResult before dismissing. createDialog must run first, since it creates
 * the dialog and then wires views from its content; it returns the dialog without showing it.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rentato.mobilecashier.ConfigHolder;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.widgets.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 信用卡有效期(月，年)的选择
 * 
 * @ClassName: ChooseValidityDialog
 */
public class ChooseValidityDialog {

	// 月，年视图
	private WheelView monthWheel, yearWheel;
	// 完成，取消按钮
	private TextView finishView, cancelView;
	// 月，年总数据
	private List<String> monthItems = new ArrayList<String>();
	private List<String> yearItems = new ArrayList<String>();
	// 选择的月，年数据
	private int monthIndex, yearIndex;
	// 实例化dialog 传递activity
	private Dialog dialog;
	private Activity activity;

	private void initViews() {
		monthWheel = (WheelView) dialog.findViewById(R.id.wheel_choose_month);
		yearWheel = (WheelView) dialog.findViewById(R.id.wheel_choose_year);
		finishView = (TextView) dialog.findViewById(R.id.tv_finish);
		cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
		initMonthYearData();
		// month
		monthWheel.setOffset(1);
		monthWheel.setItems(monthItems);
		monthWheel.setOnWheelViewListener(monthListener);
		// year
		yearWheel.setOffset(1);
		yearWheel.setItems(yearItems);
		yearWheel.setOnWheelViewListener(yearListener);

		finishView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.tv_finish) {
				// monthIndex and yearIndex start at 0, so finishing without scrolling reports the
				// first items, 12月 and the year nine ahead.
				ConfigHolder.getInstance().getConfig()
						.onPairResult(yearItems.get(yearIndex), monthItems.get(monthIndex));
				dialog.dismiss();
			} else if (view.getId() == R.id.tv_cancel) {
				dialog.dismiss();
			}

		}
	};

	WheelView.WheelViewListener monthListener = new WheelView.WheelViewListener() {

		@Override
		public void onSelected(int selectedIndex, String item) {
			// The wheel's selectedIndex is shifted down by one to index monthItems; a
			// selectedIndex of 3 maps to monthItems.get(2), which is 10月.
			monthIndex = selectedIndex - 1;

		}

	};

	WheelView.WheelViewListener yearListener = new WheelView.WheelViewListener() {

		@Override
		public void onSelected(int selectedIndex, String item) {
			yearIndex = selectedIndex - 1;
		}

	};

	private void initMonthYearData() {
		monthItems.add("12月");
		monthItems.add("11月");
		monthItems.add("10月");
		monthItems.add("09月");
		monthItems.add("08月");
		monthItems.add("07月");
		monthItems.add("06月");
		monthItems.add("05月");
		monthItems.add("04月");
		monthItems.add("03月");
		monthItems.add("02月");
		monthItems.add("01月");
		// The year is read in the GMT+08:00 zone, so around New Year it can differ from the
		// device's local year.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		int year = cal.get(Calendar.YEAR);
		// 之后9年的数据
		for (int i = 9; i > 0; i--) {
			yearItems.add((year + i) + "年");
		}
		// 当前年份
		yearItems.add(year + "年");

	}

	public Dialog createDialog(Activity mActivity) {
		activity = mActivity;
		dialog = new Dialog(activity, R.style.ChooseValidityDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_choose_validity);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height is two fifths of the display height, e.g. 1920 px gives 768 px.
		lp.height = activity.getWindowManager().getDefaultDisplay().getHeight() * 2 / 5;
		window.setAttributes(lp);
		// initViews runs after setContentView because it looks its views up in the dialog's
		// content.
		initViews();

		return dialog;
	}

}
