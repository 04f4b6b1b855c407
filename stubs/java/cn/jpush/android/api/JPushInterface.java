// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, not served): no push channel exists, so it only records the calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Nothing arrives from a JPush server here; a custom message is a broadcast of ACTION_MESSAGE_RECEIVED in the app's
 * package category carrying EXTRA_TITLE, EXTRA_MESSAGE and EXTRA_EXTRA (JSON), which a test may send itself.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init: no JPush channel in this build");
    }

    public static void stopPush(Context context) {
        Log.i(TAG, "stopPush");
    }

    public static void resumePush(Context context) {
        Log.i(TAG, "resumePush");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias " + alias);
    }
}
