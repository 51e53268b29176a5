/*
 * Runs a timestamp update as background work through subscribeForActionUseCase, with the
 * configuration and health components and BackgroundManager.backgroundLimit as the timeout. It
 * turns the outcome into a BackgroundResponse. On success it also sets up health data sync when
 * sync is enabled. On an unavailable-feature failure it sets up sync anyway and cancels. Every
 * other outcome asks for a retry.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.background.BackgroundResponse
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeForActionUseCase
import app.ixsaria.domain.usecases.configuration.UpdateTimestampUseCase
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase
import javax.inject.Inject

class UpdateTimestampBackgroundUseCase @Inject constructor(
    private val updateTimestampUseCase: UpdateTimestampUseCase,
    private val subscribeForActionUseCase: SubscribeForActionUseCase,
    private val backgroundManager: BackgroundManager,
    private val getSyncEnabledStateUseCase: GetSyncEnabledStateUseCase,
) : UnitSuspendedBaseUseCase<BackgroundResponse> {
    override suspend fun invoke(params: Unit): BackgroundResponse {
        var backgroundResponse: BackgroundResponse? = null
        // The response is captured by assigning it inside the action lambda, and the value this
        // call returns is ignored.
        subscribeForActionUseCase(
            timeout = BackgroundManager.backgroundLimit,
            components = listOf(
                HiComponent.CONFIGURATION,
                HiComponent.HEALTH,
            ),
            action = {
                backgroundResponse = when (val result = updateTimestampUseCase()) {
                    is HiActionResponse.Success -> {
                        // Sync is set up only when the sync-enabled state is true, and the job
                        // reports SUCCESS either way.
                        if (getSyncEnabledStateUseCase().value) {
                            backgroundManager.setupHealthDataSync()
                        }
                        BackgroundResponse.SUCCESS
                    }
                    is HiActionResponse.Fail -> {
                        if (result.reason == HiFailReason.UNAVAILABLE_FEATURE) {
                            // If device doesn't support timestamp, still set up health data sync
                            backgroundManager.setupHealthDataSync()
                            BackgroundResponse.CANCEL
                        } else {
                            BackgroundResponse.RETRY
                        }
                    }
                    else -> BackgroundResponse.RETRY
                }
            },
        )
        // Null means the action had not set a response by the time the call returned, and that
        // case is treated as a retry.
        return backgroundResponse ?: BackgroundResponse.RETRY
    }
}
