/*
 * Adapts the MonitoringDevice callback interface to a fixed set of paired devices. Each public
 * call launches a coroutine on a private scope and returns at once, and results arrive later
 * through the supplied callbacks. Connect and disconnect manage a ConnectionInterest per serial
 * number. Object reads and writes and shared-client-data file access go straight to the paired
 * device's native Device, without consulting those interests. Private converters turn monitoring
 * requests into SAM requests and turn returned device objects back into monitoring messages,
 * dropping any entry that cannot be converted.
 */
package com.galvemex.mobilesdk.services.monitoring.internal.devices

import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.nativemobilecore.DeviceFile
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import com.galvemex.monitoring.MOArrayContext
import com.galvemex.monitoring.MOObjectAccessPriority
import com.galvemex.monitoring.MOObjectMessage
import com.galvemex.monitoring.MOReadObjectRequest
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Legacy monitoring device whose commands are forwarded to the paired devices
 * using the native mobile core.
 */
internal class LegacyMonitoringDeviceWithNativeMc(
    private val devices: Set<PairedDevice>,
    private val connectionManager: NativeConnectionManager,
    coroutineDispatcher: CoroutineDispatcher
) : MonitoringDevice {
    /**
     * The supplied dispatcher decides which thread runs each callback; the Job gives all launched
     * coroutines one shared parent.
     */
    private val scope = CoroutineScope(coroutineDispatcher + Job())
    /**
     * Keyed by the paired device's serial number. An entry is added only after a connection has
     * been confirmed, and disconnectDevice removes it.
     */
    private val connectionInterests = mutableMapOf<String, ConnectionInterest>()

    /**
     * Every failure path reports through onDeviceDisconnected with a message: unknown serial,
     * interest not granted, or connection not reached. Success stores the interest before
     * onDeviceConnected fires.
     */
    override fun connectDevice(
        serialNumber: String,
        onDeviceConnected: (String) -> Unit,
        onDeviceDisconnected: (String, String?) -> Unit
    ) {
        scope.launch {
            PrivacyLoggerImpl.verbose(TAG, Public("connectDevice "), SerialNumber(serialNumber))
            withPairedDevice(
                serialNumber,
                actionForDevice = { pairedDevice ->
                    connectionManager.showInterestInConnection(
                        pairedDevice,
                        "LegacyMonitoring"
                    ).onFailure {
                        // No interest was granted here, so there is nothing to release.
                        onDeviceDisconnected(serialNumber, it.message)
                    }.onSuccess { interest ->
                        interest.waitForConnectedOrFailure().onFailure { throwable ->
                            interest.release()
                            // The interest was never put in the map, so it must be released here;
                            // disconnectDevice would never find it.
                            onDeviceDisconnected(serialNumber, throwable.message)
                        }.onSuccess {
                            // This uses the same key that disconnectDevice removes.
                            connectionInterests[pairedDevice.serialNumber] = interest
                            onDeviceConnected(serialNumber)
                        }
                    }
                },
                onDeviceNotFound = { message ->
                    onDeviceDisconnected(serialNumber, message)
                }
            )
        }
    }

    /**
     * A known serial always gets onDeviceDisconnected with a null message, even when no interest
     * was stored. An unknown serial gets the not-found message instead.
     */
    override fun disconnectDevice(
        serialNumber: String,
        onDeviceDisconnected: (String, String?) -> Unit
    ) {
        scope.launch {
            PrivacyLoggerImpl.verbose(TAG, Public("disconnectDevice "), SerialNumber(serialNumber))
            withPairedDevice(
                serialNumber,
                actionForDevice = { pairedDevice ->
                    connectionInterests.remove(pairedDevice.serialNumber)?.release()
                    onDeviceDisconnected(serialNumber, null)
                },
                onDeviceNotFound = { message ->
                    onDeviceDisconnected(serialNumber, message)
                }
            )
        }
    }

    /**
     * The priority is ignored. If the SAM read fails, no callback is made at all. Requests that
     * cannot be converted are dropped, so the results may cover fewer objects than were requested.
     */
    override fun readObject(
        serialNumber: String,
        requests: List<MOReadObjectRequest>,
        @Suppress("UNUSED_PARAMETER") priority: MOObjectAccessPriority,
        onDeviceDisconnected: (String, String?) -> Unit,
        results: (ArrayList<MOObjectMessage>) -> Unit
    ) {
        scope.launch {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("readSamObjects "),
                SerialNumber(serialNumber),
                Private(requests.toString())
            )
            // This needs only a native device on the matching paired device, not a prior
            // connectDevice call.
            withNativeDevice(
                serialNumber,
                actionForDevice = { device ->
                    val readResults = device.samAccess.read(requests.toSamReadRequests())
                    if (readResults.isSuccess) {
                        // getOrThrow cannot throw here because isSuccess was checked first.
                        results(readResults.getOrThrow().toMOObjectMessages())
                    }
                },
                onDeviceNotFound = { message ->
                    onDeviceDisconnected(serialNumber, message)
                }
            )
        }
    }

    /**
     * The error callback gets true when the SAM write fails and false when it succeeds. An unknown
     * serial goes to onDeviceDisconnected, and error is not called in that case.
     */
    override fun writeObject(
        serialNumber: String,
        requests: List<MOObjectMessage>,
        onDeviceDisconnected: (String, String?) -> Unit,
        error: (Boolean) -> Unit
    ) {
        scope.launch {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("writeSamObjects "),
                SerialNumber(serialNumber),
                Private(requests.toString())
            )

            withNativeDevice(
                serialNumber,
                actionForDevice = { device ->
                    val writeRequest = requests.toSamWriteRequests()
                    PrivacyLoggerImpl.verbose(TAG, Public("Ready to write :"), Private(writeRequest.toString()))
                    val success = device.samAccess.write(writeRequest)
                    if (success.isSuccess) {
                        // Logged only on success; a failure is logged below from its exception.
                        PrivacyLoggerImpl.debug(TAG, Public("device.write("), Private(writeRequest.toString()), Public(") with SUCCESS!"))
                    }
                    success.exceptionOrNull()?.let {
                        PrivacyLoggerImpl.error(TAG, Public("Error: $it"))
                    }
                    error(success.isFailure)
                },
                onDeviceNotFound = { message ->
                    onDeviceDisconnected(serialNumber, message)
                }
            )
        }
    }

    /**
     * The file id is resolved from the file-system information current at call time. If resolving
     * the id or reading the file fails, nothing is reported to the caller.
     */
    override fun readSharedClientData(
        serialNumber: String,
        onDeviceDisconnected: (String, String?) -> Unit,
        onFileDataRead: (ByteArray) -> Unit
    ) {
        scope.launch {
            PrivacyLoggerImpl.verbose(TAG, Public("readSharedClientData "), SerialNumber(serialNumber))
            withNativeDevice(
                serialNumber,
                actionForDevice = { device ->
                    DeviceFile.SHARED_CLIENT_DATA.toFileId(device.fileAccess.fileSystemInformation.value)
                        .onSuccess { fileId ->
                            device.fileAccess.read(fileId).onSuccess {
                                onFileDataRead(it.asByteArray())
                            }
                        }
                },
                onDeviceNotFound = { message ->
                    onDeviceDisconnected(serialNumber, message)
                }
            )
        }
    }

    /**
     * The error callback gets true when the file id cannot be resolved. Otherwise it gets true or
     * false according to the write result.
     */
    override fun writeSharedClientData(
        serialNumber: String,
        fileContent: ByteArray,
        onDeviceDisconnected: (String, String?) -> Unit,
        error: (Boolean) -> Unit
    ) {
        scope.launch {
            PrivacyLoggerImpl.verbose(TAG, Public("writeSharedClientData "), SerialNumber(serialNumber))

            withNativeDevice(
                serialNumber,
                actionForDevice = { device ->
                    DeviceFile.SHARED_CLIENT_DATA.toFileId(device.fileAccess.fileSystemInformation.value)
                        .onFailure {
                            PrivacyLoggerImpl.error(TAG, Public("Error while writing to file:"), Private("SHARED_CLIENT_DATA"))
                            error(true)
                        }
                        .onSuccess {
                            // asUByteArray wraps the array without copying, so copyOf keeps the
                            // written buffer separate from the caller's fileContent.
                            val writeResults = device.fileAccess.write(it, fileContent.copyOf().asUByteArray())
                            error(writeResults.isFailure)
                        }
                },
                onDeviceNotFound = { message ->
                    onDeviceDisconnected(serialNumber, message)
                }
            )
        }
    }

    /**
     * Each call starts its own timer. The sequence number is only logged, and the timer cannot be
     * cancelled once started.
     */
    override fun startTimer(
        sequenceNumber: Int,
        onTimeElapsed: () -> Unit
    ) {
        scope.launch {
            PrivacyLoggerImpl.verbose(TAG, Public("startTimer "), Private(sequenceNumber.toString()))
            delay(TIMER_DELAY)
            onTimeElapsed()
        }
    }

    /**
     * also returns the matched device rather than the action's result, so the not-found branch
     * runs only when no serial matches.
     */
    private suspend fun withPairedDevice(serialNumber: String, actionForDevice: suspend (PairedDevice) -> Unit, onDeviceNotFound: suspend (String) -> Unit) {
        devices.firstOrNull { it.serialNumber == serialNumber }?.also {
            actionForDevice(it)
        } ?: onDeviceNotFound("Device($serialNumber) not selected for monitoring")
    }

    /**
     * Paired devices without a native device are skipped. Such a device is reported as not found,
     * even though withPairedDevice would find it.
     */
    private suspend fun withNativeDevice(serialNumber: String, actionForDevice: suspend (Device) -> Unit, onDeviceNotFound: suspend (String) -> Unit) {
        val nativeDevice = devices.mapNotNull { it.nativeDevice }.firstOrNull { it.serial == serialNumber }
        if (nativeDevice != null) {
            actionForDevice(nativeDevice)
        } else {
            onDeviceNotFound("Device($serialNumber) not selected for monitoring")
        }
    }

    // Requests with unknown object ids are skipped.
    private fun List<MOReadObjectRequest>.toSamReadRequests(): List<SamReadRequest> = mapNotNull { moRequest ->
        try {
            // The catch below treats a NoSuchElementException from this lookup as an unknown id.
            val deviceObjectId = DeviceObjectId.createFrom(moRequest.objectId)
            when {
                deviceObjectId.isSingular -> {
                    SingularSamReadRequest(id = deviceObjectId)
                }
                deviceObjectId.isArray -> {
                    // Offset and count keep only their low 16 bits. Values from 0 to 65535 stay
                    // the same, -1 becomes 65535, and 70000 becomes 4464.
                    ArraySamReadRequest(id = deviceObjectId, startingAt = moRequest.context.startOffset.toShort().toUShort(), numberOfElements = moRequest.context.count.toShort().toUShort())
                }
                else -> null
            }
        } catch (e: NoSuchElementException) {
            null
        }
    }

    // Messages with unknown object ids or mismatching payloads are skipped.
    private fun List<MOObjectMessage>.toSamWriteRequests(): List<SamWriteRequest> = mapNotNull { objectMessage ->
        try {
            val deviceObjectId = DeviceObjectId.createFrom(objectMessage.objectId)
            when {
                // When the deserialized object is not of the cast type, the ClassCastException is
                // caught below and the message is skipped.
                deviceObjectId.isSingular -> SingularSamWriteRequest(deviceObject = objectMessage.toSingularObject())
                deviceObjectId.isArray -> ArraySamWriteRequest(deviceObject = objectMessage.toArrayObject())
                else -> null
            }
        } catch (e: NoSuchElementException) {
            null
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * The id is parsed again from objectId; the caller has already checked that it is singular.
     */
    private fun MOObjectMessage.toSingularObject(): SingularDeviceObject {
        val id = DeviceObjectId.createFrom(objectId)
        return id.deserialize(serializedObjectPayload.toTypedArray()) as SingularDeviceObject
    }

    private fun MOObjectMessage.toArrayObject(): ArrayDeviceObject<*> {
        val id = DeviceObjectId.createFrom(objectId)
        // The selector tells the deserializer which elements the payload covers.
        return id.deserialize(serializedObjectPayload.toTypedArray(), context.toElementSelector()) as ArrayDeviceObject<*>
    }

    private fun MOArrayContext.toElementSelector() = ElementSelector(count = count, offset = startOffset)

    /**
     * The offset is passed before the count, which is the reverse of the named arguments in
     * toElementSelector.
     */
    private fun ElementSelector.toMOArrayContext(): MOArrayContext = MOArrayContext(offset, count)

    /**
     * Singular objects get a null array context. Array objects carry their selector back as offset
     * and count. Any other id is dropped.
     */
    private fun List<DeviceObject>.toMOObjectMessages(): ArrayList<MOObjectMessage> = ArrayList(mapNotNull {
        when {
            it.id.isSingular -> MOObjectMessage(it.id.value, null, (it as ByteSerializable).serialize().toByteArray())
            it.id.isArray -> {
                MOObjectMessage(
                    it.id.value,
                    (it as ArrayDeviceObject<*>).selector.toMOArrayContext(),
                    (it as ByteSerializable).serialize().toByteArray()
                )
            }
            else -> null
        }
    })

    companion object {
        // Timer length in milliseconds, since delay takes milliseconds.
        private const val TIMER_DELAY: Long = 200
    }
}
