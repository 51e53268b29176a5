/*
 * Shows the close icon for the payload debug menu, without any accessibility description.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.resources.Icons

@Composable
fun BasePayloadDebugMenuCloseIcon() {
    Icon(Icons.close, contentDescription = null)
}
