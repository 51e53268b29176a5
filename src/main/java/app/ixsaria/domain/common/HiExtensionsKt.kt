package app.ixsaria.domain.common

import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.auth.HiInformationRequestData

/**
 * The challenge is always sent empty, and newPairing is sent as newSerialNumber.
 */
fun Hi.toHiInformationRequestData(rendezvousId: String, newPairing: Boolean) =
    HiInformationRequestData(
        serialNumber = serialNumber,
        rendezvousId = rendezvousId,
        distributor = distributor.backendName,
        hiSide = hiSide.name,
        firmwareVersion = firmwareVersion,
        challenge = "",
        privateLabelId = privateLabel.id.toString(),
        brand = mainBrand.name,
        hiType = hiType.name,
        newSerialNumber = newPairing,
    )
