/*
 * Mirrors a preset service's state as observable properties: construction registers an observer
 * with PresetKitService and issues async requests, and the service answers through
 * PresetKitObserverInt callbacks. Each callback posts its state change onto handler, so the preset
 * list, the active preset, the toggle state and the deletable lists all change on that handler's
 * thread. Private setters fire propertyChanged only when a value actually differs. PresetImpl
 * objects are reused by id across list updates and share presetBus, which carries applicable-side
 * and active-preset notifications to them. tearDown ends the cycle by stopping adjustment,
 * clearing state and unregistering the observer.
 */
package com.galvemex.remotecontrol.implementation.features.remotecontrol

import android.os.Handler
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitObserver
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.glue.remotecontrol.callbacks.AddPredefinedPresetsCallbackGlue
import com.galvemex.remotecontrol.glue.remotecontrol.callbacks.CallCompletedCallbackGlue
import com.galvemex.remotecontrol.glue.remotecontrol.callbacks.toDjinniPredefinedPresetRequest
import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetBus
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactory
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetImpl
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.AddPredefinedPresetsCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.CallCompletedCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetRequest

class PresetKitFeatureImpl internal constructor(
    appLogger: PrivacyAppLoggerAccess,
    presetKitService: PresetKitService,
    presetFactory: PresetFactory,
    enablePresetAdjustment: Boolean,
    handler: Handler,
    applicableSides: Set<Side>,
) : PresetKitFeature {
    private val appLogger: PrivacyAppLoggerAccess
    private val presetKitService: PresetKitService
    private val presetFactory: PresetFactory

    /**
     * Each observer callback reads this when it posts, and presetFactory hands it to newly created
     * presets, so reassigning it affects later posts and new presets but not presets already
     * built.
     */
    var handler: Handler

    /**
     * Shared with every PresetImpl built by updatePresets; presets dropped from the list leave it
     * through unregisterFromPresetBus.
     */
    internal val presetBus = PresetBus()

    /**
     * Compares by reference, so every new list from updatePresets notifies even when it holds the
     * same presets in the same order, and tearDown's fresh empty list notifies as well.
     */
    override var presets: List<PresetImpl> = listOf()
        private set(value) {
            if (field !== value) {
                field = value
                propertyChanged.notify(arrayOf(PresetKitFeatureTrackableProperty.Presets))
            }
        }

    /**
     * Moves the isActive flag from the old preset to the new one before notifying, so presets
     * switched through this setter never both stay flagged.
     */
    override var active: PresetImpl? = null
        private set(value) {
            if (field != value) {
                // Throws IllegalArgumentException for a preset with canActivate false;
                // updateActive only assigns activatable presets or null, and tearDown assigns null.
                require(value == null || value.canActivate)
                field?.isActive = false
                value?.isActive = true
                field = value
                propertyChanged.notify(arrayOf(PresetKitFeatureTrackableProperty.Active))
            }
        }

    override var customPresetInToggle: CustomPreset? = null
        private set(value) {
            if (field != value) {
                field = value
                propertyChanged.notify(arrayOf(PresetKitFeatureTrackableProperty.CustomPresetInToggle))
            }
        }

    /**
     * Compares the lists structurally; the update functions below also check content before
     * assigning.
     */
    override var toggleSequenceOrdering: List<Int> = listOf()
        private set(value) {
            if (field != value) {
                field = value
                propertyChanged.notify(arrayOf(PresetKitFeatureTrackableProperty.ToggleSequenceOrdering))
            }
        }

    override var deletablePresetsOnExceedingBaseProgramLimit: List<Int> = listOf()
        private set(value) {
            if (field != value) {
                field = value
                propertyChanged.notify(arrayOf(PresetKitFeatureTrackableProperty.DeletablePresetsOnExceedingBaseProgramLimit))
            }
        }

    override var deletablePresetsOnExceedingCustomPresetLimit: List<Int> = listOf()
        private set(value) {
            if (field != value) {
                field = value
                propertyChanged.notify(
                    arrayOf(
                        PresetKitFeatureTrackableProperty.DeletablePresetsOnExceedingCustomPresetLimit
                    )
                )
            }
        }

    /**
     * Recomputed by filtering presets on every read, so these keep the service's order and are
     * empty until the first preset list arrives.
     */
    override val fittedPresets: List<FittedPreset> get() = presets.filterIsInstance<FittedPreset>()
    override val factoryPresets: List<FactoryPreset> get() = presets.filterIsInstance<FactoryPreset>()
    override val customPresets: List<CustomPreset> get() = presets.filterIsInstance<CustomPreset>()

    /**
     * Reassigning either value runs refreshProperties through doOnNotEqual to re-request service
     * state; presets see the new values only when a later list update creates or refreshes them.
     */
    var applicableSides by doOnNotEqual(applicableSides) {
        refreshProperties()
    }
    var enablePresetAdjustment by doOnNotEqual(enablePresetAdjustment) {
        refreshProperties()
    }

    /**
     * Initialized before init so the instance exists when registerObservers passes it to the
     * service; the same instance is later passed to unregisterObserverAsync.
     */
    private val presetKitObserver = PresetKitObserverInt()
    override var propertyChanged = RecurringEvent<PresetKitFeatureTrackableProperty>()

    /**
     * Constructor values are stored first because registration and refresh can lead to callbacks
     * that read them, and the observer is registered before refreshProperties sends its requests.
     */
    init {
        this.appLogger = appLogger
        this.presetKitService = presetKitService
        this.presetFactory = presetFactory
        this.handler = handler

        registerObservers()

        refreshProperties()
    }

    override fun processMultipleCustomPresetsAsync(
        customPresetsToDelete: ArrayList<Int>,
        customPresetsToAdd: ArrayList<String>,
        nameOfNewCustomPresetToActivate: String?,
        onCallCompleted: CallCompletedCallback?,
    ) {
        // A null onCallCompleted is passed on as null rather than wrapped in
        // CallCompletedCallbackGlue.
        presetKitService.processMultipleCustomPresetsAsync(
            customPresetsToDelete,
            customPresetsToAdd,
            nameOfNewCustomPresetToActivate,
            if (onCallCompleted == null) null else CallCompletedCallbackGlue(
                onCallCompleted
            )
        )
    }

    override fun didEverAddPredefinedPresets(): Boolean? {
        return presetKitService.didEverAddPredefinedPresets()
    }

    override fun addPredefinedPresetsAsync(
        requestData: List<PredefinedPresetRequest>,
        onCallCompleted: AddPredefinedPresetsCallback
    ) {
        // Each request is converted with toDjinniPredefinedPresetRequest into a new ArrayList in
        // input order, and the callback is wrapped in its glue type for the service.
        presetKitService.addPredefinedPresetsAsync(
            requestData.mapTo(ArrayList()) { it.toDjinniPredefinedPresetRequest() },
            AddPredefinedPresetsCallbackGlue(onCallCompleted)
        )
    }

    // region - Property Refresh
    private fun refreshProperties() {
        presetKitService.getPresetListAsync()

        // The preset list is always requested; with no applicable sides the active, toggle and
        // ordering requests are skipped, so those properties keep their last values.
        if (applicableSides.isEmpty()) {
            return
        }

        presetKitService.getActivePresetAsync()
        presetKitService.getCustomPresetInToggleAsync()
        presetKitService.getToggleSequenceOrderingAsync()
    }

    private fun refreshActivePreset() {
        if (applicableSides.isEmpty()) {
            return
        }

        presetKitService.getActivePresetAsync()
    }
    // endregion

    // region - Register/Unregister
    private fun registerObservers() {
        presetKitService.registerObserverAsync(presetKitObserver)
    }

    private fun unregisterObservers() {
        presetKitService.unregisterObserverAsync(presetKitObserver, null)
    }
    // endregion

    // region - Observation Update
    private fun updatePresets(
        djinniPresets: List<Preset>,
        userActivatablePresetIds: List<Int>
    ) {
        // Rebuilds the list in the service's order, reusing the PresetImpl with a matching id so
        // its identity and bus registration carry over; for current ids [1, 2] and incoming [2,
        // 3], preset 2 is reused, 3 is created and 1 is unregistered.
        val newPresetList = djinniPresets.map { djinniPreset ->
            var item = presets.find { it.id == djinniPreset.id }

            if (item == null) {
                item = presetFactory.create(
                    djinniPreset,
                    applicableSide = applicableSides,
                    enableAdjustment = enablePresetAdjustment,
                    presetBus = presetBus,
                    handler = handler,
                    appLogger = appLogger
                )
            } else {
                item.update(djinniPreset)

                // Sent once per reused preset, so a list with n known presets broadcasts the same
                // sides n times.
                presetBus.notifyApplicableSidesChanged(applicableSides)
            }

            // With no applicable sides every preset can activate; otherwise only listed ids can,
            // e.g. userActivatablePresetIds [2] leaves preset 3 unable to activate.
            item.canActivate =
                userActivatablePresetIds.contains(djinniPreset.id) || applicableSides.isEmpty()

            item
        }

        // Computed against the old list before it is replaced, so presets absent from the new list
        // leave presetBus.
        val removedItems =
            presets.filterNot { preset -> newPresetList.any { it.id == preset.id } }

        removedItems.forEach { preset ->
            preset.unregisterFromPresetBus()
        }

        presets = newPresetList

        // canActivate may have changed for the active preset, so the active id is requested again
        // rather than kept; the request is skipped when no sides apply.
        refreshActivePreset()
    }

    private fun updatePreset(
        preset: Preset?
    ) {
        // A null preset throws IllegalArgumentException on the handler's thread. A content change
        // applies only to a preset already in presets; an unknown id is logged and dropped, and
        // that preset appears only with the next list update.
        require(preset != null)
        presets.find { it.id == preset.id }?.update(preset) ?: appLogger.logMessage(
            MessageSeverity.WARNING,
            "RemoteControl",
            Public("updatePreset: Cannot update the preset because the presetKit list is empty")
        )
    }

    private fun updateActive(presetId: Int) {
        val newPreset = presets.find { it.id == presetId }
        val activePreset =
            if (newPreset?.canActivate == true) newPreset else null

        // An unknown id, -1, or a non-activatable preset clears active.
        active = activePreset
        // presetBus is told only about a non-null result, and is told even when the same preset
        // was already active and the setter changed nothing.
        activePreset?.also {
            presetBus.notifyActivePresetChanged()
        }
    }

    private fun updateCustomPresetInToggle(presetId: Int) {
        val newCustomPresetInToggle = presets.find { it.id == presetId }
        // An id that is unknown, -1 or not a CustomPreset yields null.
        customPresetInToggle = newCustomPresetInToggle as? CustomPreset
    }

    private fun updateToggleSequenceOrdering(newToggleSequenceOrdering: ArrayList<Int>) {
        // The array content check skips the assignment when the service resends the same ids; the
        // stored list is the service's own ArrayList instance.
        if (!newToggleSequenceOrdering.toTypedArray().contentEquals(toggleSequenceOrdering.toTypedArray())) {
            toggleSequenceOrdering = newToggleSequenceOrdering
        }
    }

    /**
     * Same content check as the toggle ordering, so a repeated list does not notify.
     */
    private fun updateDeletablePresetsOnExceedingBaseProgramLimit(newDeletablePresetsOnExceedingBaseProgramLimit: ArrayList<Int>) {
        if (!newDeletablePresetsOnExceedingBaseProgramLimit.toTypedArray().contentEquals(
                deletablePresetsOnExceedingBaseProgramLimit.toTypedArray())) {
            deletablePresetsOnExceedingBaseProgramLimit = newDeletablePresetsOnExceedingBaseProgramLimit
        }
    }

    private fun updateDeletablePresetsOnExceedingCustomPresetLimit(newDeletablePresetsOnExceedingCustomPresetLimit: ArrayList<Int>) {
        // Same content check as the toggle ordering, so a repeated list does not notify.
        if (!newDeletablePresetsOnExceedingCustomPresetLimit.toTypedArray().contentEquals(deletablePresetsOnExceedingCustomPresetLimit.toTypedArray())) {
            deletablePresetsOnExceedingCustomPresetLimit = newDeletablePresetsOnExceedingCustomPresetLimit
        }
    }
    // endregion

    // region - Tear Down
    fun tearDown() {
        // Adjustment is stopped while active still points at the preset.
        if (active?.adjustmentState?.isStarted == true) {
            active?.stopAdjustment()
        }

        // Clearing active goes through the setter, which resets the preset's isActive flag before
        // the list is dropped.
        active = null
        presets = arrayListOf()

        // If these resets run refreshProperties, the empty sides limit it to a preset list
        // request, and that request goes out before the observer is unregistered.
        applicableSides = setOf()
        enablePresetAdjustment = false

        // Runnables already posted to handler still run after this and can refill presets or
        // active.
        unregisterObservers()
    }
    // endregion

    inner class PresetKitObserverInt : PresetKitObserver {
        override fun presetListChanged(presets: ArrayList<Preset>, userActivatablePresetIds: java.util.ArrayList<Int>) {
            // The list is copied before posting, so the posted update does not read the service's
            // ArrayList later.
            handler.post { updatePresets(presets.toList(), userActivatablePresetIds) }

            // Both list and active-preset changes request the deletable lists again; the answers
            // arrive through the two Available callbacks below.
            presetKitService.getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync()
            presetKitService.getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync()
        }

        override fun activePresetChanged(activePreset: Preset?) {
            handler.post {
                // Negative id means no active preset
                updateActive(activePreset?.id ?: -1)
            }

            presetKitService.getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync()
            presetKitService.getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync()
        }

        override fun customPresetInToggleChanged(customPresetInToggle: Preset?) {
            handler.post {
                // Negative id means no custom preset in toggle
                updateCustomPresetInToggle(customPresetInToggle?.id ?: -1)
            }
        }

        override fun toggleSequenceOrderingChanged(presetIds: ArrayList<Int>) {
            handler.post {
                updateToggleSequenceOrdering(presetIds)
            }
        }

        override fun presetContentChanged(preset: Preset) {
            handler.post {
                updatePreset(preset)
            }
        }

        override fun listOfDeletablePresetsOnExceedingBaseProgramLimitAvailable(presetIds: ArrayList<Int>) {
            handler.post {
                updateDeletablePresetsOnExceedingBaseProgramLimit(presetIds)
            }
        }

        override fun listOfDeletablePresetsOnExceedingCustomPresetLimitAvailable(presetIds: ArrayList<Int>) {
            handler.post {
                updateDeletablePresetsOnExceedingCustomPresetLimit(presetIds)
            }
        }
    }
}
