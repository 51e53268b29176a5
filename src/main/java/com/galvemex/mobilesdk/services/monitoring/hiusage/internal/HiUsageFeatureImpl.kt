/*
 * Supplies a HiUsageFeature that never works: its state maps each paired device given at
 * construction to NotSupported, and read always answers with an Unsupported invalid-request
 * failure without contacting any device.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsage
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature

/*
  Fallback that reports the feature as not supported for every paired device.
*/
internal class HiUsageFeatureImpl(
    pairedDevices: Set<PairedDevice>,
    handler: Handler,
) : MonitoringSideDependentFeature, HiUsageFeature {

    /**
     * The map is built once from the constructor set and never changes afterwards, so an empty set
     * gives an empty map.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(
            pairedDevices.associateWith { FeatureState.NotSupported },
            handler,
        )

    override fun read(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit) {
        // The callback is invoked directly on the caller's thread before read returns, not posted
        // through the handler.
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }
}
