package com.galvemex.mobileapps.platformabstraction;

public enum LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUGGING,
    VERBOSE,
}
