/*
 * Holds the design size token for small icons, set at 24 dp.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.ui.unit.dp

object FenixSize {
    val iconSizeSmall = 24.dp
}
