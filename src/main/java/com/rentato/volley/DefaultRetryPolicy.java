package com.rentato.volley;

/**
 * 超时与重试设置
 */
public class DefaultRetryPolicy {
    private final int timeoutMs;
    private final int maxNumRetries;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getMaxNumRetries() {
        return maxNumRetries;
    }
}
