/*
 * Wraps a component-to-handler map entry as a suspending function whose call starts that handler's
 * connection.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiActionResponse

private class ComponentStarter(
    private val entry: Map.Entry<HiComponent, ServiceStateHandler>,
) : suspend () -> HiActionResponse {
    /**
     * The response comes straight from startConnection.
     */
    override suspend fun invoke(): HiActionResponse = entry.value.startConnection()
}
