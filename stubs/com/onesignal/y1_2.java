package com.onesignal;

/**
 * Stand-in for OneSignal's logger interface (not served here).
 */
public interface y1_2 {
    void logAssert(String message);

    void logInfo(String message);

    void logError(String message);

    void logDebug(String message);
}
