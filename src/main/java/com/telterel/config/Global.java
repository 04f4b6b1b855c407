package com.telterel.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrevo.utils.AndroidUtils;
import com.telterel.gaode.MyLocation;
import com.rentato.qianbaobusiness.json.MerchantActivityBean;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.ShopListInfo;
import com.rentato.qianbaobusiness.json.UserInfo;
import com.rentato.qianbaobusiness.json.UserTokenInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * App-wide state, persisted in SharedPreferences. Beans are stored as JSON, so every get returns a
 * fresh copy and changes count only once set again. Getters never return null.
 */
public class Global {
    private static final String USER_TOKEN = "user_token";
    private static final String USER_INFO = "user_info";
    private static final String SHOP_LIST = "shop_list";
    private static final String SELECTED_SHOP_LIST = "selected_shop_list";
    private static final String ANALYSIS_SHOP_LIST = "analysis_shop_list";
    private static final String MERCHANT_ACTIVITY = "merchant_activity";
    private static final String WECHAT_APP_MERCHANT = "wechat_app_merchant";
    private static final String QR_CARD_MERCHANT = "qr_card_merchant";
    private static final String PUSH_CONFIG = "push_config";
    private static final String PUSH_OPENED = "push_opened";
    private static final String PUSH_BILL = "push_bill";
    private static final String PUSH_VOICE = "push_voice";
    private static final String ADVERT_PATH = "advert_path";
    private static final String FIRST_USING = "first_using";
    private static final String LOGIN_CURRENTLY = "login_currently";
    private static final String LOGINED_PHONE = "logined_phone";
    private static final String USER_PHONE = "user_phone";
    private static final String JPUSH_ALIAS = "jpush_alias";
    private static final String ALPHA_ZONE = "alpha_zone";

    /***定位是否成功***/
    public static boolean mbLocSuccess = false;

    private static MyLocation sMyLocation = new MyLocation();

    private static final Gson sGson = new Gson();

    public static Context getContext() {
        return AndroidUtils.getContext();
    }

    private static SharedPreferences sp() {
        return getContext().getSharedPreferences("qb_global", Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return sp().getString(key, "");
    }

    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private static <T> T getBean(String key, String def, Class<T> cls) {
        return sGson.fromJson(sp().getString(key, def), cls);
    }

    private static void putBean(String key, Object bean) {
        putString(key, sGson.toJson(bean));
    }

    public static UserTokenInfo getUserTokenInfo() {
        return getBean(USER_TOKEN, "{}", UserTokenInfo.class);
    }

    public static void setUserTokenInfo(UserTokenInfo userTokenInfo) {
        putBean(USER_TOKEN, userTokenInfo);
    }

    public static UserInfo getUserInfoBean() {
        return getBean(USER_INFO, "{}", UserInfo.class);
    }

    public static void setUserInfoBean(UserInfo userInfo) {
        putBean(USER_INFO, userInfo);
    }

    public static ShopListInfo getShopListInfo() {
        return getBean(SHOP_LIST, "{}", ShopListInfo.class);
    }

    public static void setShopListInfo(ShopListInfo shopListInfo) {
        putBean(SHOP_LIST, shopListInfo);
    }

    /**
     * 收银选中的门店，未选择时为全部门店
     */
    public static ShopListInfo getSelectedShopListInfo() {
        return sp().contains(SELECTED_SHOP_LIST)
                ? getBean(SELECTED_SHOP_LIST, "{}", ShopListInfo.class) : getShopListInfo();
    }

    public static void setSelectedShopListInfo(ShopListInfo shopListInfo) {
        putBean(SELECTED_SHOP_LIST, shopListInfo);
    }

    public static ShopListInfo getSelectedAnalysisShopListInfo() {
        return getBean(ANALYSIS_SHOP_LIST, "{}", ShopListInfo.class);
    }

    public static void setSelectedAnalysisShopListInfo(ShopListInfo shopListInfo) {
        putBean(ANALYSIS_SHOP_LIST, shopListInfo);
    }

    public static MerchantActivityBean getMerchantActivityBean() {
        return getBean(MERCHANT_ACTIVITY, "{\"isShow\":\"\",\"url\":\"\"}", MerchantActivityBean.class);
    }

    public static void setMerchantActivityBean(MerchantActivityBean merchantActivityBean) {
        putBean(MERCHANT_ACTIVITY, merchantActivityBean);
    }

    /***可开通微信小程序的门店：登录用户的全部门店***/
    public static List<MerchantInfo> getWechatAppInfos() {
        return getShopListInfo().merchantList;
    }

    public static String getWechatAppSelectedMerchant() {
        return getString(WECHAT_APP_MERCHANT);
    }

    public static void setWechatAppSelectedMerchant(String merchantNo) {
        putString(WECHAT_APP_MERCHANT, merchantNo);
    }

    public static String getQrCardSelectedMerchantNo() {
        return getString(QR_CARD_MERCHANT);
    }

    public static void setQrCardSelectedMerchantNo(String merchantNo) {
        putString(QR_CARD_MERCHANT, merchantNo);
    }

    public static String getMerchantMobileForMerchantNo(String merchantNo) {
        return ShopListInfo.getMerchant(merchantNo).managerMobile;
    }

    /***推送渠道 "1":阿里云 其他:极光***/
    public static String getPushConfig() {
        return getString(PUSH_CONFIG);
    }

    public static void setPushConfig(String pushConfig) {
        putString(PUSH_CONFIG, pushConfig);
    }

    public static boolean getPushOpenedState() {
        return getBoolean(PUSH_OPENED, true);
    }

    public static void setPushOpenedState(boolean state) {
        putBoolean(PUSH_OPENED, state);
    }

    public static boolean getPushBillState() {
        return getBoolean(PUSH_BILL, true);
    }

    public static void setPushBillState(boolean state) {
        putBoolean(PUSH_BILL, state);
    }

    public static boolean getPushVoiceState() {
        return getBoolean(PUSH_VOICE, true);
    }

    public static void setPushVoiceState(boolean state) {
        putBoolean(PUSH_VOICE, state);
    }

    public static String getAdvertFilePath() {
        return getString(ADVERT_PATH);
    }

    public static void setAdvertFilePath(String path) {
        putString(ADVERT_PATH, path);
    }

    public static boolean getFirstUsing() {
        return getBoolean(FIRST_USING, false);
    }

    public static void setFirstUsing(boolean firstUsing) {
        putBoolean(FIRST_USING, firstUsing);
    }

    public static boolean getLoginCurrently() {
        return getBoolean(LOGIN_CURRENTLY, false);
    }

    public static void setLoginCurrently(boolean loginCurrently) {
        putBoolean(LOGIN_CURRENTLY, loginCurrently);
    }

    public static String getLoginedUserPhone() {
        return getString(LOGINED_PHONE);
    }

    public static void setLoginedUserPhone(String phone) {
        putString(LOGINED_PHONE, phone);
    }

    /***上次登录的手机号***/
    public static String getUsrePhotoNumber() {
        return getString(USER_PHONE);
    }

    public static void setUsrePhotoNumber(String phone) {
        putString(USER_PHONE, phone);
    }

    public static String getsJpushAlias() {
        return getString(JPUSH_ALIAS);
    }

    public static void setsJpushAlias(String alias) {
        putString(JPUSH_ALIAS, alias);
    }

    public static void setAlphaZone(String alphaZone) {
        putString(ALPHA_ZONE, alphaZone);
    }

    public static MyLocation getMyLocation() {
        return sMyLocation;
    }

    public static void setMyLocation(MyLocation location) {
        sMyLocation = location;
    }

    /**
     * 退出登录：清除令牌、用户、门店及各项选择
     */
    public static void loginOutclear() {
        sp().edit().remove(USER_TOKEN).remove(USER_INFO).remove(SHOP_LIST).remove(SELECTED_SHOP_LIST)
                .remove(ANALYSIS_SHOP_LIST).remove(MERCHANT_ACTIVITY).remove(WECHAT_APP_MERCHANT)
                .remove(QR_CARD_MERCHANT).apply();
    }
}
