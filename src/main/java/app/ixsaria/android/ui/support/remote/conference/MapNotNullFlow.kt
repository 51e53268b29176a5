package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiFailReason

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that wraps another Flow and filters emissions to only include non-null values.
 * When the value is not null, forwards emission to the downstream collector.
 * In this case, we're mapping a Flow of Map<HiComponent, HiFailReason?> to a Flow of HiFailReason
 * by emitting the value for HiComponent.REMOTE_SUPPORT when it is not null.
 */
class MapNotNullForRemoteSupportFlow(
    private val upStream: Flow<Map<HiComponent, HiFailReason?>>
): Flow<HiFailReason> {
    override suspend fun collect(collector: FlowCollector<HiFailReason>) {
        // Upstream maps without a non-null REMOTE_SUPPORT entry produce nothing, so this flow can
        // stay silent through many upstream emissions.
        upStream.collect(MapNotNullForRemoteSupportCollector(collector))
    }
}
