/*
 * Builds the per-side widget state from optional volume, mute and battery readings, along with an
 * accessibility text for the volume. The factory returns null when the connection state is null or
 * is HiConnectionState.None, so callers can treat null as nothing to show.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context
import app.ixsaria.android.compose.ui.home.dualSliderAccessibilityStringResId
import app.ixsaria.android.compose.ui.home.toDisplayVolume
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange

data class AlignedWidgetState(
    val hiConnectionState: HiConnectionState,
    val widgetVolumeState: WidgetVolumeState,
    val widgetHiState: WidgetHiState,
    val hiSide: HiSide,
) {
    companion object {
        fun create(
            context: Context,
            hiConnectionState: HiConnectionState?,
            volumeLevel: Float? = null,
            volumeRange: PropertyRange? = null,
            isVolumeMuted: Boolean? = null,
            batteryLevel: Int? = null,
            hiSide: HiSide,
        ): AlignedWidgetState? {
            // A null connection state returns null at once. The lambda's isConnecting holds the
            // connection state itself, not a Boolean.
            return hiConnectionState?.let { isConnecting ->
                AlignedWidgetState(
                    hiConnectionState = isConnecting,
                    widgetVolumeState = WidgetVolumeState(
                        volumeLevel = volumeLevel,
                        volumeRange = volumeRange,
                        isVolumeMuted = isVolumeMuted,
                        volumeDescription = volumeLevel?.toDisplayVolume()?.let {
                            // The description is formatted only when a volume level exists.
                            // Otherwise it falls back to String.empty(), so a missing level gives
                            // an empty accessibility text instead of null.
                            context.getString(
                                hiSide.dualSliderAccessibilityStringResId,
                                it,
                            )
                        } ?: String.empty(),
                    ),
                    widgetHiState = WidgetHiState.create(
                        batteryLevel = batteryLevel,
                        connectionState = isConnecting,
                        context = context,
                        hiSide = hiSide,
                    ),
                    hiSide = hiSide,
                ).let {
                    // The full state is built first and then dropped for None, so None and a null
                    // input both reach the caller as null.
                    if (isConnecting != HiConnectionState.None) it else null
                }
            }
        }
    }
}
