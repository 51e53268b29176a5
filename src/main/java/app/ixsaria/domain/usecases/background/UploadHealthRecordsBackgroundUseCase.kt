/*
 * Runs the health records upload as background work by passing it as the action to
 * subscribeForActionUseCase, with the HEALTH component and BackgroundManager.backgroundLimit as
 * the timeout. The method returns SUCCESS whatever the upload returns, because that result is
 * neither stored nor checked here.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.background.BackgroundResponse
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeForActionUseCase
import javax.inject.Inject

class UploadHealthRecordsBackgroundUseCase @Inject constructor(
    private val subscribeForActionUseCase: SubscribeForActionUseCase,
    private val uploadHealthRecordsUseCase: UploadHealthRecordsUseCase
) : UnitSuspendedBaseUseCase<BackgroundResponse> {

    override suspend fun invoke(params: Unit): BackgroundResponse {
        subscribeForActionUseCase(
            timeout = BackgroundManager.backgroundLimit,
            components = listOf(HiComponent.HEALTH),
            action = {
                uploadHealthRecordsUseCase()
            },
        )
        return BackgroundResponse.SUCCESS
    }
}
