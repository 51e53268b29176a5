/*
 * Holds a mocked location for one HiSide, with coordinates that default to 0.0.
 */
package app.ixsaria.domain.models.debug

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo

data class MockedDeviceLocation(
    val hiSide: HiSide,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) {
    /**
     * Builds a single-entry map whose timestamp is read at call time, so each call gets a fresh
     * time.
     */
    fun toHiSideLocationInfo(): Map<HiSide, LocationInfo> {
        return mapOf(
            hiSide to LocationInfo(
                latitude,
                longitude,
                System.currentTimeMillis()
            )
        )
    }
}
