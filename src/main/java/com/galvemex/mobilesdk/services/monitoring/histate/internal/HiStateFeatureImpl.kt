package com.galvemex.mobilesdk.services.monitoring.histate.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.histate.HiState
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateFeature

/**
 * Default implementation of the [HiStateFeature] interface.
 * It represents the default dummy implementation of the Hi-State feature; every read fails as unsupported.
 *
 * @param pairedDevices The set of paired devices associated with this Hi-State feature. This is used to initialize
 *           the state observable with the [FeatureState.NotSupported] state for each device.
 * @param handler The handler used for executing callbacks and observers.
 */
internal class HiStateFeatureImpl (pairedDevices: Set<PairedDevice>,handler: Handler) : HiStateFeature, MonitoringSideDependentFeature {
    /**
     * Every paired device is NotSupported from construction and nothing reassigns the map.
     * Observers only ever see this one value.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(pairedDevices.associateWith<PairedDevice, FeatureState> { FeatureState.NotSupported }, handler)

    /**
     * The failure is delivered at once on the calling thread. A null callback makes the call a
     * no-op.
     */
    override fun read(result: ((AsyncResult<Map<PairedDevice, HiState?>, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(
            SMError.InvalidRequest(InvalidRequestReason.Unsupported())
        ))
    }
}
