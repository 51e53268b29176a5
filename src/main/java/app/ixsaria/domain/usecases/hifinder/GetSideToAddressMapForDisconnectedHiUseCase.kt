/*
 * Emits an address for the requested HI side only while that side is paired and disconnected, and
 * null otherwise. It combines the caller's location flow, the sides of the paired group and a
 * connection-state map reduced to connected or disconnected. That combination yields coordinates
 * or null, and non-null coordinates are resolved through the address repository.
 */
package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.Address
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.AddressRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * This UseCase provides address of left or right HI fitting in specific side
 */
class GetSideToAddressMapForDisconnectedHiUseCase(
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    advancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val addressRepository: AddressRepository
) : FlowBaseUseCase<GetSideToAddressMapForDisconnectedHiUseCase.Params, Address?> {

    data class Params(
        val side: HiSide,
        val locationInfoFlow: Flow<LocationInfo?>
    )

    /**
     * Built once per use case instance and shared by every flow from invoke. distinctUntilChanged
     * drops repeated maps, so changes between Connected variants do not retrigger combine.
     */
    private val hisStatesFlow = advancedHiStateUseCase()
        .replaceToConnectedOrDisconnectedState()
        .distinctUntilChanged()

    private fun addressForSideFlow(
        side: HiSide,
        locationInfoFlow: Flow<LocationInfo?>
    ): Flow<Address?> {
        return combine(
            locationInfoFlow,
            getPairedHiGroupUseCase()
                .map { group -> group.pairedHis.map { hi -> hi.hiSide } },
            hisStatesFlow
        ) { locationInfo, hiSides, hisStates ->
            if (hiSides.isEmpty())
                return@combine null
            // A paired side missing from the state map gets null here, so it never counts as
            // disconnected.
            val pairedHiStates = hiSides.associateWith { hisStates[it] }
            val disconnectedHis = pairedHiStates.filterValues { it == HiConnectionState.Disconnected }
            val disconnectedHiSides = disconnectedHis.keys.toList()
            // Example: side Left, paired Left and Right, Left disconnected and a location present
            // gives Left's coordinates; with a null location the result is null.
            return@combine if (disconnectedHiSides.contains(side) && locationInfo != null) {
                locationInfo.toLatLng()
            } else {
                null
            }
        }.transformLatest { position ->
            if (position != null) {
                // transformLatest cancels the previous lookup block when a new value arrives, so a
                // late address is not emitted after the side reconnects.
                addressRepository.getAddressForCoordinates(position) {
                    emit(it)
                }
            } else {
                emit(null)
            }
        }
    }

    override operator fun invoke(params: Params): Flow<Address?> =
        addressForSideFlow(params.side, params.locationInfoFlow)
}

fun Flow<Map<HiSide, HiConnectionState>>.replaceToConnectedOrDisconnectedState(): Flow<Map<HiSide, HiConnectionState>> {
    return this
        .map { hisStateMap ->
            hisStateMap.keys.associateWith {
                // Every non-Connected state becomes Disconnected, and every Connected variant
                // collapses to Connected.Normal.
                if (hisStateMap[it] is HiConnectionState.Connected) {
                    HiConnectionState.Connected.Normal
                } else {
                    HiConnectionState.Disconnected
                }
            }
        }
}
