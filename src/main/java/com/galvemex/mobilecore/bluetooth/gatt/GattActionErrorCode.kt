/*
 * Lists integer status codes that a GATT action can fail with, and toString gives each one a
 * readable description. GattActionError finds entries by value with firstOrNull, so values must
 * stay unique; if a value were duplicated, the first declared entry would always win.
 */
package com.galvemex.mobilecore.bluetooth.gatt

enum class GattActionErrorCode(val value: Int) {

    GATT_READ_NOT_PERMITTED(0x02),
    GATT_WRITE_NOT_PERMITTED(0x03),
    GATT_INSUFFICIENT_AUTHENTICATION(0x05),
    GATT_REQUEST_NOT_SUPPORTED(0x06),
    GATT_INVALID_OFFSET(0x07),
    GATT_INSUFFICIENT_AUTHORIZATION(0x08),
    GATT_INVALID_ATTRIBUTE_LENGTH(0x0D),
    GATT_INSUFFICIENT_ENCRYPTION(0x0F),

    GATT_INTERNAL_ERROR(0x81),
    GATT_GENERAL_CONNECTION_ERROR(0x85),
    GATT_PAIRING_REQUEST_CANCELED_ERROR(0x89),
    GATT_CONNECTION_CONGESTED(0x8F),
    GATT_CONNECTION_TIMEOUT(0x93),
    /**
     * 0x101 is 257, the only value here that does not fit in one byte.
     */
    GATT_FAILURE(0x101);


    /**
     * The when has no else branch and must stay exhaustive, so a new entry without a description
     * here fails to compile.
     */
    override fun toString(): String {
        return when (this) {
            GATT_READ_NOT_PERMITTED -> "Read not permitted"
            GATT_WRITE_NOT_PERMITTED -> "Write not permitted"
            GATT_INSUFFICIENT_AUTHENTICATION -> "Insufficient authentication"
            GATT_REQUEST_NOT_SUPPORTED -> "Request not supported"
            GATT_INSUFFICIENT_ENCRYPTION -> "Insufficient encryption"
            GATT_INVALID_OFFSET -> "Invalid offset"
            GATT_INVALID_ATTRIBUTE_LENGTH -> "Invalid attribute length"
            GATT_CONNECTION_CONGESTED -> "Connection congested"
            GATT_INSUFFICIENT_AUTHORIZATION -> "Insufficient authorization"
            GATT_FAILURE -> "General failure"
            GATT_INTERNAL_ERROR -> "Internal error"
            GATT_GENERAL_CONNECTION_ERROR -> "General error"
            GATT_CONNECTION_TIMEOUT -> "Connection timeout"
            GATT_PAIRING_REQUEST_CANCELED_ERROR -> "Pairing request system dialog canceled by user"
        }
    }
}
