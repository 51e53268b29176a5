/*
 * Implements the eMonitoring feature for devices where it is not available: each paired device is
 * reported as NotSupported, and read fails at once with an Unsupported invalid-request error
 * without contacting any device.
 */
package com.galvemex.mobilesdk.services.monitoring.emonitoring.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature

internal class EmonitoringFeatureImpl(
    pairedDevices: Set<PairedDevice>,
    handler: Handler,
) : EmonitoringFeature {
    /**
     * Builds a map keyed by each paired device, with NotSupported as every value; an empty set
     * gives an empty map. Nothing in this class writes the state afterwards.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        value =
            pairedDevices.associateByTo(
                destination = mutableMapOf(),
                keySelector = { it },
                valueTransform = { FeatureState.NotSupported },
            ),
        handler = handler,
    )

    override fun read(result: (AsyncResult<String, SMError>) -> Unit) {
        // The callback runs on the caller's thread before read returns.
        result(
            AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())),
        )
    }
}
