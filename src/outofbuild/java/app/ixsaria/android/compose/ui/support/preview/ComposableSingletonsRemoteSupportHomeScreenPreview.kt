/*
 * Holds one singleton composable lambda that draws the remote support home screen, passing false
 * as its first argument and an empty callback as its second.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.compose.ui.support.remote.RemoteSupportHomeScreen

object `ComposableSingletons$RemoteSupportHomeScreenPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-1449503838, false, @Composable {
        RemoteSupportHomeScreen(false, {})
    }) as (Composer, Int) -> Unit
}
