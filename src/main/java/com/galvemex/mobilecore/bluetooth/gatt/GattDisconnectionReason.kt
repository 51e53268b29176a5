package com.galvemex.mobilecore.bluetooth.gatt

import com.galvemex.mobilecore.utils.AndroidConstantsProvider

/**
 * Contains the Android [BluetoothGatt] reason codes and custom connection error codes.
 *
 * @property value value of the reason code or of the errors
 */
@Suppress("StringLiteralDuplication")
internal enum class GattDisconnectionReason(val value: Int) {
    GATT_CONN_PROGRAMMATICALLY(0),
    GATT_CONN_TIMEOUT(8),

    GATT_CONN_TERMINATE_PEER_USER(19),
    GATT_CONN_TERMINATE_LOCAL_HOST(22),

    // Custom connection errors
    GATT_GENERAL_CONNECTION_ERROR(GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value),
    /**
     * Custom errors reuse the GattActionErrorCode values, so both report the same code.
     */
    GATT_CONNECTION_TIMEOUT(GattActionErrorCode.GATT_CONNECTION_TIMEOUT.value);

    /**
     * Returns a string used as a default message.
     *
     * Returns a simple string describing a [BluetoothGatt] reason code or a custom connection error.
     * Do not use this string for main display. It is only to get info in logs.
     */
    override fun toString(): String {
        // The when covers every constant, so a new constant will not compile until it gets a
        // message here.
        return when (this) {
            GATT_CONN_PROGRAMMATICALLY -> {
                // 31..33 are Android 12 and 13, where a 0 reason is not reliable.
                if (AndroidConstantsProvider.SDK_INT in 31..33) {
                    // Under Android 12/13 the disconnection reason is not reliable
                    "Disconnect reason undefined (Android 12 and 13 bug)"
                } else {
                    "Disconnection initiated by us"
                }
            }

            // Delegates to GattActionErrorCode so the log text matches the action error it
            // mirrors.
            GATT_GENERAL_CONNECTION_ERROR -> {
                GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.toString()
            }

            GATT_CONNECTION_TIMEOUT -> {
                GattActionErrorCode.GATT_CONNECTION_TIMEOUT.toString()
            }

            GATT_CONN_TIMEOUT -> "Connection dropped"
            GATT_CONN_TERMINATE_PEER_USER -> "HI has been turned off"
            GATT_CONN_TERMINATE_LOCAL_HOST -> "Bluetooth stack found an unrecoverable error"
        }
    }
}
