/*
 * Connects a control service's tinnitus-noise feature to the SDK's TinnitusNoiserModifier,
 * exposing level, range and availability as observables. Three observers registered at
 * construction pass integer values from the service, through the handler, into the double-valued
 * observables. setValue sends a level back as an integer. Until the service reports, value is 0.0
 * and range is 0.0..0.0 with 0 steps. dispose unregisters all three observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier

import java.lang.ref.WeakReference

internal class LdsTinnitusNoiseFeatureImpl(private val controlService: ControlService, private val errorCallback: ((SMError) -> Unit)?, val handler: Handler) : TinnitusNoiserModifier {
    /**
     * This seed is read only while value and range are initialised.
     */
    private var defaultInitValue = 0.0
    override val value = Observable<Double>(defaultInitValue, handler)
    override val range = Observable<Range<Double>?>(Range(defaultInitValue, defaultInitValue, 0), handler)
    override val available: Observable<Boolean> = Observable(false, handler)
    private var tinnitusNoiseStateToken: ObserverToken? = null
    private var tinnitusNoiseRangeStateToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        tinnitusNoiseStateToken = controlService.tinnitusNoiseFeature!!.tinnitusNoiser.register(true) {
            WeakReference(this).get()?.updateTinnitusNoiseState(it)
        }
        tinnitusNoiseRangeStateToken = controlService.tinnitusNoiseFeature!!.range.register(true) {
            // The service's range, with its start, endInclusive and steps, is first copied into an
            // SDK Range<Int> and then widened to doubles.
            WeakReference(this).get()?.updateTinnitusNoiseRangeState(Range(it.start, it.endInclusive, it.steps))
        }
        featureStateToken = controlService.tinnitusNoiseFeature!!.featureStates.register(true) {
            WeakReference(this).get()?.updateTinnitusNoiseAvailability(it)
        }
    }

    override fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {

        handler.asyncCond{
            // toInt truncates toward zero, so a request of 3.7 sends 3 and one of -2.5 sends -2.
            // The value observable is not changed here; it updates only through the service
            // observer.
            controlService.tinnitusNoiseFeature!!.set(value.toInt()) { res ->
                res.processWithCallback(errorCallback) {
                    result?.invoke(it)
                }
            }
        }
    }

    private fun updateTinnitusNoiseState(tinnitusNoiseState : Int){
        handler.asyncCond {
            this.value.value = tinnitusNoiseState.toDouble()
        }
    }

    private fun updateTinnitusNoiseRangeState(tinnitusNoiseState: Range<Int>){
        handler.asyncCond {
            // The step count carries over unchanged; for example, an integer range 0..10 with 5
            // steps becomes 0.0..10.0 with 5 steps.
            this.range.value = Range(tinnitusNoiseState.min.toDouble(), tinnitusNoiseState.max.toDouble(), tinnitusNoiseState.steps)
        }
    }

    private fun updateTinnitusNoiseAvailability(featureState: FeatureState){
        handler.asyncCond {
            this.available.value = featureState == FeatureState.AVAILABLE
        }
    }

    /**
     * Unregisters all three observers and clears the tokens, so a repeated call does nothing.
     */
    internal fun dispose() {
        tinnitusNoiseStateToken?.unregister()
        tinnitusNoiseStateToken = null
        tinnitusNoiseRangeStateToken?.unregister()
        tinnitusNoiseRangeStateToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
