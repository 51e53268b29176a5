/*
 * Bridges the control service's clarity control feature to SDK Observables. Value and availability
 * are fed by two subscriptions made in the constructor and written through the handler, while
 * minimum and maximum are taken from the service when the object is built. set and preview call
 * the service directly, without the handler, and their results pass through processWithCallback
 * with a required error callback. dispose drops both subscriptions.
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
import com.galvemex.mobilesdk.services.remotecontrol.ClarityControlFeature
import java.lang.ref.WeakReference

internal class LdsClarityControlFeature(
    private val controlService: ControlService,
    private val errorCallback: Callback1<SMError>,
    val handler: Handler
) : ClarityControlFeature {

    /**
     * Taken from the service at construction; the !! throws if the service has no clarity control
     * feature.
     */
    override val minimum = controlService.clarityControlFeature!!.minimum

    override val maximum = controlService.clarityControlFeature!!.maximum

    /**
     * Starts as null, and updateClarityControlValue also accepts and stores null.
     */
    override val value: Observable<Double?> = Observable(null, handler)

    override val available = Observable(false, handler)

    // region internal implementation

    private var clarityControlValueToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        // observing changes reported by the control service
        clarityControlValueToken = controlService.clarityControlFeature!!.value.register(true) {
            WeakReference(this).get()?.updateClarityControlValue(it)
        }

        // observing changes reported by the control service
        featureStateToken = controlService.clarityControlFeature!!.featureStates.register(true) {
            WeakReference(this).get()?.updateClarityControlAvailability(it)
        }
    }

    private fun updateClarityControlValue(clarityControlValue: Double?) {
        handler.asyncCond {
            value.value = clarityControlValue
        }
    }

    private fun updateClarityControlAvailability(clarityControlAvailability: FeatureState) {
        handler.asyncCond {
            // Any state other than AVAILABLE maps to false.
            available.value = clarityControlAvailability == FeatureState.AVAILABLE
        }
    }
    // endregion

    // region ClarityControlFeature

    override fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // Unlike the ambient balance setter, this call is not wrapped in handler.asyncCond, so it
        // runs on the caller's thread; null is passed as the service's first argument.
        controlService.clarityControlFeature!!.set(null, value) { res ->
            res.processWithCallback(errorCallback, result)
        }
    }

    override fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // The value is passed on as a Double without the Int truncation that the ambient balance
        // setter applies.
        controlService.clarityControlFeature!!.preview(value) { res ->
            res.processWithCallback(errorCallback, result)
        }
    }

    // endregion

    internal fun dispose() {
        // Each token is unregistered and then nulled, so a second dispose call does nothing.
        clarityControlValueToken?.unregister()
        clarityControlValueToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
