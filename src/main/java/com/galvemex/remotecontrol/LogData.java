/*
 * Immutable key and value pair. Both strings are stored as given, so either may be null, which
 * toString prints as the text null.
 */
package com.galvemex.remotecontrol;

/**
 * One named value of a structured log entry.
 */
public final class LogData {
    final String key;
    final String value;

    public LogData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "LogData{" + "key=" + key + "," + "value=" + value + "}";
    }
}
