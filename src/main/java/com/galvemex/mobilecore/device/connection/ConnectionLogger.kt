/*
 * Formats connection lifecycle events for one device into log lines at different levels, and
 * prefixes every message with a tag built from the device id. Each message is built inside a
 * lambda that is passed to the logger's level function. Connection options are rendered by a
 * private formatter. That formatter sends the client id through pii and leaves the other fields as
 * they are.
 */
package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.BleConnectionReplacementPolicy
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration

class ConnectionLogger @AssistedInject constructor(
    @Assisted private val deviceId: String,
    private val logger: Logger,
) {
    /**
     * For deviceId "abc" the tag is "[abc]Connection:".
     */
    private val TAG = "[$deviceId]Connection:"

    fun logStartConnection(options: InternalConnectionOptions, deviceType: DeviceImpl.DeviceType) {
        // The options go through toPrivateString, so the client id appears only in its pii-wrapped
        // form.
        logger.i { "$TAG Initiating connection for ${deviceType.name} and options ${options.toPrivateString()}" }
    }

    fun logConnectionOptionsSet(
        connectionParameters: ConnectionParameters?,
        bleConnectionParameters: BleConnectionParameters?,
        bleConnectionReplacementPolicy: BleConnectionReplacementPolicy?,
    ) {
        // When clientId is 0u, a warning is also emitted, but only while this lambda is being
        // evaluated. The message then reads clientId=anonymous. When connectionParameters is null,
        // the lambda yields null.
        logger.v { connectionParameters?.let {
            if (it.clientId == 0u) logger.w { "$TAG Using the anonymous client (Id=0) is discouraged" }
            "$TAG Using FullyBoot level with clientId=${it.clientId.getClientIdString().pii}"
        } }
        logger.v { bleConnectionParameters?.let { "$TAG Using BLE Connection parameters $it" } }
        logger.v { bleConnectionReplacementPolicy?.let { "$TAG Using BLE exclusivity connection policy $it" } }
    }

    fun logConnectionSuccess(time: Duration?) {
        // With a null time, the text is just "Connection success". A 1.5-second Duration gives
        // "Connection success in 1.5s".
        logger.i { "$TAG Connection success${time?.let { " in $it" } ?: ""}" }
    }

    fun logForceSecureConnectionForCtkdDevices() {
        logger.v { "$TAG Forcing secure connection for CTKD device" }
    }

    fun logConnectionError(throwable: Throwable) {
        // Only the throwable's message is logged, with no stack trace. A null message prints as
        // "null".
        logger.e { "$TAG Connection error: ${throwable.message}" }
    }

    fun logErrorSettingConnectionOptions(
        options: InternalConnectionOptions,
        it: Throwable,
    ) {
        logger.e { "$TAG Error setting ConnectionOptions ${options.toPrivateString()} ${it.message}" }
    }

    fun logRecoverPairing() {
        logger.e { "$TAG Writing connection options failed, pairing may be lost in the HI, trying to re-pair" }
    }

    fun logPairingRecoverFailed(throwable: Throwable) {
        logger.e { "$TAG Recovering the pairing failed ${throwable.message}" }
    }

    fun logConnectionWithoutSamCache(throwable: Throwable) {
        logger.d { "$TAG Unable to start SamCache. It will be disabled until next connection. Error: ${throwable.message}" }
    }

    fun logCloseConnection() {
        logger.i { "$TAG Closing connection..." }
    }

    fun logClosedConnection() {
        logger.i { "$TAG Connection closed" }
    }

    fun logDeviceNotSupported(productId: ProductId) {
        logger.i { "$TAG Connection to device $productId is not supported" }
    }

    /**
     * Any nonzero id becomes its decimal text, so 42u gives "42". Only 0u maps to "anonymous".
     */
    private fun UInt.getClientIdString() = takeIf { it > 0u }?.toString() ?: "anonymous"

    /**
     * The when has no else branch, so it covers exactly the two DeviceType subtypes.
     */
    private val DeviceImpl.DeviceType.name
        get() = when (this) {
            is DeviceImpl.DeviceType.MozartOrNewer -> "Mozart or newer device"
            is DeviceImpl.DeviceType.PreMozart -> "Pre Mozart device"
        }

    private fun InternalConnectionOptions.toPrivateString(): String {
        // Unlike the FullyBoot log line, a zero clientId shows here as "0" rather than
        // "anonymous".
        val c = connectionParameters?.let {
            "ConnectionParameters(clientId=${it.clientId.toString().pii}, serverLockTimeout=${it.serverLockTimeout}, atomicAccessTimeout=${it.atomicAccessTimeout}, confidentiality=${it.confidentiality}, integrity=${it.integrity})"
        }
        return "ConnectionOptions(connectionMode=${connectionMode}, connectionParameters=$c, exclusiveConnection=${exclusiveConnection})"
    }
}
