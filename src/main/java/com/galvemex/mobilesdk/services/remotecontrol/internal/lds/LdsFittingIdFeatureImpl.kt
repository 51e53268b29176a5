package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittingId
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.FittingIdFeature

import java.lang.ref.WeakReference

/**
 * Reads the fitting identification of the hearing instruments
 *
 */
internal class LdsFittingIdFeatureImpl(
    private val fittingService: SelfFittingService,
    val handler: Handler
) : FittingIdFeature {
    // region Observable properties
    override val available: Observable<Boolean> = Observable(false, handler)
    // endregion

    // region Tokens
    // Observers reach this feature only through a weak reference
    private var featureStateToken: ObserverToken? = fittingService.fittingIdFeature!!.featureStates.register(true) { featureStates ->
        WeakReference(this).get()?.updateFittingIdAvailability(featureStates)
    }
    // endregion

    // region LDS adapter functions
    private fun updateFittingIdAvailability(fittingIdAvailability: Map<LDSDevice, FeatureState>) {

        asyncCond(handler) {
            // An empty map yields false. Otherwise one device reporting AVAILABLE is enough. For
            // example, {left: AVAILABLE, right: any other state} gives true, and two non-AVAILABLE
            // devices give false.
            available.value = if (fittingIdAvailability.isEmpty()) false else {
                fittingIdAvailability.any { it.value == FeatureState.AVAILABLE }
            }
        }
    }
    // endregion

    // region Client functions
    /**
     * Read fitting identification of the specified paired device
     * @param device Paired device for request.
     * @param result Result callback with fitting id information,
     * see [FittingId], or error, see [SMError].
     */
    override fun read(device: PairedDevice, result: ((AsyncResult<FittingId, SMError>) -> Unit)) {
        asyncCond(handler) {
            // The paired device is converted to its LDS device before the request.
            fittingService.fittingIdFeature!!.read(device.toLdsDevice()) { ldsResult ->
                result(ldsResult.toAsyncResult {
                    // If the converter receives null, !! throws a NullPointerException instead of
                    // producing an error result for the caller.
                    it!!.toFittingId()
                })
            }
        }
    }
    // endregion

    // region Lifecycle
    internal fun dispose() {
        // Clearing the token after unregistering makes a repeated dispose call do nothing.
        featureStateToken?.unregister()
        featureStateToken = null
    }
    // endregion
}
