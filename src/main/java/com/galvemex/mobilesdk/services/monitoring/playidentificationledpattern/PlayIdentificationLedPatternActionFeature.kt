/*
 * Declares the public identification LED action: a monitoring-side feature whose play starts the
 * pattern on one paired device and reports the outcome through a callback.
 */
package com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

interface PlayIdentificationLedPatternActionFeature : MonitoringSideDependentFeature {
    fun play(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
