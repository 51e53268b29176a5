/*
 * Asks the background manager to schedule the monitoring "data logging not triggered" event after
 * a given delay, and default() uses the seven-day companion delay. Any Exception thrown while
 * scheduling is caught and dropped, so invoke returns normally and gives callers no sign of
 * failure.
 */
package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.BaseUseCase

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

class ScheduleMonitoringDataLoggingNotTriggeredEventUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
) : BaseUseCase<Duration, Unit> {

    override fun invoke(params: Duration) {
        try {
            backgroundManager.scheduleMonitoringDataLoggingNotTriggeredEvent(
                duration = params
            )
        } catch (e: Exception) {
        }
    }

    fun default() {
        invoke(scheduleDelay)
    }

    companion object {
        val scheduleDelay = 7.days
    }
}
