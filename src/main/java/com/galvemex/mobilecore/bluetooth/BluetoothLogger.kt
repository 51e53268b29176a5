/*
 * Turns Bluetooth GATT connection, read, write, notification and RSSI events into text messages
 * tagged with one device id, and sends each to the injected Logger at a level chosen per event.
 * Numeric statuses and connection states are shown as the raw number in parentheses followed by a
 * name found in GattConnectionStates or GattDisconnectionReason, or by fallback text. Payload
 * bytes pass through toPrivacyString, which writes a fixed-length prefix as hex and sends the
 * remaining bytes through pii().
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.galvemex.mobilecore.bluetooth.gatt.GattCharacteristicUuid
import com.galvemex.mobilecore.bluetooth.gatt.GattConnectionStates
import com.galvemex.mobilecore.bluetooth.gatt.GattDisconnectionReason
import com.galvemex.mobilecore.bluetooth.gatt.GattError
import com.galvemex.mobilecore.bluetooth.gatt.toCharacteristicUuid
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import com.galvemex.mobilecore.utils.toHexStr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration

/**
 * Each instance serves one device: Dagger supplies the Logger, and the caller passes the deviceId
 * through BluetoothLoggerFactory.create.
 */
class BluetoothLogger @AssistedInject constructor(
    @Assisted private val deviceId: String,
    private val logger: Logger,
) {

    /**
     * Every message starts with this prefix, so a deviceId of "A1" gives "[A1]Bluetooth:".
     */
    private val TAG = "[$deviceId]Bluetooth:"

    fun logConnectingDevice() {
        logger.v {
            "$TAG Connecting to device..."
        }
    }

    /**
     * Only exception.message is logged here, while logFailure writes the full stack trace.
     */
    fun logConnectionTryFailed(currentTry: Int, delay: Duration, exception: Throwable) {
        logger.e {
            "$TAG Connection try $currentTry failed. Retrying in $delay. Error: ${exception.message}"
        }
    }

    fun logDisconnectingDevice() {
        logger.i {
            "$TAG Disconnecting from device..."
        }
    }

    fun logConnectionStateChanged(status: Int, newState: Int) {
        logger.i {
            // The meaning of status depends on the new state. For a disconnecting or disconnected
            // state it is looked up as a disconnection reason, and for any other state it is
            // treated as a plain GATT status.
            val statusMessage =
                when (newState) {
                    GattConnectionStates.STATE_DISCONNECTING.value,
                    GattConnectionStates.STATE_DISCONNECTED.value ->
                        "Reason ${toDisconnectionStatusString(status)}"

                    else -> toStatusString(status)
                }
            "$TAG New connection state ${toConnectionStateString(newState)} - $statusMessage"
        }
    }

    fun logCharacteristicReadResponse(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        // A successful read is logged exactly like a notification. A failed read logs only the
        // characteristic and the status, not the bytes.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            logCharacteristicBytesReceived(characteristic, value)
        } else {
            logger.e {
                // If toCharacteristicUuid returns null, the raw UUID string of the characteristic
                // is used instead.
                val uuid = characteristic.toCharacteristicUuid()?.toFullString() ?: characteristic.uuid.toString()
                "$TAG $uuid read with status ${toStatusString(status)}"
            }
        }
    }

    fun logCharacteristicChanged(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        logCharacteristicBytesReceived(characteristic, value)
    }

    private fun logCharacteristicBytesReceived(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        logger.v {
            val uuid = characteristic.toCharacteristicUuid()?.toFullString() ?: characteristic.uuid.toString()
            "$TAG $uuid Received ${value.size} bytes [${value.toPrivacyString()}]"
        }
    }

    fun logFailure(it: GattError) {
        logger.e {
            "$TAG ${it.stackTraceToString()}"
        }
    }

    fun logCharacteristicWritten(gattCharacteristicUuid: GattCharacteristicUuid, payload: UByteArray) {
        logger.v {
            "$TAG ${gattCharacteristicUuid.toFullString()} Sent ${payload.size} bytes [${payload.toPrivacyString()}]"
        }
    }

    fun logRegisterForNotificationsSuccess(gattCharacteristicUuid: GattCharacteristicUuid) {
        logger.v {
            "$TAG Registering ${gattCharacteristicUuid.toFullString()} notification with descriptor was successful"
        }
    }

    fun logOnReadRemoteRssi(rssi: Int, status: Int) {
        logger.v {
            "$TAG Received Rssi $rssi dbm with status ${toStatusString(status)}"
        }
    }

    fun logManualDisconnectionSet() {
        logger.d {
            "$TAG Waiting for Disconnect message timed out, next Disconnected log is sent manually"
        }
    }

    fun logUnexpectedCharacteristicNullValue() {
        logger.w {
            "$TAG Unexpected null on getValue() from BluetoothGattCharacteristic"
        }
    }

    /**
     * Only GATT_SUCCESS is named. It gives "(0)OK", while a status of 8 gives "(8)Error".
     */
    private fun toStatusString(status: Int): String {
        val message = when (status) {
            BluetoothGatt.GATT_SUCCESS -> "OK"
            else -> null
        }
        return "($status)${message ?: "Error"}"
    }

    /**
     * Uses the toString() of the first GattConnectionStates entry with a matching value. An
     * unmatched state 7 gives "(7)Unknown error code".
     */
    private fun toConnectionStateString(state: Int): String {
        val message = GattConnectionStates.entries.firstOrNull { it.value == state }?.toString()
            ?: "Unknown error code"
        return "($state)$message"
    }

    /**
     * Same lookup as toConnectionStateString, but it searches GattDisconnectionReason by the
     * status code.
     */
    private fun toDisconnectionStatusString(status: Int): String {
        val message = GattDisconnectionReason.entries.firstOrNull { it.value == status }?.toString()
            ?: "Unknown error code"
        return "($status)$message"
    }

    @Suppress("DEPRECATION")
    private fun ByteArray.toPrivacyString(): String {
        // With 12 bytes, the first 9 are written as plain hex, then a space, then the last 3 go
        // through pii(). With 5 bytes, all of them are public, sensitiveData is empty and no
        // separator is added.
        val endOfPublicCommunication = minOf(PUBLIC_COMMUNICATION_BYTES, this.size)
        val publicData = this.slice(0..<endOfPublicCommunication).toByteArray().toHexStr()
        val sensitiveData = this.slice(endOfPublicCommunication..<this.size).toByteArray().toHexStr()
        val separator = if (sensitiveData.isNotEmpty()) " " else ""
        return publicData + separator + sensitiveData.pii()
    }

    /**
     * Unsigned write payloads are converted to signed bytes, so written data is split at the same
     * boundary as received data.
     */
    private fun UByteArray.toPrivacyString() =
        toByteArray().toPrivacyString()

    private companion object {
        /**
         * Number of leading bytes logged in clear; the remaining bytes are marked as PII.
         */
        @Deprecated("")
        const val PUBLIC_COMMUNICATION_BYTES = 9
    }

}
