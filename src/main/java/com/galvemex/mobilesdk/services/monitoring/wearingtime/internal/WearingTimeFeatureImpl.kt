/*
 * Adapts the native wearing-time feature to the public WearingTimeFeature interface, running its
 * work in its own coroutine scope built from the injected dispatcher. At construction it seeds the
 * observable state from the native state's current value and starts a collector that keeps it in
 * step. Each read call launches a coroutine and hands the converted result to the callback.
 * dispose cancels the scope, which ends the collector and any pending reads.
 */
package com.galvemex.mobilesdk.services.monitoring.wearingtime.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.mobilesdk.services.monitoring.wearingtime.WearingTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTime as NativeWearingTime
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature as NativeWearingTimeFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal open class WearingTimeFeatureImpl(
    protected val wearingTime: NativeWearingTimeFeature,
    protected val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : WearingTimeFeature, CoroutineScope {

    /**
     * SupervisorJob keeps one failing child, such as a read that throws, from cancelling the state
     * collector or other reads.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded synchronously, so observers see a per-device map before the first native emission is
     * collected.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        wearingTime.state.value.toPairedDeviceState(pairedDevices),
        handler,
    )

    /**
     * Must follow coroutineContext and state, because observeState launches in the scope and
     * writes state; if it came before them, both would still be unset here.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize WearingTime."))
        observeState()
    }

    override fun read(device: PairedDevice, result: (AsyncResult<WearingTime, SMError>) -> Unit) {
        launch {
            result(
                wearingTime.read(
                    device.serialNumber,
                ).toAsyncResult { it.toWearingTime() },
            )
        }
    }

    private fun observeState() {
        launch {
            // Collection suspends until the scope is cancelled, and each emission rebuilds the
            // whole map for the fixed pairedDevices set.
            wearingTime.state.collect { featureState ->
                state.value = featureState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose WearingTime."))
        // After this, new launches are cancelled before they run, so later read callbacks no
        // longer fire.
        cancel()
    }

    /**
     * Protected so that subclasses reuse the same native-to-public mapping.
     */
    protected fun NativeWearingTime.toWearingTime() = WearingTime(secondsSinceLastReset, lastResetDate)
}
