/*
 * Pairs a RemoteControlErrorCode with a list of LogMessage entries, each carrying its own privacy
 * level. The list is stored and returned as the same reference, so changes made through the getter
 * affect the error.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

public final class RemoteControlError {
    final RemoteControlErrorCode errorCode;
    final ArrayList<LogMessage> logMessages;

    public RemoteControlError(RemoteControlErrorCode errorCode, ArrayList<LogMessage> logMessages) {
        this.errorCode = errorCode;
        this.logMessages = logMessages;
    }

    /**
     * error code describing the error
     */
    public RemoteControlErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * log messages
     */
    public ArrayList<LogMessage> getLogMessages() {
        return logMessages;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls each LogMessage's toString, so every message text appears
        // whatever its privacy level.
        return "RemoteControlError{errorCode=" + errorCode + ",logMessages=" + logMessages + "}";
    }
}
