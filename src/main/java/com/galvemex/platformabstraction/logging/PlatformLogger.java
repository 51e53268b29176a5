package com.galvemex.platformabstraction.logging;

import android.os.Process;
import android.util.Log;

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Class using android.util.Log for log handling.
 *
 * To create and use this class just create instance with specified prefix String and then in methods use
 * function log with LogLevel argument and specified message.
 *
 * Logging mechanism also has the ability to filter out some of the log levels. For example, WARNING and INFO logger can be included,
 * but DEBUG logging can be filtered, by using function setExcludeFilter with proper free argument.
 *
 * @see LogLevel
 */
public class PlatformLogger {
    private String prefix;
    /**
     * Levels listed here are dropped before a tag is even built.
     */
    private ArrayList<LogLevel> excludeFilter = new ArrayList<>();

    /**
     * Create instance of PlatformLogger.
     *
     * @param prefix String that will be printed with every log message.
     */
    public PlatformLogger(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Set exclude filter for logging.
     *
     * @param filter Log levels that should be ignored
     */
    public void setExcludeFilter(ArrayList<LogLevel> filter) {
        if (filter == null) {
            throw new IllegalArgumentException("Filter can not be null");
        }

        // The caller's list is kept itself, so later changes to it change the filtering.
        excludeFilter = filter;
    }

    /**
     * Get exclude filter for logging.
     *
     * @return Log levels that should be ignored
     */
    public ArrayList<LogLevel> getExcludeFilter() {
        return excludeFilter;
    }

    /**
     * Log message with specified log level.
     *
     * @param logLevel Level of message being logged
     * @param message Message string to be logged
     */
    public void log(LogLevel logLevel, String message) {
        /* Filtering log message. */
        if (excludeFilter.contains(logLevel)) {
            return;
        }

        // The tag is the calling thread's id, for example "(thread #1234)".
        String tag = getTag();

        /* Log.isLoggable may reject the tag; shorten it in that case. */
        try {
            // The result is ignored. The call is made only for the IllegalArgumentException it may
            // throw on a tag Android rejects.
            Log.isLoggable(tag, LogLevelExtensionsKt.toLog(logLevel));
        } catch (IllegalArgumentException ex) {
            if (tag.length() > 23) {
                tag = tag.substring(0, 22);
            }
        }

        // Example: prefix "app" and message "hi" give "app hi".
        String formattedMessage = String.format("%1$s %2$s", prefix, message);
        switch (logLevel) {
            case VERBOSE:
                Log.v(tag, formattedMessage);
                break;
            case DEBUGGING:
                Log.d(tag, formattedMessage);
                break;
            case INFO:
                Log.i(tag, formattedMessage);
                break;
            case WARNING:
                Log.w(tag, formattedMessage);
                break;
            case ERROR:
                Log.e(tag, formattedMessage);
                break;
            default:
                break;
        }
    }

    private String getTag() {
        // The tid is converted to a String first, so MessageFormat does not apply number grouping
        // (1234 would otherwise print as "1,234").
        return MessageFormat.format("(thread #{0})", Integer.toString(Process.myTid()));
    }
}
