/*
 * Wraps a DiscoveryService in the ServiceAdapter interface by exposing the service's state
 * observable and passing start and stop through to the service.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.DiscoveryService

internal class DiscoveryServiceAdapter(
    override val service: DiscoveryService,
    private val handleDiscoveryEvent: (DiscoveryEvent) -> Unit
) : ServiceAdapter<DiscoveryService> {
    override val serviceState: Observable<ServiceState> = service.state
    /**
     * Starting registers the repository's event callback with the service. The service reports the
     * start outcome through result.
     */
    override suspend fun start(
        result: (AsyncResult<Unit, SMError>) -> Unit,
        error: (SMError) -> Unit
    ) =
        service.start(handleDiscoveryEvent, result)

    override suspend fun stop(result: (AsyncResult<Unit, SMError>) -> Unit) =
        service.stop(result)
}
