package app.ixsaria.ui.common.ui.snackbar.containers

import android.text.Spanned
import app.ixsaria.ui.common.extensions.toUnderlined

/**
 * This contains the information about a single primary action for the user to perform in the
 * snackbar's UI using its [buttonText] and onClick [listener]
 */
data class SnackbarAction(val buttonText: String, val listener: () -> Unit) {
    /**
     * Computed once at construction. Being a body property, it is left out of the data class
     * equals and copy.
     */
    val title: Spanned = buttonText.toUnderlined()
}
