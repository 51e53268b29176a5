package app.ixsaria.domain.usecases.cros

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull

/**
 * UseCase responsible for lazily retrieving and caching the hearing instrument (HI) side — left
 * or right — designated as the Tx (transmitter) device in the current pairing.
 *
 * The side is taken from the Tx device of the currently paired [PairedHiGroup] and is only
 * returned if that side is reported as [HiState.CONNECTED].
 *
 * Once a non-null [HiSide] has been resolved it is cached internally and returned on all
 * subsequent calls. A `null` result is not cached, so it is resolved again on the next call.
 *
 * @param basicRemoteControlRepository The source of the real-time connection states, which
 * is required to ensure the Tx device is connected before resolving its side.
 * @param pairingRepository The source of pairing data. It provides a reactive flow of the
 * current [PairedHiGroup].
 */
class GetTxHiSideUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val pairingRepository: HiPairingRepository,
) : UnitSuspendedBaseUseCase<HiSide?> {
    /**
     * Held per instance and never cleared, so once a side is stored, later pairing or connection
     * changes are not seen by this instance.
     */
    private var cachedValue: HiSide? = null

    /**
     * Executes the logic to retrieve the Tx device's hearing instrument side.
     *
     * If the value has already been computed and is present in the cache, it is returned
     * immediately. Otherwise, the first combination of device states and paired group is used
     * to determine the side.
     *
     * @param params A [Unit] object. Not used, as the required data is sourced from injected dependencies.
     * @return The [HiSide] of the Tx device if it is found to be in a valid state. Returns `null` if
     * the Tx device part is missing from the pairing or if its [HiState] is not `CONNECTED`.
     */
    override suspend operator fun invoke(params: Unit): HiSide? {
        // Only a null cache triggers a lookup, so until a connected Tx side is found each call
        // reads the flows again.
        if (cachedValue == null) {
            // firstOrNull takes only the first combined value and suspends until both flows have
            // emitted. It does not wait for the Tx device to connect: if that first value is null,
            // this call returns null.
            cachedValue = combine(
                basicRemoteControlRepository.deviceStatesFlow,
                pairingRepository.currentlyPairedHiGroupFlow,
            ) { deviceStatesMap, currentPairingHiGroup ->
                val txHiSide = currentPairingHiGroup.txHi?.hiSide
                // With no Tx device the side is null and the map lookup finds no entry, so the
                // result is null. A side present with any state other than CONNECTED also gives
                // null.
                txHiSide.takeIf { deviceStatesMap[txHiSide] == HiState.CONNECTED }
            }.firstOrNull()
        }
        // Returns null when nothing has been cached yet, for example when the Tx device was not
        // connected at the first combined value.
        return cachedValue
    }

}
