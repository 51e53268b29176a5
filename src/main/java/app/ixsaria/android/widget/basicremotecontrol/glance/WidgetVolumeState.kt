package app.ixsaria.android.widget.basicremotecontrol.glance

import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.PropertyRange

/**
 * Captures volume state aspects needed to present the detail view volume level in the widget
 */
data class WidgetVolumeState(
    val volumeLevel: Float? = null,
    val volumeRange: PropertyRange? = null,
    val isVolumeMuted: Boolean? = null,
    val volumeDescription: String = String.empty(),
)
