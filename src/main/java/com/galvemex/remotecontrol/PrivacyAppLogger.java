package com.galvemex.remotecontrol;

import java.util.ArrayList;

public interface PrivacyAppLogger {
    /**
     * log a message combining the given parameters.
     *
     * parameter `severity` the severity the log message shall have
     * parameter `message` the message to be logged
     * parameter `logMessages` further messages, each with its privacy level
     */
    void logMessage(MessageSeverity severity, String message, ArrayList<LogMessage> logMessages);
}
