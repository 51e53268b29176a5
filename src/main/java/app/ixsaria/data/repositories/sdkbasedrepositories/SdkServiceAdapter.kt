/*
 * Wraps an SDK Service behind the ServiceAdapter interface, exposing its serviceState observable
 * and passing start and stop through to it with their callbacks unchanged.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Service
import com.galvemex.mobilesdk.services.common.ServiceState

class SdkServiceAdapter<out S: Service> constructor(override val service: S) : ServiceAdapter<S> {

    /**
     * Read once at construction, so it keeps the Observable that the service held at that moment.
     */
    override val serviceState: Observable<ServiceState> = service.serviceState

    override suspend fun start(
        result: (AsyncResult<Unit, SMError>) -> Unit,
        error: (SMError) -> Unit
    ) {
        service.start(result, error)
    }

    override suspend fun stop(result: (AsyncResult<Unit, SMError>) -> Unit) {
        service.stop(result)
    }
}
