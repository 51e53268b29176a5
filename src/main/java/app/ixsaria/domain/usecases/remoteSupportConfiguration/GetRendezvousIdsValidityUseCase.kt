package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.RendezvousIdTransferError
import app.ixsaria.domain.models.rendezvous.RendezvousIdsAvailability
import app.ixsaria.domain.models.rendezvous.RendezvousIdsData
import app.ixsaria.domain.models.rendezvous.RendezvousIdsValidity
import app.ixsaria.domain.repositories.HiRemoteSupportConfigurationRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import app.ixsaria.domain.usecases.remotesupport.TransferRendezvousIdUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Use case that verifies rendezvous IDs validity.
 *
 * If the configuration component isn't started or not all HIs are connected, disconnected
 * status is returned. Otherwise the stored rendezvous IDs data is read: a reading failure is
 * reported as such and missing rendezvous IDs give invalid status. If the stored HI information
 * changed, the rendezvous IDs not yet transferred are transferred; the first failed transfer
 * decides the result:
 * - invalid ID, invalid status is returned;
 * - any other error, server error is returned.
 *
 * Otherwise valid status is returned.
 */
class GetRendezvousIdsValidityUseCase @Inject constructor(
    private val configurationRepository: HiRemoteSupportConfigurationRepository,
    private val transferRendezvousIdUseCase: TransferRendezvousIdUseCase,
    private val isStoredHiInformationChangedUseCase: IsStoredHiInformationChangedUseCase,
    private val getRendezvousIdsNotYetTransferredUseCase: GetRendezvousIdsNotYetTransferredUseCase,
    private val getComponentStatesUseCase: GetComponentStatesUseCase
) : UnitSuspendedBaseUseCase<RendezvousIdsValidity> {

    /**
     * all() is true on an empty map, so no known device states counts as connected.
     */
    private val hiConnectedFlow: Flow<Boolean> = configurationRepository.devicesStatesFlow.map {
        it.values.all { state -> state == HiState.CONNECTED }
    }

    /**
     * combine emits only after both flows have emitted once, and first() takes that single result,
     * so the check runs once per invocation and never reacts to later changes.
     */
    override suspend operator fun invoke(params: Unit) =
        getComponentStatesUseCase().map {
            it[HiComponent.CONFIGURATION] == HiComponentState.STARTED
        }.combine(hiConnectedFlow) { isConfigurationComponentStarted, isHiConnected ->
            if (isConfigurationComponentStarted && isHiConnected) {
                // Read only when the component is started and every HI is connected; otherwise no
                // repository read happens.
                val rendezvousIdsData = configurationRepository.getRendezvousIdsData()
                when (rendezvousIdsData.availability) {
                    RendezvousIdsAvailability.AVAILABLE ->
                        transferRendezvousIds(rendezvousIdsData)

                    RendezvousIdsAvailability.NOT_AVAILABLE ->
                        RendezvousIdsValidity.NOT_VALID

                    RendezvousIdsAvailability.READING_FAILURE ->
                        RendezvousIdsValidity.READING_FAILURE
                }
            } else {
                RendezvousIdsValidity.HI_DISCONNECTED
            }
        }.first()

    private suspend fun transferRendezvousIds(
        rendezvousIdsData: RendezvousIdsData
    ): RendezvousIdsValidity =
        if (rendezvousIdsData.hasRendezvousIds()) {
            // An unchanged stored HI information needs no transfer, so it is reported valid
            // without any transfer call.
            if (isStoredHiInformationChangedUseCase()) {
                // The first non-valid transfer result decides the outcome; if nothing is left to
                // transfer, or every transfer succeeds, the result is valid.
                getRendezvousIdsNotYetTransferredUseCase().map {
                    transferRendezvousId(it)
                }.firstOrNull { it != RendezvousIdsValidity.VALID } ?: RendezvousIdsValidity.VALID
            } else {
                RendezvousIdsValidity.VALID
            }
        } else {
            RendezvousIdsValidity.NOT_VALID
        }

    private suspend fun transferRendezvousId(rendezvousId: String) =
        when (val result = transferRendezvousIdUseCase(rendezvousId)) {
            is UseCaseResult.Success -> RendezvousIdsValidity.VALID
            is UseCaseResult.Fail -> {
                val failReason = result.failReason
                // Only an invalid-ID error means the IDs themselves are bad; every other failure
                // reason is reported as a server error.
                if (failReason is RendezvousIdTransferError.RendezvousIdInvalidError) {
                    RendezvousIdsValidity.NOT_VALID
                } else {
                    RendezvousIdsValidity.SERVER_ERROR
                }
            }
        }
}
