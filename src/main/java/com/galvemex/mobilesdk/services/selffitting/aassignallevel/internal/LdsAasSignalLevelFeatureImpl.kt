/*
 * Adapts the device-layer signal level feature to the SDK interface for the given paired devices.
 * state starts from the device layer's current feature states; a coroutine then registers for
 * updates and publishes each one converted for pairedDevices. read forwards the request in a
 * coroutine and converts its result. dispose and the registration step share the instance lock, so
 * they cannot interleave.
 */
package com.galvemex.mobilesdk.services.selffitting.aassignallevel.internal

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature as LdsAasSignalLevelFeature
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toPairedDeviceState
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevel
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevelFeature
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("unused")
internal class LdsAasSignalLevelFeatureImpl(
    private val ldsAasSignalLevelFeature: LdsAasSignalLevelFeature,
    val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : AasSignalLevelFeature, CoroutineScope {
    /**
     * SupervisorJob keeps a failing read coroutine from cancelling the others; dispose cancels
     * this job and with it every child.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    /**
     * Set inside the coroutine launched by observeState, so it may still be null just after
     * construction; cleared by dispose.
     */
    internal var deviceStateObserverToken: ObserverToken? = null
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        ldsAasSignalLevelFeature.featureStates.value.toPairedDeviceState(pairedDevices),
        handler
    )
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize AasSignalLevelFeature"))
        observeState()
    }

    private fun observeState() {
        launch {
            synchronized(this@LdsAasSignalLevelFeatureImpl) {
                // If dispose already cancelled the scope, registering is skipped so no observer is
                // left behind after disposal.
                if (!isActive) return@launch
                deviceStateObserverToken = ldsAasSignalLevelFeature.featureStates.register(true) { values ->
                    state.value = values.toPairedDeviceState(pairedDevices)
                }
            }
        }
    }

    override fun read(device: PairedDevice, result: (AsyncResult<AasSignalLevel, SMError>) -> Unit) {
        launch {
            // Called from a coroutine on the dispatcher; once dispose has cancelled the scope the
            // launch does not start, so result is never called.
            ldsAasSignalLevelFeature.read(device.toLdsDevice()) { ldsResult ->
                // A read that gives no level is reported as an internal error.
                val level = ldsResult.toAsyncResult { it?.toAasSignalLevel() }
                // A failure keeps its error but is rebuilt so its type parameters match
                // AasSignalLevel.
                result(
                    when (level) {
                        is AsyncResult.Success -> level.result?.let { AsyncResult.Success<AasSignalLevel, SMError>(it) }
                            ?: AsyncResult.Failure(SMError.InternalError("No AAS signal level was read."))
                        is AsyncResult.Failure -> AsyncResult.Failure(level.error)
                    }
                )
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose AasSignalLevelFeature"))
        synchronized(this) {
            deviceStateObserverToken?.unregister()
            // Clearing the token makes a second dispose skip the unregister.
            deviceStateObserverToken = null
            cancel()
        }
    }
}
