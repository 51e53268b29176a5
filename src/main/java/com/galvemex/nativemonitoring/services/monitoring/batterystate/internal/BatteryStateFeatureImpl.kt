/*
 * Keeps a per-device battery state-of-charge value in `values`, driven by the feature states of
 * `sideDependentFeature`. Each emission of `state` re-validates every device it contains. A device
 * that passes validation gets one observation started. A device that fails has its jobs cancelled
 * and an error stored as its value. Observation either reads once and then subscribes to
 * notifications, or polls every three minutes; the flag map and the two scope maps keep at most
 * one of these running per device.
 */
package com.galvemex.nativemonitoring.services.monitoring.batterystate.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.childScope
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toBatteryStateOfCharge
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The validator is built from the same `sideDependentFeature.state` flow that this class exposes
 * as `state`, so validation judges exactly the states the feature emits.
 */
internal class BatteryStateFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = BatteryStateRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    ),
) : BatteryStateFeature {
    companion object {
        private const val TAG = "BatteryStateFeatureImpl"
        /**
         * Works out to 180000 ms between the end of one read and the start of the next.
         */
        private const val DEFAULT_BATTERY_STATE_READING_INTERVAL_MS = 3 * 60 * 1000L // 3 minutes
    }

    /**
     * Set to true as soon as an observation starts and reset only in `cancelScopes`, so repeated
     * successful validations do not start duplicate reads or subscriptions.
     */
    private val isObservingBatteryStates = devices
        .associateWith { false }
        .toMutableMap()
    /**
     * These initial scopes are placeholders; each start replaces the entry with a fresh child
     * scope of `scope`.
     */
    private val batterySubscriptionScopes = devices
        .associateWith { scope.childScope() }
        .toMutableMap()
    private val batteryIntervalReadingScopes = devices
        .associateWith { scope.childScope() }
        .toMutableMap()

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Every device starts as a `NotConnected` failure until a first read or notification succeeds.
     */
    private val _values = MutableStateFlow<Map<MonitoringDevice, Result<Int>>>(
        devices.associateWith {
            Result.failure(
                MonitoringError.NotConnected()
            )
        }
    )
    /**
     * Exposes the same flow instance as `_values`.
     */
    override val values: MutableStateFlow<Map<MonitoringDevice, Result<Int>>> = _values

    /**
     * Property initializers and `init` run in textual order, so the maps and `_values` above
     * already exist when collection starts.
     */
    init {
        observeState()
    }

    private fun observeState() {
        scope.launch {
            // Only the keys of each emitted map are used; the validator reads the state itself by
            // serial number.
            state.collect { featureStates ->
                featureStates.forEach { (device, _) ->
                    validateAvailableState(device)
                }
            }
        }
    }

    internal fun validateAvailableState(device: MonitoringDevice) {
        sideDependentFeatureValidator.validate(device.serialNumber)
            .onSuccess {
                // Relies on the observing flag to stay idempotent, since every new state emission
                // lands here again for each valid device.
                ensureBatteryStateOfChargeObservation(device)
            }
            .onFailure { error ->
                cancelScopes(device)
                updateValueWithError(
                    device = device,
                    error = error as MonitoringError
                )
            }
    }

    private fun ensureBatteryStateOfChargeObservation(device: MonitoringDevice) {
        if (isObservingBatteryStates[device] == true) {
            logger.verbose(
                TAG,
                "already observing battery changes for".toPublic(),
                device.toSerialNumber()
            )
        } else {
            observeBatteryStateOfCharge(device)
        }
    }

    private fun observeBatteryStateOfCharge(device: MonitoringDevice) {
        isObservingBatteryStates[device] = true

        val batteryStateObjectInformation =
            device.supportedDeviceObjects.value[DeviceObjectId.BATTERY_STATE_OF_CHARGE]

        // A missing object entry makes `?.isNotifiable == false` evaluate to false, so such a
        // device still subscribes unless it `isCrosTx`.
        if (batteryStateObjectInformation?.isNotifiable == false || device.isCrosTx) {
            // no notifications to subscribe to: read the battery state periodically instead
            startBatteryReadingInterval(device)
        } else {
            startBatterySubscription(device)
        }
    }

    private fun startBatterySubscription(
        device: MonitoringDevice
    ) {
        // Cancelling both scopes first guarantees that polling and subscription never run together
        // for one device.
        batteryIntervalReadingScopes[device]?.cancel()
        batterySubscriptionScopes[device]?.cancel()

        // A cancelled scope cannot launch new work, so a new child scope is created and stored for
        // later cancellation.
        val deviceScope = scope.childScope()
        batterySubscriptionScopes[device] = deviceScope

        deviceScope.launch {
            // The initial read fills `values` right away instead of waiting for the first
            // notification; the subscription starts only after the read returns.
            readBatteryStateOfCharge(device)
            subscribeBatteryStateOfCharge(device)
        }
    }

    private suspend fun readBatteryStateOfCharge(
        device: MonitoringDevice
    ) {
        val methodLog = arrayOf(
            "readBatteryStateOfCharge for device".toPublic(),
            device.toSerialNumber()
        )

        // Any read failure is stored as `MonitoringError.Internal`, whatever the cause, while the
        // cause itself is only logged privately.
        device.read(
            samReadRequest = SingularSamReadRequest(DeviceObjectId.BATTERY_STATE_OF_CHARGE),
            priority = ObjectAccessPriority.HIGH_PRIORITY
        ).onSuccess { deviceObject ->
            emitResult(device, deviceObject, methodLog)
        }.onFailure { error: Throwable ->
            logger.error(TAG, *methodLog, error.toLogError().toPrivate())
            updateValueWithError(device, error = MonitoringError.Internal())
        }
    }

    private suspend fun subscribeBatteryStateOfCharge(device: MonitoringDevice) {
        val methodLog = arrayOf(
            "subscribeBatteryStateOfCharge for device".toPublic(),
            device.toSerialNumber()
        )

        logger.verbose(TAG, *methodLog)

        // `catch` handles only errors from the subscription flow. On such an error it falls back
        // to polling, which cancels this subscription scope. The new interval scope is created
        // from `scope`, not from the subscription scope, so it is unaffected by that cancellation.
        device.subscribe(setOf(DeviceObjectId.BATTERY_STATE_OF_CHARGE))
            .catch { error ->
                logger.error(TAG, *methodLog, error.toLogError().toPublic())
                startBatteryReadingInterval(device)
            }.collect { deviceObjects ->
                if (!scope.isActive) {
                    logger.verbose(TAG, *methodLog, "scope is not active return@collect".toPublic())
                    return@collect
                }
                logger.verbose(TAG, *methodLog, "deviceObjects collected: $deviceObjects".toPublic())

                // A single notification may carry several objects; each is converted and stored in
                // turn, so the last one wins.
                deviceObjects.forEach { deviceObject ->
                    emitResult(device, deviceObject, methodLog)
                }
            }
    }

    internal fun startBatteryReadingInterval(device: MonitoringDevice) {
        batteryIntervalReadingScopes[device]?.cancel()
        batterySubscriptionScopes[device]?.cancel()

        val intervalScope = scope.childScope()
        batteryIntervalReadingScopes[device] = intervalScope

        val methodLog = arrayOf("startBatteryReadingInterval".toPublic(), device.toSerialNumber())
        logger.verbose(TAG, *methodLog)

        intervalScope.launch {
            // The first read happens immediately. After that, the loop reads once per interval
            // until `intervalScope` is cancelled; `delay` also ends at cancellation.
            while (isActive) {
                logger.verbose(TAG, *methodLog, "schedule event triggered".toPublic())
                readBatteryStateOfCharge(device)
                delay(DEFAULT_BATTERY_STATE_READING_INTERVAL_MS)
            }
        }
    }

    internal fun emitResult(
        device: MonitoringDevice,
        deviceObject: DeviceObject,
        methodLog: Array<LogMessage>
    ) {
        deviceObject.toBatteryStateOfCharge().let { batteryStateOfCharge ->
            val result = Result.success(batteryStateOfCharge)

            // `getAndUpdate` swaps in a new map atomically and returns the old one, so concurrent
            // writers for other devices are not lost.
            val previousValue = _values.getAndUpdate { currentValue ->
                currentValue + (device to result)
            }

            // only log when the charge differs from the last known value
            val previousStateOfCharge = previousValue[device]?.getOrNull()
            if (previousStateOfCharge != batteryStateOfCharge) {
                logger.debug(
                    TAG,
                    *methodLog,
                    batteryStateOfCharge.toLogSuccess().toPublic()
                )
            }
        }
    }

    private fun getUpdateValues(device: MonitoringDevice, result: Result<Int>): Map<MonitoringDevice, Result<Int>> {
        val currentData = _values.value.toMutableMap()
        currentData[device] = result
        return currentData.toMap()
    }

    private fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        // Replaces only this device's entry with a failure and leaves the other devices' values
        // untouched.
        _values.getAndUpdate { currentValue ->
            currentValue + (device to Result.failure(error))
        }
    }

    private fun cancelScopes(device: MonitoringDevice) {
        logger.verbose(
            TAG,
            "cancelScopes for".toPublic(),
            device.toSerialNumber()
        )

        // Clearing the flag lets the next successful validation start a fresh observation.
        isObservingBatteryStates[device] = false
        batterySubscriptionScopes[device]?.cancel()
        batteryIntervalReadingScopes[device]?.cancel()
    }
}
