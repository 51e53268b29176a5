/*
 * Maps the two sides to and from the JSON strings "Left" and "Right"; Jackson writes through
 * toValue and reads through forValue.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum Side {
    LEFT,
    RIGHT;

    @JsonValue
    public String toValue() {
        switch (this) {
            case LEFT: return "Left";
            case RIGHT: return "Right";
        }
        return null;
    }

    @JsonCreator
    public static Side forValue(String value) throws IOException {
        // Matching is exact and case-sensitive, so "left" or "LEFT" falls through to the
        // IOException.
        if (value.equals("Left")) return LEFT;
        if (value.equals("Right")) return RIGHT;
        throw new IOException("Cannot deserialize Side");
    }
}
