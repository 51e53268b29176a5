/*
 * Models a live heart rate reading as a value with a quality factor, a failure carrying its
 * reason, or nothing. Error and EMPTY report -1 for both numbers.
 */
package app.ixsaria.domain.models.health.heartrate

import app.ixsaria.domain.models.HiFailReason

sealed class LiveHeartRateData(
    val heartRate: Int,
    val qualityFactor: Int
) {

    class General(heartRate: Int, qualityFactor: Int) : LiveHeartRateData(heartRate, qualityFactor)
    data class Error(val error: HiFailReason) : LiveHeartRateData(NO_VALUE, NO_VALUE)
    object EMPTY : LiveHeartRateData(NO_VALUE, NO_VALUE)

    companion object {

        const val NO_VALUE = -1
    }
}
