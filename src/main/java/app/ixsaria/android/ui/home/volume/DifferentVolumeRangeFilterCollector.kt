/*
 * Forwards each incoming side-to-range map downstream only when hasDifferentSideValues returns
 * true; any other map is dropped without emitting.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.android.extensions.hasDifferentSideValues
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange
import kotlinx.coroutines.flow.FlowCollector

internal class DifferentVolumeRangeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * The cast assumes each value is a HiSide-to-PropertyRange map.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = if ((value as Map<HiSide, PropertyRange>).hasDifferentSideValues()) collector.emit(value) else Unit
}
