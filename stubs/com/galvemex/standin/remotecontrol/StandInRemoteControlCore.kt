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
 * Mute is the MIC_ATTENUATION object. An adjustment session tunes the active program's equalizer:
 * bass, middle and treble are the first three steps of its X_DOM_EQ_STEP_TABLE element, within
 * the bands' X_DOM_EQ_RANGE. The one custom program slot is the user adjustment blob (see the
 * custom program slot region). All calls run in order on one worker thread.
 */
class StandInRemoteControlCore : CppBootstrapper(), RemoteControlService, PresetKitService, TuningService {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "StandInRemoteControlCore").apply { isDaemon = true } }
    private var devices: List<Device?> = listOf(null, null)
    private var modelStateObserver: DeviceModelStateObserver? = null
    private var errorObserver: ErrorObserver? = null
    private var batteryObserver: BatteryStateObserver? = null
    private val presetObservers = CopyOnWriteArrayList<PresetKitObserver>()
    private var state: List<SideState?> = listOf(null, null)
    private var tuning: TuningObserver? = null
    /** Each side's equalizer steps of the adjusted program when its session started. */
    private var sessionStart: List<ByteArray?> = listOf(null, null)

    /** What one side's objects say. */
    private class SideState(
        val volume: Int, val range: ByteArray, val active: Int, val programs: List<Pair<Int, ProgramInstanceKey>>, val battery: BatteryState,
        val muted: Boolean, val eqRange: ByteArray, val eqSteps: Map<Int, ByteArray>, val custom: CustomSlot?,
    )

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
    override fun getToggleSequenceOrderingAsync() = worker.execute { presets().mapTo(ArrayList()) { it.id }.let { ids -> presetObservers.forEach { it.toggleSequenceOrderingChanged(ids) } } }
    override fun getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync() = worker.execute { presetObservers.forEach { it.listOfDeletablePresetsOnExceedingBaseProgramLimitAvailable(ArrayList()) } }

    /** The scenario context becomes active on every device; the callback completes once all took it. */
    override fun activatePresetAsync(presetId: Int, silent: Boolean, callback: PreemptiveCallCompletedCallback?) = worker.execute {
        if (activate(presetId, silent)) callback?.completed()
        refresh()
    }

    private fun activate(presetId: Int, silent: Boolean): Boolean {
        val action = ByteArray(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2.serializedByteCount).also {
            it[0] = if (silent) 1 else 0
            it[1] = presetId.toByte()
        }
        return writeAll(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2, devices.map { action })
    }

    override fun removePresetAsync(presetId: Int, callback: CallCompletedCallback?) = worker.execute { remove(listOf(presetId), callback) }
    override fun updateActiveCustomPresetFromActiveLevelsAsync(presetId: Int, name: String, callback: CallCompletedCallback?) = noCustomPresets()
    override fun addPredefinedPresetsAsync(requests: ArrayList<PredefinedPresetRequest>, callback: AddPredefinedPresetsCallback) = noCustomPresets()
    override fun didEverAddPredefinedPresets(): Boolean = false
    override fun enterCustomPresetChange() {}
    override fun cancelCustomPresetChange() {}

    /** A session adjusts the active program; the steps it starts from are kept for a save as a new program. */
    override fun startAdjustmentSessionAsync(observer: TuningObserver) = worker.execute {
        val active = activePreset() ?: return@execute observer.startAdjustmentSessionFailed(AdjustmentStoppedReason.UNDEFINED)
        tuning = observer
        sessionStart = state.map { it?.eqSteps?.get(active.id) }
        observer.adjustmentSessionStarted(active, active.programInstanceKey.programType)
    }

    override fun stopAdjustmentSessionAsync(reason: AdjustmentStoppedReason, callback: CallCompletedCallback?) = worker.execute {
        tuning?.adjustmentSessionStopped(reason)
        tuning = null
        callback?.completed()
    }

    override fun selectModifierTemplateAsync(selection: ModifierTemplateSelection) {}

    /**
     * Each side's VC volume goes to its device as an absolute volume step, its mute as its mic
     * attenuation, and bass, middle and treble as the steps of the program's equalizer.
     */
    override fun setAndActivateModifierValuesAsync(presetId: Int, leftValues: ModifierValues?, rightValues: ModifierValues?) = worker.execute {
        write(listOf(leftValues, rightValues).mapIndexed { side, values ->
            val data = values?.data ?: return@mapIndexed emptyList()
            listOfNotNull(
                data[Modifiers.VC_VOLUME]?.let { step ->
                    ObjectMessage(DeviceObjectId.SET_VOLUME_ACTION_V2.value, null, ByteArray(DeviceObjectId.SET_VOLUME_ACTION_V2.serializedByteCount).also {
                        it[1] = step.roundToInt().toByte()
                        it[2] = 1                                            // absolute
                    })
                },
                data[Modifiers.MUTE]?.let { ObjectMessage(DeviceObjectId.MIC_ATTENUATION.value, null, byteArrayOf((if (it == 1.0) 1 else 0).toByte())) },
                state[side]?.eqSteps?.get(presetId)?.takeIf { EQ_BANDS.any { it in data } }?.let { steps ->
                    val tuned = steps.copyOf().also { EQ_BANDS.forEachIndexed { band, modifier -> data[modifier]?.let { value -> it[band] = value.roundToInt().toByte() } } }
                    ObjectMessage(DeviceObjectId.X_DOM_EQ_STEP_TABLE.value, ArrayContext(presetId, 1), tuned)
                },
            )
        })
        refresh()
    }

    private fun noCustomPresets() = worker.execute { reportError(listOf(null, null), RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED) }

    /** Writes [payloads] (per side, null: nothing) to the devices; a side that fails is reported. */
    private fun writeAll(id: DeviceObjectId, payloads: List<ByteArray?>): Boolean =
        write(payloads.map { payload -> listOfNotNull(payload?.let { ObjectMessage(id.value, null, it) }) })

    /** Writes each side's [messages] to its device; a side that fails is reported. */
    private fun write(messages: List<List<ObjectMessage>>): Boolean {
        val failed = devices.indices.map { side ->
            messages[side].isNotEmpty() && devices[side]?.writeObjects(ArrayList(messages[side]))?.error != null
        }
        if (failed.any { it }) reportError(failed, RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED)
        return failed.none { it }
    }

    // region custom program slot
    /**
     * The one custom program slot, the user adjustment blob (a file of [UAB_SIZE] bytes): the
     * scenario context of the custom program (255: the slot is free), the context it is based
     * on, the length of its name and the name, UTF-8. The custom program's context is one more
     * entry of the static toggle sequence, of the same scenario as its base, with the equalizer
     * steps it was saved with.
     */
    private class CustomSlot(val context: Int, val base: Int, val name: String)

    private fun readCustomSlot(device: Device): CustomSlot? = runCatching { device.readUab(UAB_SIZE) }.getOrNull()
        ?.takeIf { it.error == null && it.data.size == UAB_SIZE && it.data[0] != UNDEFINED.toByte() }?.data
        ?.let { CustomSlot(it[0].toInt() and 0xFF, it[1].toInt() and 0xFF, String(it, 3, it[2].toInt() and 0xFF, Charsets.UTF_8)) }

    private fun customPreset(): Preset? = (state[0] ?: state[1])?.custom?.let { slot -> presets().firstOrNull { it.id == slot.context } }

    override fun getCustomPresetInToggleAsync() = worker.execute { customPreset().let { custom -> presetObservers.forEach { it.customPresetInToggleChanged(custom) } } }

    /** With the slot taken, one more custom program would exceed the limit: the one in the slot can make room. */
    override fun getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync() = worker.execute {
        val ids = listOfNotNull(customPreset()?.id).mapTo(ArrayList()) { it }
        presetObservers.forEach { it.listOfDeletablePresetsOnExceedingCustomPresetLimitAvailable(ids) }
    }

    /**
     * Each device gets a free scenario context of the base program's scenario with the steps the
     * base program was adjusted to, which go back to where the session started; the context joins
     * the toggle sequence and the slot takes it. The session ends as saved, then the new program
     * is activated.
     */
    override fun addCustomPresetBasedOnActivePresetAsync(basePresetId: Int, name: String, activate: Boolean, callback: CallCompletedCallback?) = worker.execute {
        val saved = devices.indices.all { side -> devices[side]?.let { saveCustom(it, side, basePresetId, name) } ?: true }
        if (!saved) return@execute reportError(listOf(null, null), RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED)
        refresh()
        val context = customPreset()?.id ?: return@execute
        tuning?.adjustmentSessionStopped(AdjustmentStoppedReason.USER_REQUEST_SUCCESS)
        tuning = null
        callback?.completed()
        if (activate) activate(context, false)
        refresh()
    }

    /**
     * The custom programs to delete leave the toggle sequence, their scenario contexts and the slot
     * free; each name to add is saved from the active program as addCustomPresetBasedOnActivePresetAsync
     * saves it; the session ends as saved and the new program named to activate is activated.
     */
    override fun processMultipleCustomPresetsAsync(customPresetsToDelete: ArrayList<Int>, customPresetsToAdd: ArrayList<String>, nameOfNewCustomPresetToActivate: String?, callback: CallCompletedCallback?) = worker.execute {
        val base = activePreset()?.id ?: return@execute reportError(listOf(null, null), RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED)
        val deleted = devices.all { device -> device == null || customPresetsToDelete.all { deleteCustom(device, it) } }
        refresh()
        val saved = deleted && customPresetsToAdd.all { name -> devices.indices.all { side -> devices[side]?.let { saveCustom(it, side, base, name) } ?: true } }
        refresh()
        if (!saved) return@execute reportError(listOf(null, null), RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED)
        tuning?.adjustmentSessionStopped(AdjustmentStoppedReason.USER_REQUEST_SUCCESS)
        tuning = null
        callback?.completed()
        customPreset()?.takeIf { nameOfNewCustomPresetToActivate != null && it.displayName == nameOfNewCustomPresetToActivate }?.let { activate(it.id, false) }
        refresh()
    }

    private fun deleteCustom(device: Device, context: Int): Boolean {
        val scenario = read(device, DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, context) ?: return false
        val toggle = read(device, DeviceObjectId.STATIC_TOGGLE_SEQUENCE) ?: return false
        return device.writeObjects(arrayListOf(
            ObjectMessage(DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE.value, ArrayContext(context, 1), scenario.also { it[0] = UNDEFINED.toByte() }),
            ObjectMessage(DeviceObjectId.STATIC_TOGGLE_SEQUENCE.value, null, toggle.map { if ((it.toInt() and 0xFF) == context) UNDEFINED.toByte() else it }.toByteArray()),
        )).error == null && device.writeUab(ByteArray(UAB_SIZE) { UNDEFINED.toByte() }, UAB_SIZE).error == null
    }

    private fun saveCustom(device: Device, side: Int, base: Int, name: String): Boolean {
        val steps = state[side]?.eqSteps?.get(base) ?: return false
        val context = find(device, DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, UNDEFINED.toByte()) ?: return false
        val scenario = read(device, DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, base) ?: return false
        val toggle = read(device, DeviceObjectId.STATIC_TOGGLE_SEQUENCE) ?: return false
        val free = toggle.indexOfFirst { it == UNDEFINED.toByte() }.takeIf { it >= 0 } ?: return false
        return device.writeObjects(arrayListOf(
            ObjectMessage(DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE.value, ArrayContext(context, 1), scenario),
            ObjectMessage(DeviceObjectId.X_DOM_EQ_STEP_TABLE.value, ArrayContext(context, 1), steps),
            ObjectMessage(DeviceObjectId.X_DOM_EQ_STEP_TABLE.value, ArrayContext(base, 1), sessionStart[side] ?: steps),
            ObjectMessage(DeviceObjectId.STATIC_TOGGLE_SEQUENCE.value, null, toggle.also { it[free] = context.toByte() }),
        )).error == null && device.writeUab(slot(context, base, name), UAB_SIZE).error == null
    }

    private fun slot(context: Int, base: Int, name: String): ByteArray = name.toByteArray(Charsets.UTF_8).let { bytes ->
        ByteArray(UAB_SIZE).also { byteArrayOf(context.toByte(), base.toByte(), bytes.size.toByte()).plus(bytes).copyInto(it) }
    }

    /** Only the custom program has a name of its own: its slot takes the new one. */
    override fun renamePresetAsync(presetId: Int, name: String, callback: CallCompletedCallback?) = worker.execute {
        val renamed = devices.indices.all { side ->
            val device = devices[side] ?: return@all true
            val custom = state[side]?.custom?.takeIf { it.context == presetId } ?: return@all false
            device.writeUab(slot(custom.context, custom.base, name), UAB_SIZE).error == null
        }
        refresh()
        if (renamed) callback?.completed() else reportError(listOf(null, null), RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED)
    }

    /** The custom program leaves each device: its context leaves the toggle sequence and is free again, and so is the slot. */
    private fun remove(ids: List<Int>, callback: CallCompletedCallback?) {
        val removed = devices.indices.all { side ->
            val device = devices[side] ?: return@all true
            val custom = state[side]?.custom?.takeIf { it.context in ids } ?: return@all false
            val toggle = read(device, DeviceObjectId.STATIC_TOGGLE_SEQUENCE) ?: return@all false
            val kept = toggle.filter { (it.toInt() and 0xFF) != custom.context }
            device.writeObjects(arrayListOf(
                ObjectMessage(DeviceObjectId.STATIC_TOGGLE_SEQUENCE.value, null, ByteArray(toggle.size) { kept.getOrElse(it) { UNDEFINED.toByte() } }),
                ObjectMessage(DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE.value, ArrayContext(custom.context, 1), byteArrayOf(UNDEFINED.toByte())),
            )).error == null && device.writeUab(ByteArray(UAB_SIZE).also { it[0] = UNDEFINED.toByte() }, UAB_SIZE).error == null
        }
        refresh()
        if (removed) callback?.completed() else reportError(listOf(null, null), RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED)
    }
    // endregion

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

    private fun read(device: Device, id: DeviceObjectId, index: Int? = null, count: Int = 1): ByteArray? =
        device.readObjects(arrayListOf(ReadObjectRequest(id.value, index?.let { ArrayContext(it, count) })))
            .takeIf { it.error == null }?.responses?.firstOrNull()?.serializedObjectPayload

    /** The first index (below 255, the undefined key) of the array [id] whose item starts with [key]. */
    private fun find(device: Device, id: DeviceObjectId, key: Byte): Int? = (0 until UNDEFINED).firstNotNullOfOrNull { index ->
        val item = read(device, id, index) ?: return@firstNotNullOfOrNull -1
        index.takeIf { item[0] == key }
    }?.takeIf { it >= 0 }

    private fun readSide(device: Device): SideState? {
        fun read(id: DeviceObjectId, index: Int? = null, count: Int = 1) = this.read(device, id, index, count)
        fun find(id: DeviceObjectId, key: Byte) = this.find(device, id, key)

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
            ),
            muted = read(DeviceObjectId.MIC_ATTENUATION)?.get(0) == 1.toByte(),
            // A device without the equalizer objects offers no equalizer.
            eqRange = read(DeviceObjectId.X_DOM_EQ_RANGE, 0, EQ_BANDS.size) ?: ByteArray(0),
            eqSteps = programs.mapNotNull { (context, _) -> read(DeviceObjectId.X_DOM_EQ_STEP_TABLE, context)?.let { context to it } }.toMap(),
            custom = readCustomSlot(device),
        )
    }

    private fun levels(side: SideState?, context: Int) = side?.let {
        val (lower, upper, nominal) = it.range
        val levels = hashMapOf(
            Modifiers.VC_VOLUME to Level(lower.toDouble(), upper.toDouble(), upper - lower, nominal.toDouble(), it.volume.toDouble()),
            Modifiers.MUTE to Level(0.0, 1.0, 2, 0.0, if (it.muted) 1.0 else 0.0),
        )
        it.eqSteps[context]?.takeIf { _ -> it.eqRange.size == 3 * EQ_BANDS.size }?.let { steps ->
            EQ_BANDS.forEachIndexed { band, modifier ->
                val (bandLower, bandUpper, bandNominal) = it.eqRange.copyOfRange(3 * band, 3 * band + 3)
                levels[modifier] = Level(bandLower.toDouble(), bandUpper.toDouble(), bandUpper - bandLower, bandNominal.toDouble(), steps[band].toDouble())
            }
        }
        ModifierLevels(levels)
    }

    /** Every program can be adjusted; a fitted one can be saved as a new program, the custom one deleted. */
    private fun presets(): ArrayList<Preset> {
        val side = state[0] ?: state[1]
        return side?.programs.orEmpty().mapTo(ArrayList()) { (context, key) ->
            val custom = side?.custom?.takeIf { it.context == context }
            Preset(
                context, custom?.base ?: context, if (custom != null) PresetType.CUSTOM_PRESET else PresetType.FITTED_PRESET, custom?.name,
                null, key, null, null, levels(state[0], context), levels(state[1], context),
                true, custom == null, custom != null, if (custom != null) PresetDeleteStatus.DELETABLE else PresetDeleteStatus.NOT_DELETABLE, ArrayList()
            )
        }
    }

    private fun activePreset(): Preset? = (state[0] ?: state[1])?.let { side -> presets().firstOrNull { it.id == side.active } }

    private fun reportModelState(modelState: DeviceModelState) {
        val boxes = devices.map { device -> device?.let { DeviceModelStateBox(modelState) } }
        val infos = devices.map { device ->
            device?.deviceDescriptor?.let { descriptor ->
                DeviceInfo(
                    descriptor.privateLabel, ArrayList(), true, descriptor.binauralGroupId != null,
                    SupportedFeatures(true, false, false, true, false), 1, 1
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
        const val UAB_SIZE = 64
        const val CHARGING: Byte = 0                                    // ChargingState; 1 is discharging (worn)
        val EQ_BANDS = listOf(Modifiers.BASS, Modifiers.MIDDLE, Modifiers.TREBLE)
        val NOTIFIED = listOf(DeviceObjectId.VOLUME, DeviceObjectId.ACTIVE_SCENARIO_CONTEXT, DeviceObjectId.BATTERY_STATE_OF_CHARGE, DeviceObjectId.MIC_ATTENUATION)
    }
}
