/*
 * Logs a mute change on the view model, then applies it through one of three mute use cases picked
 * by the sides list, and returns that use case's response.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.usecases.aggregates.HiBasicRemoteControlAggregateUseCase

internal suspend fun volumeControlMuteStateUpdate(
    viewModel: VolumeControlViewModel,
    newMuteState: Boolean,
    sidesToBeUpdated: List<HiSide>,
    basicRemoteControlAggregateUseCase: HiBasicRemoteControlAggregateUseCase
): HiActionResponse {
    // Logging runs before the use case, so a request is logged even if it fails.
    viewModel.logMuteEvent(newMuteState, sidesToBeUpdated)
    // Both sides at once, otherwise only the single requested side
    return if (sidesToBeUpdated.size == 2) {
        basicRemoteControlAggregateUseCase.setMuteStateUseCase.invoke(
            newMuteState
        )
    } else {
        // An empty list, or any list without LEFT, reaches the right-side use case.
        if (sidesToBeUpdated.contains(HiSide.LEFT)) {
            basicRemoteControlAggregateUseCase.setMuteStateLeftUseCase.invoke(
                newMuteState
            )
        } else {
            basicRemoteControlAggregateUseCase.setMuteStateRightUseCase.invoke(
                newMuteState
            )
        }
    }
}
