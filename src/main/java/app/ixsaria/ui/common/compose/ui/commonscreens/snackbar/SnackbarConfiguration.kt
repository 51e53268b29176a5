/*
 * Models how a snackbar is shown as a sealed hierarchy. Each of the three subclasses fixes the
 * isDelayed and isAutoDismissible flags and passes the type, message and optional action through
 * unchanged, so code holding the base type can read the flags without checking the subclass.
 */
package app.ixsaria.ui.common.compose.ui.commonscreens.snackbar

import app.ixsaria.ui.common.ui.snackbar.containers.SnackbarAction

/**
 * message and snackbarAction are nullable, and every subclass defaults snackbarAction to null.
 */
sealed class SnackbarConfiguration(
    val snackbarType: SnackbarType,
    val message: String?,
    val snackbarAction: SnackbarAction?,
    val isDelayed: Boolean,
    val isAutoDismissible: Boolean,
) {
    /**
     * The only variant with isAutoDismissible true.
     */
    class AutoDismissibleSnackbarConfiguration(
        snackbarType: SnackbarType,
        message: String?,
        snackbarAction: SnackbarAction? = null,
    ) : SnackbarConfiguration(
        snackbarType = snackbarType,
        message = message,
        snackbarAction = snackbarAction,
        isDelayed = false,
        isAutoDismissible = true,
    )

    /**
     * Both flags are false.
     */
    class PersistentSnackbarConfiguration(
        snackbarType: SnackbarType,
        message: String?,
        snackbarAction: SnackbarAction? = null,
    ) : SnackbarConfiguration(
        snackbarType = snackbarType,
        message = message,
        snackbarAction = snackbarAction,
        isDelayed = false,
        isAutoDismissible = false,
    )

    /**
     * The only variant with isDelayed true; isAutoDismissible stays false.
     */
    class PersistentWithDelaySnackbarConfiguration(
        snackbarType: SnackbarType,
        message: String?,
        snackbarAction: SnackbarAction? = null,
    ) : SnackbarConfiguration(
        snackbarType = snackbarType,
        message = message,
        snackbarAction = snackbarAction,
        isDelayed = true,
        isAutoDismissible = false,
    )
}
