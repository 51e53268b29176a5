/*
 * Contract for a connection service that can be started with result and error callbacks, then
 * stopped or disposed. It reports its own state and a map of connection states per paired device
 * as observables, and gives an Int handle for each paired device.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice

public interface InternalConnectionService {
    public val clientHandles: Map<PairedDevice, Int>

    public val state: Observable<ServiceConnectionState>

    public val deviceStates: Observable<Map<PairedDevice, DeviceConnectionState>>

    public fun start(
        resultCallback: (AsyncResult<Unit, SMError>) -> Unit,
        errorCallback: (SMError) -> Unit
    )

    public fun stop()

    public fun dispose()
}
