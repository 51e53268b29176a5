package com.galvemex.mobilesdk.services.configuration.doubletapcontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction

/** Feature for accessing and changing the configured action for a double tap gesture. Check `state` for availability. */
interface DoubleTapActionFeature : MonitoringSideDependentFeature {

    /** Action which is performed on a double tap on the hearing instrument. */
    val values: Observable<Map<PairedDevice, AsyncResult<DoubleTapAction, SMError>>>

    /** Sets the configuration to the given double tap action. */
    fun update(
        device: PairedDevice,
        action: DoubleTapAction,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )
}
