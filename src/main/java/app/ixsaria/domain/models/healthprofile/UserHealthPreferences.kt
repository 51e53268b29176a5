/*
 * Holds health tracking and unit settings; every field defaults to null, meaning not set.
 */
package app.ixsaria.domain.models.healthprofile

import app.ixsaria.domain.models.MeasurementSystem

data class UserHealthPreferences(
    val healthDataTracking: Boolean? = null,
    val weightMeasurementSystem: MeasurementSystem? = null,
    val heightMeasurementSystem: MeasurementSystem? = null,
    val distanceMeasurementSystem: MeasurementSystem? = null,
    val firstDayOfWeek: String? = null,
    val units: String? = null
) {
    companion object {
        /**
         * Shared all-null instance for preferences that have no data.
         */
        val NO_DATA = UserHealthPreferences()
    }
}
