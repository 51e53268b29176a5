package com.galvemex.mobileapps.platformabstraction;

public abstract class PlatformLogger {
    public abstract void log(LogLevel level, String message);
}
