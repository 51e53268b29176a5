/*
 * Provides a composable lambda that adds an empty Spacer whose width and height are both set to
 * FenixSpaces.spacing24dp.
 */
package app.ixsaria.android.compose.ui.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ixsaria.android.compose.fenixdesign.FenixSpaces

internal val sendLogFileScreenSpacer: @Composable (() -> Unit) = {
    Spacer(modifier = Modifier.size(FenixSpaces.spacing24dp))
}
