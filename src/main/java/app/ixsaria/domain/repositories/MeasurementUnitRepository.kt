/*
 * Reads the system measurement system through a single suspending call.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.MeasurementSystem

interface MeasurementUnitRepository {
    suspend fun getSystemMeasurementSystem(): MeasurementSystem
}
