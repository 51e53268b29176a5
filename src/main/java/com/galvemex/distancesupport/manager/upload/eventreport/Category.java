/*
 * Converts category names in the event report between their text form and enum constants for
 * Jackson. forValue and toValue must hold the same pairs so that a value written can be read back.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum Category {
    ACCESSORY,
    GENERAL,
    HI,
    PARING,
    SATISFACTION,
    TECHNICAL_QUALITIES,
    UI;

    @JsonCreator
    public static Category forValue(String value) throws IOException {
        if (value.equals("Accessory")) return ACCESSORY;
        if (value.equals("General")) return GENERAL;
        // Spellings must match exactly: "HI" and "UI" are all capitals, so "Hi" or "Ui" reaches
        // the IOException below.
        if (value.equals("HI")) return HI;
        if (value.equals("Paring")) return PARING;
        if (value.equals("Satisfaction")) return SATISFACTION;
        if (value.equals("TechnicalQualities")) return TECHNICAL_QUALITIES;
        if (value.equals("UI")) return UI;
        throw new IOException("Cannot deserialize Category");
    }

    @JsonValue
    public String toValue() {
        switch (this) {
            case ACCESSORY: return "Accessory";
            case GENERAL: return "General";
            case HI: return "HI";
            case PARING: return "Paring";
            case SATISFACTION: return "Satisfaction";
            case TECHNICAL_QUALITIES: return "TechnicalQualities";
            case UI: return "UI";
        }
        // Reached only for a constant without a case above.
        return null;
    }
}
