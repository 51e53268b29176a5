/*
 * Converts action names in the event report between their PascalCase text, such as "BatteryLevel",
 * and enum constants when Jackson reads or writes them. forValue and toValue must list the same
 * pairs for a value to survive a round trip.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum Action {
    ACTIVITY_LOG,
    BATTERY_LEVEL,
    BATTERY_STATE,
    ERROR_REPORTING,
    REMOTE_CONTROL,
    SELF_TEST,
    STATE,
    WEARING_TIME;

    /**
     * Matching is exact and case-sensitive: "SelfTest" gives SELF_TEST, "selftest" reaches the
     * IOException, and a null value throws NullPointerException from the first equals call.
     */
    @JsonCreator
    public static Action forValue(String value) throws IOException {
        if (value.equals("ActivityLog")) return ACTIVITY_LOG;
        if (value.equals("BatteryLevel")) return BATTERY_LEVEL;
        if (value.equals("BatteryState")) return BATTERY_STATE;
        if (value.equals("ErrorReporting")) return ERROR_REPORTING;
        if (value.equals("RemoteControl")) return REMOTE_CONTROL;
        if (value.equals("SelfTest")) return SELF_TEST;
        if (value.equals("State")) return STATE;
        if (value.equals("WearingTime")) return WEARING_TIME;
        throw new IOException("Cannot deserialize Action");
    }

    @JsonValue
    public String toValue() {
        switch (this) {
            case ACTIVITY_LOG: return "ActivityLog";
            case BATTERY_LEVEL: return "BatteryLevel";
            case BATTERY_STATE: return "BatteryState";
            case ERROR_REPORTING: return "ErrorReporting";
            case REMOTE_CONTROL: return "RemoteControl";
            case SELF_TEST: return "SelfTest";
            case STATE: return "State";
            case WEARING_TIME: return "WearingTime";
        }
        // Reached only for a constant that has no case above.
        return null;
    }
}
