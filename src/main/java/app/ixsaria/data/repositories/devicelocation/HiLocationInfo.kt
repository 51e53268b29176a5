/*
 * Serializable copy of domain LocationInfo; missing fields decode as zero.
 */
package app.ixsaria.data.repositories.devicelocation

import app.ixsaria.domain.models.deviceloaction.LocationInfo
import kotlinx.serialization.Serializable

@Serializable
internal data class HiLocationInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timestamp: Long = 0L
) {
    /**
     * Positional arguments must follow LocationInfo's constructor order.
     */
    fun toLocationInfo(): LocationInfo {
        return LocationInfo(latitude, longitude, timestamp)
    }
}
