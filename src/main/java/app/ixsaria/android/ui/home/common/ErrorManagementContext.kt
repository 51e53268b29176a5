/*
 * Lets a screen keep its error dialog and ask whether it is showing.
 */
package app.ixsaria.android.ui.home.common

import androidx.appcompat.app.AlertDialog

interface ErrorManagementContext {
    var errorAlertDialog: AlertDialog?

    fun isErrorDisplayed(): Boolean {
        // Returns false when no dialog is set or the dialog is not showing.
        return errorAlertDialog?.isShowing == true
    }
}
