/*
 * Looks up static, non-observed data by type and private label. Names and support links come back
 * nullable, support and whitelist checks return plain booleans, and only the picture lookup
 * suspends, taking a whole list in one call.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation

interface HiInfoDataRepository {
    fun getStaticSupportLinkOrNull(hi: Hi, key: StaticSupportLinkType): String?
    fun getHiName(hiType: HiType, hiPrivateLabel: HiPrivateLabel): String?
    suspend fun getPictureInformation(hiList: List<Hi>): HiPictureInformation?
    fun isHiFinderSupported(hiType: HiType): Boolean
    fun isWhitelisted(hiType: HiType, hiPrivateLabel: HiPrivateLabel): Boolean
}
