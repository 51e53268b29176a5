/*
 * Reads a hearing instrument's wearing time through the native feature, telling it that the app
 * has granted consent. State tracking, the coroutine scope and disposal all come from
 * WearingTimeFeatureImpl; only the read call differs.
 */
package com.galvemex.mobilesdk.services.monitoring.wearingtime.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.ConsentStatus
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeConsentSource
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature as NativeWearingTimeFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal class LdsWearingTimeFeatureImpl(
    wearingTime: NativeWearingTimeFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : WearingTimeFeatureImpl(wearingTime, pairedDevices, dispatcher, handler) {
    // Reads with consent provided by the app as granted.
    override fun read(device: PairedDevice, result: (AsyncResult<WearingTime, SMError>) -> Unit) {
        // Runs in the parent's scope, so dispose cancels this read too, and a read started after
        // dispose never calls back.
        launch {
            // The callback is invoked from the coroutine on the injected dispatcher, and the
            // lambda turns a successful native value into the public WearingTime.
            result(
                wearingTime.read(
                    device.serialNumber,
                    WearingTimeConsentSource.AppProvided(ConsentStatus.GRANTED),
                ).toAsyncResult { it.toWearingTime() },
            )
        }
    }
}
