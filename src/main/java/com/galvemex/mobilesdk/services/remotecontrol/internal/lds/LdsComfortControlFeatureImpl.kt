/*
 * Adapts the comfort-control feature of a ControlService to the ComfortControlFeature interface.
 * At construction it registers one observer for the service feature's value and one for its
 * feature states, and each update is written through asyncCond on the handler into the value and
 * available Observables. set and preview forward to the service feature and hand its result, with
 * errorCallback and the caller's callback, to processWithCallback. dispose unregisters both
 * observers, and every !! access throws NullPointerException if the service has no comfort-control
 * feature.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.ComfortControlFeature

import java.lang.ref.WeakReference

internal class LdsComfortControlFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : ComfortControlFeature {
    // region Observable properties
    override val minimum: Double
        get() = controlService.comfortControlFeature!!.minimum

    /**
     * minimum and maximum are getters, so each read goes back to the service feature rather than
     * using a value captured at construction.
     */
    override val maximum: Double
        get() = controlService.comfortControlFeature!!.maximum

    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * Starts at 0.0 until the first update; a null from the service is dropped by the value
     * observer, so this keeps its last number.
     */
    override val value: Observable<Double?> = Observable(0.0, handler)
    // endregion

    // region LDS adapter functions
    private fun updateComfortControlAvailability(noiseReductionAvailability: FeatureState) {
        asyncCond(handler) {
            // Only FeatureState.AVAILABLE gives true; every other state makes the feature
            // unavailable.
            available.value = noiseReductionAvailability == FeatureState.AVAILABLE
        }
    }

    private fun updateComfortControlState(noiseReductionStates: Double) {
        asyncCond(handler) {
            value.value = noiseReductionStates
        }
    }
    // endregion

    // region Tokens
    // Observers reach this feature only through a weak reference
    private var comfortControlStateToken: ObserverToken? = controlService.comfortControlFeature!!.value.register(true) { value ->
        WeakReference(this).get()?.let { impl -> value?.let(impl::updateComfortControlState) }
    }
    private var featureStateToken: ObserverToken? = controlService.comfortControlFeature!!.featureStates.register(true) { featureState ->
        WeakReference(this).get()?.updateComfortControlAvailability(featureState)
    }
    // endregion

    // region Client functions
    override fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        asyncCond(handler) {
            controlService.comfortControlFeature!!.set(null, value) { set_result ->
                set_result.processWithCallback(errorCallback, result)
            }
        }
    }

    override fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        asyncCond(handler) {
            controlService.comfortControlFeature!!.preview(value) { preview_result ->
                preview_result.processWithCallback(errorCallback, result)
            }
        }
    }
    // endregion

    // region Lifecycle
    internal fun dispose() {
        // Each token is cleared after unregistering, so a second dispose call finds null and does
        // nothing.
        comfortControlStateToken?.unregister()
        comfortControlStateToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
    // endregion
}
