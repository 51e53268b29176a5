/*
 * Turns one hearing aid's connection state into the widget's status: it picks side-specific string
 * resources for the state and resolves both texts through the context.
 */
@file:JvmName("WidgetInfoProviderKt")

package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context
import app.ixsaria.android.ui.common.connection.HiStateConnectionDescriptionResIds
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

/**
 * Converts a [HiConnectionState] to an [HiStatus] that can be presented by the widget
 */
fun HiConnectionState.toHiStatus(
    side: HiSide,
    context: Context,
): HiStatus {
    val stateConnectionDescriptionResIds = HiStateConnectionDescriptionResIds.forSide(side)
    // Connected is matched by type, while Connecting and None are matched as single values; None
    // gets no resources, and every other state uses the disconnected strings.
    val stateConnectionResIds = when (this) {
        is HiConnectionState.Connected -> stateConnectionDescriptionResIds.connectedRes
        HiConnectionState.Connecting -> stateConnectionDescriptionResIds.connectingRes
        HiConnectionState.None -> null
        else -> stateConnectionDescriptionResIds.disconnectedRes
    }
    val (visualDescription, audioDescription) = if (stateConnectionResIds != null) {
        val visual = context.getString(stateConnectionResIds.visualDescriptionResId)
        val audio = context.getString(stateConnectionResIds.audioDescriptionResId)
        visual to audio
    } else {
        // With no resource pair, such as for None, both the visual status and its spoken
        // description are empty strings.
        String.empty() to String.empty()
    }
    return HiStatus(status = visualDescription, statusDescription = audioDescription)
}
