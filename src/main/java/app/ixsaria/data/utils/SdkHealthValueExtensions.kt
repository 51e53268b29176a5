package app.ixsaria.data.utils

import app.ixsaria.domain.logger.HealthErrorReport

import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthValue

/**
 * Expected to be used for internally processing HealthValue properties and HealthStatisticsBreakdown items.
 * Notes:
 * - For HealthStatisticsBreakdown, the items are only normalized once an invalid item is found, to
 * keep the copy() allocation to a minimum.
 */
@Suppress("UNCHECKED_CAST")
fun <T> T.validateAndNormalizeHealthValue(
    logErrorReport: (HealthErrorReport.InvalidValueReport) -> Unit,
): T {
    // Only HealthValue and HealthStatisticsBreakdown are checked. Any other type passes through
    // unchanged.
    return when (this) {
        is HealthValue -> {
            (this as HealthValue).validateAndNormalize(logErrorReport) as T
        }

        is HealthStatisticsBreakdown<*> -> {
            // The cast is needed, the function of validateAndNormalizeBreakdown<T> needs to know the generic type T.
            (this as HealthStatisticsBreakdown<HealthValue>).validateAndNormalizeBreakdown(logErrorReport) as T
        }

        else -> {
            this
        }
    }
}

/**
 * Returns this same instance when every item is valid. Otherwise it returns a copy in which only
 * the changed items are new objects.
 */
fun <T : HealthValue> HealthStatisticsBreakdown<T>.validateAndNormalizeBreakdown(
    logErrorReport: (HealthErrorReport.InvalidValueReport) -> Unit,
): HealthStatisticsBreakdown<T> {
    // When we find the first invalid value we normalize this breakdown (logging the reports) and return it.
    items.forEach {
        // This report is not logged here. The map below logs every invalid item once, including
        // this one.
        val errorReport = it.healthValue.validateHealthValue()
        if (errorReport != null) {
            val correctedItems = items.map { item ->
                with(item) {
                    val correctedValue = healthValue.validateAndNormalize(logErrorReport)
                    // Do allocation only if there is an actual change
                    if (correctedValue != healthValue) {
                        item.copy(healthValue = correctedValue)
                    } else {
                        item
                    }
                }
            }
            // This non-local return ends the forEach, so only the first invalid item starts the
            // full pass.
            return this.copy(items = correctedItems)
        }
    }
    // No invalid value, nothing to normalize and return this breakdown as it is.
    return this
}

/**
 * Logs the report before normalizing. If normalization gives null, the original invalid value is
 * returned.
 */
fun <T : HealthValue> T.validateAndNormalize(
    logErrorReport: (HealthErrorReport.InvalidValueReport) -> Unit,
): T {
    val errorReport = validateHealthValue()
    return if (errorReport != null) {
        logErrorReport(errorReport)
        @Suppress("UNCHECKED_CAST")
        val normalized = normalizeHealthValue() as T?
        normalized ?: this
    } else {
        this
    }
}
