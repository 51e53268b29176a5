/*
 * Keeps a preset modifier's current (display) level next to a reference level, so the preset can
 * tell whether there are unsaved changes and can either commit them or roll them back. The display
 * level's sub-values raise their own change events. Handlers are attached to those events, and
 * each event is re-raised both on the preset's internal event stream and on this feature's public
 * propertyChanged. Updates arrive as a SideRelated of an input type, are converted by the mapper,
 * and replace the display level only when the converted value differs. The Individual and Combined
 * subclasses differ only in which sides of the SideRelated they watch.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.implementation.features.presetKit.PresetImpl
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.EventHandlerToken
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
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
 * Sealed base for modifier features whose level is either an individual left/right pair or one
 * combined value. It stores both levels, owns the public change event, and defines the reset,
 * update and equality logic shared by the two subclasses.
 */
internal sealed class ModifierFeatureImpl<ValueType, in UpdatableType> private constructor(
    displayLevel: SideRelated<ValueType>,
    referenceLevel: SideRelated<ValueType>,
    mapper: (UpdatableType) -> ValueType,
    internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
    internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
) : ModifierFeature<ValueType, Unit>, Resettable, Copyable<ModifierFeatureImpl<ValueType, UpdatableType>>
where ValueType : Cascadeable<Unit, RecurringEvent<Unit>>, ValueType : Copyable<ValueType> {

    internal class IndividualModifierFeatureImpl<ValueType, UpdatableType>
    : ModifierFeatureImpl<ValueType, UpdatableType>, IndividualModifierFeature<ValueType, Unit>, Updatable<SideRelated.Individual<UpdatableType>>
    where ValueType : Cascadeable<Unit, RecurringEvent<Unit>>, ValueType : Copyable<ValueType> {

        private var leftLevelChangedToken: EventHandlerToken? = null
        private var rightLevelChangedToken: EventHandlerToken? = null

        /**
         * Hands out displayLevel.copy() cast to the individual shape rather than returning the
         * stored object directly.
         */
        override val level : SideRelated.Individual<ValueType> get() = displayLevel.copy() as SideRelated.Individual<ValueType>

        constructor(
            other: IndividualModifierFeatureImpl<ValueType, *>,
            mapper: (UpdatableType) -> ValueType,
            internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
            internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
        ) : super(other, mapper, internalNotifierToken, internalPropertyChanged) {
            // Handlers are registered here, after the superclass constructor has finished, so the
            // token fields are already initialised to null and the tokens stored now are not
            // overwritten.
            registerEventsOnDisplayLevel()
        }

        constructor(
            from: SideRelated.Individual<UpdatableType>,
            mapper: (UpdatableType) -> ValueType,
            internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
            internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
        ) : super(from, mapper, internalNotifierToken, internalPropertyChanged) {
            registerEventsOnDisplayLevel()
        }

        override fun copy() = IndividualModifierFeatureImpl(this, mapper, internalNotifierToken, internalPropertyChanged)

        override fun update(from: SideRelated.Individual<UpdatableType>) {
            // Grouping the update keeps the public and internal events on delayed notification
            // while the display level is replaced.
            doWithNotificationsDelayed {
                doUpdate(from)
            }
        }

        override fun doWithNotificationsDelayed(block: (IndividualModifierFeature<ValueType, Unit>) -> Unit) {
            // The public event is delayed first and released last, so the internal flag is
            // switched off and on strictly inside that window.
            propertyChanged.delayChangeNotifications = true
            internalPropertyChanged.delayChangeNotifications = true
            block(this)
            internalPropertyChanged.delayChangeNotifications = false
            propertyChanged.delayChangeNotifications = false
        }

        override fun registerEventsOnDisplayLevel() {
            // Either side may be null; in that case no handler is attached and the matching token
            // stays null.
            leftLevelChangedToken = (displayLevel as SideRelated.Individual).lvalue?.propertyChanged?.addRecurringHandler {
                onSRValueChanged()
            }
            rightLevelChangedToken = (displayLevel as SideRelated.Individual).rvalue?.propertyChanged?.addRecurringHandler {
                onSRValueChanged()
            }
        }

        override fun unregisterEventsOnDisplayLevel() {
            // Removing both tokens detaches this feature from the old sub-values before
            // displayLevel is swapped.
            leftLevelChangedToken?.remove()
            rightLevelChangedToken?.remove()
        }

        companion object {
            /**
             * Shortcut for the case where the input type already equals the value type, so an
             * identity mapper is passed.
             */
            internal operator fun <Type> invoke(
                from: SideRelated.Individual<Type>,
                internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
                internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
            ) where Type : Cascadeable<Unit, RecurringEvent<Unit>>, Type : Copyable<Type> = IndividualModifierFeatureImpl(from, { it }, internalNotifierToken, internalPropertyChanged)
        }
    }

    internal class CombinedModifierFeatureImpl<ValueType, UpdatableType>
    : ModifierFeatureImpl<ValueType, UpdatableType>, CombinedModifierFeature<ValueType, Unit>, Updatable<SideRelated.Combined<UpdatableType>>
    where ValueType : Cascadeable<Unit, RecurringEvent<Unit>>, ValueType : Copyable<ValueType> {

        /**
         * Like the individual variant, this returns a copy of the display level cast to the
         * combined shape.
         */
        override val level : SideRelated.Combined<ValueType> get() = displayLevel.copy() as SideRelated.Combined<ValueType>

        private var combinedLevelChangedToken: EventHandlerToken? = null

        constructor(
            other: CombinedModifierFeatureImpl<ValueType, *>,
            mapper: (UpdatableType) -> ValueType,
            internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
            internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
        ) : super(other, mapper, internalNotifierToken, internalPropertyChanged) {
            registerEventsOnDisplayLevel()
        }

        constructor(
            from: SideRelated.Combined<UpdatableType>,
            mapper: (UpdatableType) -> ValueType,
            internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
            internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
        ) : super(from, mapper, internalNotifierToken, internalPropertyChanged) {
            registerEventsOnDisplayLevel()
        }

        override fun copy() = CombinedModifierFeatureImpl(this, mapper, internalNotifierToken, internalPropertyChanged)

        override fun update(from: SideRelated.Combined<UpdatableType>) {
            // Unlike the individual variant, this calls doUpdate directly without delaying
            // notifications.
            doUpdate(from)
        }

        override fun doWithNotificationsDelayed(block: (CombinedModifierFeature<ValueType, Unit>) -> Unit) {
            propertyChanged.delayChangeNotifications = true
            internalPropertyChanged.delayChangeNotifications = true
            block(this)
            internalPropertyChanged.delayChangeNotifications = false
            propertyChanged.delayChangeNotifications = false
        }

        override fun registerEventsOnDisplayLevel() {
            // The safe cast and null checks leave the token null when there is no combined value
            // to watch.
            combinedLevelChangedToken = (displayLevel as? SideRelated.Combined)?.value?.propertyChanged?.addRecurringHandler {
                onSRValueChanged()
            }
        }

        override fun unregisterEventsOnDisplayLevel() {
            combinedLevelChangedToken?.remove()
        }

        companion object {
            internal operator fun <Type> invoke(
                from: SideRelated.Combined<Type>,
                internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
                internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
            ) where Type : Cascadeable<Unit, RecurringEvent<Unit>>, Type : Copyable<Type> = CombinedModifierFeatureImpl(from, { it }, internalNotifierToken, internalPropertyChanged)
        }
    }

    /**
     * Copy constructor: both levels are deep-copied from the other feature, so later edits on
     * either instance do not reach the other.
     */
    private constructor(
        other: ModifierFeatureImpl<ValueType, *>,
        mapper: (UpdatableType) -> ValueType,
        internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
        internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
    ) : this(other.displayLevel.deepCopy(), other.referenceLevel.deepCopy(), mapper, internalNotifierToken, internalPropertyChanged)

    /**
     * Maps the input twice and deep-copies each result, so display and reference begin equal but
     * do not share objects; a fresh feature therefore reports no resettable changes.
     */
    private constructor(
        from: SideRelated<UpdatableType>,
        mapper: (UpdatableType) -> ValueType,
        internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty>,
        internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty>
    ) : this(
        from.map(mapper).deepCopy(),
        from.map(mapper).deepCopy(),
        mapper,
        internalNotifierToken,
        internalPropertyChanged
    )

    /**
     * Every public notification goes through this token, both from sub-value changes and from
     * displayLevel replacements.
     */
    private var publicNotifierToken = EventNotifierToken<Unit>()
    override var propertyChanged: RecurringEvent<Unit> = RecurringEvent(publicNotifierToken) {
        publicNotifierToken.notify()
    }

    // Moves the sub-value handlers to the new level and notifies listeners of the change.
    protected var displayLevel: SideRelated<ValueType> = displayLevel
        set(value) {
            // Handlers must come off the old level before the field changes, because the token
            // fields hold only one handler set at a time.
            unregisterEventsOnDisplayLevel()
            field = value
            registerEventsOnDisplayLevel()
            // The internal VALUE_CHANGED notice is raised first, then the public one.
            internalNotifierToken.notify(PresetImpl.InternalModifierFeatureTrackableProperty.VALUE_CHANGED)
            publicNotifierToken.notify()
        }

    /**
     * Relies on SideRelated equality, so equal contents count as unchanged even when the objects
     * differ.
     */
    override val hasResettableChanges: Boolean get() = displayLevel != referenceLevel


    /**
     * The committed state; it only changes through updateReference, which stores a deep copy of
     * the display level.
     */
    protected var referenceLevel: SideRelated<ValueType> = referenceLevel


    /**
     * Kept so that copies and later updates convert inputs the same way the original construction
     * did.
     */
    protected val mapper: (UpdatableType) -> ValueType = mapper

    /**
     * Shared with the owning preset. Every notification carries which kind of change happened:
     * value, sub-value, reference update or reset.
     */
    internal val internalNotifierToken: EventNotifierToken<PresetImpl.InternalModifierFeatureTrackableProperty> = internalNotifierToken
    internal val internalPropertyChanged: RecurringEvent<PresetImpl.InternalModifierFeatureTrackableProperty> = internalPropertyChanged

    private var displayLevelDelayedUpdateTimer: TimerTask? = null

    protected abstract fun registerEventsOnDisplayLevel()

    protected abstract fun unregisterEventsOnDisplayLevel()

    /**
     * Called by the subclass handlers when a watched sub-value changes inside the current level,
     * as opposed to the whole level being replaced.
     */
    protected fun onSRValueChanged() {
        internalNotifierToken.notify(PresetImpl.InternalModifierFeatureTrackableProperty.SUB_VALUE_CHANGED)
        publicNotifierToken.notify()
    }

    override fun updateReference() {
        // Does nothing when there are no changes, so no UPDATED_REFERENCE notice is sent for a
        // no-op.
        if (hasResettableChanges) {
            // The deep copy keeps later in-place changes to the display level's sub-values from
            // also changing the reference.
            referenceLevel = displayLevel.deepCopy()
            internalNotifierToken.notify(PresetImpl.InternalModifierFeatureTrackableProperty.UPDATED_REFERENCE)
        }
    }

    override fun resetChangesToReference() {
        if (hasResettableChanges) {
            // Assigning through the setter re-registers handlers and sends VALUE_CHANGED plus the
            // public notice before the RESET_TO_REFERENCE notice below.
            displayLevel = referenceLevel.deepCopy()
            internalNotifierToken.notify(PresetImpl.InternalModifierFeatureTrackableProperty.RESET_TO_REFERENCE)
        }
    }

    protected open fun doUpdate(from: SideRelated<UpdatableType>) {
        // If the mapped input equals the current display level, nothing is assigned and no
        // notifications fire.
        from.map(mapper).takeIf { it != displayLevel }?.let {
            displayLevel = it
        }
    }

    /**
     * Equality also demands equal hash codes, which fold in propertyChanged's hash, in addition to
     * equal display and reference levels.
     */
    override fun equals(other: Any?) = other is ModifierFeatureImpl<*, *> &&
            hashCode() == other.hashCode() &&
            this.displayLevel == other.displayLevel &&
            this.referenceLevel == other.referenceLevel

    /**
     * Standard 31-multiplier combination; for example, hashes 1, 2 and 3 give ((1*31)+2)*31+3 =
     * 1026.
     */
    override fun hashCode() = (((propertyChanged.hashCode() * 31) + displayLevel.hashCode()) * 31) + referenceLevel.hashCode()
}
