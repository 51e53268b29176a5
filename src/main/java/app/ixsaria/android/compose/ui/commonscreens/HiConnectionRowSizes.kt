/*
 * Holds fixed row dimensions: a 40dp row height and 24dp icon width.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.ui.unit.dp

internal class HiConnectionRowSizes {
    val boxHeight = 40.dp
    val iconWidth = 24.dp
}

private val sizes = HiConnectionRowSizes()
