/*
 * Holds a manager and a mode; when invoked, it asks the manager to update component connections
 * for that mode.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiManagerMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

private class QueueModeUpdateAction(
    private val manager: SdkServiceManager,
    private val mode: HiManagerMode,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Activity is checked at call time, so a cancelled scope skips the update.
        if (!scope.isActive) return
        manager.updateComponentsConnection(mode)
    }
}
