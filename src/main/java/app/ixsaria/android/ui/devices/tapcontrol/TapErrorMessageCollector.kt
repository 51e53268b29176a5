/*
 * Translates each device feature error into a string resource id for a snackbar message, or null
 * when no message applies.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.android.common.R
import app.ixsaria.android.ui.devices.common.DeviceFeatureError
import kotlinx.coroutines.flow.FlowCollector

class TapErrorMessageCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<DeviceFeatureError> {
    override suspend fun emit(value: DeviceFeatureError) =
        collector.emit(
            when (value) {
                DeviceFeatureError.READ_ERROR -> R.string.tapcontrol_snackbar_reading_error
                DeviceFeatureError.UPDATE_ERROR -> R.string.tapcontrol_snackbar_update_error
                else -> null
            },
        )
}
