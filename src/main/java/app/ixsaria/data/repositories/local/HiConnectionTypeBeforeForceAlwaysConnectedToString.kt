/*
 * Maps a HiConnectionType to its toString text through a stateless singleton function object.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.HiConnectionType

internal object HiConnectionTypeBeforeForceAlwaysConnectedToString : (HiConnectionType) -> String {
    override fun invoke(item: HiConnectionType) = item.toString()
}
