/*
 * Decides the measurement system from the current locale's country code alone, with no ICU lookup.
 */
package app.ixsaria.data.providers

import android.content.Context

import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.domain.models.MeasurementSystem

import java.util.Locale

internal class SystemMeasurementSystemProviderDefault(
    private val context: Context,
) : SystemMeasurementSystemProvider {

    /**
     * The locale's country is uppercased and compared against this list. For example, en_LR gives
     * IMPERIAL and de_DE gives METRIC.
     */
    private val imperialSystemCountries = listOf("US", "LR", "MM")

    override fun provide(): MeasurementSystem = context
        .getCurrentLocale()
        .getAppMeasurementSystem()

    private fun Locale.getAppMeasurementSystem(): MeasurementSystem =
        if (country.uppercase() in imperialSystemCountries) {
            MeasurementSystem.IMPERIAL
        } else {
            MeasurementSystem.METRIC
        }
}
