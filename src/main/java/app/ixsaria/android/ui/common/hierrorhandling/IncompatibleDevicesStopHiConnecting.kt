package app.ixsaria.android.ui.common.hierrorhandling

import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable

/**
 * Wraps connectingToggleable.stopHiConnecting() as a no-argument () -> Unit callback and does nothing else.
 */
internal class IncompatibleDevicesStopHiConnecting(
    private val connectingToggleable: HiConnectingToggleable
) : () -> Unit {
    override fun invoke() {
        connectingToggleable.stopHiConnecting()
    }
}
