/*
 * Rebuilds request data for every paired device and compares it with the stored list, saving the
 * new list and returning true only when they differ. Since the save happens inside invoke, an
 * immediate second call with unchanged inputs returns false.
 */
package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.common.toHiInformationRequestData
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.configuration.GetRendezvousIdsUseCase
import app.ixsaria.domain.usecases.pairing.GetNewPairingFlagUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class IsStoredHiInformationChangedUseCase @Inject constructor(
    private val getPairedDevicesUseCase: GetPairedDevicesUseCase,
    private val getRendezvousIdsUseCase: GetRendezvousIdsUseCase,
    private val getStoredHiInformationUseCase: GetStoredHiInformationUseCase,
    private val getNewPairingFlagUseCase: GetNewPairingFlagUseCase,
    private val setStoredHiInformationUseCase: SetStoredHiInformationUseCase,
) : UnitSuspendedBaseUseCase<Boolean> {
    override suspend operator fun invoke(params: Unit): Boolean {
        val changedHiInformation = getChangedHiInformation()

        // An empty result means nothing changed, so nothing is written and false is returned.
        return changedHiInformation.isNotEmpty().also {
            if (it) {
                setStoredHiInformationUseCase(changedHiInformation)
            }
        }
    }

    private suspend fun getChangedHiInformation(): List<HiInformationRequestData> {
        // Only the first emission of each flow is read, so this is a one-time snapshot rather than
        // an ongoing observation.
        val isNewPairing = getNewPairingFlagUseCase().first()

        val storedHiInformation = getStoredHiInformationUseCase().first()
        val rendezvousIds = getRendezvousIdsUseCase()
        val pairedDevices = getPairedDevicesUseCase()
        val currentRequestData = pairedDevices.map {
            // Fall back to the stored rendezvous id of the same device when none is known for its side
            val rendezvousId = rendezvousIds[it.hiSide]
                ?: storedHiInformation.find { hi -> hi.serialNumber == it.serialNumber }?.rendezvousId ?: ""
            it.toHiInformationRequestData(rendezvousId, isNewPairing)
        }

        // With no paired devices and nothing stored, both lists are empty and no change is
        // reported.
        return if (!isDifferentThan(storedHiInformation, currentRequestData)) {
            emptyList()
        } else {
            currentRequestData
        }
    }

    private fun isDifferentThan(
        storedHiInformation: List<HiInformationRequestData>,
        currentRequestData: List<HiInformationRequestData>,
    ): Boolean {
        // Sorting both lists by serial number makes the comparison ignore order, so the same two
        // devices listed left then right or right then left compare equal; it then relies on
        // element equality.
        return (storedHiInformation.sortedBy { it.serialNumber } != currentRequestData.sortedBy { it.serialNumber })
    }
}
