/*
 * Error codes carried as the i32 field 1 of a MobileAppException struct; findByValue maps a wire
 * value back and returns null for any unknown number.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TEnum;

/** Why a fitting channel call failed. */
public enum ErrorCode implements TEnum {
    SERVICE_NOT_SUPPORTED(1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static ErrorCode findByValue(int value) {
        for (ErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
