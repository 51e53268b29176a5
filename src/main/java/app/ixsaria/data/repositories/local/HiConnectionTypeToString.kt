/*
 * Converts a HiConnectionType to the text its toString returns, as a singleton function.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.HiConnectionType

internal object HiConnectionTypeToString : (HiConnectionType) -> String {
    override fun invoke(item: HiConnectionType) = item.toString()
}
