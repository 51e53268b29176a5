/*
 * Maps each SnackbarType to the container that builds snackbars of that type; the exhaustive when
 * needs one branch per enum value.
 */
package app.ixsaria.ui.common.ui.snackbar.containers

import android.view.View
import app.ixsaria.ui.common.ui.snackbar.SnackbarType

/**
 * Creates the snackbar container for the specified [SnackbarType]
 */

fun getSnackbar(view: View, type: SnackbarType): GenericSnackbarContainer = when (type) {
    SnackbarType.DEFAULT -> DefaultSnackbarContainer(view)
    SnackbarType.ERROR -> ErrorSnackbarContainer(view)
    SnackbarType.INFO -> InfoSnackbarContainer(view)
}
