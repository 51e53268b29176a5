/*
 * Resolves a support link from the staticLinks map of the Whitelist entry; a missing entry, map or
 * key yields null.
 */
package app.ixsaria.data.repositories.local.hiinfo

import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.StaticSupportLinkType

internal object StaticSupportLinks {
    fun getLinkOrNull(hiType: HiType, privateLabel: HiPrivateLabel, key: StaticSupportLinkType): String? {
        return Whitelist.getEntry(hiType, privateLabel)?.staticLinks?.get(key)
    }
}
