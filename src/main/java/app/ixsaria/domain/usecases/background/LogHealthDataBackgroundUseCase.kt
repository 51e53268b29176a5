/*
 * Runs the health logging step as a background job and turns its outcome into a
 * BackgroundResponse. invoke logs a started event first. Only while the app is not in the
 * foreground does it ask subscribeForActionUseCase for the HEALTH component under
 * BackgroundManager.backgroundLimit, running logHealthDataUseCase inside the block it passes.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.background.BackgroundResponse
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.extensions.sendBackgroundOperationStartedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeForActionUseCase
import app.ixsaria.domain.usecases.health.LogHealthDataUseCase
import javax.inject.Inject

class LogHealthDataBackgroundUseCase
    @Inject
    constructor(
        private val subscribeForActionUseCase: SubscribeForActionUseCase,
        private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
        private val logHealthDataUseCase: LogHealthDataUseCase,
        private val eventLogger: EventLogger,
    ) : UnitSuspendedBaseUseCase<BackgroundResponse> {
        override suspend fun invoke(params: Unit): BackgroundResponse {
            eventLogger.sendBackgroundOperationStartedEvent()
            // Starts as CANCEL so that a foreground app, or a block that has not run by the time
            // invoke returns, yields CANCEL.
            var response: BackgroundResponse = BackgroundResponse.CANCEL
            if (!getIsAppInForegroundUseCase()) {
                subscribeForActionUseCase(
                    BackgroundManager.backgroundLimit,
                    listOf(HiComponent.HEALTH),
                ) {
                    // The block's result reaches the caller only by writing this captured local,
                    // which invoke reads after the subscribe call.
                    response = logHealthDataUseCase().toBackgroundResponse()
                }
            }
            return response
        }

        // Success maps to SUCCESS and Fail to CANCEL; with no else branch, any new
        // HiActionResponse subtype needs its own branch here.
        private fun HiActionResponse.toBackgroundResponse() =
            when (this) {
                is HiActionResponse.Success -> BackgroundResponse.SUCCESS
                is HiActionResponse.Fail -> BackgroundResponse.CANCEL
            }
    }
