/*
 * Carries optional health-tracking and measurement-unit preferences as a serializable value, and
 * its null defaults let data with missing keys still decode.
 */
package app.ixsaria.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HealthPreferences(
    val healthDataTracking: Boolean? = null,
    val weightMeasurementSystem: String? = null,
    val heightMeasurementSystem: String? = null,
    val distanceMeasurementSystem: String? = null,
    val firstDayOfWeek: String? = null,
    val units: String? = null
)
