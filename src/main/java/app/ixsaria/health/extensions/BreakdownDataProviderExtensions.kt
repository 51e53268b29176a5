package app.ixsaria.health.extensions

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.health.BreakdownDataProvider

/**
 * Extracts annual breakdown data for a specified year from a [BreakdownDataProvider].
 *
 * This function is an extension for [BreakdownDataProvider] instances that deal with yearly data.
 * It handles a generic [UseCaseResult] type, which can be either `Success` containing the desired data,
 * or a `Fail` state. It extracts the data for a specific `startYear` from the `annualDataMap`
 * of the provider, simplifying the process of handling the `UseCaseResult`.
 *
 * If the data for the specified year is available and successfully retrieved (i.e., the result is `Success`),
 * the function returns the contained data. If the result is `Fail` or if there is no data for the specified
 * year, it returns `null`.
 *
 * @param T The type of the data contained within the `UseCaseResult.Success`.
 * @receiver The [BreakdownDataProvider] from which to extract the breakdown data.
 * @param startYear The year for which to extract breakdown data.
 * @return The breakdown data of type [T] if available and successfully retrieved for the specified year; `null` otherwise.
 */
fun <T> BreakdownDataProvider<UseCaseResult<T, HiFailReason>, *>.extractAnnualBreakdown(startYear: Int): T? =
        when (val result = annualDataMap.get(startYear)) {
            is UseCaseResult.Success -> result.data
            is UseCaseResult.Fail -> null
            // A year missing from annualDataMap gives null, exactly like a failed load, so callers
            // cannot tell missing data apart from a failure.
            null -> null
        }
