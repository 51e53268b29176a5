/*
 * Builds an indefinite snackbar over rootView for the DEFAULT type, styled by wrapping the view's
 * context in a snackbar style. It stays up until it is dismissed.
 */
package app.ixsaria.ui.common.ui.snackbar.containers

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.ixsaria.android.ui.R
import app.ixsaria.ui.common.ui.snackbar.SnackbarType
import com.google.android.material.snackbar.Snackbar

class DefaultSnackbarContainer(private val rootView: View) : GenericSnackbarContainer() {

    override val snackbarType: SnackbarType = SnackbarType.DEFAULT

    override fun initializeSnackbar(message: String, action: SnackbarAction?): Snackbar =
        Snackbar.make(
            ContextThemeWrapper(rootView.context, R.style.Widget_App_Snackbar_Info),
            rootView,
            message,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            // With an action, its underlined title becomes the button and a click runs its
            // listener.
            action?.let { snackbarAction -> setAction(snackbarAction.title) { snackbarAction.listener() } }
        }
}
