/*
 * Holds a serializable heart-rate reading and its quality factor, with a default that copies the
 * domain's empty reading.
 */
package app.ixsaria.data.models.health

import app.ixsaria.domain.models.health.heartrate.LiveHeartRateData
import kotlinx.serialization.Serializable

@Serializable
data class PersistedLiveHeartRateData(
    val heartRate: Int,
    val qualityFactor: Int,
) {
    companion object {
        /**
         * Mirrors `LiveHeartRateData.EMPTY` field by field, so both models share the same empty
         * values.
         */
        val DEFAULT = PersistedLiveHeartRateData(
            LiveHeartRateData.EMPTY.heartRate,
            LiveHeartRateData.EMPTY.qualityFactor,
        )
    }
}
