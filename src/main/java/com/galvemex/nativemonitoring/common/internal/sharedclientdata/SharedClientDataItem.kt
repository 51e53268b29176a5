/*
 * Describes the fixed layout of the shared client data byte array: each item gives its byte range
 * as startIndex and length, the schema version that added it, and an optional fill byte. Items sit
 * back to back with no gaps, since each startIndex is the previous startIndex plus its length. The
 * V1_10 layout therefore ends at index 124 and needs 125 bytes. The migration manager walks these
 * entries and fills the range of each item newer than the stored version with that item's default
 * byte.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

/**
 * The SharedClientDataItem describes the position, length and default value of an item within the shared client data byte array.
 */
internal enum class SharedClientDataItem(
    val length: Int,
    val startIndex: Int,
    val availableSinceSchemaVersion: SharedClientDataVersion,
    val defaultValue: Byte? = null,
) {
    /**
     * Index 0 holds the version byte. It has no fill byte, so migration sets it directly instead
     * of through the default fill.
     */
    SCHEMA_VERSION(1, 0, SharedClientDataVersion.V1_0),
    /**
     * Occupies indexes 1 to 16 and has no default, so it is never filled. As a V1_0 item it is
     * also never picked for migration.
     */
    RENDEZVOUS_ID(16, 1, SharedClientDataVersion.V1_0),
    DISTRIBUTOR_PROTECTION_STATE(
        1,
        17,
        SharedClientDataVersion.V1_1,
        defaultValueForEnums,
    ),
    /**
     * Eight bytes at indexes 18 to 25. Migration writes the same default byte into each of them,
     * so after a fill the stored value is that byte repeated eight times.
     */
    END_OF_DISTRIBUTOR_PROTECTION(
        8,
        18,
        SharedClientDataVersion.V1_1,
        defaultValueForUnixTypes,
    ),
    USAGE_DATA_DISPLAYING_STATE(
        1,
        26,
        SharedClientDataVersion.V1_2,
        defaultValueForEnums,
    ),
    DISTRIBUTOR_PROTECTION_COUNTER(
        1,
        27,
        SharedClientDataVersion.V1_3,
        defaultValueForIntegerTypes,
    ),
    LAST_READ_CHARGING_PERIOD_SEQ_NO(
        4,
        28,
        SharedClientDataVersion.V1_4,
        defaultValueForIntegerTypes,
    ),
    LAST_READ_INTERVAL_LOGGING_SEQ_NO(
        4,
        32,
        SharedClientDataVersion.V1_4,
        defaultValueForIntegerTypes,
    ),
    HEARING_SYSTEM_ID(
        16,
        36,
        SharedClientDataVersion.V1_5,
        defaultValueForGuidTypes,
    ),
    OTC_FITTING_TYPE(
        1,
        52,
        SharedClientDataVersion.V1_5,
        defaultValueForEnums,
    ),
    OTC_INITIAL_FITTING_DATE(
        8,
        53,
        SharedClientDataVersion.V1_5,
        defaultValueForUnixTypes,
    ),
    OTC_LAST_FITTING_DATE(
        8,
        61,
        SharedClientDataVersion.V1_5,
        defaultValueForUnixTypes,
    ),
    OTC_PRO_FITTING_STATE(
        1,
        69,
        SharedClientDataVersion.V1_5,
        defaultValueForEnums,
    ),
    OTC_SELF_FITTING(
        1,
        70,
        SharedClientDataVersion.V1_5,
        defaultValueForEnums,
    ),
    LAST_READ_EVENT_LOG_SEQ_NO(
        4,
        71,
        SharedClientDataVersion.V1_6,
        defaultValueForIntegerTypes,
    ),
    CONSENT_STATUS(
        1,
        75,
        SharedClientDataVersion.V1_7,
        defaultValueForEnums,
    ),
    CONSENT_RECORD_SCHEMA_VERSION(
        1,
        76,
        SharedClientDataVersion.V1_7,
        defaultValueForIntegerTypes,
    ),
    CONSENT_RECORD_RECORD_ID(
        8,
        77,
        SharedClientDataVersion.V1_7,
        defaultValueForIntegerTypes,
    ),
    CONSENT_RECORD_DATA_STATEMENT_KEY(
        2,
        85,
        SharedClientDataVersion.V1_7,
        defaultValueForIntegerTypes,
    ),
    CONSENT_RECORD_TIMESTAMP(
        8,
        87,
        SharedClientDataVersion.V1_7,
        defaultValueForUnixTypes,
    ),
    /**
     * Two bytes at indexes 95 and 96, filled with the string default byte when an older array is
     * migrated.
     */
    COUNTRY_CODE(
        2,
        95,
        SharedClientDataVersion.V1_8,
        defaultValueForStrings,
    ),
    UPDATE_I_BEACON_TIME(
        8,
        97,
        SharedClientDataVersion.V1_9,
        defaultValueForUnixTypes,
    ),
    LAST_READ_USAGE_PERIODS_SEQ_NO(
        4,
        105,
        SharedClientDataVersion.V1_10,
        defaultValueForIntegerTypes,
    ),
    LAST_READ_HEART_RATE_MEASUREMENTS_SEQ_NO(
        4,
        109,
        SharedClientDataVersion.V1_10,
        defaultValueForIntegerTypes,
    ),
    LAST_READ_PROGRAM_TRANSITION_LOG_SEQ_NO(
        4,
        113,
        SharedClientDataVersion.V1_10,
        defaultValueForIntegerTypes,
    ),
    LAST_READ_EXCEPTION_LOG_SEQ_NO(
        4,
        117,
        SharedClientDataVersion.V1_10,
        defaultValueForIntegerTypes,
    ),
    /**
     * Last item, at indexes 121 to 124. A new item would start at index 125 and must name the
     * version that introduces it.
     */
    LAST_READ_EXCEPTION_LOG_BLOB_SEQ_NO(
        4,
        121,
        SharedClientDataVersion.V1_10,
        defaultValueForIntegerTypes,
    );
}
