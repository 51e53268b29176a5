/*
 * Answers lookups for a HiType and private-label pair by delegating to the Whitelist and
 * HiFinderWhitelist objects. It fetches picture URLs through StaticAssetsRequestApi, using the
 * brand and client it was built with. getPictureInformation first resolves each side's HiInfoData
 * from the Whitelist, then requests one URL for each distinct family.
 */
package app.ixsaria.data.repositories.local.hiinfo

import app.ixsaria.data.models.HiInfoData
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.facade.StaticAssetsRequestApi
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import app.ixsaria.domain.repositories.HiInfoDataRepository

@Suppress("IO_DISPATCHER_USE_CASE")
internal class HiInformationDataRepository(
    private val staticAssetsRequestApi: StaticAssetsRequestApi,
    private val brand: String,
    private val client: String,
    private val isHiFinderSupportedByOS: Boolean
): HiInfoDataRepository {
    override fun getHiName(
        hiType: HiType,
        hiPrivateLabel: HiPrivateLabel
    ): String? = Whitelist.getEntry(hiType, hiPrivateLabel)?.name

    override fun isWhitelisted(hiType: HiType, hiPrivateLabel: HiPrivateLabel): Boolean =
        Whitelist.contains(hiType, hiPrivateLabel)

    /**
     * The OS flag is checked first, so when it is false the result is false for every type and the
     * whitelist is never consulted.
     */
    override fun isHiFinderSupported(hiType: HiType): Boolean =
        isHiFinderSupportedByOS && HiFinderWhitelist.contains(hiType)

    override suspend fun getPictureInformation(hiList: List<Hi>): HiPictureInformation? {
        val leftHiInfo = getHiInfo(hiList, HiSide.LEFT)
        val rightHiInfo = getHiInfo(hiList, HiSide.RIGHT)

        val leftImageUrl = leftHiInfo?.let { getPictureUrl(it) }
        // Same family on both sides shares one picture, so the right side needs no extra request
        val rightImageUrl = if (leftHiInfo?.family == rightHiInfo?.family) {
            // When neither side has an entry, both families are null and compare equal, so this
            // branch yields null without making any request.
            leftImageUrl
        } else {
            rightHiInfo?.let { getPictureUrl(rightHiInfo) }
        }

        return if (leftImageUrl != null || rightImageUrl != null) {
            HiPictureInformation(leftImageUrl, rightImageUrl)
        } else {
            null
        }
    }

    override fun getStaticSupportLinkOrNull(
        hi: Hi,
        key: StaticSupportLinkType
    ): String? = StaticSupportLinks.getLinkOrNull(hi.hiType, hi.privateLabel, key)

    /**
     * Any ApiResult other than Success yields null; otherwise the first item with a non-null
     * fullPath supplies the URL.
     */
    suspend fun getPictureUrl(infoData: HiInfoData): String? {
        return staticAssetsRequestApi
            .getStaticsAssetsConfig(brand, client, infoData)
            .let { (it as? ApiResult.Success)?.value }
            ?.firstNotNullOfOrNull { it.fullPath }
    }

    /**
     * Takes the first Hi on the requested side. Returns null if no Hi has that side or if its type
     * and label have no Whitelist entry.
     */
    private fun getHiInfo(hiList: List<Hi>, hiSide: HiSide) = hiList.find { it.hiSide == hiSide }?.let {
        Whitelist.getEntry(it.hiType, it.privateLabel)
    }
}
