/*
 * Turns health sync on, then restores the step and wearing-time goals last kept in preferences and
 * sends both through the background manager. The restore runs before sendStepGoal and
 * sendUsageTimeGoal, so those calls come after the goals are saved. The response from
 * enableHealthSync is returned unchanged.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

import kotlin.Unit

/**
 * Value in lastStepGoal that means no earlier step goal was kept.
 */
private const val NO_PREVIOUS_STEP_GOAL = -1

class EnableSyncHealthDataUseCase @Inject internal constructor(
    private val healthSyncRepository: HiHealthSyncRepository,
    private val preferencesRepository: PreferencesRepository,
    private val goalsRepository: StepGoalsRepository,
    private val wearingTimeGoalsRepository: WearingTimeGoalsRepository,
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<HiActionResponse> {

    override suspend fun invoke(params: Unit): HiActionResponse {
        val result = healthSyncRepository.enableHealthSync()
        backgroundManager.enableHealthDataTracking()
        // The stored value is converted to Int before it is compared. For example, a stored -1
        // skips the save, while 8000 saves StepGoal(8000).
        with(preferencesRepository.lastStepGoal.getValue().toInt()) {
            if (this != NO_PREVIOUS_STEP_GOAL)
                goalsRepository.saveGoal(StepGoal(this))
        }
        // NO_DATA marks a missing wearing-time goal. Otherwise a new WearingTimeGoalsTime is built
        // from the stored hours and minutes.
        with(preferencesRepository.lastWearingTimeGoal.getValue()) {
            if (this != WearingTimeGoalsTime.NO_DATA)
                wearingTimeGoalsRepository.saveGoal(WearingTimeGoal(WearingTimeGoalsTime(this.hours, this.minutes)))
        }
        // Both sends run even if neither goal was restored above.
        backgroundManager.sendStepGoal()
        backgroundManager.sendUsageTimeGoal()
        return result
    }

}
