/*
 * Builds widget state for one side from a nullable battery level and a connection state. It pairs
 * that level with a HiStatus whose shown and spoken texts come from string resources. The create
 * method derives the status before construction.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context

import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

data class WidgetHiState(
    val batteryLevel: Int?,
    val hiStatus: HiStatus,
) {
    companion object {
        /**
         * The battery level is stored as given, even when null; only the status depends on the
         * connection state.
         */
        fun create(
            batteryLevel: Int?,
            connectionState: HiConnectionState,
            context: Context,
            hiSide: HiSide,
        ) = WidgetHiState(
            batteryLevel = batteryLevel,
            hiStatus = getHiStatus(
                connectionState = connectionState,
                batteryLevel = batteryLevel,
                context = context,
                hiSide = hiSide,
            ),
        )

        /**
         * Battery labels are used only when the connection is Connected.Normal and a level is
         * known. Any other case, including a normal connection with a null level, falls back to
         * connectionState.toHiStatus.
         */
        private fun getHiStatus(
            connectionState: HiConnectionState,
            batteryLevel: Int?,
            context: Context,
            hiSide: HiSide,
        ) = if (connectionState is HiConnectionState.Connected.Normal && batteryLevel != null) {
            val connectionLabels =
                ConnectionState.ShowBattery(batteryLevel).toConnectionLabels(hiSide)
            // The level fills each resource's format argument, so 80 appears in both the visual
            // and audio strings.
            val visual = context.getString(
                connectionLabels.visualDescriptionResId,
                batteryLevel,
            )
            val audio = context.getString(
                connectionLabels.audioDescriptionResId,
                batteryLevel,
            )
            HiStatus(
                status = visual,
                statusDescription = audio,
            )
        } else connectionState.toHiStatus(hiSide, context)
    }
}
