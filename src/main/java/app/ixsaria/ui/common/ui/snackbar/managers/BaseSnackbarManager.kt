/*
 * Shows and hides one snackbar for a fragment, with the timing handled by coroutines launched in
 * the fragment's lifecycle scope. Every public show call ends up on the string-based scheduling
 * path, and resource IDs are resolved to text first. That path launches a display job, which can
 * wait a fixed delay before showing and can then schedule a timed dismissal. The pending display
 * job, the pending dismiss job and the container now showing are shared between these paths, and
 * the hide methods cancel them. Subclasses supply the snackbar type and the dismissal delay.
 */
package app.ixsaria.ui.common.ui.snackbar.managers

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import app.ixsaria.ui.common.ui.common.Constants
import app.ixsaria.ui.common.ui.snackbar.SnackbarType
import app.ixsaria.ui.common.ui.snackbar.containers.GenericSnackbarContainer
import app.ixsaria.ui.common.ui.snackbar.containers.SnackbarAction
import app.ixsaria.ui.common.ui.snackbar.containers.getSnackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration

abstract class BaseSnackbarManager(
    private val fragment: Fragment,
) {
    internal abstract val snackbarType: SnackbarType
    abstract val dismissDelay: Duration

    /**
     * Jobs launched in this scope are cancelled when the fragment's lifecycle reaches DESTROYED,
     * so no pending show or dismissal outlives it.
     */
    private var coroutineScope: LifecycleCoroutineScope = fragment.lifecycle.coroutineScope
    private var displayJob: Job? = null
    private var dismissJob: Job? = null
    /**
     * Set only after a container was found and asked to show, and cleared on dismissal.
     */
    private var activeSnackbarContainer: GenericSnackbarContainer? = null

    fun showSnackbar(
        @StringRes messageResId: Int,
        action: SnackbarAction? = null,
    ) = scheduleDisplaySnackbarJob(
        isDelayed = false,
        isAutoDismissible = false,
        message = messageResId,
        action = action,
    )

    /**
     * Gives false when nothing is active, and otherwise leaves the text match to the container.
     */
    fun isSnackbarDisplayed(
        message: String,
    ) = activeSnackbarContainer?.isSnackbarDisplayed(message)
        ?: false

    fun showSnackbarWithDelay(
        @StringRes messageResId: Int,
        action: SnackbarAction? = null,
    ) = scheduleDisplaySnackbarJob(
        isDelayed = true,
        isAutoDismissible = false,
        message = messageResId,
        action = action,
    )

    fun showAutoDismissibleSnackbar(
        @StringRes messageResId: Int,
        action: SnackbarAction? = null,
    ) = scheduleDisplaySnackbarJob(
        isDelayed = false,
        isAutoDismissible = true,
        message = messageResId,
        action = action,
    )

    fun showAutoDismissibleSnackbar(
        message: String,
        action: SnackbarAction? = null,
    ) = scheduleDisplaySnackbarJob(
        isDelayed = false,
        isAutoDismissible = true,
        message = message,
        action = action,
    )

    private fun scheduleDisplaySnackbarJob(
        isDelayed: Boolean,
        isAutoDismissible: Boolean,
        @StringRes message: Int,
        action: SnackbarAction?,
    ) {
        // The text is resolved at call time, before any delay, not inside the coroutine.
        val localizedMessage = fragment.getString(message)
        scheduleDisplaySnackbarJob(
            isDelayed = isDelayed,
            isAutoDismissible = isAutoDismissible,
            message = localizedMessage,
            action = action,
        )
    }

    private fun scheduleDisplaySnackbarJob(
        isDelayed: Boolean,
        isAutoDismissible: Boolean,
        message: String,
        action: SnackbarAction?,
    ) {
        // A new request is dropped, not queued, while a display job is pending. For example, a
        // showSnackbarWithDelay call still waiting out its delay swallows any show call made
        // meanwhile.
        if (displayJob?.isActive == true) return
        displayJob = coroutineScope.launch {
            if (isDelayed) {
                delay(Constants.connectingMessageDelay)
            }
            // Skips the show when hideSnackbar cancelled the job.
            if (isActive) {
                showSnackbar(message, action)
                if (isAutoDismissible) {
                    scheduleDismissSnackbarJob()
                }
            }
        }
    }

    private fun showSnackbar(message: String, action: SnackbarAction?) {
        // If there is no view or no container, nothing is shown and activeSnackbarContainer keeps
        // its earlier value.
        val view = getView() ?: return
        val snackbarContainer = getSnackbar(view, snackbarType) ?: return
        activeSnackbarContainer = snackbarContainer
        snackbarContainer.showSnackbar(message, action)
    }

    /**
     * A dialog's content lives in its own window, so the lookup yields null until the dialog
     * exists; for other fragments it yields null if the fragment has no view.
     */
    private fun getView(): View? = if (fragment is DialogFragment) {
        val window = fragment.dialog?.window
        window?.findViewById(android.R.id.content)
    } else {
        fragment.view
    }

    private fun scheduleDismissSnackbarJob() {
        // A pending dismissal keeps its original timer, and a second request does not restart it.
        if (dismissJob?.isActive == true) return
        dismissJob = coroutineScope.launch {
            delay(dismissDelay)
            if (isActive) {
                dismissActiveSnackbar()
            }
        }
    }

    private fun dismissActiveSnackbar() {
        activeSnackbarContainer?.dismissSnackbar()
        activeSnackbarContainer = null
    }

    /**
     * Both jobs are cancelled before dismissing, so a delayed show or an earlier dismiss timer
     * cannot act after the hide.
     */
    fun hideSnackbar() {
        displayJob?.cancel()
        dismissJob?.cancel()
        dismissActiveSnackbar()
    }

    /**
     * Stops any pending show but leaves the current snackbar visible until dismissDelay has
     * elapsed.
     */
    fun hideSnackbarWithDelay() {
        displayJob?.cancel()
        scheduleDismissSnackbarJob()
    }
}
