package app.ixsaria.domain.common

import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.auth.HiInformationRequestData

/**
 * The private label is sent as its numeric id, the side, brand and type as their names.
 */
fun Hi.toHiInformationRequestData(rendezvousId: String, newPairing: Boolean) =
    HiInformationRequestData(
        serialNumber = serialNumber,
        rendezvousId = rendezvousId,
        distributor = distributor.backendName,
        side = hiSide.name,
        firmwareVersion = firmwareVersion,
        privateLabel = privateLabel.id.toString(),
        mainBrand = mainBrand.name,
        hiType = hiType.name,
        newPairing = newPairing,
    )
