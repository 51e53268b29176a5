/*
 * Holds one singleton composable lambda that draws the remote support info layout with an agree
 * action that does nothing, so the layout renders without any real handler.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.compose.ui.support.remote.RemoteSupportHomeInfoLayout

object `ComposableSingletons$RemoteSupportHomeInfoLayoutPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(333656378, false, @Composable {
        RemoteSupportHomeInfoLayout(onAgreePressed = {})
    }) as (Composer, Int) -> Unit
}
