package app.ixsaria.android.ui.common.programname

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Encapsulates logic to show alert dialog if We have a [HiActionResponse.Fail] for the
 * save program changes command, or if the connection to the hearing instruments is lost.
 *
 * @param saveProgramChangesActionResponseFlow Flow which indicates whether command for saving
 *  program changes was successful or not.
 * @param isConnectionLostFlow Flow which indicates whether hi stream was lost
 * @param fragment Fragment in which dialog will be shown
 * @param navigationResourceId Id of the resource that is needed for navigation.
 *
 * @see DialogHandler
 */
class SaveProgramChangesDialogHandler(
    private val fragment: Fragment,
    private val saveProgramChangesActionResponseFlow: Flow<HiActionResponse?>,
    private val isConnectionLostFlow: Flow<Boolean>,
    private val navigationResourceId: Int,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope
) : DialogHandler(
    fragment,
    listOf(DialogEvent.DialogType.DISCONNECTED_HIS),
    collectScope,
    delayScope
) {

    /**
     * Each emission from either flow becomes one DialogEvent; a non-Fail response or a false flag
     * maps to NoDialog instead of being filtered out.
     */
    override fun getFlowsThatShouldTriggerDialog(): List<Flow<DialogEvent>> = listOf(
        saveProgramChangesActionResponseFlow.map { handleResponse(it) },
        isConnectionLostFlow.map { handleConnectionEvent(it) }
    )

    @VisibleForTesting
    fun handleResponse(hiActionResponse: HiActionResponse?): DialogEvent = if (hiActionResponse is HiActionResponse.Fail) {
        // Any Fail, whatever its cause, shows the same connection-lost dialog as a dropped stream,
        // so both flows produce the single DISCONNECTED_HIS type passed to DialogHandler.
        showHisDisconnectedDialog()
    } else {
        DialogEvent.NoDialog
    }

    @VisibleForTesting
    fun handleConnectionEvent(
        notAllPairedHisConnected: Boolean
    ): DialogEvent = if (notAllPairedHisConnected) {
        // True means not every paired hearing instrument is connected, even if some are.
        showHisDisconnectedDialog()
    } else {
        DialogEvent.NoDialog
    }

    private fun showHisDisconnectedDialog(): DialogEvent.ShowDialog = DialogEvent.ShowDialog(
        getConnectionLostConfig(),
        DialogEvent.DialogType.DISCONNECTED_HIS
    )

    private fun getConnectionLostConfig(): DialogConfigBuilder = getDialogConfig(
        R.string.device_connection_lost_alert_title,
        R.string.device_connection_lost_alert_message
    )

    private fun getDialogConfig(title: Int, message: Int): DialogConfigBuilder = config {
        titleResId = title
        textResId = message
        // Confirming is the only action set here; it navigates to navigationResourceId.
        confirmButtonOnClick = {
            fragment.navigate(navigationResourceId)
        }
    }
}
