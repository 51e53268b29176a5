/*
 * Keeps a local mirror of the preset kit state held by PresetKitService and reports changes to it
 * through propertyChanged. At construction it registers an observer and asks the service for the
 * preset list; when sides apply, it also asks for the active preset, the custom preset in toggle
 * and the toggle order. Each service callback posts its update onto the handler, so all state
 * changes run in that handler's queue order. The update methods reuse PresetImpl objects by id and
 * set properties whose private setters notify only on a real change. PresetBus carries side,
 * adjustment and active-preset changes to the presets, and tearDown clears the state and
 * unregisters.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler
import com.galvemex.remotecontrol.AddPredefinedPresetsCallback
import com.galvemex.remotecontrol.AppLogger
import com.galvemex.remotecontrol.CallCompletedCallback
import com.galvemex.remotecontrol.MessageSeverity
import com.galvemex.remotecontrol.PredefinedPresetRequest
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitObserver
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PresetKitFeatureImpl internal constructor(
    private var appLogger: AppLogger,
    private var presetKitService: PresetKitService,
    private var presetFactory: PresetFactory,
    enablePresetAdjustment: Boolean,
    var handler: Handler,
    applicableSides: List<Side>
) : PresetKitFeature {

    /**
     * The setter keeps at most one preset flagged active: it clears the old flag and then sets the
     * new one. require throws IllegalArgumentException for a preset that cannot activate, before
     * any state changes. The notification fires after field is assigned, so listeners read the new
     * value.
     */
    override var active: PresetImpl? = null
        private set(value) {
            if (field != value) {
                if (value != null) {
                    require(value.canActivate)
                }
                field?.active = false
                value?.active = true
                field = value
                notifierToken.notify(PresetKitFeatureTrackableProperty.Active)
            }
        }

    override var customPresetInToggle: CustomPreset? = null
        private set(value) {
            if (field != value) {
                field = value
                notifierToken.notify(PresetKitFeatureTrackableProperty.CustomPresetInToggle)
            }
        }

    /**
     * These views filter presets again on every read and send no notification of their own;
     * listeners learn of changes through Presets.
     */
    override val fittedPresets: List<FittedPreset>
        get() = presets.filterIsInstance<FittedPreset>()
    override val factoryPresets: List<FactoryPreset>
        get() = presets.filterIsInstance<FactoryPreset>()
    override val customPresets: List<CustomPreset>
        get() = presets.filterIsInstance<CustomPreset>()

    // Notifies only when a different list instance is set
    override var presets: List<PresetImpl> = emptyList()
        /**
         * updatePresets always builds a new list with map, so every preset list callback notifies,
         * even when the content is unchanged.
         */
        private set(value) {
            if (field !== value) {
                field = value
                notifierToken.notify(PresetKitFeatureTrackableProperty.Presets)
            }
        }

    /**
     * This and the two deletable lists below are compared by content, so an equal list with
     * different elements in the same order does not notify.
     */
    override var toggleSequenceOrdering: List<Int> = emptyList()
        private set(value) {
            if (field != value) {
                field = value
                notifierToken.notify(PresetKitFeatureTrackableProperty.ToggleSequenceOrdering)
            }
        }

    override var deletablePresetsOnExceedingBaseProgramLimit: List<Int> = emptyList()
        private set(value) {
            if (field != value) {
                field = value
                notifierToken.notify(PresetKitFeatureTrackableProperty.DeletablePresetsOnExceedingBaseProgramLimit)
            }
        }

    override var deletablePresetsOnExceedingCustomPresetLimit: List<Int> = emptyList()
        private set(value) {
            if (field != value) {
                field = value
                notifierToken.notify(PresetKitFeatureTrackableProperty.DeletablePresetsOnExceedingCustomPresetLimit)
            }
        }
    /**
     * Shared with every PresetImpl that presetFactory creates; updatePresets and updateActive
     * broadcast through it.
     */
    internal val presetBus: PresetBus = PresetBus()

    /**
     * beforeChange returning false vetoes an equal assignment; for example, setting [LEFT] when
     * the value is already [LEFT] neither stores it nor notifies the bus.
     */
    var applicableSides: List<Side> by object : ObservableProperty<List<Side>>(applicableSides) {
        override fun beforeChange(property: KProperty<*>, oldValue: List<Side>, newValue: List<Side>): Boolean =
            oldValue != newValue

        override fun afterChange(property: KProperty<*>, oldValue: List<Side>, newValue: List<Side>) {
            presetBus.notifyApplicableSidesChanged(newValue)
        }
    }

    /**
     * Same veto rule; only a real flip of the flag reaches the bus.
     */
    var enablePresetAdjustment: Boolean by object : ObservableProperty<Boolean>(enablePresetAdjustment) {
        override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean =
            oldValue != newValue

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            presetBus.notifyEnableAdjustmentChanged(newValue)
        }
    }

    private var presetKitObserver = PresetKitObserverInt()

    private var notifierToken = EventNotifierToken<PresetKitFeatureTrackableProperty>()

    /**
     * Each private setter above calls notifierToken.notify with its matching key, and those keys
     * arrive here for subscribers.
     */
    override var propertyChanged: RecurringEvent<PresetKitFeatureTrackableProperty> = RecurringEvent(notifierToken)

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below
     * presetKitObserver and notifierToken, which it and later callbacks use.
     */
    init {
        registerObservers()
        refreshProperties()
    }

    override fun processMultipleCustomPresetsAsync(
        customPresetsToDelete: ArrayList<Int>,
        customPresetsToAdd: ArrayList<String>,
        nameOfNewCustomPresetToActivate: String?,
        onCallCompleted: CallCompletedCallback?
    ) {
        // Passes straight through to the service; no local state changes here, and the results
        // arrive only through the observer callbacks.
        presetKitService.processMultipleCustomPresetsAsync(customPresetsToDelete, customPresetsToAdd, nameOfNewCustomPresetToActivate, onCallCompleted)
    }

    override fun didEverAddPredefinedPresets(): Boolean? {
        return presetKitService.didEverAddPredefinedPresets()
    }

    override fun addPredefinedPresetsAsync(
        requestData: ArrayList<PredefinedPresetRequest>,
        onCallCompleted: AddPredefinedPresetsCallback
    ) {
        presetKitService.addPredefinedPresetsAsync(requestData, onCallCompleted)
    }

    private fun refreshProperties() {
        // The list is always requested, but with no applicable sides the active preset, toggle
        // preset and ordering keep their empty defaults.
        presetKitService.getPresetListAsync()

        if (applicableSides.isNotEmpty()) {
            presetKitService.getActivePresetAsync()
            presetKitService.getCustomPresetInToggleAsync()
            presetKitService.getToggleSequenceOrderingAsync()
        }
    }
    private fun registerObservers()
    {
        presetKitService.registerObserverAsync(presetKitObserver)
    }

    private fun unregisterObservers()
    {
        presetKitService.unregisterObserverAsync(presetKitObserver, null)
    }

    private  fun updatePresets(djinniPresets:List<Preset>, userActivatablePresetIds: List<Int>)
    {
        // Existing presets are matched by id and updated in place, so anyone holding a PresetImpl
        // keeps the same object; unknown ids get a new one built with the current sides,
        // adjustment flag, bus and handler.
        val newPresets = djinniPresets.map { preset ->
            val existingPreset = presets.firstOrNull { it.id == preset.id }
            val presetImpl = if (existingPreset == null) {
                presetFactory.create(preset, applicableSides, enablePresetAdjustment, presetBus, handler, appLogger)
                        } else {
                existingPreset.update(preset)
                // This broadcasts the current sides over the bus once for each reused preset in
                // the incoming list.
                presetBus.notifyApplicableSidesChanged(applicableSides)
                existingPreset
            }
            // An id counts as activatable if the service lists it, or for every preset when no
            // sides apply; for example, with ids [1, 3] and sides set, preset 2 gets false.
            presetImpl.canActivate = userActivatablePresetIds.contains(preset.id) || applicableSides.isEmpty()
            presetImpl}

        // Unregister removed presets
        val removedPresets = presets.filter { oldPreset -> !newPresets.map { it.id }.contains(oldPreset.id) }
        removedPresets.forEach { it.unregisterFromPresetBus() }
        presets = newPresets
    }

    private fun updatePreset(preset: Preset?)
    {
        require(preset != null)
        val presetImpl = presets.firstOrNull { it.id == preset.id}
        // A content change for an id that is not in presets is logged and dropped; the preset is
        // not created here.
        if (presetImpl== null)
        {
            appLogger.logMessage(MessageSeverity.WARNING, "RemoteControl", "updatePreset", 0, "Cannot update the preset because the presetKit list is empty")
        }
        else
        {
            presetImpl.update(preset)
        }
    }

    private fun updateActive(activePresetId: Int) {
        val presetImpel = presets.firstOrNull { it.id == activePresetId}
        // An id that matches no preset, such as -1 for a null active preset, or a preset that
        // cannot activate, clears active.
        val activePresetImpl = if (presetImpel == null || !presetImpel.canActivate) null else presetImpel
        // Reporting the same id as the current active preset does nothing; only a change sets
        // active, asks for both deletable lists again and notifies the bus.
        if (activePresetImpl != null)
        {
            val activePresetImplId = activePresetImpl.id
            if (active == null || activePresetImplId != active?.id) {
                // Going through the setter flips the active flags and fires Active before the bus
                // notification below.
                active = activePresetImpl
                presetKitService.getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync()
                presetKitService.getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync()
                presetBus.notifyActivePresetChanged()
            }
        }
        else
        {
            active = null
        }
    }

    private fun updateCustomPresetInToggle(presetId: Int) {
        // An id of -1, an unknown id or a preset that is not a CustomPreset gives null through the
        // safe cast.
        customPresetInToggle = presets.firstOrNull { it.id == presetId } as? CustomPreset
    }

    private fun updateToggleSequenceOrdering(
        newToggleSequenceOrdering: ArrayList<Int>,
    ) {
        // The setter stores the caller's ArrayList itself, not a copy.
        if (toggleSequenceOrdering != newToggleSequenceOrdering) {
            toggleSequenceOrdering = newToggleSequenceOrdering
        }
    }

    private fun updateDeletablePresetsOnExceedingBaseProgramLimit(newDeletablePresetsOnExceedingBaseProgramLimit: ArrayList<Int>) {
        if (deletablePresetsOnExceedingBaseProgramLimit != newDeletablePresetsOnExceedingBaseProgramLimit) {
            deletablePresetsOnExceedingBaseProgramLimit = newDeletablePresetsOnExceedingBaseProgramLimit
        }
    }

    private fun updateDeletablePresetsOnExceedingCustomPresetLimit(newDeletablePresetsOnExceedingCustomPresetLimit: ArrayList<Int>) {
        if (deletablePresetsOnExceedingCustomPresetLimit != newDeletablePresetsOnExceedingCustomPresetLimit) {
            deletablePresetsOnExceedingCustomPresetLimit = newDeletablePresetsOnExceedingCustomPresetLimit
        }
    }

    fun tearDown() {
        // Adjustment is stopped while active still points at the preset that owns it, because
        // active is cleared on the next line.
        if (active?.adjustmentState?.isStarted == true) {
            active?.stopAdjustment()
        }
        active = null
        // A new ArrayList is always a different instance, so Presets is notified even if the list
        // was already empty.
        presets = ArrayList()
        // These two assignments notify the bus only if the values differed from the cleared ones.
        applicableSides = ArrayList()
        enablePresetAdjustment = false
        unregisterObservers()
    }
    /**
     * An inner class, so the callbacks can reach the handler and the private update methods of the
     * feature.
     */
    inner class PresetKitObserverInt : PresetKitObserver {
        override fun presetListChanged(
            presets: ArrayList<Preset>,
            userActivatablePresetIds: ArrayList<Int>
        ) {
            // The preset list is copied with toList before posting, while the id list is passed as
            // it is. Both deletable list requests go out at once on the callback's thread, and
            // their answers are posted like the rest.
            handler.post {  updatePresets(presets.toList(), userActivatablePresetIds) }
            presetKitService.getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync()
            presetKitService.getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync()
        }

        override fun activePresetChanged(activePreset: Preset?) {
                // A null active preset becomes -1, and updateActive clears active when no preset
                // has that id.
                handler.post { updateActive(activePreset?.id ?: -1) }
                presetKitService.getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync()
                presetKitService.getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync()
            }

        override fun customPresetInToggleChanged(customPresetInToggle: Preset?) {
            // As above, -1 clears the toggle preset when no preset matches.
            handler.post { updateCustomPresetInToggle(customPresetInToggle?.id ?: -1) }
        }

        override fun toggleSequenceOrderingChanged(presetIds: ArrayList<Int>) {
            handler.post { updateToggleSequenceOrdering(presetIds)  }
        }

        override fun presetContentChanged(preset: Preset) {
            // Posting keeps this after any earlier posted list update, so the preset it targets
            // has already been added.
            handler.post { updatePreset(preset) }
        }

        override fun listOfDeletablePresetsOnExceedingBaseProgramLimitAvailable(
            presetIds: ArrayList<Int>
        ) {
            // Storing the result on the handler keeps it in order with the list and active updates
            // posted before it.
            handler.post { updateDeletablePresetsOnExceedingBaseProgramLimit(presetIds) }
        }

        override fun listOfDeletablePresetsOnExceedingCustomPresetLimitAvailable(
            presetIds: ArrayList<Int>
        ) {
            handler.post { updateDeletablePresetsOnExceedingCustomPresetLimit(presetIds) }
        }
    }
}
