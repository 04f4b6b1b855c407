/*
 * Holds the WeChat payment app id as a mutable static string.
 */
package com.rentato.mobilecashier.utils;

public class WeChatConfig {
	/**
	 * 微信支付 APP_ID
	 */
    public static String appId = "YOUR_WECHAT_APP_ID";
}
