/*
 * Static helpers that turn raw strings and numbers into display text: distances, amounts,
 * durations, zero-padded numbers, dates, weekday names and yesterday's date, plus one that spaces
 * out digits in an EditText. Each call builds its own DecimalFormat or SimpleDateFormat, so calls
 * share no state except the weekday table that DateToWeek reads. The date helpers catch parse
 * errors and fall back rather than throw.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatUtil {
	/**
	 * 分割成distance字符串，如888m,8.8km,距离为-1时返回“”
	 * 
	 * @param dis
	 *            单位米
	 * @return
	 */
	public static String formatDistance(String dis) {
		// Parsing happens before the -1 check, so a non-numeric string throws
		// NumberFormatException; e.g. "888" gives "888m" and "1500" gives "1.5km".
		double distance = Double.parseDouble(dis);
		if (distance == -1) {
			return "";
		} else if (distance < 1000)
			return new DecimalFormat("0").format(distance) + "m";
		else
			return new DecimalFormat("0.0").format(distance / 1000) + "km";
	}

	/**
	 * 格式化金额 钞票等金额描述，checkAmount = new DecimalFormat("0.00").format(x);
	 * un_length保留位数 0保留个 1保留到角 2保留到分
	 * 
	 * @param un_length
	 * @param unformateMonery
	 * @return
	 */
	public static String formatAmount(int un_length, String unformateMonery) {
		// The value is parsed as a double, so about fifteen significant digits survive before
		// rounding.
		double unf = Double.parseDouble(unformateMonery);
		DecimalFormat formater = null;
		// Values 0, 1 and 2 select whole, one-decimal or two-decimal output, and DecimalFormat
		// rounds half-even, so "2.5" with 0 gives "2".
		switch (un_length) {
		case 0:
			formater = new DecimalFormat("0");
			break;
		case 1:
			formater = new DecimalFormat("0.0");
			break;
		case 2:
			formater = new DecimalFormat("0.00");
			break;
		}
		return "" + formater.format(unf);
	}

	/**
	 * 分割成time字符串，如6秒，30分钟,8小时1分钟。
	 * 
	 * @param time
	 * @return
	 */
	public static String formatTime(String time) {
		double ltime = Double.parseDouble(time);
		// Below a minute the double is concatenated directly, so "6" prints as "6.0秒"; e.g. 3725
		// gives 3725/3600 = 1 hour, then (3725-3600)/60 = 2, so "1小时2分钟".
		if (ltime < 60) {
			return ltime + "秒";
		} else if (ltime >= 60 && ltime < 60 * 60) {
			return (int) (ltime / 60) + "分钟";
		} else {
			return (int) (ltime / (60 * 60)) + "小时"
					+ (int) ((ltime - ((int) (ltime / (60 * 60))) * 3600) / 60)
					+ "分钟";
		}
	}

	/**
	 * 小于10的数字前补0
	 * 
	 * @param num
	 * @return
	 */
	public static String formatNum(int num) {
		String formateNum = "";
		// e.g. 7 gives "07" and 12 gives "12".
		if (num < 10) {
			formateNum = "0" + num;
		} else {
			formateNum = "" + num;
		}
		return formateNum;
	}

	/**
	 * 毫秒转转日期
	 * 
	 * @param miSecond
	 *            毫秒数据
	 * @param format
	 *            转成formate格式的字符串
	 * @return 转成formate格式的字符串
	 */
	public static String formatDateTime(long miSecond, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Zero marks no value and yields ""; other values are formatted in the device's default
		// time zone.
		if (0 == miSecond) {
			return "";
		} else {
			return sdf.format(new Date(miSecond));
		}
	}

	public static String formatDate(String str) {
		// yyyyMMdd转yyyy-MM-dd
		StringBuffer sb = new StringBuffer();
		// Any other length yields an empty string, and the characters are not checked to be
		// digits.
		if (str.length() == 8) {
			sb.append(str.substring(0, 4));
			sb.append("-");
			sb.append(str.substring(4, 6));
			sb.append("-");
			sb.append(str.substring(6, 8));

		}

		return sb.toString();
	}

	/**
	 * 按照格式转货币
	 * 
	 * @param format
	 * @param money
	 * @return
	 */
	public static String parseMoney(String format, BigDecimal money) {
		DecimalFormat df = new DecimalFormat(format);
		return df.format(money);
	}

	/**
	 * 添加分隔空格的方法
	 * 
	 * @param s
	 *            参数 s
	 * @param start
	 *            修改的地方
	 * @param operator
	 *            1 修改增加的字符 0 修改减少的字符
	 * @param xtvjactivity_fwxy
	 *            修改的editText
	 * 
	 * 
	 */
	public static void addEditSpace(CharSequence s, int start,
			int operator, EditText xtvjactivity_fwxy) {
		if (null == s || s.length() == 0) {
			return;
		}

		// Rebuilds the text in 3-4-4 groups: spaces survive only at indices 3 and 8, and when the
		// builder reaches length 4 or 9 without a trailing space, one is slotted before the last
		// character, so "12345" becomes "123 45".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			if (i != 3 && i != 8 && s.charAt(i) == ' ') {
				continue;
			} else {
				sb.append(s.charAt(i));
				if ((sb.length() == 4 || sb.length() == 9)
						&& sb.charAt(sb.length() - 1) != ' ') {
					sb.insert(sb.length() - 1, ' ');
				}
			}
		}
		// Setting text only when it differs means a second pass over already spaced text changes
		// nothing; the caret starts after the edited character and moves by one depending on
		// whether a space now sits at start and on operator.
		if (!sb.toString().equals(s.toString())) {
			int index = start + 1;
			if (sb.charAt(start) == ' ') {
				if (operator == 0) {
					index++;
				} else {
					index--;
				}
			} else {
				if (operator == 1) {
					index--;
				}
			}

			xtvjactivity_fwxy.setText(sb.toString());
			xtvjactivity_fwxy.setSelection(index);
		}
	}

	/**
	 * 
	 * @param time
	 *            需要转换的字符串yyyyMMddHHmmss
	 * @param format
	 *            转换的目标格式
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String changeTime(String time, String format) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat outputFormat = new SimpleDateFormat(format);
		Date date = new Date();
		// On a parse failure the date keeps its initial value, the current time, so the current
		// moment is formatted instead.
		try {
			date = inputFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date);
	}
	/**
	 * 
	 * @param time
	 *            需要转换的字符串yyyyMMdd
	 * @param format
	 *            转换的目标格式
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String changeDate(String time, String format) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat outputFormat = new SimpleDateFormat(format);
		Date date = new Date();
		// Same fallback as changeTime: unparseable input formats the current date.
		try {
			date = inputFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date);
	}

	/**
	 * 金额转换
	 * 
	 * @param s
	 * @return
	 */
	public static String getMoneyFormat(String s) {
		// The pattern forces two decimals, at least one integer digit and no grouping: "3.456"
		// gives "3.46" and "12" gives "12.00".
		return parseMoney("######0.00", new BigDecimal(s));
	}
	       
	      /**
	       * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday 1 through
	       * Saturday 7.
	       */
	      public static String[] Week_DAYS = {
	        "周日",
	        "周一",
	        "周二",
	        "周三",
	        "周四",
	        "周五",
	        "周六" 
	         };
		 public final static int WEEKDAYS = 7;
		 
		 /**
		  * 把日期字符串转换成星期
		  * @param strDate
		  * @return
		  */
		 public static String DateToWeek(String strDate){
			    SimpleDateFormat format=   new  SimpleDateFormat("yyyyMMdd"  );
			   Date date = null;
		try {
			// Unparseable input returns null rather than a weekday.
			date = format.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
			    Calendar mCal =  Calendar.getInstance();
			    mCal.setTime(date);
			    int dayfWeek =mCal.get(Calendar. DAY_OF_WEEK);
			    if (dayfWeek >= 1 && dayfWeek <= WEEKDAYS) {
			    return Week_DAYS[dayfWeek -1] ;
			    }
			    return  null;
		 }
		 public static String getYesterday() {
			 // Subtracts one day from now in the default calendar, rolling month and year as
			 // needed, and formats the result as yyyy-MM-dd.
			 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			 Date date = new Date();
			 Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
			 ca.add(Calendar.DATE, -1); //-1表示天数减1,改变日期信息,换成减几天就是当前日期往前减去几天
			 Date time = ca.getTime(); //结果
			 return format.format(time);}
}
