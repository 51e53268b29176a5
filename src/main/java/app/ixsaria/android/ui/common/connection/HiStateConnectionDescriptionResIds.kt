/*
 * Groups the label and accessibility string resource pairs for the four connection states of one
 * HiSide, with one fixed subclass per side. Callers pick a set through forSide and then read the
 * property that matches the current state.
 */
package app.ixsaria.android.ui.common.connection

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiSide

/**
 * Subclasses pass the four pairs by position, so their argument order must stay connecting,
 * reconnecting, connected, disconnected to match these parameters.
 */
sealed class HiStateConnectionDescriptionResIds constructor(
    val connectingRes: StateConnectionDescriptionResIds,
    val reconnectingRes: StateConnectionDescriptionResIds,
    val connectedRes: StateConnectionDescriptionResIds,
    val disconnectedRes: StateConnectionDescriptionResIds
) {

    /**
     * Every string here names the left side, and each entry pairs the on-screen text with its
     * accessibility variant.
     */
    class LeftHiStateConnectionDescriptionResIds : HiStateConnectionDescriptionResIds(
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_left_connecting,
            R.string.remotecontrol_connectionstatus_left_connecting_accessibility
        ),
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_left_reconnecting,
            R.string.remotecontrol_connectionstatus_left_reconnecting_accessibility
        ),
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_left_connected,
            R.string.remotecontrol_connectionstatus_left_connected_accessibility
        ),
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_left_disconnected,
            R.string.remotecontrol_connectionstatus_left_disconnected_accessibility
        )
    )

    /**
     * Mirrors the left set with the right-side strings, in the same state order.
     */
    class RightHiStateConnectionDescriptionResIds : HiStateConnectionDescriptionResIds(
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_right_connecting,
            R.string.remotecontrol_connectionstatus_right_connecting_accessibility
        ),
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_right_reconnecting,
            R.string.remotecontrol_connectionstatus_right_reconnecting_accessibility
        ),
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_right_connected,
            R.string.remotecontrol_connectionstatus_right_connected_accessibility
        ),
        StateConnectionDescriptionResIds(
            R.string.remotecontrol_connectionstatus_right_disconnected,
            R.string.remotecontrol_connectionstatus_right_disconnected_accessibility
        )
    )

    companion object {

        fun forSide(side: HiSide): HiStateConnectionDescriptionResIds = when (side) {
            // Only LEFT is matched explicitly, so any other side yields the right-side set. A new
            // instance is built on each call, though all instances of a subclass hold the same
            // ids.
            HiSide.LEFT -> LeftHiStateConnectionDescriptionResIds()
            else -> RightHiStateConnectionDescriptionResIds()
        }
    }
}
