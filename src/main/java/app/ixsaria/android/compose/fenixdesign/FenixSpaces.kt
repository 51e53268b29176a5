/*
 * Holds the shared dp spacing scale from 4 to 64 dp, mostly in steps of 4 or 8, plus a 48 dp
 * default component height.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.ui.unit.dp

object FenixSpaces {
    val spacing4dp = 4.dp
    val spacing8dp = 8.dp
    val spacing12dp = 12.dp
    val spacing16dp = 16.dp
    val spacing20dp = 20.dp
    val spacing24dp = 24.dp
    val spacing32dp = 32.dp
    val spacing40dp = 40.dp
    val spacing48dp = 48.dp
    val spacing64dp = 64.dp

    // The default pattern for height of components
    val containerHeight = 48.dp
}
