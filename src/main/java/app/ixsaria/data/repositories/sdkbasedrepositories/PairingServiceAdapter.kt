/*
 * Runs pairing through the SDK PairingService for the devices held by the discovery repository,
 * and exposes the service's own state stream. start reads the discovered devices, then calls
 * preparePairing, then passes that list to the service. Pair results go to handlePairResult
 * together with the list, and the service's completion result goes to onResult.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.pairing.PairingService

class PairingServiceAdapter(
    override val service: PairingService,
    private val discoveryRepository: DiscoveryRepository, // Dependency on discovery
    private val handlePairResult: (List<DiscoveredDevice>, AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit
) : ServiceAdapter<PairingService> {

    override val serviceState: Observable<ServiceState> = service.state

    override suspend fun start(
        onResult: (AsyncResult<Unit, SMError>) -> Unit,
        onError: (SMError) -> Unit
    ) {

        // The list is taken before preparePairing, so pairing uses the devices known at this
        // moment.
        val devicesToPair = discoveryRepository.getDiscoveredDevices()
        // This runs even when the list turns out to be empty.
        discoveryRepository.preparePairing()
        if (devicesToPair.isNotEmpty()) {
            service.start(
                devicesToPair,
                { result -> handlePairResult(devicesToPair, result) },
                { result -> onResult(result) }
            )
        } else {
            // With no devices the service is not started; only onError fires and onResult is never
            // called.
            onError(SMError.InternalError("No devices found to start pairing."))
        }
    }

    override suspend fun stop(onResult: (AsyncResult<Unit, SMError>) -> Unit) {
        // Success is reported once service.stop returns, without checking any result from it.
        service.stop()
        onResult(AsyncResult.Success(Unit))
    }
}
