/*
 * Keeps a per-device double tap configuration, which holds both a tap gesture action and an accept
 * stream/end call flag, and exposes the action part as a StateFlow. Reads go through
 * getDoubleTapConfiguration, and their results are merged into a map shared with the accept
 * stream/end call feature; readDoubleTapAction then republishes that whole map as actions. A write
 * changes only one field, so it first takes the other field from the shared map, or reads it from
 * the device when no successful value is cached, then writes the full object and re-reads to
 * refresh the states. A CROS transmitter is never read directly: its configuration is read, and
 * when a receiver is present also written, as a separate object through the CROS receiver.
 */
package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.CrosDoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toCrosDoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toDoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toTapGestureAction
import com.galvemex.nativemonitoring.common.internal.extensions.toAcceptStreamAndEndCallState
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal abstract class DoubleTapControlFeature(
    devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    // One map for the double tap action and the accept stream/end call features: both fields live in one device object
    doubleTapConfigurationStates: MutableMap<MonitoringDevice, Result<DoubleTapConfiguration>>
) {
    /**
     * find returns the first match, so only the first receiver and the first transmitter in the
     * set are used for the CROS routing below; each is null when there is none.
     */
    private val crosRxDevice = devices.find { it.isCrosRx }
    private val crosTxDevice = devices.find { it.isCrosTx }

    /**
     * apply returns the same map instance, so the other feature sharing it sees every write made
     * here. putIfAbsent seeds only devices that have no entry yet, so a value already stored by
     * that feature is kept rather than reset to NotConnected.
     */
    private var _doubleTapConfigurationStates = doubleTapConfigurationStates.apply {
        devices.forEach { putIfAbsent(it, Result.failure(MonitoringError.NotConnected())) }
    }

    /**
     * Starts as NotConnected for every device. readDoubleTapAction replaces it as a whole, and
     * updateValueWithError changes one device at a time.
     */
    val doubleTapActionStates: MutableStateFlow<Map<MonitoringDevice, Result<DoubleTapAction>>> = MutableStateFlow(devices.associateWith<MonitoringDevice, Result<DoubleTapAction>> {
        Result.failure(MonitoringError.NotConnected())
    }.toMutableMap())

    /**
     * Publishes the entire shared map, not just this device's entries, so a value stored by the
     * other feature also shows up here. For a CROS transmitter nothing is read, but the flow is
     * still republished from the cached map.
     */
    protected suspend fun readDoubleTapAction(device: MonitoringDevice) {
        val updateStates = getDoubleTapConfiguration(device)
        updateDoubleTapConfigurationStates(updateStates)

        logger.verbose(TAG, "readDoubleTapConfiguration".toPublic(), device.toSerialNumber(), "states: $_doubleTapConfigurationStates".toPublic())

        doubleTapActionStates.value = _doubleTapConfigurationStates.mapToValue {
            it.doubleTapAction
        }
    }

    /**
     * Unlike readDoubleTapAction, this returns only the entries read by this call: one for a plain
     * device, two for a CROS receiver when a transmitter exists, and an empty map for a CROS
     * transmitter. The shared map is updated, but the action flow is not.
     */
    protected suspend fun getAcceptEndCallOrAcceptStreamState(device: MonitoringDevice): Map<MonitoringDevice, Result<AcceptEndCallOrAcceptStreamState>> {
        val updateStates = getDoubleTapConfiguration(device)
        updateDoubleTapConfigurationStates(updateStates)

        return updateStates.mapToValue { it.toAcceptStreamAndEndCallState() }
    }

    private suspend fun getDoubleTapConfiguration(device: MonitoringDevice): Map<MonitoringDevice, Result<DoubleTapConfiguration>> {
        // An empty result leaves the transmitter's cached entry untouched; its value only arrives
        // when the receiver is read.
        if (device.isCrosTx) {
            return emptyMap()
        }

        val logMessage = arrayOf<LogMessage>("getDoubleTapConfiguration".toPublic(), device.toSerialNumber())
        logger.verbose(TAG, *logMessage)

        val states = mutableMapOf<MonitoringDevice, Result<DoubleTapConfiguration>>()

        val samRequest = SingularSamReadRequest(DeviceObjectId.DOUBLE_TAP_CONFIGURATION)
        val result = device.read(samRequest, ObjectAccessPriority.HIGH_PRIORITY)

        // Failures are stored under this device rather than dropped, so a failed read replaces an
        // earlier successful value and makes later getOrRead calls read again.
        states[device] = result.fold(
            onSuccess = { tapGesture ->
                val doubleTapConfig = tapGesture.toDoubleTapConfiguration()
                logger.verbose(TAG, *logMessage, doubleTapConfig.toLogSuccess().toPublic())
                Result.success(doubleTapConfig)
            },
            onFailure = { error ->
                val monitoringError = error as MonitoringError
                logger.verbose(TAG, *logMessage, monitoringError.toLogError().toPublic())
                Result.failure(monitoringError)
            }
        )

        // the CROS transmitter configuration is read through the CROS receiver
        if (device.isCrosRx) {
            // The request goes to the receiver (device), while the result is stored under the
            // transmitter key. For example, with devices {rx, tx}, reading rx yields two entries:
            // rx from DOUBLE_TAP_CONFIGURATION and tx from CROS_DOUBLE_TAP_CONFIGURATION. Without
            // a transmitter in the set, this block is skipped.
            crosTxDevice?.apply {
                val crosSamRequest = SingularSamReadRequest(DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION)
                val crosResult = device.read(crosSamRequest, ObjectAccessPriority.HIGH_PRIORITY)

                states[this] = crosResult.fold(
                    onSuccess = { tapGesture ->
                        Result.success(tapGesture.toCrosDoubleTapConfiguration())
                    },
                    onFailure = { error ->
                        Result.failure(error as MonitoringError)
                    }
                )
            }
        }

        logger.verbose(TAG, "getDoubleTapConfiguration results:".toPublic(), Private(states.toString()))

        return states
    }

    /**
     * The device object carries both fields, so writing the action alone needs the current accept
     * stream/end call flag. If that flag is neither cached nor readable, nothing is written and an
     * Internal failure is returned.
     */
    protected suspend fun writeDoubleTapAction(device: MonitoringDevice, action: DoubleTapAction): Result<Unit> {
        //use last know accept stream state (local memory) or triggers an active read to get the needed data
        val acceptStreamAndEndCallEnabled = getOrReadAcceptStreamAndEndCallEnabled(device)
        if (acceptStreamAndEndCallEnabled == null) {
            return Result.failure(MonitoringError.Internal("WriteDoubleTapActionError, cannot read acceptStreamAndEndCallEnabled"))
        }

        val doubleTapConfiguration = com.galvemex.communicationtypes.generated.DoubleTapConfiguration(acceptStreamAndEndCallEnabled, action.toTapGestureAction())
        return writeDoubleTapConfiguration(device, doubleTapConfiguration)
    }

    /**
     * Mirrors writeDoubleTapAction: it keeps the current tap gesture action and replaces only the
     * flag.
     */
    protected suspend fun writeAcceptEndCallOrAcceptStreamState(device: MonitoringDevice, acceptEndCallOrAcceptStreamEnabled: Boolean): Result<Unit> {
        val tapGestureAction = getOrReadTapGestureAction(device)
        if (tapGestureAction == null) {
            return Result.failure(MonitoringError.Internal("WriteAcceptEndCallOrAcceptStreamError, cannot read doubleTapAction"))
        }

        val doubleTapConfiguration = com.galvemex.communicationtypes.generated.DoubleTapConfiguration(acceptEndCallOrAcceptStreamEnabled, tapGestureAction)
        return writeDoubleTapConfiguration(device, doubleTapConfiguration)
    }

    private suspend fun writeDoubleTapConfiguration(device: MonitoringDevice, doubleTapConfiguration: com.galvemex.communicationtypes.generated.DoubleTapConfiguration): Result<Unit> {
        // A transmitter with a receiver present writes CrosDoubleTapConfigurationDeviceObject to
        // the receiver. A receiver, a plain device, or a transmitter with no receiver in the set
        // writes DoubleTapConfigurationDeviceObject to the device itself.
        if (!device.isCrosTx || crosRxDevice == null) {
            val doubleTapConfigDeviceObject = DoubleTapConfigurationDeviceObject(doubleTapConfiguration)
            return writeDeviceObject(device, doubleTapConfigDeviceObject)
        } else {
            val crosDoubleTapConfigDeviceObject = CrosDoubleTapConfigurationDeviceObject(doubleTapConfiguration)
            return writeDeviceObject(crosRxDevice, crosDoubleTapConfigDeviceObject)
        }
    }

    private suspend fun writeDeviceObject(device: MonitoringDevice, deviceObject: SingularDeviceObject): Result<Unit> {
        val request = SingularSamWriteRequest(deviceObject)
        val multipleRequests = SamWriteRequestCreator.addTransactionToRequest(request)

        val writeResult = device.write(multipleRequests)
        logger.info(TAG, "writeDeviceObject success for:".toPublic(), device.toSerialNumber(), deviceObject.toString().toPublic())

        // Re-reads from the device just written, so on the CROS path the receiver read refreshes
        // both entries and the action flow. The outcome of this read does not change the returned
        // writeResult.
        readDoubleTapAction(device)

        return writeResult
    }

    /**
     * Overwrites only keys present in updateStates; entries for other devices stay as they are,
     * and an empty map changes nothing.
     */
    private fun updateDoubleTapConfigurationStates(updateStates: Map<MonitoringDevice, Result<DoubleTapConfiguration>>) {
        for (state in updateStates) {
            _doubleTapConfigurationStates[state.key] = state.value
        }
    }

    /**
     * Only a successful cached configuration counts. A NotConnected or other failure entry gives
     * null here and leads to a device read.
     */
    private suspend fun getOrReadTapGestureAction(device: MonitoringDevice): TapGestureAction? {
        // try to read the last known value and convert it to TapGestureAction
        val tapGestureAction = _doubleTapConfigurationStates[device]?.getOrNull()?.doubleTapAction?.toTapGestureAction()
        if (tapGestureAction != null) {
            return tapGestureAction
        }

        // if the last known value is not available, perform an active read from the device (through the CROS receiver for a transmitter)
        // then try to read the updated value after the read and convert it into TapGestureAction
        readDoubleTapAction(if (device.isCrosTx) crosRxDevice ?: device else device)
        val doubleTapAction = _doubleTapConfigurationStates[device]?.getOrNull()?.doubleTapAction

        return doubleTapAction?.toTapGestureAction()
    }

    /**
     * Follows the same cache-then-read steps as getOrReadTapGestureAction, for the accept
     * stream/end call flag.
     */
    private suspend fun getOrReadAcceptStreamAndEndCallEnabled(device: MonitoringDevice): Boolean? {
        val acceptStreamAndEndCallEnabled = _doubleTapConfigurationStates[device]?.getOrNull()?.acceptStreamAndEndCallEnabled
        if (acceptStreamAndEndCallEnabled != null) {
            return acceptStreamAndEndCallEnabled
        }

        readDoubleTapAction(if (device.isCrosTx) crosRxDevice ?: device else device)
        return _doubleTapConfigurationStates[device]?.getOrNull()?.acceptStreamAndEndCallEnabled
    }

    private fun getUpdateValues(device: MonitoringDevice, result: Result<DoubleTapAction>): Map<MonitoringDevice, Result<DoubleTapAction>> {
        val output = doubleTapActionStates.value.toMutableMap()
        output[device] = result
        return output.toMap()
    }

    /**
     * Only the action flow changes; the shared configuration map keeps its entry, so a cached
     * successful configuration is still used by later writes.
     */
    protected fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        // update retries on concurrent changes, so another device's entry is kept.
        doubleTapActionStates.update { it + (device to Result.failure(error)) }
    }

    // maps every successful configuration to a value and keeps failures as they are
    private fun <T> Map<MonitoringDevice, Result<DoubleTapConfiguration>>.mapToValue(value: (DoubleTapConfiguration) -> T) =
        mapValues {
            // Result.map applies value only to a success. An exception thrown inside value is not
            // turned into a failure but propagates to the caller.
            it.value.map { configuration ->
                value(configuration)
            }
        }

    companion object {
        /**
         * Log tag for every logger call in this class.
         */
        private const val TAG = "DoubleTapControlFeature"
    }
}
