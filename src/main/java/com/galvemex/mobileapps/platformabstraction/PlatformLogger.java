/*
 * Abstract sink that platform code implements to write one message at a given LogLevel.
 */
package com.galvemex.mobileapps.platformabstraction;

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;

public abstract class PlatformLogger {
    public abstract void log(LogLevel level, String message);
}
