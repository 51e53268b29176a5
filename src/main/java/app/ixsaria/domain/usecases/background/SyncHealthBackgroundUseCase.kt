/*
 * Runs one background health sync and turns its outcome into a BackgroundResponse for the caller.
 * It logs the start, gives up with RETRY while the app is in the foreground, and checks for a
 * valid user session. It then runs the work inside subscribeForActionUseCase for the HEALTH
 * component. The result travels out of that block through a local variable, and RETRY is the
 * fallback whenever no result was set.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.background.BackgroundResponse
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.extensions.sendBackgroundOperationStartedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeForActionUseCase
import app.ixsaria.domain.usecases.health.sync.SetupUploadHealthRecordsUseCase
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class SyncHealthBackgroundUseCase @Inject constructor(
    private val healthSyncRepository: HiHealthSyncRepository,
    private val subscribeForActionUseCase: SubscribeForActionUseCase,
    private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
    private val hasUserValidSessionUseCase: HasUserValidSessionUseCase,
    private val setupUploadHealthRecordsUseCase: SetupUploadHealthRecordsUseCase,
    private val updateHealthRecordOffsetsIfNeededUseCase: UpdateHealthRecordOffsetsIfNeededUseCase,
    private val eventLogger: EventLogger
) : UnitSuspendedBaseUseCase<BackgroundResponse> {

    override suspend operator fun invoke(params: Unit): BackgroundResponse {
        // The start event is sent before any check, so even runs that end early are logged.
        eventLogger.sendBackgroundOperationStartedEvent()

        // A foreground app means RETRY at once, so no sync runs while the user is in the app.
        if (getIsAppInForegroundUseCase()) {
            return BackgroundResponse.RETRY
        }

        // Only the block below assigns this, so if the block never runs or never reaches the
        // assignment, the method returns RETRY.
        var backgroundResponse: BackgroundResponse? = null
        // An empty session flow, a null or false all skip the sync.
        if (hasUserValidSessionUseCase().firstOrNull() == true) {
            subscribeForActionUseCase(
                BackgroundManager.Companion.backgroundLimit,
                listOf(HiComponent.HEALTH),
            ) {
                updateHealthRecordOffsetsIfNeededUseCase()

                // Uploads are set up after every sync result, failed or not, before the result is
                // mapped.
                healthSyncRepository.syncHealthData().also {
                    setupUploadHealthRecordsUseCase()
                }.also {
                    backgroundResponse = it.toBackgroundResponse()
                }
            }
        }

        return backgroundResponse ?: BackgroundResponse.RETRY
    }

    /**
     * The safe cast yields null for any non-Fail result, so this is false for successes.
     */
    private fun UseCaseResult<List<HealthData>, HiFailReason>.hasFailedBecauseFeatureIsDisabled() =
        (this as? UseCaseResult.Fail)?.failReason == HiFailReason.DISABLED_FEATURE

    private fun UseCaseResult<List<HealthData>, HiFailReason>.toBackgroundResponse() =
        if (this !is UseCaseResult.Success && !hasFailedBecauseFeatureIsDisabled()) {
            BackgroundResponse.RETRY
        } else {
            BackgroundResponse.SUCCESS
        }
}
