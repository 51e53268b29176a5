/*
 * Describes a connection status and maps it, per HiSide, to a pair of string resources: one for
 * the visible text and one for accessibility announcements. Callers pick a state and call
 * toConnectionLabels with a side, which dispatches to the state's own connectionLabels member
 * extension. Connected, Disconnected, Connecting and ShowBattery each define their own labels,
 * while NotPaired and Error inherit theirs from NotVisible. isRechargeable is passed in by most
 * states, fixed to true by ShowBattery, and left at its default by the NotVisible states.
 */
package app.ixsaria.android.compose.model

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiSide

sealed interface ConnectionState {

    /**
     * Defaults to false, which NotPaired and Error inherit; the data classes override it.
     */
    val isRechargeable: Boolean
        get() = false

    /**
     * A member extension, so it can only be called inside a ConnectionState scope;
     * toConnectionLabels exposes it to outside callers.
     */
    val HiSide.connectionLabels: ConnectionLabel

    data class Connected(
        override val isRechargeable: Boolean,
    ) : ConnectionState {
        override val HiSide.connectionLabels: ConnectionLabel
            get() = when (this) {
                HiSide.LEFT -> ConnectionLabel(
                    R.string.remotecontrol_connectionstatus_left_connected,
                    R.string.remotecontrol_connectionstatus_left_connected_accessibility,
                )
                HiSide.RIGHT -> ConnectionLabel(
                    R.string.remotecontrol_connectionstatus_right_connected,
                    R.string.remotecontrol_connectionstatus_right_connected_accessibility,
                )
            }
    }

    data class Disconnected(
        override val isRechargeable: Boolean,
    ) : ConnectionState {
        override val HiSide.connectionLabels: ConnectionLabel
            get() = when (this) {
                HiSide.LEFT -> ConnectionLabel(
                    R.string.remotecontrol_connectionstatus_left_disconnected,
                    R.string.remotecontrol_connectionstatus_left_disconnected_accessibility,
                )
                HiSide.RIGHT -> ConnectionLabel(
                    R.string.remotecontrol_connectionstatus_right_disconnected,
                    R.string.remotecontrol_connectionstatus_right_disconnected_accessibility,
                )
            }
    }

    data class ShowBattery(val batteryLevel: Int) : ConnectionState {
        /**
         * A plain resource id kept apart from the per-side labels below.
         */
        val defaultConnectionLabel = R.string.devices_battery_level_android
        /**
         * Fixed to true rather than taken from the constructor, unlike the other data classes.
         */
        override val isRechargeable: Boolean = true

        override val HiSide.connectionLabels: ConnectionLabel
            get() = when (this) {
                HiSide.LEFT -> ConnectionLabel(
                    R.string.remotecontrol_batterylevel_android_left,
                    R.string.remotecontrol_left_battery_accessibility,
                )
                HiSide.RIGHT -> ConnectionLabel(
                    R.string.remotecontrol_batterylevel_android_right,
                    R.string.remotecontrol_right_battery_accessibility,
                )
            }
    }

    data class Connecting(
        override val isRechargeable: Boolean,
    ) : ConnectionState {
        override val HiSide.connectionLabels: ConnectionLabel
            get() = when (this) {
                HiSide.LEFT -> ConnectionLabel(
                    R.string.remotecontrol_connectionstatus_left_connecting,
                    R.string.remotecontrol_connectionstatus_left_connecting_accessibility,
                )
                HiSide.RIGHT -> ConnectionLabel(
                    R.string.remotecontrol_connectionstatus_right_connecting,
                    R.string.remotecontrol_connectionstatus_right_connecting_accessibility,
                )
            }
    }

    /**
     * Shared base for states without status text: each side falls back to a plain left or right
     * label, reused for both the visual and the audio description.
     */
    interface NotVisible : ConnectionState {
        override val HiSide.connectionLabels: ConnectionLabel
            get() = when (this) {
                HiSide.LEFT -> ConnectionLabel(
                    R.string.devices_left_label,
                    R.string.devices_left_label,
                )
                HiSide.RIGHT -> ConnectionLabel(
                    R.string.devices_right_label,
                    R.string.devices_right_label,
                )
            }

        data object NotPaired : NotVisible

        data object Error : NotVisible
    }

    /**
     * Both ids are string resources; the second is meant for accessibility output.
     */
    data class ConnectionLabel(
        @StringRes val visualDescriptionResId: Int,
        @StringRes val audioDescriptionResId: Int,
    )

    /**
     * For example, Disconnected(false).toConnectionLabels(HiSide.RIGHT) yields the
     * right-disconnected text and accessibility ids.
     */
    fun toConnectionLabels(side: HiSide) = side.connectionLabels
}
