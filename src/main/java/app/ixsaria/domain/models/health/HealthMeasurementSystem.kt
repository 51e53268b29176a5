/*
 * Optional measurement systems for height, weight and distance; each defaults to null when unset.
 */
package app.ixsaria.domain.models.health

import app.ixsaria.domain.models.MeasurementSystem

data class HealthMeasurementSystem(
    val heightMeasurementSystem: MeasurementSystem? = null,
    val weightMeasurementSystem: MeasurementSystem? = null,
    val distanceMeasurementSystem: MeasurementSystem? = null
)
