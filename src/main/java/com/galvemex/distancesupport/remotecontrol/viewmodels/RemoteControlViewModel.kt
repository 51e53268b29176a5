/*
 * Binds a RemoteControl and its connection manager to the remote control screen and keeps
 * observable state for the view. registerEvents subscribes to remote control property changes and
 * connection changes, then seeds all state by treating every property as changed. Once a side's
 * model is ready, registerPresetEvents subscribes to the preset kit, its active preset and that
 * preset's volume and mute features, and pushes their values into notifying properties. Writes
 * from the view go to the active preset and are committed with applyChanges; the new values come
 * back only through those subscriptions. unregisterEvents removes every handler and cancels any
 * pending timed task.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionManager
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionObserver
import com.galvemex.distancesupport.remotecontrol.common.description
import com.galvemex.distancesupport.remotecontrol.common.getLowerValue
import com.galvemex.distancesupport.remotecontrol.common.isOneOf
import com.galvemex.distancesupport.remotecontrol.common.notifyOnChange
import com.galvemex.distancesupport.remotecontrol.common.toPresetType
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionState
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.BatteryLevelDto
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.ErrorCodeCategory
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.InlineError
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.ModifierTemplate
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.PopupErrorMessage
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Preset
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Range
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.TouchSoundsMessage
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Volume
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.toErrorCode
import com.galvemex.distancesupport.remotecontrol.views.controls.SliderViewMode
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import java.util.Timer
import java.util.TimerTask
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset as RcPreset

/**
 * The remote control screen's view model: the hearing aids' connection and battery, the presets of
 * the preset kit with the active one, its volume (combined or per side) and mute, and the errors
 * the remote control reports. Values from the view are written down to the active preset; changes
 * of the remote control are pushed up as [RemoteControlViewModelTrackableProperty] notifications.
 */
class RemoteControlViewModel(
    notifierToken: EventNotifierToken<RemoteControlViewModelTrackableProperty>,
    private val remoteControl: RemoteControl,
    private val connectionManager: RemoteControlConnectionManager,
    val context: Context,
) : ViewModelImpl<RemoteControlViewModelTrackableProperty>(notifierToken), RemoteControlConnectionObserver {

    companion object {
        val TAG = RemoteControlViewModel::class.simpleName

        /** The side of [after] that moved against [before]; null when [before] is unknown. */
        fun getChangedVolume(before: SideRelated<Volume>?, after: SideRelated.Individual<Volume>): Volume? = when (before) {
            is SideRelated.Individual -> if (after.lvalue.equalsRelative(before.lvalue)) after.rvalue else after.lvalue
            is SideRelated.Combined -> if (after.rvalue.equalsRelative(before.value)) after.lvalue else after.rvalue
            // With no earlier value there is nothing to compare against. The branches above
            // compare one side and return the other. For example, before Individual(0.5, 0.5) and
            // after Individual(0.5, 0.7) returns the 0.7 volume; if neither side moved, the right
            // side is returned.
            null -> null
        }

        /** Runs an action once its time has passed, unless it is cancelled before. */
        class TimeTrapTask(private val delayMs: Long) {
            /**
             * A daemon timer, so it does not keep the process alive. Each task owns its own timer
             * thread, and once cancelled the Timer rejects further schedule calls with
             * IllegalStateException.
             */
            private val timer = Timer(true)

            /**
             * Both callbacks run on the timer thread, not the main thread. onDone runs only after
             * action returns without throwing.
             */
            fun execute(action: () -> Unit, onDone: () -> Unit) {
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        action()
                        onDone()
                    }
                }, delayMs)
            }

            /**
             * Discards a task that has not started yet; a task already running is not interrupted.
             */
            fun cancel() = timer.cancel()
        }
    }

    /**
     * Posted callbacks read this when they run, so clearing it drops notifications that are
     * already queued.
     */
    private var connectionListener: ViewModelConnectionListener? = null
    /**
     * Set between registerEvents and unregisterEvents; remove() detaches the handler.
     */
    private var remoteControlToken: RecurringEvent<RemoteControlTrackableProperty>.EventHandlerToken? = null
    /**
     * Holds one remover per handler added in registerPresetEvents. It is emptied before each
     * re-registration so handlers do not pile up.
     */
    private val presetTokens = mutableListOf<() -> Unit>()
    /**
     * Snapshot of the kit taken at the last registerPresetEvents. All propagate and write methods
     * read through it.
     */
    private var presetKit: PresetKitFeature? = null
    private val updateVolume = UpdateVolumeHandler(this)
    /**
     * The setter cancels the previous task before replacing it, so at most one is pending;
     * assigning null just cancels.
     */
    internal var activePresetVolumeTimeTrapTask: TimeTrapTask? = null
        set(value) { field?.cancel(); field = value }

    /**
     * Set only in updateConnectionState: true when every side passes
     * SetActivePresetConnectionFilter and at least one preset is listed. setActivePreset does
     * nothing while this is false.
     */
    var presetActivationEnabled: Boolean by PresetActivationEnabledProperty(false, this)
        private set
    /**
     * True exactly when the current active preset has a vcVolume feature.
     */
    var activePresetVolumeControlEnabled: Boolean by ActivePresetVolumeControlEnabledProperty(false, this)
        private set
    /**
     * Mirrors canStartAdjustment of the active preset. The enabled flag below also requires every
     * side to pass UpdateActivePresetAdjustmentEnabledFilter.
     */
    var activePresetAdjustmentAvailable: Boolean by ActivePresetAdjustmentEnabledProperty(false, this)
        private set
    var activePresetAdjustmentEnabled: Boolean by ActivePresetAdjustmentEnabledSecondProperty(false, this)
        private set
    /**
     * Rebuilt in propagatePresetsUp; each entry's index is its position in the kit's list.
     */
    var presets: List<Preset> by notifyOnChange(emptyList()) { _, _ -> notify(RemoteControlViewModelTrackableProperty.PRESETS) }
        private set
    /**
     * -1 when the kit has no active preset or its id is not in the list.
     */
    var activePresetIndex: Int by notifyOnChange(-1) { _, _ -> notify(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_INDEX) }
        private set
    var activePresetVolume: SideRelated<Volume>? by notifying(null, RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_VOLUME)
    /**
     * Starts as COMBINED and changes only through setVolumeSliderMode.
     */
    var activePresetMode: SliderViewMode by notifyOnChange(SliderViewMode.COMBINED) { _, _ -> notify(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_MODE) }
        private set
    var activePresetMute: SideRelated<Boolean>? by notifying(null, RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_MUTE)
        private set
    /** The preset kit of the build gives no modifier templates, so none are offered. */
    val activePresetModifierTemplates: List<ModifierTemplate> = emptyList()
    val activePresetSelectedModifierTemplate: Int = 0
    /**
     * Null until the first updateConnectionState, which always stores an Individual pair.
     */
    var hiConnectionState: SideRelated<ConnectionState>? by notifying(null, RemoteControlViewModelTrackableProperty.HI_CONNECTION_STATE)
        private set
    /**
     * Per side; a side whose battery feature is null maps to a null entry.
     */
    var hiBatteryState: SideRelated<BatteryLevelDto?>? by notifying(null, RemoteControlViewModelTrackableProperty.HI_BATTERY_STATE)
        private set
    var popupErrorMessage: PopupErrorMessage? by notifying(null, RemoteControlViewModelTrackableProperty.POPUP_ERROR_MESSAGE)
        private set
    /**
     * Accumulates inline errors; being a set, adding the same error twice keeps one entry. Only
     * clearInlineErrorMessage empties it.
     */
    private var inlineErrors: Set<InlineError> by InlineErrorsProperty(emptySet(), this)
    var inlineError: InlineError? by InlineErrorMessageIdProperty(null, this)
        private set
    /**
     * Unlike the delegated properties, this setter notifies on every assignment, even when the
     * value is unchanged.
     */
    var inlineErrorMessageId: Int = 0
        internal set(value) {
            field = value
            notify(RemoteControlViewModelTrackableProperty.INLINE_ERROR_MESSAGE)
        }
    val touchSoundsMessage = TouchSoundsMessage(R.string.rc_touchsounds_title, R.string.rc_touchsounds_message, R.string.rc_touchsounds_button)

    private fun notify(property: RemoteControlViewModelTrackableProperty) = notifierToken.notify(listOf(property))

    /**
     * The transform passed to the delegate logs the property name and value, then returns the
     * value unchanged.
     */
    private fun <T> notifying(initial: T?, property: RemoteControlViewModelTrackableProperty) =
        NotifyIfValueChangedProperty(initial, this, { value, p -> Log.d(TAG, "${p.name} = $value"); value }, property)

    fun setConnectionListener(listener: ViewModelConnectionListener?) {
        connectionListener = listener
    }

    /**
     * Subscribing before seeding means a change that lands during the seed is still delivered. The
     * seed passes every property so connection, presets, battery and errors are all read once.
     */
    override fun registerEvents() {
        remoteControlToken = remoteControl.propertyChanged.addRecurringHandler { onRemoteControlChanged(it) }
        connectionManager.registerObserver(this)
        onRemoteControlChanged(RemoteControlTrackableProperty.values().toSet())
    }

    /**
     * Reverses registerEvents and also cancels a pending timed volume task through the property
     * setter.
     */
    override fun unregisterEvents() {
        remoteControlToken?.remove()
        remoteControlToken = null
        unregisterPresetEvents()
        connectionManager.unregisterObserver(this)
        activePresetVolumeTimeTrapTask = null
    }

    /**
     * Always requests the Standard connection mode.
     */
    fun establishConnectionBoth() = connectionManager.establishConnection(OpenOptions.ConnectionMode.Standard)

    fun disconnectBoth() = connectionManager.tearDownConnection()

    /**
     * Does nothing unless the active preset's adjustment state is STARTED.
     */
    fun stopAdjustmentSession() {
        presetKit?.active?.takeIf { it.adjustmentState == AdjustmentState.STARTED }?.stopAdjustment()
    }

    fun clearInlineErrorMessage() {
        inlineErrors = emptySet()
    }

    fun clearPopUpErrorMessage() {
        popupErrorMessage = null
    }

    /* From the hearing aids up */

    override fun onConnectionStateChanged(oldState: ConnectionStatePair, newState: ConnectionStatePair) {
        // This same mode is reported to every listener callback below.
        val mode = OpenOptions.ConnectionMode.Standard
        // Each pair becomes [left, right] booleans of "BT_CONNECTED".
        val wasConnected = listOf(oldState.left, oldState.right).map { it == ConnectionState.BT_CONNECTED }
        val connected = listOf(newState.left, newState.right).map { it == ConnectionState.BT_CONNECTED }
        // The state refresh runs on the calling thread; only the listener dispatch is posted to
        // the main looper.
        updateConnectionState()
        Handler(Looper.getMainLooper()).post {
            val listener = connectionListener ?: return@post
            // The first matching branch wins, and an ERROR on either side beats everything else.
            // Traces: [false,false] to [true,false] gives onPartiallyConnect(LEFT); [true,false]
            // to [true,true] gives onBtConnect; [true,true] to [false,true] gives
            // onPartiallyDisconnect; [true,false] to [false,true] matches no count branch and can
            // only reach the CONNECTING check.
            when {
                ConnectionState.ERROR in listOf(newState.left, newState.right) -> listener.onFailure()
                connected.all { it } && !wasConnected.all { it } -> listener.onBtConnect(mode)
                // All-connected is caught by the branch above or fails the count test, so here
                // exactly one side is connected, and that side is reported.
                connected.any { it } && connected != wasConnected && connected.count { it } > wasConnected.count { it } ->
                    listener.onPartiallyConnect(if (connected[0]) Side.LEFT else Side.RIGHT, mode)
                connected.any { it } && connected.count { it } < wasConnected.count { it } -> listener.onPartiallyDisconnect(mode)
                connected.none { it } && wasConnected.any { it } -> listener.onDisconnect()
                ConnectionState.CONNECTING in listOf(newState.left, newState.right) -> listener.onBtConnecting()
            }
        }
    }

    private fun onRemoteControlChanged(properties: Set<RemoteControlTrackableProperty>) {
        if (RemoteControlTrackableProperty.MODEL_STATE in properties) {
            // Readiness means any side is RC_CONNECTED. Preset handlers are refreshed on every
            // model change while ready, but onRcConnect fires only on the not-ready to ready
            // transition.
            val wasReady = hiConnectionState?.any(ConnectionState.RC_CONNECTED) == true
            updateConnectionState()
            val ready = hiConnectionState?.any(ConnectionState.RC_CONNECTED) == true
            if (ready) registerPresetEvents()
            if (ready && !wasReady) Handler(Looper.getMainLooper()).post { connectionListener?.onRcConnect() }
        }
        // Runs regardless of readiness, so the seeding call can register twice. Each call first
        // removes the earlier handlers.
        if (RemoteControlTrackableProperty.PRESET_KIT in properties) registerPresetEvents()
        // Percentages use a fixed 0..100 range with 100 steps; for example, 73 becomes
        // BatteryLevelDto(73, Range(0, 100, 100)).
        if (RemoteControlTrackableProperty.BATTERY_STATE in properties || RemoteControlTrackableProperty.MODEL_STATE in properties) {
            hiBatteryState = remoteControl.batteryState?.map { feature ->
                feature?.let { BatteryLevelDto(it.chargePercentage.toByte(), Range(0.toByte(), 100.toByte(), 100)) }
            }
        }
        if (RemoteControlTrackableProperty.LAST_ERROR in properties) propagateLastErrorUp()
    }

    /** A side that is connected and whose remote control model is ready counts as RC_CONNECTED. */
    private fun updateConnectionState() {
        // Example: a pair of (BT_CONNECTED, CONNECTING) with model states (READY, null) yields
        // (RC_CONNECTED, CONNECTING).
        val pair = connectionManager.connectionStatePair
        val model = remoteControl.modelState
        fun side(state: ConnectionState, modelState: RemoteControlModelState?) =
            if (state == ConnectionState.BT_CONNECTED && modelState.isOneOf(RemoteControlModelState.READY, RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD)) ConnectionState.RC_CONNECTED else state
        hiConnectionState = SideRelated.Individual(side(pair.left, model.lvalue), side(pair.right, model.rvalue))
        presetActivationEnabled = hiConnectionState?.all(SetActivePresetConnectionFilter) == true && presets.isNotEmpty()
        activePresetVolumeControlEnabled = presetKit?.active?.vcVolume != null
        // Chains into the adjustment flag, which depends on the hiConnectionState just stored.
        updateActivePresetAdjustmentEnabled()
    }

    /**
     * A null model state never matches.
     */
    private fun RemoteControlModelState?.isOneOf(vararg states: RemoteControlModelState) = this != null && this in states

    /**
     * Kit-level changes post a full re-registration to the main looper, so a newly active preset
     * gets fresh handlers. Active-preset changes are posted too, but volume and mute handlers run
     * on whatever thread raises them.
     */
    private fun registerPresetEvents() {
        unregisterPresetEvents()
        presetKit = remoteControl.presetKit?.value
        // With no kit, nothing is subscribed and the earlier preset, volume and mute values stay
        // as they were.
        val kit = presetKit ?: return
        kit.propertyChanged.addRecurringHandler { Handler(Looper.getMainLooper()).post { registerPresetEvents() } }.let { presetTokens.add(it::remove) }
        kit.active?.let { active ->
            active.propertyChanged.addRecurringHandler { Handler(Looper.getMainLooper()).post { propagateActivePresetUp() } }.let { presetTokens.add(it::remove) }
            active.vcVolume?.let { feature ->
                feature.propertyChanged.addRecurringHandler { propagateVolumeUp() }.let { presetTokens.add(it::remove) }
            }
            active.mute?.let { feature ->
                feature.propertyChanged.addRecurringHandler { propagateMuteUp() }.let { presetTokens.add(it::remove) }
            }
        }
        // Presets go first so the active index and updateConnectionState see the new list.
        propagatePresetsUp()
        propagateActivePresetUp()
        propagateVolumeUp()
        propagateMuteUp()
    }

    private fun unregisterPresetEvents() {
        presetTokens.forEach { it() }
        presetTokens.clear()
    }

    private fun propagatePresetsUp() {
        val kit = presetKit ?: return
        // Only id, index, type and the two resolved names are filled; the last four fields are
        // null.
        presets = kit.presets.mapIndexed { index, preset ->
            Preset(preset.id, index, preset.toPresetType(), preset.displayName.description(context), preset.originalName.description(context), null, null, null, null)
        }
        activePresetIndex = kit.presets.indexOfFirst { it.id == kit.active?.id }
        updateConnectionState()
    }

    private fun propagateActivePresetUp() {
        activePresetAdjustmentAvailable = presetKit?.active?.canStartAdjustment == true
        updateConnectionState()
    }

    /**
     * Example: left Level 3 and right null becomes Combined(volume 3). If both sides are null, the
     * volume is left unchanged.
     */
    private fun propagateVolumeUp() {
        val level = presetKit?.active?.vcVolume?.level ?: return
        val left = level.lvalue?.toVolume()
        val right = level.rvalue?.toVolume()
        when {
            left != null && right != null -> updateVolume(SideRelated.Individual(left, right))
            // The !! holds because this branch is reached only when exactly one side is non-null.
            left != null || right != null -> updateVolume(SideRelated.Combined((left ?: right)!!))
        }
    }

    /**
     * Copies value, nominal value and range into floats and keeps the step count.
     */
    private fun Level.toVolume() = Volume(value.toFloat(), nominalValue.toFloat(), Range(range.minValue.toFloat(), range.maxValue.toFloat(), range.numSteps))

    /**
     * A single-sided reading collapses to Combined, for example Individual(true, null) becomes
     * Combined(true). Individual(null, null) takes the first branch and gives Combined(false).
     * Otherwise, missing sides count as not muted.
     */
    private fun propagateMuteUp() {
        activePresetMute = presetKit?.active?.mute?.level?.map { it?.muted }?.let { mute ->
            if (mute is SideRelated.Individual && mute.rvalue == null) SideRelated.Combined(mute.lvalue == true)
            else if (mute is SideRelated.Individual && mute.lvalue == null) SideRelated.Combined(mute.rvalue == true)
            else SideRelated.Individual(mute.defactoLValue == true, mute.defactoRValue == true)
        }
    }

    /**
     * A null lastError only clears the popup; inline errors are left untouched.
     */
    private fun propagateLastErrorUp() {
        val errors = remoteControl.lastError ?: return clearPopUpErrorMessage()
        // Sides without an error, or whose code maps to no category, are dropped.
        val categories = listOf(errors.defactoLValue, errors.defactoRValue).mapNotNull { it?.code?.toErrorCode()?.category }
        // Either side passing the filter adds CONNECTION_FAILED to the inline set.
        if (errors.defactoLValue?.let(UpdateLastErrorConnectionSpeedFilter) == true || errors.defactoRValue?.let(UpdateLastErrorConnectionSpeedFilter) == true) {
            inlineErrors = inlineErrors + InlineError.CONNECTION_FAILED
        }
        // NO_ERROR is ranked -1, so any real category beats it. For example, left
        // BATTERY_LOW_ERROR and right NO_ERROR shows the battery popup.
        popupErrorMessage = when (categories.maxByOrNull { if (it == ErrorCodeCategory.NO_ERROR) -1 else it.priority }) {
            // An empty list or all-NO_ERROR clears the popup.
            null, ErrorCodeCategory.NO_ERROR -> null
            ErrorCodeCategory.BATTERY_LOW_ERROR -> PopupErrorMessage(R.string.rc_popuperror_hi_battery_low_title, R.string.rc_popuperror_hi_battery_low_message, R.string.rc_popuperror_hi_battery_low_buttontext)
            ErrorCodeCategory.NO_INTERNET_ERROR -> PopupErrorMessage(R.string.rc_popuperror_no_internet_connection_title, R.string.rc_popuperror_no_internet_connection_message, R.string.rc_popuperror_no_internet_connection_buttontext)
            ErrorCodeCategory.NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR -> PopupErrorMessage(R.string.rc_popuperror_incompatible_his_title, R.string.rc_popuperror_incompatible_his_message, R.string.rc_popuperror_incompatible_his_buttontext)
            ErrorCodeCategory.FITTING_STATE_ERROR -> PopupErrorMessage(R.string.rc_popuperror_data_error_title, R.string.rc_popuperror_data_error_body, R.string.rc_popuperror_data_error_button)
            ErrorCodeCategory.INTERNAL_ERROR -> PopupErrorMessage(R.string.rc_popuperror_internal_error_title, R.string.rc_popuperror_internal_error_message, R.string.rc_popuperror_internal_error_buttontext)
        }
    }

    /* Hooks of the delegated properties */

    internal fun updatePresetActivationEnabled() = notify(RemoteControlViewModelTrackableProperty.PRESET_ACTIVATION_ENABLED)

    internal fun updateActivePresetVolumeControlEnabled() = notify(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_VOLUME_CONTROL_ENABLED)

    /**
     * Both notifications are sent on every call, whether or not either value changed.
     */
    internal fun updateActivePresetAdjustmentEnabled() {
        activePresetAdjustmentEnabled = activePresetAdjustmentAvailable &&
            hiConnectionState?.all(UpdateActivePresetAdjustmentEnabledFilter) == true
        notify(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_ADJUSTMENT_AVAILABLE)
        notify(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_ADJUSTMENT_ENABLED)
    }

    /**
     * Set.plus keeps insertion order, so the earliest added error is shown.
     */
    internal fun updateInlineErrors() {
        inlineError = inlineErrors.firstOrNull()
    }

    /**
     * 0 means there is no message to show.
     */
    internal fun getInlineMessageId(error: InlineError?): Int = when (error) {
        InlineError.HI_ADJUSTED_MANUALLY -> R.string.rc_errorstatus_hi_adjusted_manually
        InlineError.CONNECTION_FAILED -> R.string.rc_errorstatus_connection_failed
        InlineError.UNKNOWN -> R.string.rc_errorstatus_unknown_error
        InlineError.NO_ERROR, null -> 0
    }

    /* From the view down */

    fun setActivePreset(index: Int) {
        // Out-of-range, disabled or already-active requests are ignored. activePresetIndex is not
        // set here; it follows from the kit's change event and the re-registration it triggers.
        val preset = presets.getOrNull(index) ?: return
        if (!presetActivationEnabled || index == activePresetIndex) return
        logEvent("ProgramSelected", "ProgramSelectedProgramNameKey", preset.displayName)
        presetKit?.presets?.firstOrNull { it.id == preset.id }?.activate(false)
    }

    fun setCombinedActivePresetMuteValue(muted: Boolean) {
        val active = presetKit?.active ?: return
        // Only sides that have a level are written. applyChanges then commits both sides together.
        active.mute?.level?.doOnNotNullValues { it?.muted = muted }
        active.applyChanges()
    }

    /**
     * Writes the same value to both sides.
     */
    fun setCombinedActivePresetVolumeValue(value: Float) = writeVolume(value, value)

    fun setLeftActivePresetVolumeValue(value: Float) = writeVolume(value, null)

    fun setRightActivePresetVolumeValue(value: Float) = writeVolume(null, value)

    /**
     * Returns silently without an active preset or a vcVolume. A null argument leaves that side as
     * it was, and the shown volume updates only when the feature reports back.
     */
    private fun writeVolume(left: Float?, right: Float?) {
        val active: RcPreset = presetKit?.active ?: return
        val level = active.vcVolume?.level ?: return
        activePresetVolumeTimeTrapTask = null
        left?.let { level.lvalue?.value = it.toDouble() }
        right?.let { level.rvalue?.value = it.toDouble() }
        active.applyChanges()
    }

    /**
     * When switching to COMBINED, first writes the value that getLowerValue picks with
     * SetVolumeSliderModeValueSelector to both sides, so the single slider starts from one level.
     */
    fun setVolumeSliderMode(mode: SliderViewMode) {
        if (mode == activePresetMode) return
        if (mode == SliderViewMode.COMBINED) {
            activePresetVolume?.getLowerValue(SetVolumeSliderModeValueSelector)?.let { setCombinedActivePresetVolumeValue(it.value) }
        }
        activePresetMode = mode
    }

    /**
     * Only logs, because no templates are ever offered.
     */
    fun setModifierTemplateSelection(index: Int) {
        Log.e(TAG, "No modifier templates available on the active preset (selection $index)")
    }

    /* Analytics */

    fun loggerSetModifieree() = logEvent("Modifier", "ModifierProgramNameKey", presets.getOrNull(activePresetIndex)?.displayName ?: "")

    fun loggerSetSlider(mode: SliderViewMode) = logEvent("VolumeSlider", "VolumeSliderKey", mode.name)

    /**
     * Logged as "left|right", for example "0.4|0.6".
     */
    internal fun loggerSetVolumePreparation(volume: SideRelated<Volume>) =
        logEvent("Volume", "VolumeValueKey", "${volume.defactoLValue.value}|${volume.defactoRValue.value}")

    /**
     * Sends one event through Factory.instance.logger with a single string entry in the bundle.
     */
    private fun logEvent(event: String, key: String, value: String) {
        Factory.instance.logger.logEvent(event, Bundle().apply { putString(key, value) })
    }
}
