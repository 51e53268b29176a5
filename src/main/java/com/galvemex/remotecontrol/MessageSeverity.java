package com.galvemex.remotecontrol;

/**
 * The severity of a log message.
 */
public enum MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
    ;
}
