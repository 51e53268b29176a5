/*
 * Connects a control service's steering-override feature to the SDK's SteeringOverrideFeature
 * interface. At construction it registers two observers: one for the current override and one for
 * the feature state. Their callbacks run through the handler and update the state and available
 * observables, which start as NONE and false. Writes go the other way: set maps the SDK enum to
 * the service enum and passes the service's reply to the caller. dispose unregisters both
 * observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.SteeringOverride
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState

import java.lang.ref.WeakReference

internal class LdsSteeringOverrideFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : SteeringOverrideFeature {
    override val available: Observable<Boolean> = Observable(false, handler)
    override val state: Observable<SteeringOverrideState> = Observable(SteeringOverrideState.NONE, handler)
    /**
     * These hold the tokens returned by register so dispose can unregister them; both are null
     * once disposed.
     */
    private var steeringOverrideToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        // The !! requires the control service to expose a steering-override feature; constructing
        // this class without one throws NullPointerException.
        steeringOverrideToken = controlService.steeringOverrideFeature!!.steeringOverride.register(true) {
            WeakReference(this).get()?.updateSteeringOverrideState(it)
        }
        featureStateToken = controlService.steeringOverrideFeature!!.featureStates.register(true) {
            WeakReference(this).get()?.updateSteeringOverrideAvailability(it)
        }
    }

    private fun updateSteeringOverrideState(steeringOverride: SteeringOverride) {
        handler.asyncCond {
            state.value = toSteeringOverride(steeringOverride)
        }
    }

    private fun updateSteeringOverrideAvailability(state: FeatureState) {
        handler.asyncCond {
            // Any feature state other than AVAILABLE makes available false.
            available.value = state == FeatureState.AVAILABLE
        }
    }

    override fun set(steeringOverrideState: SteeringOverrideState, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            // The reply goes to processWithCallback together with errorCallback, and whatever that
            // yields reaches result only if the caller supplied one.
            controlService.steeringOverrideFeature!!.set(toSteeringOverrideLds(steeringOverrideState)) { res ->
                res.processWithCallback(errorCallback) {
                    result?.invoke(it)
                }
            }
        }
    }

    /**
     * Both mappers are exhaustive when expressions with no else branch, so a value added on either
     * side without a matching branch fails to compile instead of mapping silently.
     */
    private fun toSteeringOverrideLds(overrideState: SteeringOverrideState): SteeringOverride {
        return when (overrideState) {
            SteeringOverrideState.NONE -> SteeringOverride.NONE
            SteeringOverrideState.CLARITY -> SteeringOverride.CLARITY
            SteeringOverrideState.COMFORT -> SteeringOverride.COMFORT
        }
    }

    private fun toSteeringOverride(steeringOverride: SteeringOverride): SteeringOverrideState {
        return when (steeringOverride) {
            SteeringOverride.NONE -> SteeringOverrideState.NONE
            SteeringOverride.CLARITY -> SteeringOverrideState.CLARITY
            SteeringOverride.COMFORT -> SteeringOverrideState.COMFORT
        }
    }

    /**
     * Unregisters both observers and clears the tokens, so a second call does nothing.
     */
    internal fun dispose() {
        steeringOverrideToken?.unregister()
        steeringOverrideToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
