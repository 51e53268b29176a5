/*
 * Bundles the identification fields for one request; hiLabel defaults to null, while hiType is
 * nullable but must still be passed.
 */
package app.ixsaria.domain.models.auth

data class HiInformationRequestData(
    val serialNumber: String,
    val rendezvousId: String,
    val distributor: String,
    val side: String,
    val firmwareVersion: String,
    val hiLabel: String? = null,
    val privateLabel: String,
    val mainBrand: String,
    val hiType: String?,
    val newPairing: Boolean
)
