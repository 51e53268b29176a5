package com.galvemex.standin.remotecontrol

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.remotecontrol.AddPredefinedPresetsCallback
import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.AnalyticLoggingObserver
import com.galvemex.remotecontrol.ArrayContext
import com.galvemex.remotecontrol.BatteryState
import com.galvemex.remotecontrol.BatteryStateObserver
import com.galvemex.remotecontrol.BinauralDeviceModelState
import com.galvemex.remotecontrol.BinauralError
import com.galvemex.remotecontrol.BinauralOptionalBatteryState
import com.galvemex.remotecontrol.BinauralOptionalDeviceInfo
import com.galvemex.remotecontrol.BinauralOptionalPairedDevice
import com.galvemex.remotecontrol.CallCompletedCallback
import com.galvemex.remotecontrol.CppBootstrapper
import com.galvemex.remotecontrol.Device
import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.DeviceModelState
import com.galvemex.remotecontrol.DeviceModelStateBox
import com.galvemex.remotecontrol.DeviceModelStateObserver
import com.galvemex.remotecontrol.ErrorObserver
import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.ModifierLevels
import com.galvemex.remotecontrol.ModifierTemplateSelection
import com.galvemex.remotecontrol.ModifierValues
import com.galvemex.remotecontrol.Modifiers
import com.galvemex.remotecontrol.ObjectMessage
import com.galvemex.remotecontrol.ObjectNotifierObserver
import com.galvemex.remotecontrol.PredefinedPresetRequest
import com.galvemex.remotecontrol.PreemptiveCallCompletedCallback
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.PresetKitObserver
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.ProgramInstanceKey
import com.galvemex.remotecontrol.ProgramType
import com.galvemex.remotecontrol.ReadObjectRequest
import com.galvemex.remotecontrol.RemoteControlError
import com.galvemex.remotecontrol.RemoteControlErrorCode
import com.galvemex.remotecontrol.RemoteControlService
import com.galvemex.remotecontrol.SupportedFeatures
import com.galvemex.remotecontrol.TuningObserver
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.WarningObserver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * STAND-IN, not the maker's native remote-control core (the RemoteControlJni library that
 * CppBootstrapper.create loads): a plain core over the devices it is handed. Each program is a
 * scenario context of the static toggle sequence, its type found through the scenario context,
 * situation cluster, situation and program instance key tables; the VC volume is the VOLUME object
 * within VOLUME_RANGE. Everything is read from and written to the devices (SET_VOLUME_ACTION_V2,
 * DIRECT_ACTIVATION_ACTION_V2) through their Device access, and re-read when they notify a change.
 * An adjustment session may be started on the active preset (which supports it); there is no fine
 * tuning to adjust in it, and no custom presets: those requests report an error. All calls run in
 * order on one worker thread.
 */
class StandInRemoteControlCore : CppBootstrapper(), RemoteControlService, PresetKitService, TuningService {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "StandInRemoteControlCore").apply { isDaemon = true } }
    private var devices: List<Device?> = listOf(null, null)
    private var modelStateObserver: DeviceModelStateObserver? = null
    private var errorObserver: ErrorObserver? = null
    private var batteryObserver: BatteryStateObserver? = null
    private val presetObservers = CopyOnWriteArrayList<PresetKitObserver>()
    private var tuningObserver: TuningObserver? = null
    private var state: List<SideState?> = listOf(null, null)

    /** What one side's objects say. */
    private class SideState(val volume: Int, val range: ByteArray, val active: Int, val programs: List<Pair<Int, ProgramInstanceKey>>, val battery: BatteryState)

    private val notifier = ObjectNotifierObserver { _, _ -> worker.execute { refresh() } }

    override fun bootstrap(isTestRun: Boolean) {}
    override fun resolveRemoteControlService(): RemoteControlService = this
    override fun resolvePresetKitService(): PresetKitService = this
    override fun resolveTuningService(): TuningService = this

    override fun registerMainObserversAsync(
        deviceModelStateObserver: DeviceModelStateObserver, errorObserver: ErrorObserver, warningObserver: WarningObserver,
        batteryStateObserver: BatteryStateObserver, callCompletedCallback: CallCompletedCallback?
    ) = worker.execute {
        modelStateObserver = deviceModelStateObserver
        this.errorObserver = errorObserver
        batteryObserver = batteryStateObserver
        callCompletedCallback?.completed()
    }

    override fun unregisterMainObserversAsync(
        deviceModelStateObserver: DeviceModelStateObserver, errorObserver: ErrorObserver, warningObserver: WarningObserver,
        batteryStateObserver: BatteryStateObserver, callCompletedCallback: CallCompletedCallback?
    ) = worker.execute {
        modelStateObserver = null
        this.errorObserver = null
        batteryObserver = null
        callCompletedCallback?.completed()
    }

    override fun registerAnalyticLoggingObserverAsync(analyticLoggingObserver: AnalyticLoggingObserver) {}
    override fun unregisterAnalyticLoggingObserverAsync(analyticLoggingObserver: AnalyticLoggingObserver) {}

    override fun initializeRemoteControlComponentAsync(
        remoteControlDeviceInformation: BinauralOptionalPairedDevice, localizationCallback: PresetPurposeLocalizationCallback?, isBinaural: Boolean
    ) = worker.execute {
        devices = listOf(remoteControlDeviceInformation.leftValue?.device, remoteControlDeviceInformation.rightValue?.device)
        reportModelState(DeviceModelState.INITIALIZING)
        devices.forEach { it?.registerObjectNotifierObserver(NOTIFIED.mapTo(ArrayList()) { id -> id.value }, notifier) }
        refresh()
        // every object is read and nothing is left to write: the model is in sync with the devices
        reportModelState(DeviceModelState.READY_AND_IN_SYNC_WITH_HD)
    }

    override fun teardownRemoteControlComponentAsync() = worker.execute {
        reportModelState(DeviceModelState.TEARING_DOWN)
        devices.forEach { it?.unregisterObjectNotifierObserver(notifier) }
        devices = listOf(null, null)
        state = listOf(null, null)
        reportModelState(DeviceModelState.NOT_READY)
    }

    override fun registerObserverAsync(observer: PresetKitObserver) = worker.execute { presetObservers += observer }

    override fun unregisterObserverAsync(observer: PresetKitObserver, callback: CallCompletedCallback?) = worker.execute {
        presetObservers -= observer
        callback?.completed()
    }

    override fun getPresetListAsync() = worker.execute { presets().let { list -> presetObservers.forEach { it.presetListChanged(list, list.mapTo(ArrayList()) { p -> p.id }) } } }
    override fun getActivePresetAsync() = worker.execute { activePreset().let { active -> presetObservers.forEach { it.activePresetChanged(active) } } }
    override fun getCustomPresetInToggleAsync() = worker.execute { presetObservers.forEach { it.customPresetInToggleChanged(null) } }
    override fun getToggleSequenceOrderingAsync() = worker.execute { presets().mapTo(ArrayList()) { it.id }.let { ids -> presetObservers.forEach { it.toggleSequenceOrderingChanged(ids) } } }
    override fun getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync() = worker.execute { presetObservers.forEach { it.listOfDeletablePresetsOnExceedingBaseProgramLimitAvailable(ArrayList()) } }
    override fun getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync() = worker.execute { presetObservers.forEach { it.listOfDeletablePresetsOnExceedingCustomPresetLimitAvailable(ArrayList()) } }

    /** The scenario context becomes active on every device; the callback completes once all took it. */
    override fun activatePresetAsync(presetId: Int, silent: Boolean, callback: PreemptiveCallCompletedCallback?) = worker.execute {
        val action = ByteArray(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2.serializedByteCount).also {
            it[0] = if (silent) 1 else 0
            it[1] = presetId.toByte()
        }
        if (writeAll(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2, devices.map { action })) callback?.completed()
        refresh()
    }

    override fun renamePresetAsync(presetId: Int, name: String, callback: CallCompletedCallback?) = noCustomPresets()
    override fun removePresetAsync(presetId: Int, callback: CallCompletedCallback?) = noCustomPresets()
    override fun addCustomPresetBasedOnActivePresetAsync(basePresetId: Int, name: String, activate: Boolean, callback: CallCompletedCallback?) = noCustomPresets()
    override fun updateActiveCustomPresetFromActiveLevelsAsync(presetId: Int, name: String, callback: CallCompletedCallback?) = noCustomPresets()
    override fun processMultipleCustomPresetsAsync(customPresetsToDelete: ArrayList<Int>, customPresetsToAdd: ArrayList<String>, nameOfNewCustomPresetToActivate: String?, callback: CallCompletedCallback?) = noCustomPresets()
    override fun addPredefinedPresetsAsync(requests: ArrayList<PredefinedPresetRequest>, callback: AddPredefinedPresetsCallback) = noCustomPresets()
    override fun didEverAddPredefinedPresets(): Boolean = false
    override fun enterCustomPresetChange() {}
    override fun cancelCustomPresetChange() {}

    /** A session adjusts the active preset, until it is stopped. */
    override fun startAdjustmentSessionAsync(observer: TuningObserver) = worker.execute {
        val active = activePreset() ?: return@execute observer.startAdjustmentSessionFailed(AdjustmentStoppedReason.GENERIC_FAILURE)
        tuningObserver = observer
        observer.adjustmentSessionStarted(active, active.programInstanceKey.programType)
    }

    override fun stopAdjustmentSessionAsync(reason: AdjustmentStoppedReason, callback: CallCompletedCallback?) = worker.execute {
        tuningObserver?.adjustmentSessionStopped(reason)
        tuningObserver = null
        callback?.completed()
    }
    override fun selectModifierTemplateAsync(selection: ModifierTemplateSelection) {}

    /** Each side's VC volume goes to its device as an absolute volume step. */
    override fun setAndActivateModifierValuesAsync(presetId: Int, leftValues: ModifierValues?, rightValues: ModifierValues?) = worker.execute {
        val actions = listOf(leftValues, rightValues).map { values ->
            values?.data?.get(Modifiers.VC_VOLUME)?.let { step ->
                ByteArray(DeviceObjectId.SET_VOLUME_ACTION_V2.serializedByteCount).also {
                    it[1] = step.roundToInt().toByte()
                    it[2] = 1                                            // absolute
                }
            }
        }
        writeAll(DeviceObjectId.SET_VOLUME_ACTION_V2, actions)
        refresh()
    }

    private fun noCustomPresets() = worker.execute { reportError(listOf(null, null), RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED) }

    /** Writes [payloads] (per side, null: nothing) to the devices; a side that fails is reported. */
    private fun writeAll(id: DeviceObjectId, payloads: List<ByteArray?>): Boolean {
        val failed = devices.indices.map { side ->
            val payload = payloads[side] ?: return@map false
            devices[side]?.writeObjects(arrayListOf(ObjectMessage(id.value, null, payload)))?.error != null
        }
        if (failed.any { it }) reportError(failed, RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED)
        return failed.none { it }
    }

    /** Re-reads every device and tells the observers what the objects now say. */
    private fun refresh() {
        state = devices.map { it?.let(::readSide) }
        batteryObserver?.batteryStateChanged(BinauralOptionalBatteryState(state[0]?.battery, state[1]?.battery))
        val list = presets()
        presetObservers.forEach { observer ->
            observer.presetListChanged(list, list.mapTo(ArrayList()) { it.id })
            observer.activePresetChanged(activePreset())
        }
    }

    private fun readSide(device: Device): SideState? {
        fun read(id: DeviceObjectId, index: Int? = null): ByteArray? =
            device.readObjects(arrayListOf(ReadObjectRequest(id.value, index?.let { ArrayContext(it, 1) })))
                .takeIf { it.error == null }?.responses?.firstOrNull()?.serializedObjectPayload
        /** The first index (below 255, the undefined key) of the array [id] whose item starts with [key]. */
        fun find(id: DeviceObjectId, key: Byte): Int? = (0 until UNDEFINED).firstNotNullOfOrNull { index ->
            val item = read(id, index) ?: return@firstNotNullOfOrNull -1
            index.takeIf { item[0] == key }
        }?.takeIf { it >= 0 }

        val toggle = read(DeviceObjectId.STATIC_TOGGLE_SEQUENCE) ?: return null
        val programs = toggle.map { it.toInt() and 0xFF }.filter { it != UNDEFINED }.map { context ->
            val key = read(DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, context)?.get(0)
                ?.let { scenario -> find(DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, scenario) }
                ?.let { cluster -> find(DeviceObjectId.HD_SITUATION_TABLE, cluster.toByte()) }
                ?.let { situation -> read(DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, situation) }
            context to ProgramInstanceKey(
                ProgramType.values().getOrElse(key?.get(0)?.toInt() ?: 0) { ProgramType.UNDEFINED },
                (key?.getOrNull(1) ?: 0).toShort()
            )
        }
        return SideState(
            volume = read(DeviceObjectId.VOLUME)?.get(0)?.toInt() ?: return null,
            range = read(DeviceObjectId.VOLUME_RANGE) ?: return null,
            active = read(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)?.get(0)?.toInt()?.and(0xFF) ?: return null,
            programs = programs,
            battery = BatteryState(
                read(DeviceObjectId.BATTERY_STATE_OF_CHARGE)?.get(0)?.toInt() ?: 0,
                read(DeviceObjectId.BATTERY_CHARGING_STATE)?.get(0) == CHARGING
            )
        )
    }

    private fun levels(side: SideState?) = side?.let {
        val (lower, upper, nominal) = it.range
        ModifierLevels(hashMapOf(Modifiers.VC_VOLUME to Level(lower.toDouble(), upper.toDouble(), upper - lower + 1, nominal.toDouble(), it.volume.toDouble())))
    }

    private fun presets(): ArrayList<Preset> = (state[0] ?: state[1])?.programs.orEmpty().mapTo(ArrayList()) { (context, key) ->
        Preset(
            context, context, PresetType.FITTED_PRESET, null, null, key, null, null, levels(state[0]), levels(state[1]),
            true, false, false, PresetDeleteStatus.NOT_DELETABLE, ArrayList()
        )
    }

    private fun activePreset(): Preset? = (state[0] ?: state[1])?.let { side -> presets().firstOrNull { it.id == side.active } }

    private fun reportModelState(modelState: DeviceModelState) {
        val boxes = devices.map { device -> device?.let { DeviceModelStateBox(modelState) } }
        val infos = devices.map { device ->
            device?.deviceDescriptor?.let { descriptor ->
                DeviceInfo(
                    descriptor.privateLabel, ArrayList(), true, descriptor.binauralGroupId != null,
                    SupportedFeatures(true, false, false, false, false), 0, 0
                )
            }
        }
        modelStateObserver?.onDeviceModelStateChanged(BinauralDeviceModelState(boxes[0], boxes[1]), BinauralOptionalDeviceInfo(infos[0], infos[1]))
    }

    private fun reportError(sides: List<Boolean?>, code: RemoteControlErrorCode) {
        val error = RemoteControlError(code, ArrayList())
        errorObserver?.deviceErrorChanged(
            BinauralError(error.takeIf { sides[0] == true }, error.takeIf { sides[1] == true }, error.takeIf { sides.none { it == true } })
        )
    }

    private companion object {
        const val UNDEFINED = 255
        const val CHARGING: Byte = 0                                     // ChargingState; DISCHARGING is 1
        val NOTIFIED = listOf(DeviceObjectId.VOLUME, DeviceObjectId.ACTIVE_SCENARIO_CONTEXT, DeviceObjectId.BATTERY_STATE_OF_CHARGE)
    }
}
