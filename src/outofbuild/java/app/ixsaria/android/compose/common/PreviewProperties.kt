/*
 * Builds sample Hi values from one factory that fills every field with a fixed default, plus two
 * shortcuts that differ only in side.
 */
package app.ixsaria.android.compose.common

import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiHearingType
import app.ixsaria.domain.models.HiMainBrand
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiType

//region Devices
internal fun getLeftHi(): Hi = getHi()

/**
 * getLeftHi relies on the LEFT default, so the two devices share serial number 1234 and binaural
 * group 123.
 */
internal fun getRightHi(): Hi = getHi(hiSide = HiSide.RIGHT)

/**
 * Callers override only the fields a case needs; binauralGroupId is nullable, so passing null
 * yields a device with no group.
 */
internal fun getHi(
    serialNumber: String = "1234",
    name: String = "ha_virto_m",
    hiSide: HiSide = HiSide.LEFT,
    hearingType: HiHearingType = HiHearingType.BINAURAL,
    hiType: HiType = HiType._067_1301,
    privateLabel: HiPrivateLabel = HiPrivateLabel.AMPLIFON,
    binauralGroupId: Int? = 123,
    firmwareVersion: String = "1.2.0",
    distributor: HiDistributor = HiDistributor.PHONAK,
    mainBrand: HiMainBrand = HiMainBrand.PHONAK,
    crosType: CrosType = CrosType.NO_CROS
): Hi {
    return Hi(
        serialNumber = serialNumber,
        name = name,
        hiSide = hiSide,
        hearingType = hearingType,
        hiType = hiType,
        privateLabel = privateLabel,
        binauralGroupId = binauralGroupId,
        firmwareVersion = firmwareVersion,
        distributor = distributor,
        mainBrand = mainBrand,
        crosType = crosType
    )
}
//endregion
