/*
 * Wraps a component-to-handler map entry as a suspending function whose call stops that handler's
 * connection.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiActionResponse

private class ComponentStopper(
    private val entry: Map.Entry<HiComponent, ServiceStateHandler>,
) : suspend () -> HiActionResponse {
    /**
     * The response comes straight from stopConnection.
     */
    override suspend fun invoke(): HiActionResponse = entry.value.stopConnection()
}
