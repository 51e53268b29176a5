/*
 * Shows a string resource as a long toast in the given context.
 */
package app.ixsaria.ui.common.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object SimpleUiMessages {

    fun showToast(context: Context, @StringRes messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }
}
