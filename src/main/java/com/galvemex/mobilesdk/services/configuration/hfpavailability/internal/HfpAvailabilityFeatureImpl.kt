/*
 * Adapts a native-monitoring HFP availability feature to the SDK's HfpAvailabilityFeature
 * interface. Construction seeds an Observable with the native state's current value mapped to
 * FeatureState, then starts a coroutine that mirrors each later native state into it. read() runs
 * the native read in a coroutine and converts its result before calling back. All work shares one
 * scope on the given dispatcher, which dispose() cancels.
 */
package com.galvemex.mobilesdk.services.configuration.hfpavailability.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toFeatureState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class HfpAvailabilityFeatureImpl(
    internal val hfpAvailabilityFeature: com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : HfpAvailabilityFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the state mirror or
     * other reads.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val state: Observable<FeatureState>

    init {
        // The Observable is seeded synchronously, so it is set before observeState launches
        // collection.
        state = Observable(hfpAvailabilityFeature.state.value.toFeatureState(), handler)
        observeState()
    }

    override fun read(result: (AsyncResult<HfpAvailabilityState, SMError>) -> Unit) {
        launch {
            val nmtResult =
                hfpAvailabilityFeature.read()
            // The callback runs inside the coroutine, so after dispose() it may never be invoked.
            result(nmtResult.toAsyncResult { it.toHfpAvailabilityState() })
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose HfpAvailabilityFeature."))
        // Cancelling the scope ends the state collection and any pending reads; the instance
        // cannot launch work afterwards.
        cancel()
    }

    internal fun com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityState.toHfpAvailabilityState(): HfpAvailabilityState {
        // Only isBluetoothClassicHfpAllowed is carried over.
        return HfpAvailabilityState(this.isBluetoothClassicHfpAllowed)
    }

    private fun observeState() {
        launch {
            hfpAvailabilityFeature.state.collect {
                state.value = it.toFeatureState()
            }
        }
    }
}
