/*
 * Reports whether a call came within 2000 ms of the previous call. Every call records its own
 * time, so the first call, measured against 0, returns false.
 */
package com.cyrenex.answer.helper;

public final class ClickDebouncer {

    private long lastClickTime = 0;
    private final long intervalMillis;
    
    public ClickDebouncer() {
        intervalMillis = 2000;
    }
    
    // 距上次调用不超过间隔时返回true
    public final boolean isRepeatedClick() {
        long time = System.currentTimeMillis();
        boolean repeat = time - lastClickTime <= intervalMillis;
        lastClickTime = time;
        return repeat;
    }
}
