/*
 * Identity, side, type, brand and firmware of one device; isCros checks its crosType.
 */
package app.ixsaria.domain.models

data class Hi(
    val serialNumber: String,
    val name: String?,
    val hiSide: HiSide,
    val hearingType: HiHearingType?,
    val hiType: HiType,
    val privateLabel: HiPrivateLabel,
    val binauralGroupId: Int?,
    val firmwareVersion: String,
    val distributor: HiDistributor,
    val mainBrand: HiMainBrand,
    val crosType: CrosType
){
    fun isCros() = crosType != CrosType.NO_CROS
}
