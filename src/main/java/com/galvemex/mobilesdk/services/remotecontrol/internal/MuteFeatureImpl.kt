/*
 * Exposes and changes the mute state of the left and right side. Each setter runs its body through
 * handler.asyncCond and fails with an InvalidState error when available is false. Otherwise it
 * writes the muted flag on the chosen side, calls applyChanges on activePreset and reports success
 * to the optional callback. onFeatureUpdated works the other way, copying the defactoLValue and
 * defactoRValue muted flags of rcModifierFeature into muteEnabled. The one-side setters write
 * through rcModifierFeature, while the two-sided setter writes through activePreset.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.MuteFeature
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature

internal class MuteFeatureImpl(handler: Handler) : FeatureImpl<MuteState>(handler), MuteFeature {

    /**
     * Both sides start as null until onFeatureUpdated runs for the first time.
     */
    override val muteEnabled: Observable<SideRelatedPair<Boolean>> = Observable(SideRelatedPair(null, null), handler)

    /**
     * Writes each non-null side of pair and leaves a null side unchanged, so SideRelatedPair(true,
     * null) mutes only the left side. Once available is true, success is reported whether or not
     * activePreset or its mute level is present.
     */
    @Suppress("UNUSED_EXPRESSION")
    override fun setMuteEnable(pair: SideRelatedPair<Boolean>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            if (!available.value) {
                PrivacyLoggerImpl.debug(TAG, Public(MUTE_MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(MUTE_MODIFIER_NOT_AVAILABLE))))
            } else {
                pair.left?.let { left ->
                    activePreset?.mute?.level?.lvalue?.muted = left
                }
                pair.right?.let { right ->
                    activePreset?.mute?.level?.rvalue?.muted = right
                }

                // Runs once, after both sides are written, so both changes go out in one apply.
                activePreset?.applyChanges()

                result?.invoke(AsyncResult.Success(Unit))
                PrivacyLoggerImpl.debug(TAG, Public("Set Mute both ($pair) applied."))
            }
        }
    }

    /**
     * Has a second, left-side failure case for when setLeft finds no left level. applyChanges runs
     * only after that write succeeded.
     */
    @Suppress("UNUSED_EXPRESSION")
    override fun setMuteEnableLeft(left: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            if (!available.value) {
                PrivacyLoggerImpl.debug(TAG, Public(MUTE_MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(MUTE_MODIFIER_NOT_AVAILABLE))))
            } else if (!setLeft(left)) {
                PrivacyLoggerImpl.debug(TAG, Public("Mute left modifier not available."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Mute left modifier not available."))))
            } else {
                activePreset?.applyChanges()

                result?.invoke(AsyncResult.Success(Unit))
                PrivacyLoggerImpl.debug(TAG, Public("Set Mute left ($left) applied."))
            }
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun setMuteEnableRight(right: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            if (!available.value) {
                PrivacyLoggerImpl.debug(TAG, Public(MUTE_MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(MUTE_MODIFIER_NOT_AVAILABLE))))
            } else if (!setRight(right)) {
                PrivacyLoggerImpl.debug(TAG, Public("Mute right modifier not available."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Mute right modifier not available."))))
            } else {
                activePreset?.applyChanges()

                result?.invoke(AsyncResult.Success(Unit))
                PrivacyLoggerImpl.debug(TAG, Public("Set Mute right ($right) applied."))
            }
        }
    }

    /**
     * Returns false when the cast fails or when the feature, its level or lvalue is null. Returns
     * true after setting muted.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setLeft(left: Boolean): Boolean {
        val lvalue = (rcModifierFeature as? IndividualModifierFeature<MuteState, Unit>)?.level?.lvalue
            ?: return false
        lvalue.muted = left
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun setRight(right: Boolean): Boolean {
        val rvalue = (rcModifierFeature as? IndividualModifierFeature<MuteState, Unit>)?.level?.rvalue
            ?: return false
        rvalue.muted = right
        return true
    }

    /**
     * Rebuilds the whole pair each time. A missing feature, level or side gives null for that
     * side.
     */
    override fun onFeatureUpdated() {
        with(muteEnabled) {
            value = SideRelatedPair(
                left = rcModifierFeature?.level?.defactoLValue?.muted,
                right = rcModifierFeature?.level?.defactoRValue?.muted,
            )

            // Qualified with this@MuteFeatureImpl so the tag comes from this class and not from
            // muteEnabled, the receiver of with.
            PrivacyLoggerImpl.debug(this@MuteFeatureImpl.TAG, Public("Mute value changed -> $value."))
        }
    }

    companion object {
        /**
         * Shared by all three setters, both in the log line and in the error.
         */
        private const val MUTE_MODIFIER_NOT_AVAILABLE = "Mute modifier not available."
    }
}
