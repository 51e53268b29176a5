/*
 * Passes a Duration to the background manager's scheduleHealthDataLoggingNotTriggeredEvent.
 * default() supplies the companion's fixed delay so callers need not choose one.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.BaseUseCase

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

class ScheduleHealthDataLoggingNotTriggeredEventUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
): BaseUseCase<Duration, Unit> {

    companion object {
         val scheduleDelay = 7.days
    }

    override operator fun invoke(params: Duration) {
        backgroundManager.scheduleHealthDataLoggingNotTriggeredEvent(params)
    }

    /**
     * SyncHealthDataLoggingConsentUseCase calls this when health consent is granted, so the delay
     * is 7 days.
     */
    fun default() {
        invoke(scheduleDelay)
    }
}
