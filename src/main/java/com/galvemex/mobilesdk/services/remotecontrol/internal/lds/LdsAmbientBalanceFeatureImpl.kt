/*
 * Bridges the control service's ambient balance feature to SDK Observables. The constructor
 * subscribes to three service streams: value, feature state and range. Each update is converted
 * (value to Int and then Double, FeatureState to Boolean, DiscreteRange to Range) and written
 * through the handler. setValue and reset also go through the handler to the service, and their
 * results pass through processWithCallback with the optional error callback. dispose must be
 * called to drop the three subscriptions, because nothing else here unregisters them.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.AmbientBalanceModifier
import java.lang.ref.WeakReference

internal class LdsAmbientBalanceFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: Callback1<SMError>?,
    val handler: Handler
) : AmbientBalanceModifier {

    override val available: Observable<Boolean> = Observable(false, handler)

    override val value = Observable(0.0, handler)

    /**
     * Initial range of 0.0 to 0.0 with 1 step, replaced by the first range the service reports.
     */
    override val range = Observable<Range<Double>?>(Range(0.0, 0.0, 1), handler)

    // region internal implementation

    private var ambientBalanceValueToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null
    private var rangeStateToken: ObserverToken? = null

    /**
     * Each registration dereferences ambientBalanceFeature with !!, so construction throws if the
     * control service has no ambient balance feature.
     */
    init {
        // observing changes reported by the control service
        ambientBalanceValueToken =
            controlService.ambientBalanceFeature!!.value.register(true) {
                // Converted to Int here and widened back to Double in updateAmbientBalanceState.
                it.toInt().let {
                    WeakReference(this).get()?.updateAmbientBalanceState(
                        it
                    )
                }
            }

        // observing changes reported by the control service
        featureStateToken = controlService.ambientBalanceFeature!!.featureStates.register(true) {
            WeakReference(this).get()?.updateAmbientBalanceAvailability(
                it
            )
        }

        // observing changes reported by the control service
        rangeStateToken = controlService.ambientBalanceFeature!!.range.register(true) {
            WeakReference(this).get()?.updateAmbientBalanceRange(
                it
            )
        }
    }

    private fun updateAmbientBalanceRange(discreteRange: DiscreteRange<Int>) {
        handler.asyncCond {
            // Bounds are widened from Int to Double and steps are copied unchanged; for example,
            // start -5, end 5 and 10 steps gives Range(-5.0, 5.0, 10).
            range.value = Range(discreteRange.start.toDouble(), discreteRange.endInclusive.toDouble(), discreteRange.steps)
        }
    }

    private fun updateAmbientBalanceAvailability(featureState: FeatureState) {
        handler.asyncCond {
            // Any state other than AVAILABLE maps to false.
            available.value = featureState == FeatureState.AVAILABLE
        }
    }

    private fun updateAmbientBalanceState(ambientBalance: Int) {
        handler.asyncCond {
            value.value = ambientBalance.toDouble()
        }
    }
    // endregion

    // region AmbientBalanceModifier

    fun reset(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // reset is not marked override, so callers that hold only the AmbientBalanceModifier
        // interface cannot reach it; the result callback is optional and is skipped when null.
        handler.asyncCond {
            controlService.ambientBalanceFeature!!.reset { res ->
                res.processWithCallback(errorCallback) { result?.invoke(it) }
            }
        }
    }

    override fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            // toInt truncates toward zero, so 1.9 sends 1 and -1.9 sends -1 to the service.
            controlService.ambientBalanceFeature!!.set(value.toInt()) { res ->
                res.processWithCallback(errorCallback) { result?.invoke(it) }
            }
        }
    }

    // endregion

    internal fun dispose() {
        // Each token is unregistered and then nulled, so a second dispose call does nothing.
        ambientBalanceValueToken?.unregister()
        ambientBalanceValueToken = null
        featureStateToken?.unregister()
        featureStateToken = null
        rangeStateToken?.unregister()
        rangeStateToken = null
    }
}
