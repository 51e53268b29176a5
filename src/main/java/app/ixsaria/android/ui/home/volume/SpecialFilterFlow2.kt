package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect runs the wrapped flow and hands only its failure responses to the collector.
 */
internal class SpecialFilterFlow2(
    val `$this$specialFilter`: Flow<HiActionResponse>
) : Flow<HiActionResponse> {
    override suspend fun collect(collector: FlowCollector<HiActionResponse>) = `$this$specialFilter`.collect(SpecialFilterCollector2<HiActionResponse>(collector))
}
