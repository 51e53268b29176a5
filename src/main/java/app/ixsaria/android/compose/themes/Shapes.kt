/*
 * Groups the rounded-corner shapes a theme exposes for buttons and cards.
 */
package app.ixsaria.android.compose.themes

import androidx.compose.foundation.shape.RoundedCornerShape

data class Shapes(
    val buttonShape: RoundedCornerShape,
    val cardDefaultShape: RoundedCornerShape,
    val cardSmallShape: RoundedCornerShape,
)
