package app.ixsaria.android.ui.home.volume

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream emissions to Boolean values.
 */
internal class VolumeControlFlowMap7(
    private val upstream: Flow<Any?>
): Flow<Boolean> {

    /**
     * Each collect call subscribes to upstream anew and passes every value through the wrapping
     * collector.
     */
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream.collect(
        collector = VolumeControlFlowMap7FlowCollector(collector = collector)
    )
}
