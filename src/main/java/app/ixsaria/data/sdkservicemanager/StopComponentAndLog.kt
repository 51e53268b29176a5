/*
 * Stops one component via the manager's stopper map, then logs the stopper's response; the scope
 * argument is unused.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.CoroutineScope

internal class StopComponentAndLog(
    private val manager: SdkServiceManager,
    private val component: HiComponent,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // getValue throws when no stopper is registered for the component.
        val stopper = manager.componentStoppers.getValue(component)
        val response: HiActionResponse = stopper()
        manager.logger.d(FunctionalArea.SDK_MANAGER, "Stopping component $component: $response")
    }
}
