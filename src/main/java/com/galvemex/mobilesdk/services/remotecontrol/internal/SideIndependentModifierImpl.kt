/*
 * Exposes a single level value and its range for a remote-control level feature, whatever the
 * feature's side layout. setValue checks availability and range inside handler.asyncCond, writes
 * only into a Combined level and then applies the active preset. onFeatureUpdated reads the level
 * back and republishes value and range through two Observables. When the feature is split by side,
 * the left side is read first and the right side serves only as a fallback.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.valueInRange
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.SideIndependentModifier
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/**
 * Concrete modifiers supply the value and range exposed before the first feature update.
 */
internal abstract class SideIndependentModifierImpl(
    handler: Handler,
    defaultValue: Double,
    defaultRange: Range<Double>?
) : FeatureImpl<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>(handler),
    SideIndependentModifier<Double> {

    /**
     * Within this class only onFeatureUpdated assigns this; setValue writes to the feature
     * instead.
     */
    private val _value: Observable<Double> = Observable(defaultValue, handler)
    override val value: Observable<Double> get() = _value

    /**
     * Null means no range is known, in which case setValue skips the range check.
     */
    private val _range: Observable<Range<Double>?> = Observable(defaultRange, handler)
    override val range: Observable<Range<Double>?> get() = _range

    override fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.debug(TAG, Public("Set value: $value"))
        handler.asyncCond {
            // Compared with false, so a null availability passes.
            if (this.available.value == false) {
                PrivacyLoggerImpl.error(TAG, Public("Modifier not available."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unavailable("Modifier not available."))))
                return@asyncCond
            }
            val range = this.range.value
            if (range?.valueInRange(value) == false) {
                PrivacyLoggerImpl.error(TAG, Public("Value out of range."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.OutOfRange("Value out of range."))))
                return@asyncCond
            }
            val valueRValue = this.rcModifierFeature?.level
            val valueRValueValue = (valueRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value
            // Only a Combined level is written. For an Individual or missing level nothing changes
            // and nothing is applied, but Success is still reported below.
            if (valueRValueValue != null) {
                PrivacyLoggerImpl.debug(TAG, Public("Setting value: $value"))
                valueRValueValue.value = value
                // Applied right after the write; with no active preset the level is changed but
                // not applied.
                this.activePreset?.applyChanges()
                PrivacyLoggerImpl.debug(TAG, Public("Applied value."))
            }
            result?.invoke(AsyncResult.Success(Unit))
        }
    }

    /**
     * Derives one value and one range from whichever level layout the feature has, preferring
     * Combined, then left, then right. For example, an Individual level with lvalue 2.0 and rvalue
     * 5.0 yields 2.0. If no source has a value, the result falls back to 0.0.
     */
    override fun onFeatureUpdated() {
        val levelRValue = this.rcModifierFeature?.level
        val levelRValueLeft = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.value
        val levelRValueRight = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.value
        val levelRValueValue = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.value

        val levelLValueMin = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.range?.minValue
        val levelLValueMax = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.range?.maxValue
        val levelLValueSteps = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.lvalue?.range?.numSteps
        var levelLValueRange: Range<Double>? = null
        // A range needs min, max and step count all present; otherwise it stays null.
        if (levelLValueMin != null && levelLValueMax != null && levelLValueSteps != null) {
            levelLValueRange = Range(levelLValueMin, levelLValueMax, levelLValueSteps)
        }

        val levelRValueMin = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.range?.minValue
        val levelRValueMax = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.range?.maxValue
        val levelRValueSteps = (levelRValue as? SideRelated.Individual<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.rvalue?.range?.numSteps
        var levelRValueRange: Range<Double>? = null
        if (levelRValueMin != null && levelRValueMax != null && levelRValueSteps != null) {
            levelRValueRange = Range(levelRValueMin, levelRValueMax, levelRValueSteps)
        }

        val levelRValueValueMin = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.range?.minValue
        val levelRValueValueMax = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.range?.maxValue
        val levelRValueValueSteps = (levelRValue as? SideRelated.Combined<com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level>)?.value?.range?.numSteps
        var levelRValueValueRange: Range<Double>? = null
        if (levelRValueValueMin != null && levelRValueValueMax != null && levelRValueValueSteps != null) {
            levelRValueValueRange = Range(levelRValueValueMin, levelRValueValueMax, levelRValueValueSteps)
        }

        val oldRange = this.range.value
        // Same precedence as the value but with no default, so if no source has a full range,
        // range becomes null.
        val newRange = levelRValueValueRange ?: levelLValueRange ?: levelRValueRange
        // Stored before the value so value observers see the new range.
        this.range.value = newRange

        val newValue = levelRValueValue ?: levelRValueLeft ?: levelRValueRight ?: 0.0
        val currentValue = this.value.value
        // Assigned when the value changed; otherwise, if only the range changed, value observers
        // are notified directly so they still learn of it.
        if (currentValue != newValue) {
            this.value.value = newValue
        } else if (oldRange != newRange) {
            this.value.notifyObservers()
        }
        PrivacyLoggerImpl.debug(TAG, Public("Feature value (range) changed -> ${this.value.value} (${this.range.value})."))
    }
}
