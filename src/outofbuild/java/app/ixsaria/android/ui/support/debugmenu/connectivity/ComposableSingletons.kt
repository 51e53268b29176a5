/*
 * Holds a shared composable lambda that draws the content-copy icon. Its null content description
 * makes accessibility services skip it, and its unspecified tint leaves the drawable's own colors.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import app.ixsaria.android.R

internal object ComposableSingletons {
    internal object ConnectivityDataLoggingInfoSettingsScreenKt {
        internal val lambda1: @Composable () -> Unit = {
            Icon(
                painterResource(id = R.drawable.ic_content_copy_24),
                null,
                tint = Color.Unspecified,
            )
        }
    }
}
