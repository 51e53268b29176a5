/*
 * Holds one device's identifying and firmware details as a serializable record.
 */
package app.ixsaria.data.models.auth

import kotlinx.serialization.Serializable

/**
 * hiLabel alone defaults to null; every other property, including nullable hiType, has no default.
 */
@Serializable
data class PersistedHiInformationData(
    val serialNumber: String,
    val rendezvousId: String,
    val distributor: String,
    val side: String,
    val firmwareVersion: String,
    val hiLabel: String? = null,
    val privateLabel: String,
    val mainBrand: String,
    val hiType: String?,
    val newPairing: Boolean,
)
