/*
 * Receives per-device monitoring results keyed by string and turns them into AsyncResult values
 * for SDK callers that are waiting on them. A caller first registers a callback in one of the
 * pending lists with an add...Callback method. When the matching did... method fires, it maps each
 * key to a PairedDevice through monitoredDevices and checks the feature set cached by the last
 * feature read. It then builds a per-device result map or error list, hands it to every pending
 * callback and clears that list. The is... methods report whether a request is still pending, and
 * clearAll resets all shared state.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.isCrosTxDevice
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.AutoOnState
import com.galvemex.mobilesdk.services.configuration.HfpWideBandState
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.internal.AutoOnStateChangeListener
import com.galvemex.mobilesdk.services.configuration.internal.DoubleTapControlModel
import com.galvemex.mobilesdk.services.configuration.internal.HfpWideBandStateChangeListener
import com.galvemex.mobilesdk.services.configuration.internal.TapSensitivityChangeListener
import com.galvemex.mobilesdk.services.configuration.internal.TapSensitivityExtension
import com.galvemex.mobilesdk.services.configuration.internal.toDoubleTapControlModel
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.ImplantConfiguration
import com.galvemex.mobilesdk.services.monitoring.ImplantGroundType
import com.galvemex.mobilesdk.services.monitoring.ImplantIcsId
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.monitoring.MOActivityLog
import com.galvemex.monitoring.MOAttachedPowerSource
import com.galvemex.monitoring.MOAutoonstate
import com.galvemex.monitoring.MOBatterystate
import com.galvemex.monitoring.MOCountryCode
import com.galvemex.monitoring.MODeviceActivityDataConsentRecord
import com.galvemex.monitoring.MODeviceActivityDataConsentWriteResult
import com.galvemex.monitoring.MODeviceBatteryRemainingUsageTime
import com.galvemex.monitoring.MODeviceFeature
import com.galvemex.monitoring.MODeviceImplantConditioningResults
import com.galvemex.monitoring.MODeviceImplantImpedancesMeasurementResults
import com.galvemex.monitoring.MODeviceResult
import com.galvemex.monitoring.MODeviceRogerLicenseInfo
import com.galvemex.monitoring.MODeviceTapSensitivityResponse
import com.galvemex.monitoring.MODoubleTapControl
import com.galvemex.monitoring.MOFeature
import com.galvemex.monitoring.MOHfpSupportWideBandSpeech
import com.galvemex.monitoring.MOImplantConfiguration
import com.galvemex.monitoring.MOImplantGroundType
import com.galvemex.monitoring.MOImplantIcsId
import com.galvemex.monitoring.MOImplantLockInfo
import com.galvemex.monitoring.MOImplantMeasurementState
import com.galvemex.monitoring.MOJsonString
import com.galvemex.monitoring.MOLastReadChargingPeriodSeqNo
import com.galvemex.monitoring.MOLastReadIntervalLoggingSeqNo
import com.galvemex.monitoring.MORendezvousId
import com.galvemex.monitoring.MOWearingtime
import com.galvemex.monitoring.MonitoringDelegate

/**
 * Implements MonitoringDelegate and keeps all per-request state in plain lists and maps with no
 * locking. Every result handler runs its body through asyncCond with the handler passed in here,
 * so the callback lists are read and cleared only from inside those blocks and from the
 * caller-facing add, is and clear methods. The delegate itself sends no requests. It only collects
 * callbacks and fans results out to them.
 */
internal class MonitoringDelegateImpl(private val handler: Handler): MonitoringDelegate {

    /**
     * Maps the string keys used in every MO result map to the PairedDevice the caller knows. Any
     * result whose key is missing here is dropped silently by every handler, so this map must be
     * filled through setMonitoredDevices before results arrive. Otherwise callbacks receive empty
     * maps or no errors at all.
     */
    internal var monitoredDevices: MutableMap<String, PairedDevice> = mutableMapOf()
    /**
     * Keys that have reported at least once through didAddDevice or didReadAvailableFeatures, each
     * stored once. isAddingDevice compares only the size of this list with monitoredDevices, so
     * duplicate keys must never be added. The contains checks before each add keep that rule.
     */
    private val actualMonitoredDevices = ArrayList<String>()

    /**
     * Feature sets from the most recent didReadAvailableFeatures, replaced as a whole on each
     * read. While this is null, or holds no entry or a null availableFeatures for a device, every
     * feature check below treats that feature as supported and lets the device's own result
     * decide.
     */
    private var devicesFeatures: Map<PairedDevice, MODeviceFeature>? = null

    /**
     * Optional listeners notified after a matching write completes, whether or not it failed. Each
     * is set through its setter and reset to null by clearAll.
     */
    private var autoOnChangedListener: AutoOnStateChangeListener? = null
    private var hfpWideBandChangedListener: HfpWideBandStateChangeListener? = null
    private var tapSensitivityChangeListener: TapSensitivityChangeListener? = null

    /**
     * Each list below holds the callbacks waiting for one kind of response. The add...Callback
     * methods append to a list, and the matching did... handler invokes every entry with the same
     * result and then clears the list, so one response answers all requests made since the last
     * one. A non-empty list is what the is... methods report as an operation in progress.
     */
    private val addDeviceResultCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, MODeviceResult>, SMError>) -> Unit)>()
    private val readFeatureStatesResultCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, MODeviceFeature>, SMError>) -> Unit)>()
    private val readBatteryResultCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, Int?>, SMError>) -> Unit)>()
    private val readBatteryRemainingUsageTimeResultCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, BatteryRemainingUsageTime?>, SMError>) -> Unit)>()
    private val readWearingTimeResultCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, WearingTime>, SMError>) -> Unit)>()
    private val readRendezvousIdResultCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)>()
    private val readAutoOnEnableStateCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, AutoOnState>, SMError>) -> Unit)>()
    private val readCountryCodeCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)>()
    /**
     * Write-style operations carry Unit on success. Only the error list decides whether a caller
     * sees Success or Failure.
     */
    private val toggleAutoOnStateCallbacks = ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()
    private val readHfpWideBandEnableStateCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, HfpWideBandState>, SMError>) -> Unit)>()
    private val toggleHfpWideBandStateCallbacks =
        ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()
    private val readDoubleTapControlCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit)>()
    private val readCrosDoubleTapControlCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit)>()
    private val updateDoubleTapControlCallbacks = ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()
    private val updateCrosDoubleTapControlCallbacks =
        ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()
    private val readTapSensitivityCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, TapSensitivity>, SMError>) -> Unit)>()
    private val readRogerLicenseInfoCallbacks =
        ArrayList<((AsyncResult<Map<PairedDevice, RogerLicenseInfo>, SMError>) -> Unit)>()
    private val updateTapSensitivityCallbacks =
        ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()
    /**
     * The boot-timestamp and iBeacon callbacks are answered by didWriteBootTimestamp and
     * didDisableIBeaconUntilNextReboot, which skip devices for which isCrosTxDevice is true.
     */
    private val writeBootTimestampCallbacks = ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()
    private val disableIBeaconUntilNextRebootCallbacks = ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()
    private val readImplantConfigurationCallbacks = ArrayList<((AsyncResult<Map<PairedDevice, ImplantConfiguration>, SMError>) -> Unit)>()
    private val readImplantIcsIdCallbacks = ArrayList<((AsyncResult<Map<PairedDevice, ImplantIcsId>, SMError>) -> Unit)>()
    /**
     * Receives an Array<IntArray> per device, one IntArray for each row of the impedance lists
     * reported by the device.
     */
    private val measureImplantImpedancesCallbacks = ArrayList<((AsyncResult<Map<PairedDevice, Array<IntArray>>, SMError>) -> Unit)>()
    private val cancelImplantOperationCallbacks = ArrayList<((AsyncResult<Unit, SMError>) -> Unit)>()

    /**
     * Forwards raw text from the monitoring layer to the verbose privacy logger under a tag made
     * from LEGACY_MONITORING_COMPONENT and TAG. The text is wrapped in Public before logging. No
     * callback list is touched.
     */
    override fun onStringReceived(outputString: String) {
        PrivacyLoggerImpl.verbose("${LEGACY_MONITORING_COMPONENT}:${TAG}", Public(outputString))
    }

    /**
     * Unlike the other handlers, this one reports failure for the whole batch as soon as any
     * device result has its error flag set. When no result fails, the callbacks may receive
     * Success several times, once per call, until every monitored device has reported.
     */
    override fun didAddDevice(results: Map<String, MODeviceResult>) {
        asyncCond(handler) {
            // An empty results map never takes the failure branch. It goes to the success path and
            // delivers an empty map.
            if (results.isNotEmpty() && results.values.any { it.error }) {
                // Collects only the failed entries so the message can list their keys. For
                // example, results {A: ok, B: error} give a message naming [B] only.
                val failedDevicesSerialNrs: MutableMap<String, MODeviceResult> = mutableMapOf()
                results.forEach { if (it.value.error) failedDevicesSerialNrs[it.key] = it.value }
                val errorMessage = "Failed to addDevice for one or more devices with serialNumbers: ${failedDevicesSerialNrs.keys}"
                // Each pending add-device callback gets the same InternalError. The list is
                // cleared right after, so a later didAddDevice call for the remaining devices
                // finds no one to notify.
                addDeviceResultCallbacks.forEach { it(AsyncResult.Failure(SMError.InternalError(errorMessage))) }
                addDeviceResultCallbacks.clear()
            } else {
                // Holds only the devices in this call, not the devices from earlier calls, so a
                // callback sees each batch separately.
                val addedDevices = mutableMapOf<PairedDevice, MODeviceResult>()
                results.forEach { deviceResult ->
                    monitoredDevices[deviceResult.key]
                        ?.let {
                            addedDevices[it] = deviceResult.value

                            // Records the key once so that isAddingDevice can tell when every
                            // monitored device has reported at least once.
                            if (!actualMonitoredDevices.contains(deviceResult.key)) {
                                actualMonitoredDevices.add(deviceResult.key)
                            }
                        }
                }

                // Example with monitoredDevices {L, R}: a first call with only L delivers {L}, and
                // since 1 of 2 devices has reported, the callbacks stay registered. A second call
                // with R delivers {R} to the same callbacks, the sizes become equal, and the list
                // is cleared.
                addDeviceResultCallbacks.forEach { it(AsyncResult.Success(addedDevices)) }
                // Callbacks stay registered until every monitored device has been added
                if (!isAddingDevice()) {
                    addDeviceResultCallbacks.clear()
                }
            }
        }
    }

    /**
     * Caches the feature set reported for each known device and answers every pending feature-read
     * callback with Success. This path never produces a Failure. Keys not in monitoredDevices are
     * dropped, so a device missing here reads as supporting every feature in the later handlers.
     */
    override fun didReadAvailableFeatures(results: Map<String, MODeviceFeature>) {
        asyncCond(handler) {
            val devicesFeaturesResults = mutableMapOf<PairedDevice, MODeviceFeature>()
            // Also marks each reporting key in actualMonitoredDevices. A feature read can
            // therefore complete the adding state used by isAddingDevice without any didAddDevice
            // call.
            results.forEach { result ->
                monitoredDevices[result.key]?.let {
                    devicesFeaturesResults[it] = result.value

                    if (!actualMonitoredDevices.contains(result.key)) {
                        actualMonitoredDevices.add(result.key)
                    }
                }
            }

            // Replaces the whole cache rather than merging it. A device left out of this response
            // loses its earlier entry and falls back to being treated as supporting everything.
            devicesFeatures = devicesFeaturesResults
            readFeatureStatesResultCallbacks.forEach { it(AsyncResult.Success(devicesFeaturesResults)) }
            readFeatureStatesResultCallbacks.clear()
        }
    }

    /**
     * Builds WearingTime values for non-Cros devices and collects one error per device that lacks
     * the WEARING_TIME feature or reports an error. Devices for which isCrosTxDevice is true add
     * neither a value nor an error.
     */
    override fun didReadWearingtime(results: Map<String, MOWearingtime>) {
        asyncCond(handler) {
            val wearingTimeResults = mutableMapOf<PairedDevice, WearingTime>()
            val errors = arrayListOf<SMError>()

            // Each device result lands in exactly one of three outcomes, checked in this order:
            // unsupported, then device error, then success. A device without the feature is
            // reported as unsupported even if its own result also carries an error.
            results.forEach { wearingtimeResult ->
                monitoredDevices[wearingtimeResult.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        // The feature counts as missing only when a non-null feature list exists
                        // for this device and lacks WEARING_TIME. When no feature read has
                        // happened yet, the check passes and the device's own hasError decides.
                        if (devicesFeatures?.get(device)?.availableFeatures != null
                            && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.WEARING_TIME)) {
                            val errorMessage = "Failed to readWearingTime, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        } else if (wearingtimeResult.value.hasError) {
                            // Failed devices become InternalError while unsupported ones become
                            // InvalidRequest with an Unsupported reason, so callers can tell the
                            // two apart.
                            val errorMessage = "Failed to readWearingTime for device: ${device.bluetoothName}"
                            errors.add(SMError.InternalError(errorMessage))
                        } else {
                            // Copies the seconds since the last reset and the last reset date
                            // straight from the MO result without any conversion.
                            val wearingTime = WearingTime(
                                wearingtimeResult.value.secondsSinceLastReset,
                                wearingtimeResult.value.lastResetDate
                            )
                            wearingTimeResults[device] = wearingTime
                        }
                    }
                }
            }

            // Through sendResultsToCallback, any error makes the whole answer a Failure and the
            // successful entries are not delivered. For example, with one good and one failing
            // device the caller gets only that single error. With two failing devices it gets
            // MultipleErrors.
            readWearingTimeResultCallbacks.forEach { sendResultsToCallback(wearingTimeResults, errors, it) }
            readWearingTimeResultCallbacks.clear()
        }
    }

    /**
     * Unlike the other reads, this one has no feature check at all. Devices are filtered by
     * comparing crosIdentification.value with CROS_TX directly instead of through isCrosTxDevice.
     */
    override fun didReadRendezvousId(results: Map<String, MORendezvousId>) {
        asyncCond(handler) {
            val rendezvousIdResults = mutableMapOf<PairedDevice, String>()
            val errors = arrayListOf<SMError>()
            // Devices whose crosIdentification is CROS_TX contribute nothing, so a batch made only
            // of such devices reaches callbacks as Success with an empty map.
            results.forEach { rendezvousIdResult ->
                monitoredDevices[rendezvousIdResult.key]?.let { device ->
                    if (device.crosIdentification.value != CrosIdentification.CROS_TX) {
                        // Only two outcomes exist here: an InternalError when hasError is set,
                        // otherwise the rendezvousId string copied as is.
                        when {
                            rendezvousIdResult.value.hasError -> {
                                val errorMessage = "Failed to readRID for device: ${device.bluetoothName}"
                                errors.add(SMError.InternalError(errorMessage))
                            }
                            else -> {
                                rendezvousIdResults[device] = rendezvousIdResult.value.rendezvousId
                            }
                        }
                    }
                }
            }

            // Delivers either the collected IDs or the collected errors, never both, and then
            // empties the pending list.
            readRendezvousIdResultCallbacks.forEach { sendResultsToCallback(rendezvousIdResults, errors, it) }
            readRendezvousIdResultCallbacks.clear()
        }
    }

    /**
     * Never fails. An unsupported device and a device with an error both map to null, so callers
     * see the device as present with an unknown battery level, and the error list passed on is
     * null.
     */
    override fun didReadBatteryState(results: MutableMap<String, MOBatterystate>) {
        asyncCond(handler) {
            val batteryStateResults = mutableMapOf<PairedDevice, Int?>()
            // Battery reads do not skip Cros devices. Every key known to monitoredDevices gets an
            // entry.
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.BATTERY_STATE)) {
                        // Null here means the cached features lack BATTERY_STATE. It is
                        // indistinguishable to callers from the hasError case below.
                        batteryStateResults[device] = null
                    } else if (result.value.hasError) {
                        batteryStateResults[device] = null
                    } else {
                        // The percentage is passed on exactly as the device reported it.
                        batteryStateResults[device] = result.value.percentage
                    }
                }
            }

            // With a null error list, sendResultsToCallback always reaches the Success branch,
            // even when every entry is null.
            readBatteryResultCallbacks.forEach { sendResultsToCallback(batteryStateResults, null, it) }
            readBatteryResultCallbacks.clear()
        }
    }

    /**
     * Follows the battery-state rules: unsupported or failing devices map to null, and the
     * callbacks always receive Success.
     */
    override fun didReadBatteryRemainingUsageTime(results: MutableMap<String, MODeviceBatteryRemainingUsageTime>) {
        asyncCond(handler) {
            val batteryRemainingUsageTimeResults = mutableMapOf<PairedDevice, BatteryRemainingUsageTime?>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.BATTERY_REMAINING_USAGE_TIME)) {
                        // Null is used for both the missing BATTERY_REMAINING_USAGE_TIME feature
                        // and the hasError branch below.
                        batteryRemainingUsageTimeResults[device] = null
                    } else if (result.value.hasError) {
                        batteryRemainingUsageTimeResults[device] = null
                    } else {
                        // The raw MO value goes through toBatteryRemainingUsageTime, whose
                        // conversion is defined outside this class.
                        val batteryRemainingUsageTime = result.value.batteryRemainingUsageTime
                        batteryRemainingUsageTimeResults[device] = batteryRemainingUsageTime.toBatteryRemainingUsageTime()
                    }
                }
            }

            // Passes null as the error list, so even a map made only of nulls is delivered as
            // Success.
            readBatteryRemainingUsageTimeResultCallbacks.forEach { sendResultsToCallback(batteryRemainingUsageTimeResults, null, it) }
            readBatteryRemainingUsageTimeResultCallbacks.clear()
        }
    }

    /**
     * Reports auto-on per device as an AutoOnState value instead of failing the request.
     * NOT_AVAILABLE marks a missing AUTO_ON feature and ERROR marks a device error, so callers
     * always receive Success.
     */
    override fun didReadAutoonState(results: Map<String, MOAutoonstate>) {
        asyncCond(handler) {
            val autoOnEnableStateResults = mutableMapOf<PairedDevice, AutoOnState>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.AUTO_ON)) {
                        // The feature check comes first, so an unsupported device reads
                        // NOT_AVAILABLE even when its result also has hasError set.
                        autoOnEnableStateResults[device] = AutoOnState.NOT_AVAILABLE
                    } else if (result.value.hasError) {
                        autoOnEnableStateResults[device] = AutoOnState.ERROR
                    } else {
                        // Maps the boolean autoOnState directly: true becomes ENABLED and false
                        // becomes DISABLED.
                        autoOnEnableStateResults[device] = if (result.value.autoOnState) AutoOnState.ENABLED else AutoOnState.DISABLED
                    }
                }
            }

            readAutoOnEnableStateCallbacks.forEach { sendResultsToCallback(autoOnEnableStateResults, null, it) }
            readAutoOnEnableStateCallbacks.clear()
        }
    }

    /**
     * Turns a write confirmation into Unit or errors, then notifies the auto-on listener. Devices
     * without AUTO_ON give an Unsupported InvalidRequest, and device errors give an InternalError.
     */
    override fun didWriteAutoonState(results: Map<String, MOAutoonstate>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.AUTO_ON)) {
                        // Unsupported and failed writes are reported with distinct SMError types
                        // so a caller can tell a capability gap from a transfer failure.
                        val errorMessage = "Failed to writeAutoOn, reason: not supported on device: ${device.bluetoothName}"
                        errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                    } else if (result.value.hasError)  {
                        val errorMessage = "Failed to writeAutoOn for device: ${device.bluetoothName}"
                        errors.add(SMError.InternalError(errorMessage))
                    }
                }
            }

            // Unit is never null, so callbacks get Success exactly when the error list is empty,
            // and Failure otherwise.
            toggleAutoOnStateCallbacks.forEach { sendResultsToCallback(Unit, errors, it) }
            toggleAutoOnStateCallbacks.clear()

            // Runs after the callbacks and regardless of errors. A listener therefore also fires
            // when every device rejected the write, and should re-read the state rather than
            // assume the new value.
            autoOnChangedListener?.onAutoOnChanged()
        }
    }

    /**
     * Mirrors the auto-on read: every known device gets an HfpWideBandState and the callbacks
     * always receive Success. This read applies no Cros filter.
     */
    override fun didReadHfpSupportWideBandSpeech(results: Map<String, MOHfpSupportWideBandSpeech>) {
        asyncCond(handler) {
            val hfpWideBandEnableStateResults = mutableMapOf<PairedDevice, HfpWideBandState>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.HFP_WIDE_BAND)) {
                        // NOT_AVAILABLE is chosen before the device's own error is looked at,
                        // exactly as in the auto-on read.
                        hfpWideBandEnableStateResults[device] = HfpWideBandState.NOT_AVAILABLE
                    } else if (result.value.hasError) {
                        hfpWideBandEnableStateResults[device] = HfpWideBandState.ERROR
                    } else {
                        // The enabled state comes from adaptiveBandwidthEnabled: true becomes
                        // ENABLED and false becomes DISABLED.
                        hfpWideBandEnableStateResults[device] = if (result.value.adaptiveBandwidthEnabled) HfpWideBandState.ENABLED else HfpWideBandState.DISABLED
                    }
                }
            }

            readHfpWideBandEnableStateCallbacks.forEach { sendResultsToCallback(hfpWideBandEnableStateResults, null, it) }
            readHfpWideBandEnableStateCallbacks.clear()
        }
    }

    /**
     * Collects write errors only for devices whose crosIdentification is not CROS_TX. Then it
     * answers the pending toggle callbacks and notifies the wide-band listener.
     */
    override fun didWriteHfpSupportWideBandSpeech(results: Map<String, MOHfpSupportWideBandSpeech>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (device.crosIdentification.value != CrosIdentification.CROS_TX) {
                        // Devices with crosIdentification CROS_TX add no error, so a batch made
                        // only of them completes as Success.
                        if (devicesFeatures?.get(device)?.availableFeatures != null
                            && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.HFP_WIDE_BAND)) {
                            val errorMessage = "Failed to writeHfpWideBand, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        } else if (result.value.hasError) {
                            val errorMessage = "Failed to writeHfpWideBand for device: ${device.bluetoothName}"
                            errors.add(SMError.InternalError(errorMessage))
                        }
                    }
                }
            }

            // Callbacks are answered and cleared before the listener below runs, so a listener
            // that starts a new toggle registers into an empty list.
            toggleHfpWideBandStateCallbacks.forEach { sendResultsToCallback(Unit, errors, it) }
            toggleHfpWideBandStateCallbacks.clear()

            // Fired on every write response, whether it succeeded or failed.
            hfpWideBandChangedListener?.onHfpWideBandChanged()
        }
    }

    /**
     * Produces a DoubleTapControlModel per non-Cros device and never fails. Unsupported and failed
     * devices are encoded inside the model as NOT_AVAILABLE or ERROR with a null first field.
     */
    override fun didReadDoubleTapControl(results: Map<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val doubleTapControlResults = mutableMapOf<PairedDevice, DoubleTapControlModel>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        // Uses isMissingFeatureForDevice, which gives the same answer as the
                        // inline checks elsewhere: missing only when a feature list exists for the
                        // device and lacks DOUBLE_TAP_CONTROL.
                        if (isMissingFeatureForDevice(devicesFeatures, device, MOFeature.DOUBLE_TAP_CONTROL)) {
                            doubleTapControlResults[device] = DoubleTapControlModel(
                                null, AcceptEndCallOrAcceptStreamState.NOT_AVAILABLE
                            )
                        } else if (result.value.hasError) {
                            doubleTapControlResults[device] = DoubleTapControlModel(
                                null, AcceptEndCallOrAcceptStreamState.ERROR
                            )
                        } else {
                            doubleTapControlResults[device] = result.value.toDoubleTapControlModel()
                        }
                    }
                }
            }

            // A null error list is passed, so this read always reaches callers as Success,
            // possibly with an empty map when every device is Cros.
            readDoubleTapControlCallbacks.forEach { sendResultsToCallback(doubleTapControlResults, null, it) }
            readDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * Follows the other write handlers: unsupported becomes an InvalidRequest, a device error
     * becomes an InternalError, and Cros devices are skipped. No listener is notified after a
     * double-tap write.
     */
    override fun didWriteDoubleTapControl(results: Map<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        if (devicesFeatures?.get(device)?.availableFeatures != null
                            && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.DOUBLE_TAP_CONTROL)) {
                            val errorMessage = "Failed to writeDoubleTapControl, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        } else if (result.value.hasError) {
                            val errorMessage = "Failed to writeDoubleTapControl for device: ${device.bluetoothName}"
                            errors.add(SMError.InternalError(errorMessage))
                        }
                    }
                }
            }

            // Each pending update callback receives Unit when the error list is empty, and the
            // list is then cleared.
            updateDoubleTapControlCallbacks.forEach { sendResultsToCallback(Unit, errors, it) }
            updateDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * Same shape as didReadDoubleTapControl but checks the CROS_DOUBLE_TAP_CONTROL feature and
     * answers the separate Cros callback list, so the two reads never answer each other's callers.
     */
    override fun didReadCrosDoubleTapControl(results: Map<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val doubleTapControlResults = mutableMapOf<PairedDevice, DoubleTapControlModel>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        // The Cros variant still skips devices for which isCrosTxDevice is true.
                        // Only the feature it checks differs from the plain double-tap read.
                        if (isMissingFeatureForDevice(devicesFeatures, device, MOFeature.CROS_DOUBLE_TAP_CONTROL)) {
                            doubleTapControlResults[device] = DoubleTapControlModel(
                                null, AcceptEndCallOrAcceptStreamState.NOT_AVAILABLE
                            )
                        } else if (result.value.hasError) {
                            doubleTapControlResults[device] = DoubleTapControlModel(
                                null, AcceptEndCallOrAcceptStreamState.ERROR
                            )
                        } else {
                            doubleTapControlResults[device] = result.value.toDoubleTapControlModel()
                        }
                    }
                }
            }

            readCrosDoubleTapControlCallbacks.forEach { sendResultsToCallback(doubleTapControlResults, null, it) }
            readCrosDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * Write counterpart of the Cros double-tap read. Its error messages use the same text as the
     * plain double-tap write, but results go to updateCrosDoubleTapControlCallbacks.
     */
    override fun didWriteCrosDoubleTapControl(results: Map<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        // The when has no else branch, so a supported device without hasError adds
                        // nothing and counts as success.
                        when {
                            isMissingFeatureForDevice(devicesFeatures, device, MOFeature.CROS_DOUBLE_TAP_CONTROL) -> {
                                val errorMessage = "Failed to writeDoubleTapControl, reason: not supported on device: ${device.bluetoothName}"
                                errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                            }
                            result.value.hasError -> {
                                val errorMessage = "Failed to writeDoubleTapControl for device: ${device.bluetoothName}"
                                errors.add(SMError.InternalError(errorMessage))
                            }
                        }
                    }
                }
            }

            // Answers only the Cros update callbacks. The plain double-tap update list is
            // untouched.
            updateCrosDoubleTapControlCallbacks.forEach { sendResultsToCallback(Unit, errors, it) }
            updateCrosDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * Converts each supported device's sensitivity to TapSensitivity and collects Unsupported or
     * InternalError entries for the others. Any error turns the whole answer into a Failure. The
     * error messages here name the device by serialNumber, not bluetoothName.
     */
    override fun didReadTapSensitivity(results: Map<String, MODeviceTapSensitivityResponse>) {
        asyncCond(handler) {
            val tapSensitivityResults = mutableMapOf<PairedDevice, TapSensitivity>()
            val errors = arrayListOf<SMError>()

            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.TAP_SENSITIVITY)) {
                        // This read applies no Cros filter, so every known device is checked
                        // against TAP_SENSITIVITY.
                        val errorMessage = "Failed to read tap sensitivity, not supported on device: ${device.serialNumber}"
                        errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                    } else if (result.value.hasError) {
                        val errorMessage = "Failed to read tap sensitivity for device: ${device.serialNumber}"
                        errors.add(SMError.InternalError(errorMessage))
                    } else {
                        // A successful result with a null sensitivity adds neither a value nor an
                        // error. That device is simply absent from the map, and the call can still
                        // succeed.
                        result.value.sensitivity?.let {
                            tapSensitivityResults[device] = with(TapSensitivityExtension) { it.toTapSensitivity() }
                        }
                    }
                }
            }
            // For example, two devices where one lacks the feature give a single Unsupported
            // Failure, and the other device's sensitivity is not delivered.
            readTapSensitivityCallbacks.forEach { sendResultsToCallback(tapSensitivityResults, errors, it) }
            readTapSensitivityCallbacks.clear()
        }
    }

    /**
     * Write counterpart of the tap-sensitivity read. Error rules are the same, and the
     * tap-sensitivity listener is notified after the callbacks whether or not errors occurred.
     */
    override fun didWriteTapSensitivity(results: Map<String, MODeviceTapSensitivityResponse>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.TAP_SENSITIVITY)) {
                        val errorMessage = "Failed to writeTapSensitivity, reason: not supported on device: ${device.bluetoothName}"
                        errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                    } else if (result.value.hasError) {
                        val errorMessage = "Failed to writeTapSensitivity for device: ${device.bluetoothName}"
                        errors.add(SMError.InternalError(errorMessage))
                    }
                }
            }

            updateTapSensitivityCallbacks.forEach { sendResultsToCallback(Unit, errors, it) }
            updateTapSensitivityCallbacks.clear()

            // Fires even when the write failed, so a listener should re-read the value rather than
            // trust the one it requested.
            tapSensitivityChangeListener?.onTapSensitivityChanged()
        }
    }

    /**
     * Reads Roger license info for non-Cros devices. Unsupported and failing devices become
     * errors, and the rest are converted with toRogerLicenseInfo.
     */
    override fun didReadRogerLicenseInfo(results: Map<String, MODeviceRogerLicenseInfo>) {
        asyncCond(handler) {
            val licenseResults = mutableMapOf<PairedDevice, RogerLicenseInfo>()
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        if (devicesFeatures?.get(device)?.availableFeatures != null
                            && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.ROGER_LICENSE_INFO)) {
                            val errorMessage =
                                "Failed to readRogerLicenseInfo, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        } else if (result.value.hasError) {
                            val errorMessage =
                                "Failed to readRogerLicenseInfo for device: ${device.bluetoothName}"
                            errors.add(SMError.InternalError(errorMessage))
                        } else {
                            // The converted value is stored as is. The let only assigns the result
                            // of the conversion.
                            result.value.rogerLicenseInfo.toRogerLicenseInfo().let {
                                licenseResults[device] = it
                            }
                        }
                    }
                }
            }
            // Any error takes priority over the collected licenses, which are then discarded for
            // that response.
            readRogerLicenseInfoCallbacks.forEach { sendResultsToCallback(licenseResults, errors, it) }
            readRogerLicenseInfoCallbacks.clear()
        }
    }

    /**
     * Completes iBeacon-disable requests for non-Cros devices, reading the error field of
     * MODeviceResult rather than hasError.
     */
    override fun didDisableIBeaconUntilNextReboot(results: MutableMap<String, MODeviceResult>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        if (devicesFeatures?.get(device)?.availableFeatures != null
                            && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.I_BEACON)) {
                            val errorMessage = "Failed to disableIBeacon, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        } else if (result.value.error) {
                            val errorMessage = "Failed to disableIBeacon for device: ${device.bluetoothName}"
                            errors.add(SMError.InternalError(errorMessage))
                        }
                    }
                }
            }

            disableIBeaconUntilNextRebootCallbacks.forEach { sendResultsToCallback(Unit, errors, it) }
            disableIBeaconUntilNextRebootCallbacks.clear()
        }
    }

    /**
     * Completes boot-timestamp writes for non-Cros devices, using the shared
     * isMissingFeatureForDevice check with BOOT_TIMESTAMP.
     */
    override fun didWriteBootTimestamp(results: MutableMap<String, MODeviceResult>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        // Devices with no cached feature entry pass this check and fall through to
                        // the device's own error flag.
                        if (isMissingFeatureForDevice(devicesFeatures, device, MOFeature.BOOT_TIMESTAMP)) {
                            val errorMessage = "Failed to writeBootTimestamp, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        } else if (result.value.error) {
                            val errorMessage = "Failed to writeBootTimestamp for device: ${device.bluetoothName}"
                            errors.add(SMError.InternalError(errorMessage))
                        }
                    }
                }
            }

            // All pending boot-timestamp callbacks get the same outcome and are then removed.
            writeBootTimestampCallbacks.forEach {
                sendResultsToCallback(Unit, errors, it)
            }
            writeBootTimestampCallbacks.clear()
        }
    }

    override fun didGiveActivityDataConsentRecord(results: MutableMap<String, MODeviceActivityDataConsentWriteResult>) { }

    override fun didReadActivityDataConsentRecord(results: MutableMap<String, MODeviceActivityDataConsentRecord>) { }

    override fun didWithdrawActivityDataConsentRecord(results: MutableMap<String, MODeviceActivityDataConsentWriteResult>) { }

    /**
     * Reads the country code string per non-Cros device. A device missing COUNTRY_CODE adds an
     * Unsupported error, and a device error adds an InternalError.
     */
    override fun didReadCountryCode(results: MutableMap<String, MOCountryCode>) {
        asyncCond(handler) {
            val countryCodeStringResults = mutableMapOf<PairedDevice, String>()
            val errors = arrayListOf<SMError>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (!device.isCrosTxDevice) {
                        if (devicesFeatures?.get(device)?.availableFeatures != null
                            && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.COUNTRY_CODE)) {
                            val errorMessage = "Failed to read country code, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        } else if (result.value.hasError) {
                            val errorMessage = "Failed to read country code for device: ${device.bluetoothName}"
                            errors.add(SMError.InternalError(errorMessage))
                        } else {
                            // The code is copied as the raw string from the MO result without any
                            // validation.
                            countryCodeStringResults[device] = result.value.countryCode
                        }
                    }
                }
            }

            // If any device failed, callers get only the error or errors and none of the codes
            // that were read.
            readCountryCodeCallbacks.forEach { sendResultsToCallback(countryCodeStringResults, errors, it) }
            readCountryCodeCallbacks.clear()
        }
    }

    override fun didMarkLastActivityLogAsRead(results: MutableMap<String, MODeviceResult>) { }

    /**
     * Converts implant configuration results for every known device, with no Cros filter.
     * Unsupported or failing devices add errors that replace the whole answer.
     */
    override fun didReadImplantConfiguration(results: MutableMap<String, MOImplantConfiguration>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            val implantConfigurationResult = mutableMapOf<PairedDevice, ImplantConfiguration>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    if (devicesFeatures?.get(device)?.availableFeatures != null
                        && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.IMPLANT_CONFIGURATION)) {
                        val errorMessage = "Failed to read implant configuration, reason: not supported on device: ${device.bluetoothName}"
                        errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                    } else if (result.value.hasError) {
                        val errorMessage = "Failed to read implant configuration for device: ${device.bluetoothName}"
                        errors.add(SMError.InternalError(errorMessage))
                    } else {
                        // Conversion goes through the private extension below, which maps the
                        // ground type and copies intelliLinkEnabled.
                        implantConfigurationResult[device] = result.value.toImplantConfiguration()
                    }
                }
            }

            // Errors, when present, win over the collected configurations.
            readImplantConfigurationCallbacks.forEach { sendResultsToCallback(implantConfigurationResult, errors, it) }
            readImplantConfigurationCallbacks.clear()
        }
    }

    override fun didReadImplantIcsId(results: MutableMap<String, MOImplantIcsId>) { }

    override fun didReadImplantLockInfo(results: MutableMap<String, MOImplantLockInfo>) { }

    /**
     * Builds an impedance matrix per device when its measurement state is
     * IMPEDANCE_MEASUREMENT_DONE, and reports every other outcome as an error. A canceled
     * measurement gives RequestCanceled.
     */
    override fun didMeasureImplantImpedances(results: MutableMap<String, MODeviceImplantImpedancesMeasurementResults>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            val impedancesResult = mutableMapOf<PairedDevice, Array<IntArray>>()
            results.forEach { result ->
                monitoredDevices[result.key]?.let { device ->
                    val measurementState = result.value.implantImpedancesMeasurementResults?.implantMeasurementState
                    // The order of these branches matters. Cancellation is checked before feature
                    // support, so a canceled request on an unsupported device reports
                    // RequestCanceled rather than Unsupported.
                    when {
                        // Each canceled device adds its own RequestCanceled. Two canceled devices
                        // therefore reach callers as MultipleErrors wrapping both.
                        result.value.wasCanceled -> errors.add(SMError.RequestCanceled())
                        // The Unsupported error here takes priority over any measurement state the
                        // device reported.
                        devicesFeatures?.get(device)?.availableFeatures != null
                                && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.IMPLANT_IMPEDANCES_MEASUREMENT) -> {
                            val errorMessage = "Failed to measure implant impedances, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errorMessage)))
                        }
                        // measurementState is null when the results object is missing, so that
                        // case never matches here and falls to the else branch with a null state
                        // in the message.
                        measurementState == MOImplantMeasurementState.IMPEDANCE_MEASUREMENT_DONE -> {
                            val impedancesList = result.value.implantImpedancesMeasurementResults!!.impedances
                            // Allocates one slot per row. The placeholder rows take their size
                            // from the first row, but each slot is replaced in the loop below.
                            val impedances = Array<IntArray?>(impedancesList.size) {
                                IntArray(impedancesList[0].size)
                            }
                            // Each row becomes its own IntArray with its own length. For example,
                            // rows [[10, 20, 30], [40, 50]] give arrays of sizes 3 and 2.
                            impedancesList.forEachIndexed { index, list ->
                                impedances[index] = list.toIntArray()
                            }
                            // requireNoNulls turns Array<IntArray?> into the Array<IntArray> the
                            // callbacks expect. Every slot was filled above, so no slot is null.
                            impedancesResult[device] = impedances.requireNoNulls()
                        }
                        else -> {
                            // The message includes both the reported state and the device's
                            // measurement error, either of which may print as null.
                            val implantMeasurementError = result.value.implantImpedancesMeasurementResults?.implantMeasurementError
                            val errorMessage = "Failed to measure impedances for device: ${device.bluetoothName} state: ${measurementState} error: ${implantMeasurementError}"
                            errors.add(SMError.InternalError(errorMessage))
                        }
                    }
                }
            }

            measureImplantImpedancesCallbacks.forEach { sendResultsToCallback(impedancesResult, errors, it) }
            measureImplantImpedancesCallbacks.clear()
        }
    }

    /**
     * Completes implant-cancel requests. Unlike the other handlers, a missing
     * IMPLANT_CANCEL_OPERATION feature is reported with the Unavailable reason instead of
     * Unsupported.
     */
    override fun didCancelImplantOperation(results: MutableMap<String, MODeviceResult>) {
        asyncCond(handler) {
            val errors = arrayListOf<SMError>()
            // Holds the Unit success value so the generic sendResultsToCallback can be reused for
            // this operation.
            val result = Unit
            results.forEach { deviceResult ->
                monitoredDevices[deviceResult.key]?.let { device ->
                    when {
                        // The device-supplied errorMessage is included only in the device-error
                        // branch below, not in this one.
                        devicesFeatures?.get(device)?.availableFeatures != null
                                && !devicesFeatures!![device]!!.availableFeatures!!.contains(MOFeature.IMPLANT_CANCEL_OPERATION) -> {
                            val errorMessage = "Failed to cancel implant operation, reason: not supported on device: ${device.bluetoothName}"
                            errors.add(SMError.InvalidRequest(InvalidRequestReason.Unavailable(errorMessage)))
                        }
                        // Uses the error flag and errorMessage from MODeviceResult, so the caller
                        // sees the device's own failure text.
                        deviceResult.value.error -> {
                            val error = "Failed to cancel implant operation for device ${device.bluetoothName}: ${deviceResult.value.errorMessage}"
                            errors.add(SMError.InternalError(error))
                        }
                    }
                }
            }

            // The cancel callbacks are answered separately from the measurement callbacks. A
            // cancel that reaches a measurement arrives there through wasCanceled on its own
            // response.
            cancelImplantOperationCallbacks.forEach { sendResultsToCallback(result, errors, it) }
            cancelImplantOperationCallbacks.clear()
        }
    }

    override fun didReadSelfTestInfoJson(results: MutableMap<String, MOJsonString>) { }

    override fun didRunImplantConditioning(results: MutableMap<String, MODeviceImplantConditioningResults>) { }

    override fun didReadAttachedPowerSource(results: MutableMap<String, MOAttachedPowerSource>) { }

    override fun didReadLastReadIntervalLoggingSeqNo(results: MutableMap<String, MOLastReadIntervalLoggingSeqNo>) { }

    override fun didReadLastReadChargingPeriodSeqNo(results: MutableMap<String, MOLastReadChargingPeriodSeqNo>) { }

    override fun didReadActivityLog(results: MutableMap<String, MOActivityLog>) { }

    override fun didReadIntervalLoggingActivityLog(results: MutableMap<String, MOActivityLog>) { }

    override fun didReadChargingPeriodActivityLog(results: MutableMap<String, MOActivityLog>) { }

    override fun didWriteLastReadSeqNo(results: MutableMap<String, Boolean>) { }

    override fun didWriteLastReadIntervalLoggingSeqNo(results: MutableMap<String, MOLastReadIntervalLoggingSeqNo>) { }

    override fun didWriteLastReadChargingPeriodSeqNo(results: MutableMap<String, MOLastReadChargingPeriodSeqNo>) { }

    override fun didReadBatteryStateJson(results: MutableMap<String, MOJsonString>) { }

    override fun didReadErrorReportingJson(results: MutableMap<String, MOJsonString>) { }

    override fun didReadHistateJson(results: MutableMap<String, MOJsonString>) { }

    override fun didReadWearingtimeJson(results: MutableMap<String, MOJsonString>) { }

    /**
     * Replaces the key-to-device map with a mutable copy of the argument. actualMonitoredDevices
     * is left as it is, so isAddingDevice compares the new map's size with the keys already seen.
     */
    fun setMonitoredDevices(devices: Map<String, PairedDevice>) {
        monitoredDevices = devices.toMutableMap()
    }

    /**
     * Keeps a single listener. A second call replaces the first one.
     */
    fun setAutoOnStateChangeListener(autoOnStateChangeListener: AutoOnStateChangeListener) {
        autoOnChangedListener = autoOnStateChangeListener
    }

    fun setHfpWideBandStateChangeListener(hfpWideBandStateChangeListener: HfpWideBandStateChangeListener) {
        hfpWideBandChangedListener = hfpWideBandStateChangeListener
    }

    fun setTapSensitivityChangeListener(tapSensitivityChangeListener: TapSensitivityChangeListener) {
        this.tapSensitivityChangeListener = tapSensitivityChangeListener
    }

    /**
     * Registrations are not deduplicated. Adding the same lambda twice means it is invoked twice
     * on the next response.
     */
    fun addAddDeviceResultCallback(resultsCallback: ((AsyncResult<Map<PairedDevice, MODeviceResult>, SMError>) -> Unit)) {
        addDeviceResultCallbacks.add(resultsCallback)
    }

    /**
     * Feature-read callbacks are always answered with Success, because didReadAvailableFeatures
     * never builds errors.
     */
    fun addReadFeatureStatesResultCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, MODeviceFeature>, SMError>) -> Unit)
    ) {
        readFeatureStatesResultCallbacks.add(resultsCallback)
    }

    fun addReadBatteryResultCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, Int?>, SMError>) -> Unit)
    ) {
        readBatteryResultCallbacks.add(resultsCallback)
    }

    fun addReadBatteryRemainingUsageTimeResultCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, BatteryRemainingUsageTime?>, SMError>) -> Unit)
    ) {
        readBatteryRemainingUsageTimeResultCallbacks.add(resultsCallback)
    }

    fun addReadWearingTimeResultCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, WearingTime>, SMError>) -> Unit)
    ) {
        readWearingTimeResultCallbacks.add(resultsCallback)
    }

    fun addReadRendezvousIdResultCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)
    ) {
        readRendezvousIdResultCallbacks.add(resultsCallback)
    }

    fun addReadAutoOnEnableStateCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, AutoOnState>, SMError>) -> Unit)
    ) {
        readAutoOnEnableStateCallbacks.add(resultsCallback)
    }

    fun addReadCountryCodeCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)
    ) {
        readCountryCodeCallbacks.add(resultsCallback)
    }

    fun addToggleAutoOnEnableStateCallback(
        resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)
    ) {
        toggleAutoOnStateCallbacks.add(resultsCallback)
    }

    fun addReadHfpWideBandEnableStateCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, HfpWideBandState>, SMError>) -> Unit)
    ) {
        readHfpWideBandEnableStateCallbacks.add(resultsCallback)
    }

    fun addToggleHfpWideBandEnableStateCallback(
        resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)
    ) {
        toggleHfpWideBandStateCallbacks.add(resultsCallback)
    }

    fun addReadDoubleTapControlCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit)
    ) {
        readDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addReadCrosDoubleTapControlCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit)
    ) {
        readCrosDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addUpdateDoubleTapControlCallback(
        resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)
    ) {
        updateDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addUpdateCrosDoubleTapControlCallback(
        resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)
    ) {
        updateCrosDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addReadTapSensitivityCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, TapSensitivity>, SMError>) -> Unit)
    ) {
        readTapSensitivityCallbacks.add(resultsCallback)
    }

    fun addUpdateTapSensitivityCallback(
        resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)
    ) {
        updateTapSensitivityCallbacks.add(resultsCallback)
    }

    fun addReadRogerLicenseInfoCallback(
        resultsCallback: ((AsyncResult<Map<PairedDevice, RogerLicenseInfo>, SMError>) -> Unit)
    ) {
        readRogerLicenseInfoCallbacks.add(resultsCallback)
    }

    fun addWriteBootTimestampCallback(resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)) {
        writeBootTimestampCallbacks.add(resultsCallback)
    }

    fun addDisableIBeaconUntilNextRebootCallback(resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)) {
        disableIBeaconUntilNextRebootCallbacks.add(resultsCallback)
    }

    fun addReadImplantConfigurationCallback(resultsCallback: ((AsyncResult<Map<PairedDevice, ImplantConfiguration>, SMError>) -> Unit)) {
        readImplantConfigurationCallbacks.add(resultsCallback)
    }

    fun addReadImplantIcsIdCallback(resultsCallback: ((AsyncResult<Map<PairedDevice, ImplantIcsId>, SMError>) -> Unit)) {
        readImplantIcsIdCallbacks.add(resultsCallback)
    }

    fun addMeasureImplantImpedancesCallback(resultsCallback: ((AsyncResult<Map<PairedDevice, Array<IntArray>>, SMError>) -> Unit)) {
        measureImplantImpedancesCallbacks.add(resultsCallback)
    }

    fun addCancelImplantOperationCallback(resultsCallback: ((AsyncResult<Unit, SMError>) -> Unit)) {
        cancelImplantOperationCallbacks.add(resultsCallback)
    }

    /**
     * Size comparison only. For example, 2 monitored devices with 1 reported key gives true, and 2
     * with 2 gives false. The reported keys are not checked against the map's keys.
     */
    fun isAddingDevice(): Boolean {
        return monitoredDevices.size != actualMonitoredDevices.size
    }

    /**
     * The is... checks report pending callbacks, not bus activity. Each becomes false once its
     * handler has answered and cleared the list, or once clearAll runs.
     */
    fun isReadingBatteryState(): Boolean {
        return readBatteryResultCallbacks.isNotEmpty()
    }

    fun isReadingBatteryRemainingUsageTime(): Boolean {
        return readBatteryRemainingUsageTimeResultCallbacks.isNotEmpty()
    }

    fun isReadingAutoOn(): Boolean {
        return readAutoOnEnableStateCallbacks.isNotEmpty()
    }

    fun isWritingAutoOn(): Boolean {
        return toggleAutoOnStateCallbacks.isNotEmpty()
    }

    fun isReadingCountryCode(): Boolean {
        return readCountryCodeCallbacks.isNotEmpty()
    }

    fun isReadingHfpWideBand(): Boolean {
        return readHfpWideBandEnableStateCallbacks.isNotEmpty()
    }

    fun isWritingHfpWideBand(): Boolean {
        return toggleHfpWideBandStateCallbacks.isNotEmpty()
    }

    fun isUpdatingDoubleTapControl(): Boolean {
        return updateDoubleTapControlCallbacks.isNotEmpty()
    }

    fun isUpdatingCrosDoubleTapControl(): Boolean {
        return updateCrosDoubleTapControlCallbacks.isNotEmpty()
    }

    fun isReadingTapSensitivity(): Boolean {
        return readTapSensitivityCallbacks.isNotEmpty()
    }

    fun isUpdatingTapSensitivity(): Boolean {
        return updateTapSensitivityCallbacks.isNotEmpty()
    }

    fun isWritingBootTimestamp(): Boolean {
        return writeBootTimestampCallbacks.isNotEmpty()
    }

    fun isDisablingIBeaconUntilNextReboot(): Boolean {
        return disableIBeaconUntilNextRebootCallbacks.isNotEmpty()
    }

    fun isReadingImplantConfiguration(): Boolean {
        return readImplantConfigurationCallbacks.isNotEmpty()
    }

    fun isReadingImplantIcsId(): Boolean {
        return readImplantIcsIdCallbacks.isNotEmpty()
    }

    fun isMeasuringImplantImpedances(): Boolean {
        return measureImplantImpedancesCallbacks.isNotEmpty()
    }

    fun isCancellingImplantOperation(): Boolean {
        return cancelImplantOperationCallbacks.isNotEmpty()
    }

    /**
     * Drops every pending callback without invoking it, so callers waiting on any operation are
     * never answered. It also forgets devices, cached features and listeners.
     */
    fun clearAll() {
        addDeviceResultCallbacks.clear()
        readWearingTimeResultCallbacks.clear()
        readCrosDoubleTapControlCallbacks.clear()
        updateCrosDoubleTapControlCallbacks.clear()
        writeBootTimestampCallbacks.clear()
        disableIBeaconUntilNextRebootCallbacks.clear()
        readFeatureStatesResultCallbacks.clear()
        readBatteryResultCallbacks.clear()
        readBatteryRemainingUsageTimeResultCallbacks.clear()
        readRendezvousIdResultCallbacks.clear()
        readAutoOnEnableStateCallbacks.clear()
        readCountryCodeCallbacks.clear()
        toggleAutoOnStateCallbacks.clear()
        readHfpWideBandEnableStateCallbacks.clear()
        toggleHfpWideBandStateCallbacks.clear()
        readDoubleTapControlCallbacks.clear()
        updateDoubleTapControlCallbacks.clear()
        readTapSensitivityCallbacks.clear()
        updateTapSensitivityCallbacks.clear()
        readRogerLicenseInfoCallbacks.clear()
        readImplantConfigurationCallbacks.clear()
        readImplantIcsIdCallbacks.clear()
        measureImplantImpedancesCallbacks.clear()
        cancelImplantOperationCallbacks.clear()

        // After these two clears both sizes are 0, so isAddingDevice returns false until
        // setMonitoredDevices is called again.
        monitoredDevices.clear()
        actualMonitoredDevices.clear()
        // Resetting the cache makes every feature read as supported until the next
        // didReadAvailableFeatures.
        devicesFeatures = null
        autoOnChangedListener = null
        hfpWideBandChangedListener = null
        tapSensitivityChangeListener = null
    }

    /**
     * Chooses the single outcome a callback sees. Any non-empty error list gives a Failure,
     * otherwise a non-null success value gives Success, and a null success value with no errors
     * invokes nothing.
     */
    private fun <T> sendResultsToCallback(
        successResults: T?,
        errorResults: ArrayList<SMError>?,
        callback: ((AsyncResult<T, SMError>) -> Unit)?
    ) {
        // Errors win even when successResults holds data. Partial successes are therefore never
        // reported together with failures.
        if (errorResults != null && errorResults.isNotEmpty()) {
            sendErrorResultsToCallback(errorResults, callback)
        } else if (successResults != null) {
            callback?.invoke(AsyncResult.Success(successResults))
        }
    }

    /**
     * Wraps the errors as a single Failure. One error is passed on unchanged and two or more are
     * wrapped in MultipleErrors, which keeps the same list instance.
     */
    private fun <T> sendErrorResultsToCallback(
        errors: ArrayList<SMError>,
        callback: ((AsyncResult<T, SMError>) -> Unit)?
    ) {
        // For example, with one Unsupported error the caller receives exactly that error. With an
        // Unsupported and an InternalError it receives MultipleErrors holding both, in the order
        // the devices were iterated.
        if (errors.size == 1) {
            callback?.invoke(AsyncResult.Failure(errors.first()))
        } else {
            callback?.invoke(AsyncResult.Failure(SMError.MultipleErrors(errors)))
        }
    }

    /**
     * Returns true only when features have been read, the device has a non-null feature list, and
     * that list lacks the feature. Every unknown case returns false, so the request is allowed
     * through.
     */
    private fun isMissingFeatureForDevice(
        deviceFeatures: Map<PairedDevice, MODeviceFeature>?,
        device: PairedDevice,
        feature: MOFeature
    ): Boolean {
        // A missing device entry makes the safe-call chain null, and null == false is false, so
        // the device counts as supporting the feature.
        return deviceFeatures != null && deviceFeatures[device]?.availableFeatures?.contains(feature) == false
    }

    /**
     * Builds the SDK configuration from the MO ground type, mapped below, and the
     * intelliLinkEnabled flag copied as is.
     */
    private fun MOImplantConfiguration.toImplantConfiguration(): ImplantConfiguration {
        return ImplantConfiguration(this.implantGround.toImplantGroundType(), this.intelliLinkEnabled)
    }

    /**
     * The when has no else branch, so it must cover every MOImplantGroundType value. Adding a
     * value on the MO side requires a matching case here.
     */
    private fun MOImplantGroundType.toImplantGroundType(): ImplantGroundType {
        return when (this) {
            MOImplantGroundType.CASE -> ImplantGroundType.CASE
            MOImplantGroundType.RING -> ImplantGroundType.RING
        }
    }

    /**
     * LEGACY_MONITORING_COMPONENT is used only as the prefix of the log tag in onStringReceived.
     */
    companion object {
        private const val LEGACY_MONITORING_COMPONENT = "LMO"
    }
}
