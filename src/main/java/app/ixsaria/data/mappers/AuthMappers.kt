/*
 * Converts between the domain HiInformationRequestData and the persisted
 * PersistedHiInformationData by copying the same ten fields by name in each direction, so a round
 * trip returns equal field values.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.auth.PersistedHiInformationData
import app.ixsaria.domain.models.auth.HiInformationRequestData

/**
 * A field added to both types must also be added here and in the reverse function, or it is left
 * out of the conversion.
 */
fun HiInformationRequestData.toPersistedHiInformationData(): PersistedHiInformationData =
    PersistedHiInformationData(
        serialNumber = serialNumber,
        rendezvousId = rendezvousId,
        distributor = distributor,
        side = side,
        firmwareVersion = firmwareVersion,
        hiLabel = hiLabel,
        privateLabel = privateLabel,
        mainBrand = mainBrand,
        hiType = hiType,
        newPairing = newPairing
    )

fun PersistedHiInformationData.toHiInformationRequestData(): HiInformationRequestData =
    HiInformationRequestData(
        serialNumber = serialNumber,
        rendezvousId = rendezvousId,
        distributor = distributor,
        side = side,
        firmwareVersion = firmwareVersion,
        hiLabel = hiLabel,
        privateLabel = privateLabel,
        mainBrand = mainBrand,
        hiType = hiType,
        newPairing = newPairing
    )
