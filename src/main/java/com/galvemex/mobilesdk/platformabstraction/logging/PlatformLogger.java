package com.galvemex.mobilesdk.platformabstraction.logging;

import android.util.Log;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * The PlatformLoger provides a way to send out messages using the android logging services.
 *
 */
public class PlatformLogger {
    /**
     * Levels listed here are dropped before any tag is built; an empty list logs everything.
     */
    private ArrayList<LogLevel> excludeFilter;

    private String prefix;

    public PlatformLogger(String prefix) {
        this.excludeFilter = new ArrayList<>();

        // Initialize the prefix, this prefix becomes part of all log messages
        // that pass the fileter, thus allowing for greping a specific subsystem.
        this.prefix = prefix;
    }

    /**
     * Set a filter to limit the messages to log. Marking a {@link LogLevel}
     * as excluded prevents all messages with that level to be logged.
     * @param excludeFilter the log levels to exclude.
     * @exception IllegalArgumentException The filter is null.
     */
    public void setExcludeFilter(ArrayList<LogLevel> excludeFilter) {

        if (excludeFilter == null ) {
            throw new IllegalArgumentException("Filter can not be null");
        }

        this.excludeFilter = excludeFilter;
    }

    /**
     * Retrieve the filter as a list of log levels.
     * @return Filter as a list of LogLevels.
     */
    public ArrayList<LogLevel> getExcludeFilter() {
        return excludeFilter;
    }

    /**
     * Log a message using the platform logger (android.util.Log).
     * This message is prepended with the prefix set during construction.
     * When the message is to be prevented from being logged (excluded) nothing
     * is send to the android logger.
     * @param logLevel The LogLevel of the message to log.
     * @param message  The message to log.
     */
    public void log(LogLevel logLevel, String message) {
        if (!excludeFilter.contains(logLevel)) {
            String tag = getTag();

            // The isLoggable result is ignored; the call only probes whether the tag is accepted.
            try {
                // Test if this level is available for the current logger setup.
                Log.isLoggable(tag, LogLevelExtensionsKt.toLog(logLevel));
            } catch (IllegalArgumentException ignored) {
                // Catches exceptions thrown on invalid tags.
                // When the tag is longer then 23 characters
                // reduce the length of the tag.
                if (tag.length() > 23) {
                    // Keeps the first 22 characters, so a 30-character tag becomes 22 characters
                    // long.
                    tag = tag.substring(0, 22);
                }
            }

            // Example: prefix "BLE" and message "ready" give "BLE ready".
            String logMessage = String.format("%1$s %2$s", prefix, message);

            // A level not listed in this switch is silently not logged.
            switch (logLevel) {
                case ERROR:
                    Log.e(tag, logMessage);
                    break;
                case WARNING:
                    Log.w(tag, logMessage);
                    break;
                case INFO:
                    Log.i(tag, logMessage);
                    break;
                case DEBUGGING:
                    Log.d(tag, logMessage);
                    break;
                case VERBOSE:
                    Log.v(tag, logMessage);
                    break;
            }
        }
    }

    /**
     * Retrieve the log 'tag'. {@see android.util.Log}
     * @return Tag string
     */
    private String getTag() {
        // Example: thread id 1234 gives "(thread #1234)"; passing a string keeps MessageFormat
        // from writing "1,234".
        int threadId = android.os.Process.myTid();
        return MessageFormat.format("(thread #{0})", Integer.toString(threadId));
    }
}
