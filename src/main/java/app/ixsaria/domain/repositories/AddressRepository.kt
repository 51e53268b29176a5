/*
 * Looks up an address for coordinates and hands the result, which may be null, to a suspend
 * callback.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.deviceloaction.Address
import app.ixsaria.domain.models.deviceloaction.LatLng

interface AddressRepository {
    suspend fun getAddressForCoordinates(
            latLng: LatLng,
            onNewAddress: suspend (Address?) -> Unit,
    )
}
