/*
 * Records analytics for the Bluetooth Classic pairing flow screen: screen views go to ScreenLogger
 * under a fixed fragment name, and user actions go to EventLogger through one extension call each.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete

import androidx.lifecycle.ViewModel
import app.ixsaria.data.extensions.sendPairingFlowCtkdLearnMore
import app.ixsaria.data.extensions.sendPairingFlowCtkdScifLearnMore
import app.ixsaria.data.extensions.sendPairingFlowOpenSettings
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ScreenLogger
import javax.inject.Inject

class BluetoothClassicFlowViewModel @Inject constructor(
    private val eventLogger: EventLogger,
    private val screenLogger: ScreenLogger,
) : ViewModel() {

    /**
     * Only the latest name is kept, so repeated calls for the same screen log once, while A then B
     * then A logs three times.
     */
    private var lastScreenTracked: String? = null

    fun logScreenView(screenName: String) {
        if (lastScreenTracked == screenName) {
            return
        }
        screenLogger.logScreen(screenName, "BluetoothClassicFlowFragment")
        lastScreenTracked = screenName
    }

    fun logClosingOfCtkdScreen(isScifEnabled: Boolean) {
        // Picks the event that matches the SCIF setting.
        when (isScifEnabled) {
            true -> eventLogger.sendPairingFlowCtkdScifLearnMore()
            else -> eventLogger.sendPairingFlowCtkdLearnMore()
        }
    }

    fun logPairingFlowOpenSettings() {
        eventLogger.sendPairingFlowOpenSettings()
    }

}
