/*
 * Holds the shared default border width of 1 dp.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.ui.unit.dp

object FenixBorders {
    val defaultBorderSize = 1.dp
}
