package app.ixsaria.ui.common.ui.snackbar

/**
 * The full list of snackbar types available to display in the UI so that a specific UI can be
 * shown
 */
enum class SnackbarType {
    /**
     * getSnackbar uses an exhaustive when over these constants, so a new constant needs a new
     * container branch.
     */
    INFO,
    ERROR,
    DEFAULT
}
