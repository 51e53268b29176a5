package com.galvemex.firmwareupdate.helpers

/*
 * Items of the shared client data binary: length and start offset in bytes,
 * schema version since which the item exists and the value of an unwritten item.
 */
enum class SharedClientDataItem(
    val length: Int,
    val startIndex: Int,
    val availableSinceSchemaVersion: SharedClientDataVersion,
    val defaultValue: Byte? = null
) {
    SCHEMA_VERSION(1, 0, SharedClientDataVersion.V1_0),
    /**
     * Occupies offsets 95–96 and is present only from V1_8 on. readCountryCode enforces that
     * version.
     */
    COUNTRY_CODE(2, 95, SharedClientDataVersion.V1_8, defaultValue = defaultValueForStrings)
}
