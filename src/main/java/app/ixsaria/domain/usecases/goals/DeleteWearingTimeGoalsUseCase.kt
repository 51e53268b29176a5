/*
 * Removes stored wearing-time goals through WearingTimeGoalsRepository: params true calls
 * deleteAll, while false copies the latest goal's wearingTimeGoal into a new WearingTimeGoal,
 * saves it, and then calls deleteBefore with the start of the current day.
 */
package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class DeleteWearingTimeGoalsUseCase @Inject constructor(
    private val wearingTimeGoalsRepository: WearingTimeGoalsRepository,
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        if (params) {
            wearingTimeGoalsRepository.deleteAll()
        } else {
            val latestGoal = wearingTimeGoalsRepository.getLatestGoalFlow().first()
            // Only the wearingTimeGoal value is carried over, and every other field of the new
            // record takes the constructor's defaults. A null snapshot saves nothing.
            latestGoal?.let { latestGoalNotNull ->
                wearingTimeGoalsRepository.saveGoal(
                    WearingTimeGoal(
                        wearingTimeGoal = latestGoalNotNull.wearingTimeGoal,
                    ),
                )
            }
            wearingTimeGoalsRepository.deleteBefore(
                Calendar.getInstance().time.getStartOfDay(),
            )
        }
    }
}
