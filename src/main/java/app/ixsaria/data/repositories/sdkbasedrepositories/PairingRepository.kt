/*
 * Wraps the SDK pairing service as a hearing-instrument pairing repository that publishes the
 * paired group and pairing outcomes as flows. On construction it reads the paired devices once. It
 * then mirrors each change of the service's paired set into currentlyPairedHiGroupFlow, resolving
 * names through hiInfoDataRepository and restarting a CROS-watching job for the new set. The
 * adapter built in getServiceProvider gets handlePairResult as its callback, which folds each pair
 * result into hiGroupPairingResponseFlow. Stopping the service clears that flow's replay cache, so
 * a later session does not start from an old result.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toCrosType
import app.ixsaria.data.mappers.toHi
import app.ixsaria.data.mappers.toHiPairingResponse
import app.ixsaria.data.mappers.toHiSide
import app.ixsaria.data.mappers.toPairingStatus
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiGroupPairingResponse
import app.ixsaria.domain.models.HiMetadata
import app.ixsaria.domain.models.HiPairingStatus
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.repositories.HiInfoDataRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.pairing.PairingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class PairingRepository(
    private val pairingService: PairingService,
    private val hiInfoDataRepository: HiInfoDataRepository,
    private val discoveryRepository: DiscoveryRepository,
    coroutineDispatcher: CoroutineDispatcher,
    private val exceptionLogger: ExceptionLogger,
    appLogger: AppLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : MobileSdkComponent<PairingService>(
    HiComponent.PAIRING, coroutineDispatcher, appLogger, exceptionLogger, scope
),
    HiPairingRepository {

    /**
     * Holds the one CROS-watching coroutine; it is cancelled before a replacement starts, so only
     * the latest paired set is watched.
     */
    private var crosJob: Job? = null
    /**
     * replay = 1 keeps the last response, which handlePairResult reads back through replayCache to
     * carry statuses over for sides the current result does not concern.
     */
    override val hiGroupPairingResponseFlow: MutableSharedFlow<HiGroupPairingResponse> = MutableSharedFlow(replay = 1)
    override val currentlyPairedHiGroupFlow: MutableStateFlow<PairedHiGroup> = MutableStateFlow(PairedHiGroup())

    override val hasPairedDevices: Boolean get() = service.pairedDevices.value.isNotEmpty()

    /**
     * Nothing to start here; the paired-device observation is set up in init instead.
     */
    override fun PairingService.startObserving() = Unit

    override val service: PairingService = pairingService

    override suspend fun getServiceProvider(): ServiceAdapter<PairingService> {
        return PairingServiceAdapter(pairingService, discoveryRepository, ::handlePairResult)
    }

    override val pairedDevices: List<Hi>
        get() = service.pairedDevices.value.map { it.toHi(null) }

    override val metadataPairedDevices: List<HiMetadata>
        get() = service.pairedDevices.value.map { HiMetadata(it.toHi(null), it.contextId.value) }

    override suspend fun removeAllPairedDevices(): HiActionResponse {
        val response = executeChange {
            removeAllPairedDevices(false, it)
        }
        // Only a Fail is logged; the response is returned unchanged either way.
        if (response is HiActionResponse.Fail) {
            exceptionLogger.logMessage("Failed to remove paired devices")
        }
        return response
    }

    override fun triggerReadPairedHiGroupCurrentInfo() {
        launchInServiceScope {
            // The group name is the first non-null device name in list order, or null if none
            // resolved.
            val pairedHis = service.pairedDevices.value.map { it.toHi().let { it.copy(name = hiInfoDataRepository.getHiName(it.hiType, it.privateLabel)) } }
            currentlyPairedHiGroupFlow.emit(PairedHiGroup(pairedHis, pairedHis.firstNotNullOfOrNull { hi -> hi.name }))
        }
    }

    init {
        // The one-off read fills the flow straight away; the observer below then keeps it current
        // on each change.
        triggerReadPairedHiGroupCurrentInfo()
        service.pairedDevices.observeNotNullOn(currentlyPairedHiGroupFlow) {
            // Each device is mapped once to learn its type and private label, then mapped again
            // with the name resolved from them.
            val pairedHis = it.associateWith { device -> device.toHi() }.map { (device, hi) -> device.toHi(hiInfoDataRepository.getHiName(hi.hiType, hi.privateLabel)) }
            crosJob?.cancel()
            // A new set gets fresh CROS listeners; without the cancel above, listeners for devices
            // no longer paired would keep writing into the group.
            crosJob = observeCrosIdentification(it)
            PairedHiGroup(pairedHis, pairedHis.firstNotNullOfOrNull { hi -> hi.name })
        }
    }

    protected override suspend fun onServiceStopped() {
        this.resetServiceLifecycle()
        // Without this, a new session's first collector would see the previous session's last
        // pairing response.
        hiGroupPairingResponseFlow.resetReplayCache()
    }

    // Merges the CROS type reported per side into the currently paired hearing instruments.
    private fun observeCrosIdentification(set: Set<PairedDevice>)= launchInServiceScope{
        set.associateWith { it.crosIdentification }.map { it.value.toFlow(it.key.side.toHiSide()) }.let {
            // combine waits until every side flow has sent a value, then reruns on each later
            // value with the latest pair from every side.
            combine(*it.toTypedArray()) {
                val current = currentlyPairedHiGroupFlow.value
                // Each instrument takes the CROS type whose side matches its own, else keeps its
                // current one; e.g. pairs [(LEFT, t)] change only the left instrument.
                currentlyPairedHiGroupFlow.emit(current.copy(pairedHis = current.pairedHis.map { hi -> hi.copy(crosType = it.firstOrNull { it.first==hi.hiSide }?.second ?: hi.crosType) }))
            }
        }.collect()
    }

    /**
     * Tags each reported CROS identification with the given side; the listener is unregistered
     * when the collector is cancelled, such as when crosJob is cancelled.
     */
    fun Observable<CrosIdentification>.toFlow(side: HiSide): Flow<Pair<HiSide, CrosType>> = callbackFlow {
        val token: ObserverToken = register(
            {c -> trySend(side to c.toCrosType())}, true)
        awaitClose {
            token.unregister()
        }
    }

    fun handlePairResult(devices: List<DiscoveredDevice>, result: AsyncResult<PairedDevice, SMError.PairingFailure>) = launchInServiceScope {
        val (device, status) = when (result) {
            is AsyncResult.Success -> result.result to HiPairingStatus.PAIRED
            is AsyncResult.Failure -> {
                // On failure the device comes from the error, and its status is mapped from the
                // failure reason.
                result.error.device to result.error.reason.toPairingStatus()
            }
        }
        // Read before the emit below, so this is the previous response, or null if there has been
        // none since the last reset.
        val lastResponse = hiGroupPairingResponseFlow.replayCache.lastOrNull()
        hiGroupPairingResponseFlow.emit(
            HiGroupPairingResponse(
                devices.map {
                    val side = it.side.toHiSide()
                    // Other sides keep their paired state or the status from the last response.
                    it.toHiPairingResponse(if (device.serialNumber == it.serialNumber) status else {
                        if (currentlyPairedHiGroupFlow.value.has(side)) HiPairingStatus.PAIRED else { (if (side == HiSide.LEFT) lastResponse?.leftHiPairingResponse else lastResponse?.rightHiPairingResponse)?.hiPairingStatus ?: HiPairingStatus.UNKNOWN }
                    })
                }
            )
        )
    }
}
