package app.ixsaria.ui.common.ui.snackbar.containers

import app.ixsaria.ui.common.ui.snackbar.SnackbarType
import com.google.android.material.snackbar.Snackbar

/**
 * This is the basic implementation of a SnackbarContainer that allows for a snackbar message to
 * be shown, replaced with a new message, dismissed, etc.
 */
sealed class GenericSnackbarContainer {
    private var snackbar: Snackbar? = null

    private var snackbarMessage: String? = null

    /**
     * The message is stored so isSnackbarDisplayed matches it. A new call replaces both the stored
     * message and the snackbar reference.
     */
    fun showSnackbar(message: String, action: SnackbarAction?) {
        snackbarMessage = message
        snackbar = initializeSnackbar(message, action)
        snackbar?.show()
    }

    /**
     * Clearing the message afterwards means isSnackbarDisplayed returns false for every message.
     */
    fun dismissSnackbar() {
        snackbar?.dismiss()
        cleanup()
    }

    private fun cleanup() {
        snackbar = null
        snackbarMessage = null
    }

    /**
     * Checks if the [message] is the snackbar message currently being displayed
     */
    fun isSnackbarDisplayed(message: String): Boolean = message == snackbarMessage

    /**
     * The [SnackbarType] that this [GenericSnackbarContainer] uses to display in the UI
     */
    abstract val snackbarType: SnackbarType

    /**
     * Provides the implementation for how the [Snackbar] view will be represented in the UI.
     */
    abstract fun initializeSnackbar(message: String, action: SnackbarAction?): Snackbar
}
