/*
 * Holds a level's range, nominal value and current value, and is built either from an SDK Level or
 * from another LevelImpl. The update method refreshes those fields in place. Only value is
 * observed: its delegate skips equal assignments and otherwise notifies the notifierToken behind
 * propertyChanged, while range and nominalValue change silently. valueInSteps is derived from
 * value and range.stepSize instead of being stored, so it follows every change to value.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Range
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Internal Evoke Level implementation.
 */
internal class LevelImpl private constructor(
    override var range: Range,
    override var nominalValue: Double,
    value: Double
) : Level, Copyable<LevelImpl>, Updatable<com.galvemex.remotecontrol.Level>,
    Cascadeable<Unit, RecurringEvent<Unit>> {

    private var notifierToken = EventNotifierToken<Unit>()

    /**
     * @see Level.propertyChanged
     */
    override var propertyChanged: RecurringEvent<Unit> =
        RecurringEvent(notifierToken) { _: Int -> onRegisteredHandler() }

    /**
     * @see Level.value
     */
    override var value: Double by object : ObservableProperty<Double>(value) {
        override fun beforeChange(property: KProperty<*>, oldValue: Double, newValue: Double): Boolean =
            oldValue != newValue

        override fun afterChange(property: KProperty<*>, oldValue: Double, newValue: Double) {
            notifierToken.notify()
        }
    }

    /**
     * @see Level.valueInSteps
     */
    override var valueInSteps: Double
        get() = value / range.stepSize
        set(value) {
            // Scales steps back to a value: with stepSize 0.5, setting 6.0 steps gives a value of
            // 3.0, and the getter turns 3.0 back into 6.0. Because this writes through value,
            // listeners are notified only if the result differs.
            this.value = value * range.stepSize
        }

    internal constructor(rcLevel: com.galvemex.remotecontrol.Level) :
        this(
            range = Range(
                minimumValue = rcLevel.minValue,
                maximumValue = rcLevel.maxValue,
                numberOfSteps = rcLevel.numSteps
            ), nominalValue = rcLevel.nominalValue, value = rcLevel.value
        )

    /**
     * Used by copy. The new instance gets its own notifierToken and propertyChanged, so listeners
     * of the source are not carried over.
     */
    internal constructor(other: LevelImpl) :
        this(other.range.copy(), other.nominalValue, other.value)

    /**
     * @see Copyable.copy
     */
    override fun copy(): LevelImpl {
        return LevelImpl(this)
    }

    /**
     * @see Updatable.update
     */
    override fun update(from: com.galvemex.remotecontrol.Level) {
        range = Range(
            minimumValue = from.minValue,
            maximumValue = from.maxValue,
            numberOfSteps = from.numSteps
        )
        nominalValue = from.nominalValue
        // Value is assigned last, so any notification it fires sees the new range and
        // nominalValue. An update that changes only range or nominalValue notifies nobody.
        value = from.value
    }

    /**
     * @see Any.toString
     */
    override fun toString(): String {
        return "Level(value=$value, nominalValue=$nominalValue, range=$range)"
    }

    /**
     * Using compareTo instead of == on the Doubles makes NaN equal to itself and 0.0 differ from
     * -0.0, which matches Double.hashCode, so equal levels hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is LevelImpl && other.range == this.range &&
            other.nominalValue.compareTo(this.nominalValue) == 0 &&
            other.value.compareTo(this.value) == 0
    }

    /**
     * The hash combines range, nominalValue and value with factor 31, and equals compares these
     * fields.
     */
    override fun hashCode(): Int {
        var calculation = range.hashCode()
        calculation = 31 * calculation + nominalValue.hashCode()
        calculation = 31 * calculation + value.hashCode()
        return calculation
    }

    private fun onRegisteredHandler() {
        notifierToken.notify(emptyList())
    }
}
