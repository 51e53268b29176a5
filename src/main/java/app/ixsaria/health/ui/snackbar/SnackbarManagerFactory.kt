/*
 * Creates info and error snackbar managers for a given fragment, building a new manager instance
 * on every call rather than reusing one.
 */
package app.ixsaria.health.ui.snackbar

import androidx.fragment.app.Fragment
import app.ixsaria.ui.common.ui.snackbar.managers.ErrorSnackbarManager
import app.ixsaria.ui.common.ui.snackbar.managers.InfoSnackbarManager

object SnackbarManagerFactory {

    fun getInfoSnackbarManager(fragment: Fragment) = InfoSnackbarManager(fragment)

    fun getErrorSnackbarManager(fragment: Fragment) = ErrorSnackbarManager(fragment)
}
