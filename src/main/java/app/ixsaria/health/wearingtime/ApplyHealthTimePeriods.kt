/*
 * Publishes a non-null period list to the view model's LiveData and returns it, while null changes
 * nothing.
 */
package app.ixsaria.health.wearingtime

import app.ixsaria.domain.models.health.HealthTimePeriod

private suspend fun WearingTimeDetailsViewModel.applyHealthTimePeriods(
    wearingTimePeriods: List<HealthTimePeriod>?
) = wearingTimePeriods?.also { _wearingTimePeriodsLD.value = it }
