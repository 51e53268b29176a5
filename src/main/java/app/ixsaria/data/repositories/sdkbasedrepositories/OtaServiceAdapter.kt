/*
 * Adapts the firmware update service to the ServiceAdapter contract, running the supplied suspend
 * lambdas for start and stop instead of calling the service itself.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService

class OtaServiceAdapter(
    override val service: FirmwareUpdateService,
    private val startLocally: suspend () -> Unit,
    private val stopLocally: suspend () -> Unit
) : ServiceAdapter<FirmwareUpdateService> {

    /**
     * No state stream is exposed, so callers always read null here.
     */
    override val serviceState: Observable<ServiceState>? = null

    override suspend fun start(
        onResult: (AsyncResult<Unit, SMError>) -> Unit,
        onError: (SMError) -> Unit
    ) {
        // If startLocally throws, the exception propagates and neither onResult nor onError is
        // called; onError is never used.
        startLocally()
        // Success is reported once the local start has completed.
        onResult(AsyncResult.Success(Unit))
    }

    override suspend fun stop(onResult: (AsyncResult<Unit, SMError>) -> Unit) {
        // Success is reported unconditionally once stopLocally returns, with the same propagation
        // on failure.
        stopLocally()
        onResult(AsyncResult.Success(Unit))
    }
}
