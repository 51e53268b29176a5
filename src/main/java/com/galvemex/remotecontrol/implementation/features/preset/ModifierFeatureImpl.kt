/*
 * Keeps two side-related levels per modifier feature: a display level that edits and updates
 * replace, and a reference level that serves as the restore point. Constructors fill both with
 * deep copies, either of another feature or of a mapped source, so the two levels never share
 * value objects. The nested combined and individual variants hook the propertyChanged event of
 * each value inside the display level. Inner value changes are reported as SUB_VALUE_CHANGED,
 * while replacing the whole level reports VALUE_CHANGED, and both also fire the public
 * propertyChanged. updateReference and resetChangesToReference copy one level over the other only
 * when the two differ.
 */
package com.galvemex.remotecontrol.implementation.features.preset

import com.galvemex.remotecontrol.implementation.features.presetKit.PresetImpl.InternalModifierFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.common.deepCopy
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Resettable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature
import java.util.TimerTask

/**
 * Modifier feature holding an editable display level and a reference level it can be reset to.
 * @property displayLevel Caller-facing level that can be edited freely.
 * @property referenceLevel Level as it was when the feature was created or its reference was last updated.
 * @property mapper Used to map to caller-facing level.
 */
sealed class ModifierFeatureImpl<ValueType, UpdatableType> private constructor(
    displayLevel: SideRelated<ValueType?>,
    referenceLevel: SideRelated<ValueType?>,
    mapper: (UpdatableType) -> ValueType?,
    internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>
) :
    ModifierFeature<ValueType, Unit>,
    Resettable,
    Copyable<ModifierFeatureImpl<ValueType, in UpdatableType>>
where ValueType : Cascadeable<Unit, out RecurringEvent<Unit>>, ValueType : Copyable<out ValueType> {
    private var displayLevelDelayedUpdateTimer: TimerTask? = null

    /**
     * Plain property with no setter logic, so assigning it fires no event and moves no handlers;
     * in this code only updateReference replaces it.
     */
    protected var referenceLevel: SideRelated<ValueType?> = referenceLevel

/**
 * Used to map to caller-facing level.
 */
    protected val mapper: (UpdatableType) -> ValueType? = mapper

    /**
     * copy() passes this same object on, so a feature and all its copies notify one shared
     * internal event.
     */
    internal val internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty> = internalPropertyChanged

    /**
     * Each instance creates its own event, so copies do not share it; its hash also feeds hashCode
     * and, through that, equals.
     */
    override var propertyChanged: RecurringEvent<Unit> = RecurringEvent()

    /**
     * Caller-facing level that can be edited freely.
     * Replacing it moves the event registrations to the new level and notifies about the change.
     */
    protected var displayLevel: SideRelated<ValueType?> = displayLevel
        set(value) {
            // Handlers must come off the old level before the field is swapped, or inner changes
            // on a discarded level would still trigger onSRValueChanged.
            unregisterEventsOnDisplayLevel()
            field = value
            // Registering after the swap hooks the new level's values; events fire only once the
            // new level is in place and hooked.
            registerEventsOnDisplayLevel()
            internalPropertyChanged.notify(InternalModifierFeatureTrackableProperty.VALUE_CHANGED)
            propertyChanged.notify()
        }

    /**
     * Implementations read the current displayLevel and store the handler tokens they obtain, for
     * unregisterEventsOnDisplayLevel to remove.
     */
    protected abstract fun registerEventsOnDisplayLevel()
    protected abstract fun unregisterEventsOnDisplayLevel()

    /**
     * Deep copies both levels of other, so edits to the copy's values do not reach the original;
     * the mapper is passed separately, so a copy can map a different source type.
     */
    private constructor(other: ModifierFeatureImpl<ValueType, *>, mapper: (UpdatableType) -> ValueType?, internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>) :
            this(deepCopy(other.displayLevel), deepCopy(other.referenceLevel), mapper, internalPropertyChanged)

    /**
     * The source is mapped twice, and each result is deep-copied, so display and reference levels
     * are separate objects built from the same mapped values.
     */
    private constructor(from: SideRelated<out UpdatableType>, mapper: (UpdatableType) -> ValueType?, internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>) :
            this(deepCopy(from.map(mapper)), deepCopy(from.map(mapper)), mapper, internalPropertyChanged)

    /**
     * Called by handlers on values inside the display level; the level object itself is unchanged,
     * so this reports SUB_VALUE_CHANGED instead of VALUE_CHANGED.
     */
    protected fun onSRValueChanged() {
        internalPropertyChanged.notify(InternalModifierFeatureTrackableProperty.SUB_VALUE_CHANGED)
        propertyChanged.notify()
    }


    /**
     * Takes a deep copy, so later in-place edits to display values do not alter the reference;
     * when the levels are already equal, nothing happens and nothing is notified.
     */
    public override fun updateReference() {
        if (hasResettableChanges) {
            referenceLevel = deepCopy(displayLevel)
            internalPropertyChanged.notify(InternalModifierFeatureTrackableProperty.UPDATED_REFERENCE)
        }
    }

    /**
     * Assigning through the displayLevel setter moves the handlers to the fresh copy and emits
     * VALUE_CHANGED and propertyChanged, all before RESET_TO_REFERENCE.
     */
    public override fun resetChangesToReference() {
        if (hasResettableChanges) {
            displayLevel = deepCopy(referenceLevel)
            internalPropertyChanged.notify(InternalModifierFeatureTrackableProperty.RESET_TO_REFERENCE)
        }
    }

    /**
     * Depends on the equals of SideRelated and its values, so an in-place change reported by
     * onSRValueChanged can also make this true.
     */
    public override val hasResettableChanges get() = displayLevel != referenceLevel

    /**
     * Unlike the constructors, this stores the mapped level without deepCopy.
     */
    protected open fun doUpdate(from: SideRelated<out UpdatableType>) {
        val newDisplayLevel = from.map(mapper)
        // When the mapped level equals the current one, the setter is skipped, so no events fire
        // and the registered handlers stay in place.
        if (newDisplayLevel != displayLevel) {
            displayLevel = newDisplayLevel
        }
    }

    /**
     * The hashCode check includes propertyChanged's hash, so two features with equal levels but
     * different event objects can compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ModifierFeatureImpl<*, *>) return false
        return hashCode() == other.hashCode() &&
                displayLevel == other.displayLevel &&
                referenceLevel == other.referenceLevel
    }

    /**
     * Combines the event and both levels with the usual 31-multiplier scheme, in the order
     * propertyChanged, displayLevel, referenceLevel.
     */
    override fun hashCode(): Int {
        var result = propertyChanged.hashCode()
        result = 31 * result + displayLevel.hashCode()
        result = 31 * result + referenceLevel.hashCode()
        return result
    }

    /**
     * Uses the base class name, so both subclasses print the same prefix.
     */
    override fun toString(): String {
        return "${ModifierFeatureImpl::class.simpleName}(referenceLevel=$referenceLevel, displayLevel=$displayLevel)"
    }

    /**
     * Variant whose level holds one value shared by both sides, hooked through a single handler
     * token.
     */
    class CombinedModifierFeatureImpl<ValueType, UpdatableType> : ModifierFeatureImpl<ValueType, UpdatableType>, CombinedModifierFeature<ValueType, Unit>, Updatable<SideRelated.Combined<out UpdatableType>>
    where ValueType : Cascadeable<Unit, out RecurringEvent<Unit>>, ValueType : Copyable<out ValueType> {

        companion object {
            /**
             * Uses an identity mapper, so the value type and update type are the same, and callers
             * can write CombinedModifierFeatureImpl(from, event).
             */
            internal operator fun <Type> invoke(from: SideRelated.Combined<out Type>, internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>): CombinedModifierFeatureImpl<Type, Type> where Type : Cascadeable<Unit, out RecurringEvent<Unit>>, Type : Copyable<out Type> =
                CombinedModifierFeatureImpl<Type, Type>(
                    from = from,
                    mapper = { it },
                    internalPropertyChanged = internalPropertyChanged
                )
        }

        /**
         * Stays null when the display level is not Combined or its value is null, in which case no
         * handler is attached.
         */
        private var combinedLevelChangedToken: RecurringEvent<Unit>.EventHandlerToken? = null

        /**
         * Copy of the display level cast as type appropriate for external use.
         */
        @Suppress("UNCHECKED_CAST") override val level: SideRelated.Combined<ValueType?> get() = displayLevel.copy() as SideRelated.Combined<ValueType?>

        constructor(other: CombinedModifierFeatureImpl<ValueType, *>, mapper: (UpdatableType) -> ValueType?, internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>) :
                super(other, mapper, internalPropertyChanged) {
            // The base class sets the initial display level without its setter, so handlers must
            // be attached here, after super has run.
            registerEventsOnDisplayLevel()
        }

        constructor(from: SideRelated.Combined<out UpdatableType>, mapper: (UpdatableType) -> ValueType?, internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>) :
                super(from, mapper, internalPropertyChanged) {
            registerEventsOnDisplayLevel()
        }

        /**
         * Keeps the mapper and the shared internal event; the copy gets its own propertyChanged.
         */
        override fun copy(): CombinedModifierFeatureImpl<ValueType, UpdatableType> {
            return CombinedModifierFeatureImpl(this, mapper = mapper, internalPropertyChanged = internalPropertyChanged)
        }

        /**
         * Unlike the individual variant, this update is not wrapped in doWithNotificationsDelayed.
         */
        override fun update(from: SideRelated.Combined<out UpdatableType>) {
            super.doUpdate(from)
        }

        /**
         * The flags are cleared in reverse order of setting; with no try/finally, an exception in
         * block leaves both flags set to true.
         */
        public override fun doWithNotificationsDelayed(block: ((CombinedModifierFeature<out ValueType, Unit>) -> Unit)) {
            propertyChanged.delayChangeNotifications = true
            internalPropertyChanged.delayChangeNotifications = true
            block(this)
            internalPropertyChanged.delayChangeNotifications = false
            propertyChanged.delayChangeNotifications = false
        }

        override fun registerEventsOnDisplayLevel() {
            // The safe cast and safe calls leave the token null when there is nothing to hook,
            // rather than throwing.
            combinedLevelChangedToken = (displayLevel as? SideRelated.Combined<ValueType?>)?.value?.propertyChanged?.addRecurringHandler {
                this@CombinedModifierFeatureImpl.onSRValueChanged()
            }
        }

        override fun unregisterEventsOnDisplayLevel() {
            combinedLevelChangedToken?.remove()
        }
    }

    /**
     * Variant with separate left and right values, each watched by its own handler token.
     */
    class IndividualModifierFeatureImpl<ValueType, UpdatableType> : ModifierFeatureImpl<ValueType, UpdatableType>, IndividualModifierFeature<ValueType, Unit>, Updatable<SideRelated.Individual<out UpdatableType>>
    where ValueType : Cascadeable<Unit, out RecurringEvent<Unit>>, ValueType : Copyable<out ValueType> {

        companion object {
            internal operator fun <Type> invoke(from: SideRelated.Individual<out Type>,
                                                internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>): IndividualModifierFeatureImpl<Type, Type>
            where Type : Cascadeable<Unit, out RecurringEvent<Unit>>,
                  Type : Copyable<out Type> =
                IndividualModifierFeatureImpl<Type, Type>(
                    from = from,
                    mapper = { it },
                    internalPropertyChanged = internalPropertyChanged
                )
        }

        /**
         * Tokens for the handlers on the left and right values; each is null when its side's value
         * is null.
         */
        private var leftLevelChangedToken: RecurringEvent<Unit>.EventHandlerToken? = null
        private var rightLevelChangedToken: RecurringEvent<Unit>.EventHandlerToken? = null

        /**
         * Copy of the display level cast as type appropriate for external use.
         */
        @Suppress("UNCHECKED_CAST") override val level: SideRelated.Individual<ValueType?> get() = displayLevel.copy() as SideRelated.Individual<ValueType?>

        constructor(other: IndividualModifierFeatureImpl<ValueType, *>, mapper: (UpdatableType) -> ValueType?, internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>) :
                super(other, mapper, internalPropertyChanged) {
            // As in the combined variant, the initial level bypasses the setter, so handlers are
            // attached explicitly after super.
            registerEventsOnDisplayLevel()
        }

        constructor(from: SideRelated.Individual<out UpdatableType>,
                    mapper: (UpdatableType) -> ValueType?,
                    internalPropertyChanged: RecurringEvent<InternalModifierFeatureTrackableProperty>
        ) :
                super(from, mapper, internalPropertyChanged) {
            registerEventsOnDisplayLevel()
        }

        override fun copy(): IndividualModifierFeatureImpl<ValueType, UpdatableType> {
            return IndividualModifierFeatureImpl(this, mapper = mapper, internalPropertyChanged = internalPropertyChanged)
        }

        /**
         * Runs doUpdate with delay flags on both events, so VALUE_CHANGED and propertyChanged
         * raised by the setter are emitted while notifications are delayed.
         */
        override fun update(from: SideRelated.Individual<out UpdatableType>) {
            doWithNotificationsDelayed {
                doUpdate(from)
            }
        }

        public override fun doWithNotificationsDelayed(block: ((IndividualModifierFeature<out ValueType, Unit>) -> Unit)) {
            propertyChanged.delayChangeNotifications = true
            internalPropertyChanged.delayChangeNotifications = true
            block(this)
            internalPropertyChanged.delayChangeNotifications = false
            propertyChanged.delayChangeNotifications = false
        }

        /**
         * Uses a hard cast, unlike the combined variant, so a display level that is not Individual
         * throws ClassCastException here.
         */
        override fun registerEventsOnDisplayLevel() {
            @Suppress("UNCHECKED_CAST")
            leftLevelChangedToken = (displayLevel as SideRelated.Individual<ValueType?>)
                .lvalue?.propertyChanged?.addRecurringHandler {
                    this@IndividualModifierFeatureImpl.onSRValueChanged()
                }
            @Suppress("UNCHECKED_CAST")
            rightLevelChangedToken = (displayLevel as SideRelated.Individual<ValueType?>)
                .rvalue?.propertyChanged?.addRecurringHandler {
                    this@IndividualModifierFeatureImpl.onSRValueChanged()
                }
        }

        override fun unregisterEventsOnDisplayLevel() {
            // Both sides are removed independently; a null token, from a side that had no value,
            // is skipped.
            leftLevelChangedToken?.remove()
            rightLevelChangedToken?.remove()
        }
    }
}

/**
 * Copies each side's level, so that changes to the copy do not reach the original.
 */
private fun <V : Copyable<out V>> deepCopy(level: SideRelated<V?>): SideRelated<V?> = level.map { it?.copy() }
