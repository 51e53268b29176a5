/*
 * Observable level with a value, a nominal value and a `Range`, built from or refreshed by a
 * remote-control `Level`. Only changes to `value` notify `propertyChanged`; range and nominal
 * value are set silently. `valueInSteps` is derived from `value` and the range's step size, and
 * copies get their own range copy and event.
 */
package com.galvemex.remotecontrol.implementation.features.preset

import com.galvemex.remotecontrol.Level as RcLevel
import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Range

/**
 * Both public constructors funnel into this one, so field setup lives in one place.
 */
class LevelImpl private constructor(range: Range, nominalValue: Double, value: Double) :
    Level, Copyable<LevelImpl>, Updatable<RcLevel>, Cascadeable<Unit, RecurringEvent<Unit>> {

    constructor(rcLevel: RcLevel) : this(
        Range(rcLevel.minValue, rcLevel.maxValue, rcLevel.numSteps),
        rcLevel.nominalValue,
        rcLevel.value
    )

    /**
     * The range is copied, so changes to the source's range do not affect the copy, and the new
     * `propertyChanged` has no subscribers.
     */
    constructor(other: LevelImpl) : this(
        other.range.copy(),
        other.nominalValue,
        other.value
    )

    override var value: Double by doOnNotEqual(value) {
        propertyChanged.notify()
    }
    /**
     * Not stored; it is converted on every access. Example: with a step size of 0.5, a value of
     * 3.0 reads as 6.0 steps, and setting 4 steps stores 2.0 and notifies if that differs.
     */
    override var valueInSteps: Double
        get() = value / range.stepSize
        set(steps) {
            value = steps * range.stepSize
        }
    override var nominalValue: Double = nominalValue
    override var range: Range = range
    override var propertyChanged: RecurringEvent<Unit> = RecurringEvent()

    override fun copy(): LevelImpl {
        return LevelImpl(this)
    }

    /**
     * `value` is assigned last, so subscribers notified by it already see the new range and
     * nominal value.
     */
    override fun update(from: RcLevel) {
        this.range = Range(from.minValue, from.maxValue, from.numSteps)
        this.nominalValue = from.nominalValue
        this.value = from.value
    }

    override fun toString(): String {
        return "Level(value=$value, nominalValue=$nominalValue, range=$range)"
    }

    /**
     * Equality compares range, nominalValue and value, the same fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        // `Double.equals` treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // `Double.hashCode`. `propertyChanged` takes no part.
        return other is LevelImpl && range == other.range &&
            nominalValue.equals(other.nominalValue) && value.equals(other.value)
    }

    override fun hashCode(): Int {
        // A result of the form 31·(31·h(range) + h(nominal)) + h(value) mixes the same three
        // fields in a fixed order, so swapping nominal and value changes the hash.
        return 31 * (31 * range.hashCode() + nominalValue.hashCode()) + value.hashCode()
    }
}
