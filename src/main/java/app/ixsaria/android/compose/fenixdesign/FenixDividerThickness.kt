/*
 * Holds the default divider thickness of 1 dp in one shared place.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.ui.unit.dp

object FenixDividerThickness {
    val default = 1.dp
}
