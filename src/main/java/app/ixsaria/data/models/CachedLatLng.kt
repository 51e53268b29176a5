/*
 * Mirrors a domain LatLng as a kotlinx-serializable pair and converts both ways by copying
 * latitude and longitude field for field.
 */
package app.ixsaria.data.models

import app.ixsaria.domain.models.deviceloaction.LatLng
import kotlinx.serialization.Serializable

@Serializable
data class CachedLatLng(
    val latitude: Double,
    val longitude: Double,
) {
    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}

fun LatLng.toCachedLatLng(): CachedLatLng = CachedLatLng(
    latitude = this.latitude,
    longitude = this.longitude,
)
