/*
 * Membership helpers: a type and label are whitelisted exactly when Whitelist returns an entry for
 * them.
 */
package app.ixsaria.data.repositories.local.hiinfo

import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType

internal fun Whitelist.contains(hiType: HiType, hiPrivateLabel: HiPrivateLabel) = getEntry(hiType, hiPrivateLabel) != null

/**
 * A null hiType never matches, since entries holds only non-null values.
 */
internal fun HiFinderWhitelist.contains(hiType: HiType?) = entries.contains(hiType)
