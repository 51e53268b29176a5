package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiFailReason

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that maps a Flow of Map<HiComponent, HiFailReason?> to a Flow of HiFailReason
 * by emitting the value for HiComponent.REMOTE_SUPPORT when it is not null.
 */
class MapNotNullForRemoteSupportCollector(
    private val downstream: FlowCollector<HiFailReason>
): FlowCollector<Map<HiComponent, HiFailReason?>> {
    override suspend fun emit(value: Map<HiComponent, HiFailReason?>) {
        // A map without the REMOTE_SUPPORT key and a map holding null for it both emit nothing.
        // Entries for other components are ignored.
        value[HiComponent.REMOTE_SUPPORT]?.let { reason ->
            downstream.emit(reason)
        }
    }
}
