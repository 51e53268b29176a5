/*
 * Looks up a HiConnectionType by its exact name via valueOf; an unmatched string throws
 * IllegalArgumentException.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.HiConnectionType

internal object StringToHiConnectionTypeBeforeForceAlwaysConnected : (String) -> HiConnectionType {
    override fun invoke(item: String) = HiConnectionType.valueOf(item)
}
