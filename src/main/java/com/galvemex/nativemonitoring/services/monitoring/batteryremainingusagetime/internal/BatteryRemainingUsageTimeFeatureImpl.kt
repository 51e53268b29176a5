package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.childScope
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toBatteryRemainingUsageTime
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTime
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * A feature implementation to read the battery remaining time
 *
 * @param devices devices this feature interacts with
 * @param logger [PrivacyLogger] to set up log traces
 * @param scope a [CoroutineScope] to handle this feature's operations
 * @param sideDependentFeature [SideDependentFeature] to handle shared set of requirements
 * @param sideDependentFeatureValidator [SideDependentFeatureValidator] to validate shared set of requirements for each device
 * @param highPollingReadingIntervals a list of time intervals to perform high poll readings (by default 15 readings
 * every 2 seconds, then 6 readings every 5 seconds)
 */
internal class BatteryRemainingUsageTimeFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = BatteryRemainingUsageTimeRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    ),
    private val highPollingReadingIntervals: List<BatteryRemainingUsageTimeReadingInterval> =
        listOf(
            BatteryRemainingUsageTimeReadingInterval(
                2000L,
                15
            ),
            BatteryRemainingUsageTimeReadingInterval(
                5000L,
                6
            )
        )
) : BatteryRemainingUsageTimeFeature {

    companion object {

        /**
         * [BatteryRemainingUsageTimeFeatureImpl] logging Tag
         */
        private const val TAG = "BatteryRemainingUsageTimeFeatureImpl"

        /**
         * Initial delay applied before the first normal poll reading
         */
        const val READING_DELAY = 0L

        /**
         * Default time interval (3 min) between normal poll readings
         */
        const val DEFAULT_BATTERY_REMAINING_USAGE_TIME_INTERVAL_MS = 180000L
    }

    /**
     * Keeps track if we are already observing
     */
    internal val activeProgramScopes = devices.associateWith { scope.childScope() }.toMutableMap()
    private val isObservingProgramChanges = devices.associateWith { false }.toMutableMap()

    private val deviceScopes = devices.associateWith { scope.childScope() }.toMutableMap()

    override val state = sideDependentFeature.state

    private val _values =
        MutableStateFlow(
            devices.associateWith {
                // Every device starts as NotConnected until its first validation or read result
                // replaces it.
                Result.failure<BatteryRemainingUsageTime>(MonitoringError.NotConnected())
            }
        )

    override val values = _values

    init {
        observeState()
    }

    /**
     * Called in the init block to start observing state changes from the [sideDependentFeature].
     */
    private fun observeState() {
        scope.launch {
            // Each emission carries all devices, so polling restarts for every device, even one
            // whose state did not change.
            state.collect { state ->
                state.forEach { (device, state) ->
                    // Run a high poll reading of device features values
                    startHighPollReadingIfFeatureAvailable(device)

                    // Observe active scenario changes on device if side-dependent features are available
                    if (state == FeatureState.Available && isObservingProgramChanges[device] == false) {
                        isObservingProgramChanges[device] = true
                        // This replaces the scope created at construction. Only the scope stored
                        // here is cancelled in cancelObservingProgramChanges.
                        val currentDeviceScope = scope.childScope().also {
                            activeProgramScopes[device] = it
                        }
                        observeActiveScenarioChanges(device, currentDeviceScope)
                    } else if (state != FeatureState.Available && isObservingProgramChanges[device] == true) {
                        cancelObservingProgramChanges(device)
                    }
                }
            }
        }
    }

    /**
     * Observe device object changes
     * @param device subscribe to active scenario changes on this device
     * @param scope state scope to be run this observation
     */
    private fun observeActiveScenarioChanges(device: MonitoringDevice, scope: CoroutineScope) {
        val methodLog = arrayOf<LogMessage>(
            "observeActiveScenarioChanges for device".toPublic(),
            device.toSerialNumber()
        )
        scope.launch {
            device.subscribe(setOf(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)).catch { e ->
                logger.error(TAG, *methodLog, e.toLogError().toPublic())
                // Clearing the flag on a subscription error lets the next Available emission
                // subscribe again.
                cancelObservingProgramChanges(device)
            }.collect { activeScenarioIndexSampleList ->
                if (activeScenarioIndexSampleList.isEmpty()) return@collect

                // Re-trigger a high poll read on program change
                startHighPollReadingIfFeatureAvailable(device)
            }
        }
    }

    /**
     * Launch the high poll reading if device's features available
     */
    private fun startHighPollReadingIfFeatureAvailable(device: MonitoringDevice) {
        // Cancelling the previous scope first keeps at most one high/normal polling chain per
        // device. Every state emission and every scenario change restarts polling from the first
        // high-poll reading.
        deviceScopes[device]?.cancel()
        sideDependentFeatureValidator.validate(device.serialNumber).onSuccess {
            val deviceScope = scope.childScope().also {
                deviceScopes[device] = it
            }
            startHighPollReading(device, deviceScope)
        }.onFailure { exception ->
            updateValueWithError(device = device, error = exception as MonitoringError)
        }
    }

    /**
     * Start ’high poll interval’ for [highPollingReadingIntervals.count] times in
     * [highPollingReadingIntervals.interval] milliseconds intervals
     */
    private fun startHighPollReading(device: MonitoringDevice, scope: CoroutineScope) {
        scope.launch {
            logger.verbose(TAG, "startHighPollReading".toPublic(), device.toSerialNumber())
            // The default intervals give 15 readings 2 s apart, then 6 readings 5 s apart: 30 s +
            // 30 s = 60 s before normal polling starts. Each reading comes before its delay, so
            // the first one runs at once.
            for (readingInterval in highPollingReadingIntervals) {
                repeat(readingInterval.count) {
                    async {
                        readBatteryRemainingUsageTime(device, scope)
                    }.await()
                    delay(readingInterval.interval)
                }
            }
            // Normal polling runs in the same device scope, so cancelling that scope in
            // startHighPollReadingIfFeatureAvailable ends both phases.
            startNormalPollReading(device, scope)
        }
    }

    /**
     * Start ’normal poll interval’ in a fixed rate to execute the read request
     * on [DEFAULT_BATTERY_REMAINING_USAGE_TIME_INTERVAL_MS] intervals
     */
    private fun startNormalPollReading(device: MonitoringDevice, scope: CoroutineScope) {
        scope.launch {
            // The Timer runs on its own thread and is not tied to coroutine cancellation. It stops
            // only when a tick finds the scope inactive, which can be up to one period (180000 ms
            // = 3 min) after cancellation.
            val timer = Timer()
            val methodLog = arrayOf<LogMessage>("startNormalPollReading".toPublic(), device.toSerialNumber())
            logger.verbose(TAG, *methodLog)
            // READING_DELAY is 0, so the first normal reading follows right after the last
            // high-poll delay.
            timer.schedule(
                delay = READING_DELAY,
                period = DEFAULT_BATTERY_REMAINING_USAGE_TIME_INTERVAL_MS
            ) {
                if (scope.isActive) {
                    logger.verbose(
                        TAG,
                        *methodLog,
                        "schedule event triggered".toPublic()
                    )
                    readBatteryRemainingUsageTime(device, scope)
                } else {
                    logger.verbose(
                        TAG,
                        *methodLog,
                        "${timer.toString()} cancelled scope not active".toPublic()
                    )
                    timer.cancel()
                }
            }
        }
    }

    /**
     * Read the BatteryRemainingUsageTime and update values
     */
    @Suppress("MAGIC_NUMBER")
    private fun readBatteryRemainingUsageTime(device: MonitoringDevice, scope: CoroutineScope) {
        // Reads are launched in the caller's device scope, so cancelling that scope also cancels
        // pending reads.
        scope.launch {
            val methodLog = arrayOf<LogMessage>("readBatteryRemainingUsageTime".toPublic(), device.toSerialNumber())
            val readBatteryRemainingUsageTimeResult =
                scope.async() {
                    device.read(
                        samReadRequest = SingularSamReadRequest(
                            id = DeviceObjectId.BATTERY_REMAINING_USAGE_TIME
                        ),
                        priority = ObjectAccessPriority.HIGH_PRIORITY
                    )
                }.await()

            // The read's own exception is only logged. The published value always becomes
            // MonitoringError.Internal.
            if (readBatteryRemainingUsageTimeResult.isSuccess) {
                val batteryRemainingUsageTime =
                    readBatteryRemainingUsageTimeResult.getOrThrow().toBatteryRemainingUsageTime()
                logger.verbose(
                    TAG,
                    *methodLog,
                    batteryRemainingUsageTime.toLogSuccess().toPublic()
                )
                _values.update { it + (device to Result.success(batteryRemainingUsageTime)) }
            } else {
                logger.verbose(
                    TAG,
                    *methodLog,
                    readBatteryRemainingUsageTimeResult.exceptionOrNull()!!.toLogError().toPublic()
                )
                updateValueWithError(device = device, error = MonitoringError.Internal())
            }
        }
    }

    /**
     * Cancels observing program changes for device
     */
    private fun cancelObservingProgramChanges(device: MonitoringDevice) {
        logger.verbose(
            TAG,
            "cancelObservingProgramChanges for".toPublic(),
            device.toSerialNumber()
        )
        // The flag is reset before cancelling, so a later Available state can start a new
        // subscription.
        isObservingProgramChanges[device] = false
        activeProgramScopes[device]?.cancel()
    }

    /**
     * Creates the new updated feature values per device based on the current state of [_values].
     * @param device new value item's index
     * @param result the new known [Result]
     */
    private fun getUpdateValues(device: MonitoringDevice, result: Result<BatteryRemainingUsageTime>)
        : Map<MonitoringDevice, Result<BatteryRemainingUsageTime>> {
        // This copies the current map and replaces only this device's entry, leaving other
        // devices' results unchanged.
        val updatedValues = _values.value.toMutableMap()
        updatedValues[device] = result
        // A StateFlow skips a value equal to its current one, so the same result for a device does
        // not notify collectors again.
        return updatedValues.toMap()
    }

    /**
     * Update value for device with a given MonitoringError
     * @param device updates values for a device with failure on this MonitoringDevice
     * @param error mapped to the [Result] error
     */
    private fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        // update retries on concurrent changes, so another device's entry is kept.
        _values.update { it + (device to Result.failure(error)) }
    }
}
