/*
 * Six-digit pad logic like PasswordView, with three differences. The confirm button is enabled
 * only while six digits are held. Auto submission empties the buffer before calling back. Holding
 * delete repeats deletions. The constructor only stores the views; setupKeys must then check
 * sizes, shuffle the digit labels, tag the confirm button and attach the listeners. Digit clicks,
 * deletes and resets end in refreshState, which sets the confirm button and, with autoSubmit on,
 * submits at six digits.
 */
package com.rentato.mobilecashier.view.widgets.keyview;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

public class PasswordPad<T> implements View.OnClickListener, View.OnKeyListener {

	public interface Callback<T> {
		void onPasswordComplete(String value);

		boolean isClearable();
	}

	private Callback<T> listener;

	/**
	 * 密码面板上方的数字按钮，共10个，从左到又，从上到下
	 */
	private TextView[] numberButtons;

	private ImageView eyeIcon;
	private TextView confirmButton;

	private View deleteButton;

	/**
	 * 存储按钮值的顺序
	 */
	private int[] digitOrder;

	/**
	 * 输入框，共6个，从左到右，从上到下
	 */
	private TextView[] passwordBoxes;

	private StringBuilder buffer;

	private final int buttonCount = 10;// 按钮数目

	private boolean enabled = true;

	private final boolean autoSubmit;

	/**
	 * 点击眼睛之后是否显示明文
	 */
	private boolean showPlain = false;

	private final int passwordLength = 6; //密码长度

	/**
	 * @param pads
	 *            密码面板上方的数字按钮，共10个，从左到又，从上到下
	 * @param confirmButton
	 *            确定按钮
	 * @param deleteButton
	 *            删除按钮
	 * @param passwordBoxes
	 *            总共6个
	 */
	public PasswordPad(TextView[] pads, ImageView eyeView, TextView confirmButton,
					   View deleteButton, TextView[] passwordBoxes, Callback<T> listener, boolean autoSubmit) {
		this.numberButtons = pads;
		this.eyeIcon = eyeView;
		// eyeView is used without a null check here and in setupKeys, so it is required.
		this.eyeIcon.setImageResource(R.drawable.biyanjing);
		this.confirmButton = confirmButton;
		this.deleteButton = deleteButton;
		this.passwordBoxes = passwordBoxes;
		this.autoSubmit = autoSubmit;
		this.digitOrder = new int[buttonCount];
		for (int i = 0; i < buttonCount; i++) {
			digitOrder[i] = i;
		}
		buffer = new StringBuilder();
		this.listener = listener;
	}

	private int randomInt(int from, int to) {
		return (int) (Math.random() * (to - from + 1) + from);
	}

	/**
	 * 获取明文或者密文的图标
	 */
	private void setEyeIcon(boolean show){
		eyeIcon.setImageResource(show?R.drawable.zhengyan:R.drawable.biyanjing);
	}
	/**
	 * Enables confirm only at six digits; the return value is the unchanged enabled flag.
	 */
	private boolean updateConfirmState() {
		int count = buffer.length();
		if (count < passwordLength) {
			this.confirmButton.setEnabled(false);
		} else {
			this.confirmButton.setEnabled(true);
		}
		return enabled;
	}

	/**
	 * 提交密码回调，是否自动清空依据autoSubmit属性
	 */

	private void submit() {

		String value = buffer.toString();

		// With autoSubmit on, the buffer is emptied before the callback, so the next digit starts
		// a new password while the boxes keep their text.
		if (autoSubmit) {
			buffer.delete(0, buffer.length());
		}

		setButtonsClickable(true);
		// Checked after the possible clear, so an emptied buffer disables confirm.
		updateConfirmState();

		listener.onPasswordComplete(value);
	}

	/**
	 * 删除一位
	 */
	private void deleteLast() {
		if (buffer.length() > 0) {
			buffer.deleteCharAt(buffer.length() - 1);
		}
		// The new length is the index of the vacated box; on an empty buffer, box 0 is cleared
		// again.
		passwordBoxes[buffer.length()].setText("");
		refreshState();
	}

	private void refreshState() {
		int count = buffer.length();

		// Example: 5 digits disables confirm, while 6 enables it and, with autoSubmit on, submits
		// at once.
		if (count < passwordLength && count >= 0) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
		if (autoSubmit && count == passwordLength) {
			submit();
		}
	}


	public void setupKeys() {

		if (numberButtons.length != buttonCount)
			throw new IllegalArgumentException(
					"the length of numberButtons do not match the require");

		if (passwordBoxes.length != passwordLength)
			throw new IllegalArgumentException(
					"the length of password do not match the require");


		// Same forward Fisher–Yates shuffle as PasswordView: slot i is fixed after its swap, so
		// the button's tag and text can be set right away.
		for (int i = 0; i < numberButtons.length; i++) {
			int swap = randomInt(i, buttonCount - 1);
			int tmp = digitOrder[swap];
			digitOrder[swap] = digitOrder[i];
			digitOrder[i] = tmp;
			numberButtons[i].setTag(Integer.valueOf(digitOrder[i]));
			numberButtons[i].setText("" + digitOrder[i]);
			numberButtons[i].setOnClickListener(this);
		}


		deleteButton.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(final View view, MotionEvent event) {
				int action = event.getAction();

				// One digit goes on press, and after 500 ms the runnable keeps deleting every 50
				// ms while the view stays pressed. Holding for one second gives about a dozen
				// deletions; once the buffer is empty, each one just clears box 0 again.
				if (action == MotionEvent.ACTION_DOWN) {

					deleteLast();
					repeatRunnable = new Runnable() {
						@Override
						public void run() {
							if (view.isPressed()) {
								deleteLast();

								view.postDelayed(this, 50);
							}
						}
					};

					//  长按多次删除
					view.postDelayed(repeatRunnable, 500);
				} else if (action == MotionEvent.ACTION_UP) {
					// Release cancels the pending repeat.
					if (repeatRunnable != null)
						view.removeCallbacks(repeatRunnable);
					repeatRunnable = null;
				}
				// Returning false leaves the long-click listener free to fire as well.
				return false;
			}
		});
		deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {

				// Confirm is disabled here because clearAll does not touch it.
				confirmButton.setEnabled(false);
				clearAll();
				return true;
			}
		});
		// The tag equals numberButtons.length (10), the value onClick checks to tell confirm apart
		// from digits 0–9.
		confirmButton.setTag(Integer.valueOf(numberButtons.length));
		confirmButton.setOnClickListener(this);


		// INIT
		refreshState();

		setButtonsClickable(true);
		eyeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearDisplay();
				showPlain = !showPlain;
				setEyeIcon(showPlain);
				//显示明文
				if(showPlain) {
					//查询框里已有的内容显示出来
					for (int i = 0; i < buffer.length(); i++) {
						passwordBoxes[i].append(buffer.substring(i, i + 1));
					}

				}else {
					//显示黑点
					for (int i = 0; i < buffer.length(); i++) {
						passwordBoxes[i].append("●");
					}

				}
				// clearDisplay has just disabled confirm, so it is restored from the digit count.
				updateConfirmState();
			}
		});

	}

	private Runnable repeatRunnable;




	/**
	 * 变更按钮events
	 */
	public void setButtonsClickable(boolean clickable) {
		for (int i = 0; i < numberButtons.length; i++) {
			numberButtons[i].setClickable(clickable);
		}

		confirmButton.setClickable(clickable);
		deleteButton.setClickable(clickable);
	}

	/**
	 * 清空显示密码
	 */
	public void clearDisplay() {
		for (TextView v : passwordBoxes) {
			v.setText("");
		}
		// Confirm is disabled even though the buffer is kept; the eye toggle and digit clicks
		// restore it afterwards.
		confirmButton.setEnabled(false);
	}

	/**
	 * 清空所有
	 */
	public void clearAll() {
		for (TextView v : passwordBoxes) {
			v.setText("");
		}

		// clear data
		buffer.delete(0, buffer.length());
	}

	/**
	 * 重置
	 */
	public void resetIfAllowed() {
		// Does nothing unless the callback allows clearing; refreshState then leaves confirm
		// disabled.
		if (listener.isClearable()) {
			clearDisplay();
			buffer.delete(0, buffer.length());
			refreshState();
		}
	}

	@Override
	public void onClick(View view) {
		// Integer tags from setupKeys: 0–9 for digits and 10 for confirm.
		int value = (int) view.getTag();
		if (value == numberButtons.length) {
			if (buffer.length() == 0) {
				// Confirm with nothing entered disables the pressed button.
				view.setEnabled(false);
				refreshState();
			} else {
				submit();
			}
		} else {
			// A seventh digit is ignored, but refreshState still runs.
			if (buffer.length() < passwordLength) {
				buffer.append(String.valueOf(value));
				clearDisplay();
				if(showPlain){
					for (int i = 0; i < buffer.length(); i++) {
						passwordBoxes[i].append(buffer.substring(i, i + 1));
					}

				}else {
					for (int i = 0; i < buffer.length(); i++) {
						passwordBoxes[i].append("●");

					}
				}
			}
			refreshState();

		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only the back key's release is consumed; other events go on.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			resetIfAllowed();
			return true;
		}
		return false;
	}

}
