// Stand-in for com.sensetime.library.finance.liveness.MotionLivenessApi (SenseTime liveness, not served): holds no detection.
package com.sensetime.library.finance.liveness;

import java.util.List;

public class MotionLivenessApi {

    private static final MotionLivenessApi INSTANCE = new MotionLivenessApi();

    public static MotionLivenessApi getInstance() {
        return INSTANCE;
    }

    /** Null: without a licence no detection ever ran. */
    public List<byte[]> getLastDetectImages() {
        return null;
    }
}
