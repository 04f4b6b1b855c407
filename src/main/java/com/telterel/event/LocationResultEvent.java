package com.telterel.event;

/**
 * 定位结果，true为定位成功
 */
public class LocationResultEvent {
    private boolean mbResult;

    public LocationResultEvent(boolean mbResult) {
        this.mbResult = mbResult;
    }

    public boolean isMbResult() {
        return mbResult;
    }
}
