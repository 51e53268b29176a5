/*
 * Saves a wearing time goal in the repository and then copies its value into the last wearing time
 * goal preference, which is written only if saveGoal returns without throwing.
 */
package app.ixsaria.domain.usecases.goals

import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SaveWearingTimeGoalsUseCase @Inject constructor(
    private val wearingTimeGoalsRepository: WearingTimeGoalsRepository,
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<WearingTimeGoal, Unit> {

    override suspend operator fun invoke(params: WearingTimeGoal) {
        wearingTimeGoalsRepository.saveGoal(params)
        // A null wearingTimeGoal falls back to WearingTimeGoalsTime.NO_DATA, so the preference is
        // not given null.
        preferencesRepository.lastWearingTimeGoal.setValue(
            params.wearingTimeGoal ?: WearingTimeGoalsTime.NO_DATA
        )
    }
}
