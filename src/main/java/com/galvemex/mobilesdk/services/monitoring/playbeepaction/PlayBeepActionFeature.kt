/*
 * Declares the public beep action: a monitoring-side feature whose playBeep asks one paired device
 * to beep and reports the outcome through a callback.
 */
package com.galvemex.mobilesdk.services.monitoring.playbeepaction

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

interface PlayBeepActionFeature : MonitoringSideDependentFeature {
    fun playBeep(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
