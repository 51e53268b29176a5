/*
 * Logging sink for app events. Each entry has a severity, message, event id and duration, and
 * carries either a list of LogData items or a session id.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

public interface AppLogger {
    void logData(MessageSeverity severity, String message, String eventId, int duration, ArrayList<LogData> data);

    void logMessage(MessageSeverity severity, String message, String eventId, int duration, String sessionId);
}
