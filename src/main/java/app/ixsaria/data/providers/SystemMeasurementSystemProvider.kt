/*
 * Picks the app's METRIC or IMPERIAL system from the device's current locale.
 */
package app.ixsaria.data.providers

import app.ixsaria.domain.models.MeasurementSystem

interface SystemMeasurementSystemProvider {
    fun provide(): MeasurementSystem
}
