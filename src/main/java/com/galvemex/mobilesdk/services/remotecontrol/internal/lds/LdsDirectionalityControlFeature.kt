/*
 * Adapts the directionality feature of a ControlService to DirectionalityControlFeature.
 * Construction reads the range once and registers observers whose updates go through asyncCond on
 * the handler into the value and available Observables. set and preview forward to the service
 * feature; failures reach errorCallback, and the caller's optional result callback gets the
 * outcome through processWithCallback. dispose unregisters both observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature

import java.lang.ref.WeakReference

internal class LdsDirectionalityControlFeature(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : DirectionalityControlFeature {
    /**
     * Read once at construction, so a later range change in the service feature is not seen here;
     * the !! throws NullPointerException if the service has no directionality feature.
     */
    override val minimum: Double = controlService.directionalityFeature!!.minimum
    override val maximum: Double = controlService.directionalityFeature!!.maximum

    /**
     * Starts at null, and a null from the service observer is passed through unchanged rather than
     * dropped.
     */
    override val value: Observable<Double?> = Observable(null, handler)
    /**
     * Declared before the token fields, so both Observables are initialized before the observers
     * are registered during construction.
     */
    override val available: Observable<Boolean> = Observable(false, handler)

    // region Tokens
    // Observers reach this feature only through a weak reference
    private var featureStateToken: ObserverToken? = controlService.directionalityFeature!!.featureStates.register(true) { featureState ->
        WeakReference(this).get()?.updateDirectionalityControlAvailability(featureState)
    }
    private var directionalityControlValueToken: ObserverToken? = controlService.directionalityFeature!!.value.register(true) { value ->
        WeakReference(this).get()?.updateDirectionalityControlValue(value)
    }
    // endregion

    // region LDS adapter functions
    private fun updateDirectionalityControlAvailability(featureState: FeatureState) {
        asyncCond(handler) {
            available.value = featureState == FeatureState.AVAILABLE
        }
    }

    private fun updateDirectionalityControlValue(directionalityControlValue: Double?) {
        asyncCond(handler) {
            value.value = directionalityControlValue
        }
    }
    // endregion

    // region HearingInstrument functions
    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {

        asyncCond(handler) {
            // When result is null only a failure is reported, through errorCallback.
            controlService.directionalityFeature!!.set(null, value) { changeResult: LDSResult<Double> ->
                if (result != null) {
                    // With a result callback, errorCallback goes to processWithCallback along with
                    // it instead of being invoked here.
                    changeResult.processWithCallback(errorCallback, result)
                } else {
                    (changeResult as? LDSResult.Failure<Double>)?.let {
                        errorCallback?.invoke(SMError.InternalError("DirectionalityControl set error: ${it.error}: ${it.error.message}"))
                    }
                }
            }
        }
    }

    /**
     * Preview directionality with a given value
     * @param value The directionality value, the valid range is provided by [minimum] and [maximum].
     * @param result A result callback, see [AsyncResult].
     */
    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            controlService.directionalityFeature!!.preview(value) { previewResult ->
                (previewResult as? LDSResult.Failure<Double>)?.let {
                    // Unlike set, preview reports a failure to errorCallback directly whether or
                    // not a result callback was given, and then still passes the result on.
                    errorCallback?.invoke(SMError.InternalError("DirectionalityControl preview error: ${it.error}: ${it.error.message}"))
                }

                invokeResultCallback(previewResult, result)
            }
        }
    }
    // endregion

    // region Private functions
    private fun invokeResultCallback(
        actualResult: LDSResult<Double>,
        resultCallback: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        resultCallback?.let {
            // Only result is passed, so errorCallback is not handed to processWithCallback here;
            // with a null callback nothing further happens.
            actualResult.processWithCallback(
                result = it
            )
        }
    }
    // endregion

    // region Lifecycle
    internal fun dispose() {
        // Tokens are set to null after unregistering, so calling dispose again does nothing.
        directionalityControlValueToken?.unregister()
        directionalityControlValueToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
    // endregion
}
