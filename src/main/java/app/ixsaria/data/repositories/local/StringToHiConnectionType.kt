/*
 * Parses a stored name into HiConnectionType with valueOf; an unknown name throws
 * IllegalArgumentException.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.HiConnectionType

internal object StringToHiConnectionType : (String) -> HiConnectionType {
    override fun invoke(item: String) = HiConnectionType.valueOf(item)
}
