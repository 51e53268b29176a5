/*
 * Cold flow mapping device errors to optional message resource ids, one output per upstream error,
 * via a new TapErrorMessageCollector on each collect.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.android.ui.devices.common.DeviceFeatureError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TapErrorMessageFlow(
    private val upstream: Flow<DeviceFeatureError>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(TapErrorMessageCollector(collector))
    }
}
