// Stand-in for com.sensetime.service.STService (SenseTime licence service, not served): the licence check always refuses.
package com.sensetime.service;

import android.content.Context;
import android.util.Log;

/** No licence server or licence file exists here, so activation never succeeds and the scanners stay locked. */
public class STService {

    private static final STService INSTANCE = new STService();

    public static STService getInstance(Context context) {
        return INSTANCE;
    }

    public void activateInBackground(String appId, String appSecret) {
        Log.w("STService", "activation refused: no valid licence for " + appId);
    }
}
