/*
 * Asks the background manager to schedule a connectivity-data-logging-not-triggered event after a
 * given duration, and offers a seven-day default.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.BaseUseCase

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ScheduleConnectivityDataLoggingNotTriggeredEventUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : BaseUseCase<Duration, Unit> {
    companion object {
        val scheduleDelay = 7.toDuration(DurationUnit.DAYS)
    }

    override fun invoke(params: Duration) {
        // Exceptions thrown while scheduling are caught and ignored, so invoke returns normally
        // whether or not the event was scheduled.
        try {
            backgroundManager.scheduleConnectivityDataLoggingNotTriggeredEvent(
                duration = params
            )
        } catch (e: Exception) {
        }
    }

    fun default() = invoke(scheduleDelay)
}
