/*
 * Adapts a native battery-state feature to the public BatteryStateFeature interface. Its values
 * and state are Observables seeded from the native feature's current snapshots. Two coroutines
 * then collect the native streams and republish each update, after mapping native devices to the
 * given paired devices and dropping entries whose device maps to null. The collectors run on the
 * given dispatcher until dispose cancels the scope.
 */
package com.galvemex.mobilesdk.services.monitoring.batterystate.internal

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
import com.galvemex.mobilesdk.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.nativemonitoring.device.MonitoringDevice
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BatteryStateFeatureImpl(
    private val batteryStateFeature:
            com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : BatteryStateFeature, CoroutineScope {
    /**
     * Seeded synchronously so readers get a value before the first collected update arrives.
     */
    override val values: Observable<Map<PairedDevice, AsyncResult<Int, SMError>>> =
        Observable(
            toBatteryPercentageMap(batteryStateFeature.values.value),
            handler
        )
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(
            batteryStateFeature.state.value.toPairedDeviceState(pairedDevices),
            handler
        )
    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob()

    /**
     * Runs after the property initializers above, so values, state and coroutineContext exist
     * before the collectors start writing to them.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryStateFeatureImpl."))
        observeValues()
        observeState()
    }

    private fun observeState() {
        launch {
            batteryStateFeature.state.collect { devices ->
                state.value = devices.toPairedDeviceState(pairedDevices)
            }
        }
    }

    private fun observeValues() {
        launch {
            // Does the same mapping as toBatteryPercentageMap, applied to each emitted map.
            batteryStateFeature.values.collect { devices ->
                values.value = devices
                    .mapKeys { (device, _) ->
                        device.getPairedDevice(pairedDevices)
                    }
                    .mapValues { (_, values) ->
                        values.toAsyncResult { it }
                    }
                    .filterNotNullKeys()
            }
        }
    }

    /**
     * For a native map holding one paired and one unknown device, the unknown device maps to null
     * and filterNotNullKeys removes it, leaving one entry.
     */
    private fun toBatteryPercentageMap(
        valuesByDevice: Map<MonitoringDevice, Result<Int>>
    ): Map<PairedDevice, AsyncResult<Int, SMError>> {
        return valuesByDevice
            .mapKeys { (device, _) ->
                device.getPairedDevice(pairedDevices)
            }
            .mapValues { (_, values) ->
                values.toAsyncResult { it }
            }
            .filterNotNullKeys()
    }

    /**
     * Cancelling the scope's job stops both collectors, so values and state stop updating
     * afterwards.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BatteryStateFeatureImpl."))
        cancel()
    }
}
