/*
 * Applies a health data logging choice. It stores the value, then schedules the not-triggered
 * event with the default delay on true or cancels it on false. After that it triggers the consent
 * upload only for a valid session.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class SyncHealthDataLoggingConsentUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val hasUserValidSessionUseCase: HasUserValidSessionUseCase,
    private val uploadUserConsentsWorkerUseCase: UploadUserConsentsWorkerUseCase,
    private val scheduleHealthDataLoggingNotTriggeredEventUseCase: ScheduleHealthDataLoggingNotTriggeredEventUseCase,
    private val cancelHealthDataLoggingNotTriggeredEventUseCase: CancelHealthDataLoggingNotTriggeredEventUseCase
): SuspendedBaseUseCase<Boolean, Unit> {
    override suspend operator fun invoke(params: Boolean) {
        preferencesRepository.healthDataLoggingConsent
            .setValue(params)

        // This branch runs before the session check, so the event is scheduled or cancelled even
        // when no valid session exists.
        if (params) {
            scheduleHealthDataLoggingNotTriggeredEventUseCase.default()
        } else {
            cancelHealthDataLoggingNotTriggeredEventUseCase()
        }

        // An empty session flow maps to false, which skips the upload.
        val hasUserValidSession = hasUserValidSessionUseCase().firstOrNull() ?: false
        if (!hasUserValidSession) return

        uploadUserConsentsWorkerUseCase()
    }
}
