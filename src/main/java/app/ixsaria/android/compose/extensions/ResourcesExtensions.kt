/*
 * Composable helpers that load a drawable id as a painter and convert between dp and pixels with
 * the current screen density.
 */
package app.ixsaria.android.compose.extensions

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
fun @receiver:DrawableRes Int.toDrawableResource() = painterResource(this)

@Composable
fun Dp.dpToPx() = with(LocalDensity.current) {
    // The label picks the Dp receiver, since a plain this inside with is the Density.
    this@dpToPx.toPx()
}

@Composable
fun Int.pxToDp() = with(LocalDensity.current) {
    this@pxToDp.toDp()
}
