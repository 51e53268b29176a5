package app.ixsaria.android.ui.common.hierrorhandling

import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable

/**
 * Wraps receiver.stopHiConnecting() as a no-argument () -> Unit callback and does nothing else.
 */
internal class IncompatibleDevicesStopHiConnecting(
    private val receiver: HiConnectingToggleable
) : () -> Unit {
    override fun invoke() {
        receiver.stopHiConnecting()
    }
}
