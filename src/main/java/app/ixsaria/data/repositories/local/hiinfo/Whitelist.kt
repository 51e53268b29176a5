package app.ixsaria.data.repositories.local.hiinfo

import app.ixsaria.data.models.HiInfoData
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType

/**
 * Entry point for accessing the whitelist of data used by the [HiInformationDataRepository].
 */
internal object Whitelist {
    /**
     * Returns the [HiInfoData] entry for the given [hiType] and [hiPrivateLabel]. If no entry was
     * found for the combination of [hiType] and [hiPrivateLabel], `null` is returned.
     */
    fun getEntry(hiType: HiType, hiPrivateLabel: HiPrivateLabel): HiInfoData? {
        // Names, pictures, support links and whitelist checks in the repository all go through
        // this single lookup.
        return IxsaRiaWhitelist.getEntry(hiType, hiPrivateLabel)
    }
}
