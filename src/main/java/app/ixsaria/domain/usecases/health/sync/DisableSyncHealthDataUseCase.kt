/*
 * Turns health sync off and clears the goals tied to it. The repository call runs first, and its
 * response is what gets returned. Tracking is stopped only for non-local requests. Pending
 * background sync work is then cancelled, both goals are deleted through the background manager,
 * and the stored step and wearing-time goals are reset to default-constructed values.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class DisableSyncHealthDataUseCase @Inject internal constructor(
    private val healthSyncRepository: HiHealthSyncRepository,
    private val stepGoalsRepository: StepGoalsRepository,
    private val wearingTimeGoalsRepository: WearingTimeGoalsRepository,
    private val backgroundManager: BackgroundManager
) : SuspendedBaseUseCase<DisableSyncHealthDataUseCase.Params, HiActionResponse> {

    override suspend fun invoke(params: Params): HiActionResponse {
        val result = healthSyncRepository.disableHealthSync()
        // When isLocal is true, only this call is skipped; every later step still runs.
        if (!params.isLocal) backgroundManager.disableHealthDataTracking()
        backgroundManager.cancelHealthSyncBackgroundOperations()
        backgroundManager.deleteStepGoal()
        backgroundManager.deleteWearingTimeGoal()
        // Both goals are overwritten with defaults, so any goal the user had set is lost here.
        stepGoalsRepository.saveGoal(StepGoal())
        wearingTimeGoalsRepository.saveGoal(WearingTimeGoal())
        return result
    }

    data class Params(val isLocal: Boolean)
}
