/*
 * Keeps a left/right pair of level values and their ranges in sync with a remote-control level
 * feature. That feature's level is either split by side (Individual) or shared by both sides
 * (Combined). Writes come in through setValue, setValueLeft and setValueRight, which check
 * availability and range inside handler.asyncCond, write into the feature's level and then call
 * applyChanges on the active preset. Reads flow the other way: onFeatureUpdated rebuilds the value
 * and range pairs from the feature and publishes them through the two Observables. Subclasses
 * supply the defaults that are exposed before the first feature update.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.valueInRange
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.SideDependentModifier
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/**
 * Concrete modifiers pass a handler and the pair of values and ranges to expose until
 * onFeatureUpdated first runs; the same handler drives the Observables and FeatureImpl.
 */
internal abstract class SideDependentModifierImpl(
    handler: Handler,
    defaultValue: SideRelatedPair<Double>,
    defaultRange: SideRelatedPair<Range<Double>?>
) : FeatureImpl<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>(handler),
    SideDependentModifier<Double> {

    /**
     * The public value getter hands out this same Observable, and within this class only
     * onFeatureUpdated assigns it; the setters write to the feature, not to this Observable.
     */
    private val _value: Observable<SideRelatedPair<Double>> = Observable(defaultValue, handler)
    override val value: Observable<SideRelatedPair<Double>> get() = _value

    /**
     * A side's range is null when the feature gives no full min/max/step-count triple for it; see
     * onFeatureUpdated.
     */
    private val _range: Observable<SideRelatedPair<Range<Double>?>> = Observable(defaultRange, handler)
    override val range: Observable<SideRelatedPair<Range<Double>?>> get() = _range

    /**
     * A null side in pair means that side is left unchanged, so (4.0, null) validates and writes
     * only the left side. The outcome goes to the optional callback rather than being returned.
     */
    override fun setValue(pair: SideRelatedPair<Double?>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.debug(TAG, Public("Set value: $pair"))
        handler.asyncCond {
            // Compared with false, so a null availability does not block the call.
            if (this.available.value == false) {
                PrivacyLoggerImpl.error(TAG, Public(MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unavailable(MODIFIER_NOT_AVAILABLE))))
                return@asyncCond
            }

            // With no left range known this check is skipped and the value is taken as is. A
            // failure on either side returns before anything is written, so validation never
            // leaves a pair half applied.
            if (range.value.left?.valueInRange(pair.left) == false) {
                val errorMessage = "Left value out of range: ${pair.left}"
                PrivacyLoggerImpl.error(TAG, Public(errorMessage))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.OutOfRange(errorMessage))))
                return@asyncCond
            }

            if (range.value.right?.valueInRange(pair.right) == false) {
                val errorMessage = "Right value out of range: ${pair.right}"
                PrivacyLoggerImpl.error(TAG, Public(errorMessage))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.OutOfRange(errorMessage))))
                return@asyncCond
            }
            PrivacyLoggerImpl.debug(TAG, Public("Setting value $pair."))
            // If the level is Combined, setLeft and setRight find no Individual level and write
            // nothing, yet the call still reports Success; their Boolean results are not checked.
            pair.left?.let { setLeft(it) }
            pair.right?.let { setRight(it) }
            // Runs once after both sides are written, so both sides of the pair are applied
            // together; with no active preset the level is changed but nothing is applied.
            this.activePreset?.applyChanges()
            PrivacyLoggerImpl.debug(TAG, Public("Applied value."))
            result?.invoke(AsyncResult.Success(Unit))
        }
    }

    /**
     * Writes into the feature's left level only when the level is Individual, and returns false
     * for a Combined or missing level. A null lvalue still returns true.
     */
    private fun setLeft(left: Double): Boolean {
        val levelLValue = this.rcModifierFeature?.level as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>
        levelLValue?.let {
            it.lvalue?.value = left
            return true
        }
        return false
    }

    /**
     * Mirror of setLeft for the right side, with the same return rules.
     */
    private fun setRight(right: Double): Boolean {
        val levelRValue = this.rcModifierFeature?.level as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>
        levelRValue?.let {
            it.rvalue?.value = right
            return true
        }
        return false
    }

    /**
     * Single-side form of setValue that takes a non-null value.
     */
    override fun setValueLeft(left: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.debug(TAG, Public("Set value left: $left"))
        handler.asyncCond {
            if (this.available.value == false) {
                PrivacyLoggerImpl.error(TAG, Public(MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unavailable(MODIFIER_NOT_AVAILABLE))))
                return@asyncCond
            }
            val leftRange = this.range.value.left
            // Stricter than setValue because the check needs true, so a null left range rejects
            // the value instead of skipping the check.
            if (leftRange?.valueInRange(left) != true) {
                PrivacyLoggerImpl.error(TAG, Public("Left value out of range."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.OutOfRange("Left value out of range."))))
                return@asyncCond
            }
            PrivacyLoggerImpl.debug(TAG, Public("Setting value left: $left"))
            this.setLeft(left)
            this.activePreset?.applyChanges()
            PrivacyLoggerImpl.debug(TAG, Public("Applied value left: $left"))
            result?.invoke(AsyncResult.Success(Unit))
        }
    }

    /**
     * Right-side counterpart of setValueLeft, with the same strict range check.
     */
    override fun setValueRight(right: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.debug(TAG, Public("Set value right: $right"))
        handler.asyncCond {
            if (this.available.value == false) {
                PrivacyLoggerImpl.error(TAG, Public(MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unavailable(MODIFIER_NOT_AVAILABLE))))
                return@asyncCond
            }
            val rightRange = this.range.value.right
            if (rightRange?.valueInRange(right) != true) {
                PrivacyLoggerImpl.error(TAG, Public("Right value out of range."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.OutOfRange("Right value out of range."))))
                return@asyncCond
            }
            PrivacyLoggerImpl.debug(TAG, Public("Setting value right: $right"))
            this.setRight(right)
            this.activePreset?.applyChanges()
            PrivacyLoggerImpl.debug(TAG, Public("Applied value right: $right"))
            result?.invoke(AsyncResult.Success(Unit))
        }
    }

    /**
     * Rebuilds both pairs from the feature's current level. A Combined level wins on both sides: a
     * shared value 3.0 with range 0 to 10 in 11 steps gives value (3.0, 3.0) and that same range
     * on each side. An Individual level fills each side from its own lvalue or rvalue. With no
     * level at all, both pairs become (null, null).
     */
    override fun onFeatureUpdated() {
        val levelRValue = this.rcModifierFeature?.level
        val levelRValueLeft = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.value
        val levelRValueRight = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.value
        val levelRValueValue = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.value

        val levelRLValueMin = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.range?.minValue
        val levelRLValueMax = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.range?.maxValue
        val levelRLValueSteps = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.range?.numSteps
        var levelRLValueRange: Range<Double>? = null
        // A range is built only when min, max and step count are all present; any missing part
        // leaves that side's range null.
        if (levelRLValueMin != null && levelRLValueMax != null && levelRLValueSteps != null) {
            levelRLValueRange = Range(levelRLValueMin, levelRLValueMax, levelRLValueSteps)
        }

        val levelRRValueMin = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.range?.minValue
        val levelRRValueMax = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.range?.maxValue
        val levelRRValueSteps = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.range?.numSteps
        var levelRRValueRange: Range<Double>? = null
        if (levelRRValueMin != null && levelRRValueMax != null && levelRRValueSteps != null) {
            levelRRValueRange = Range(levelRRValueMin, levelRRValueMax, levelRRValueSteps)
        }

        val levelRValueValueMin = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.range?.minValue
        val levelRValueValueMax = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.range?.maxValue
        val levelRValueValueSteps = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.range?.numSteps
        var levelRValueValueRange: Range<Double>? = null
        if (levelRValueValueMin != null && levelRValueValueMax != null && levelRValueValueSteps != null) {
            levelRValueValueRange = Range(levelRValueValueMin, levelRValueValueMax, levelRValueValueSteps)
        }

        val oldRange = this.range.value
        // A shared Combined value or range is copied to both sides and takes precedence over the
        // per-side ones.
        val newRange = SideRelatedPair(levelRValueValueRange ?: levelRLValueRange, levelRValueValueRange ?: levelRRValueRange)
        val newValue = SideRelatedPair(levelRValueValue ?: levelRValueLeft, levelRValueValue ?: levelRValueRight)

        // The range is stored before the value, so observers reached through the value change read
        // the new range.
        this.range.value = newRange
        val currentValue = this.value.value
        // When the pair differs it is assigned. When only the range moved, notifyObservers is
        // called on value so its observers still hear of the change. If neither changed, value
        // observers are not touched.
        if (currentValue != newValue) {
            this.value.value = newValue
        } else if (oldRange != newRange) {
            this.value.notifyObservers()
        }
        PrivacyLoggerImpl.debug(TAG, Public("Feature value (range) changed -> ${this.value.value} (${this.range.value})."))
    }

    companion object {
        /**
         * Shared message for the unavailable failure in all three setters.
         */
        private const val MODIFIER_NOT_AVAILABLE = "Modifier not available"
    }
}
