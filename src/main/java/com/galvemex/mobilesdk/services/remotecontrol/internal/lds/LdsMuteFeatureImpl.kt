/*
 * Connects the control service's mic attenuation feature to the MuteFeature interface. On
 * construction it registers two observers. Each observer passes per-device mute states or feature
 * states through handler.asyncCond, where they are folded into the muteEnabled side pair and the
 * available flag. The three setters funnel into setMute, which issues a one-side or both-side
 * request and reports a single outcome to the optional callback. dispose unregisters both
 * observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.MuteFeature

import java.lang.ref.WeakReference

internal class LdsMuteFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : MuteFeature {
    override val muteEnabled = Observable(SideRelatedPair<Boolean>(null, null), handler)
    override val available = Observable(false, handler)

    private var muteStateToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        // The observers hold only a weak reference, so registration does not keep this object
        // alive. Once it is collected, incoming updates are simply dropped.
        val weakRef = WeakReference(this)

        muteStateToken = controlService.micAttenuationFeature!!.micAttenuation.register(true) {
            weakRef.get()?.updateMuteState(it)
        }

        featureStateToken = controlService.micAttenuationFeature!!.featureStates.register(true) {
            weakRef.get()?.updateMuteAvailability(it)
        }
    }

    private fun updateMuteAvailability(muteAvailability: Map<LDSDevice, FeatureState>) = handler.asyncCond {
        // An empty map, or one where no device reports AVAILABLE, yields false. One available
        // device on either side is enough for true.
        val available = muteAvailability.any { it.value == FeatureState.AVAILABLE }
        this.available.value = available
    }

    private fun updateMuteState(muteStates: Map<LDSDevice, Boolean?>) = handler.asyncCond{
        // A side with no device in the map stays null. If two devices report the same side, the
        // one iterated last wins.
        var mutedLeft: Boolean? = null
        var mutedRight: Boolean? = null

        muteStates.forEach {
            when(it.key.side) {
                Side.LEFT -> {mutedLeft = it.value}
                Side.RIGHT -> {mutedRight = it.value}
            }
        }

        this.muteEnabled.value = SideRelatedPair(mutedLeft, mutedRight)
    }

    override fun setMuteEnable(pair: SideRelatedPair<Boolean>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        setMute(pair.left, pair.right, result)
    }

    override fun setMuteEnableLeft(left: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        setMute(left, null, result)
    }

    override fun setMuteEnableRight(right: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        setMute(null, right, result)
    }

    private fun setMute(muteEnabledLeft: Boolean?, muteEnabledRight: Boolean?, result: ((AsyncResult<Unit, SMError>) -> Unit)?) = handler.asyncCond {
        val setMuteResults = mutableListOf<LDSResult<Unit>>()
        // Every branch below adds exactly one result before calling this, except the both-null
        // branch. That branch calls it with an empty list, which counts as success without any
        // device request.
        fun reportResults() {
            // Failures are reported twice: once to errorCallback with all messages joined by
            // commas, and once to the caller's result.
            if (setMuteResults.any { it !is LDSResult.Success }) {
                val muteErrors = setMuteResults.filterIsInstance<LDSResult.Failure<Unit>>()
                errorCallback?.invoke(SMError.InternalError("Failed to set mute state: ${muteErrors.joinToString(", ") { it.error.message.toString() }}"))

                // A single failure is passed as-is. Two or more are wrapped in MultipleErrors, so
                // two failed sides produce one MultipleErrors holding two InternalErrors.
                result?.invoke(AsyncResult.Failure(if (muteErrors.size <= 1) {
                    muteErrors.map { SMError.InternalError("${it.error}: ${it.error.message}") }.first()
                } else {
                    SMError.MultipleErrors(muteErrors.map { SMError.InternalError("${it.error}: ${it.error.message}") })
                }))
                return
            }

            result?.invoke(AsyncResult.Success(Unit))
        }
        when {
            // When both sides are given, one combined set call is made rather than two separate
            // ones, so only one completion arrives.
            muteEnabledLeft != null && muteEnabledRight != null -> controlService.micAttenuationFeature!!.set(muteEnabledLeft, muteEnabledRight) { setMuteResults.add(it); reportResults() }
            muteEnabledLeft != null -> controlService.micAttenuationFeature!!.setLeft(muteEnabledLeft) { setMuteResults.add(it); reportResults() }
            muteEnabledRight != null -> controlService.micAttenuationFeature!!.setRight(muteEnabledRight) { setMuteResults.add(it); reportResults() }
            else -> reportResults()
        }
        // This log is written right after the request is issued, not when it completes. A null
        // side is logged as false.
        PrivacyLoggerImpl.debug(TAG, Public("Set Mute to left:${muteEnabledLeft == true}, right:${muteEnabledRight == true} applied."))
    }

    /**
     * After this call, the observables stop receiving device updates. The tokens are nulled so
     * that a repeated call does nothing.
     */
    internal fun dispose() {
        muteStateToken?.unregister()
        muteStateToken = null

        featureStateToken?.unregister()
        featureStateToken = null
    }
}
