/*
 * Asks ICU LocaleData for the current locale's measurement system and maps it to the app's enum.
 * provide converts the java Locale to a ULocale, queries ICU, and then translates the result.
 */
package app.ixsaria.data.providers

import android.content.Context
import android.icu.util.LocaleData
import android.icu.util.ULocale

import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.domain.models.MeasurementSystem

internal class SystemMeasurementSystemProviderApi28(
    private val context: Context,
) : SystemMeasurementSystemProvider {
    override fun provide(): MeasurementSystem =
        LocaleData.getMeasurementSystem(ULocale.forLocale(context.getCurrentLocale())).getAppMeasurementSystem()

    private fun LocaleData.MeasurementSystem.getAppMeasurementSystem() = when (this) {
        // ICU's UK system counts as METRIC here, alongside SI.
        LocaleData.MeasurementSystem.SI, LocaleData.MeasurementSystem.UK -> MeasurementSystem.METRIC
        LocaleData.MeasurementSystem.US -> MeasurementSystem.IMPERIAL
        else -> {
            // Any other ICU value throws, so provide can fail instead of falling back to a
            // default.
            throw IllegalArgumentException("Unsupported measurement system $this")
        }
    }
}
