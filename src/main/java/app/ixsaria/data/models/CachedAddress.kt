/*
 * Serializable holder for an address string, which can be turned back into an Address.
 */
package app.ixsaria.data.models

import app.ixsaria.domain.models.deviceloaction.Address
import kotlinx.serialization.Serializable

@Serializable
data class CachedAddress(val address: String?) {

    companion object {
        val NoAddress = CachedAddress(null)
    }

    /**
     * Gives null when address is null, as for NoAddress.
     */
    fun toAddress(): Address? {
        return address?.let { Address(it) }
    }
}
