/*
 * Preset sizes from 28dp to 150dp, which the sized LottieView applies through size.size.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class LottieViewSize(val size: Dp) {
    MINI(28.dp),
    SMALLEST(40.dp),
    EXTRA_SMALL(60.dp),
    SMALL(80.dp),
    MEDIUM(100.dp),
    LARGE(120.dp),
    EXTRA_LARGE(150.dp),
}
