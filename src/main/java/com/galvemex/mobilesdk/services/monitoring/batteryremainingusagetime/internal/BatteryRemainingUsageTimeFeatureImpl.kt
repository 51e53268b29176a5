/*
 * Bridges the native monitoring library's battery remaining usage time feature into the SDK's
 * public types. At construction, two coroutines start collecting the native values and state
 * streams. They translate native keys to the given paired devices and native models to SDK models,
 * then push the results into two Observables. Both coroutines run in one scope built from the
 * injected dispatcher, so dispose stops all updates by cancelling that scope.
 */
package com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.getPairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeQuality
import com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTime as CompBatteryRemainingUsageTime
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature as CompBatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality as CompBatteryRemainingUsageTimeQuality

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BatteryRemainingUsageTimeFeatureImpl(
    private val batteryRemainingUsageTimeFeature: CompBatteryRemainingUsageTimeFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : BatteryRemainingUsageTimeFeature, CoroutineScope {
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Stays empty until the native values stream first emits.
     */
    override val values = Observable<Map<PairedDevice, AsyncResult<BatteryRemainingUsageTime, SMError>>>(
        emptyMap(), handler
    )
    /**
     * Seeded from the native state's current value so readers have a state before the collector's
     * first emission.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        batteryRemainingUsageTimeFeature.state.value.toPairedDeviceState(
            pairedDevices
        ), handler
    )

    /**
     * Runs after the property initializers above, so coroutineContext and both Observables exist
     * before the collectors write to them.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryRemainingUsageTimeFeature."))

        observeValues()
        observeState()
    }

    private fun observeState() {
        launch {
            batteryRemainingUsageTimeFeature.state.collect {
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    private fun observeValues() {
        launch {
            batteryRemainingUsageTimeFeature.values.collect {
                // Each native key is resolved against pairedDevices, and each native result is
                // converted through toAsyncResult with the model mapper. filterNotNullKeys is
                // applied to the resulting map last.
                values.value = it.mapKeys {
                    it.key.getPairedDevice(pairedDevices)
                }.mapValues { it.value.toAsyncResult { it.toBatteryRemainingUsageTime() } }.filterNotNullKeys()
            }
        }
    }

    /**
     * The time value is copied unchanged; only the quality enum needs translating.
     */
    private fun CompBatteryRemainingUsageTime.toBatteryRemainingUsageTime(): BatteryRemainingUsageTime {
        return BatteryRemainingUsageTime(
            time = time, quality = quality.toBatteryRemainingUsageTimeQuality()
        )
    }

    private fun CompBatteryRemainingUsageTimeQuality.toBatteryRemainingUsageTimeQuality(): BatteryRemainingUsageTimeQuality =
        when (this) {
            CompBatteryRemainingUsageTimeQuality.INVALID -> BatteryRemainingUsageTimeQuality.INVALID
            CompBatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE -> BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE
            CompBatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE -> BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE
        }

    /**
     * Dispose the feature.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BatteryRemainingUsageTimeFeature."))
        // Cancels the scope's job, ending both collectors; the Observables keep their last values
        // but receive no further updates.
        cancel()
    }
}
