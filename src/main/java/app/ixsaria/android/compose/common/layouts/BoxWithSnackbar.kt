/*
 * Layers an optional snackbar above the caller's content inside one Box.
 */
package app.ixsaria.android.compose.common.layouts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ixsaria.android.compose.ui.commonscreens.snackbar.SnackbarHost
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration

/**
 * Box wrapper that shows a snackbar over its content when a configuration is given.
 */
@Composable
fun BoxWithSnackbar(
    configuration: SnackbarConfiguration? = null,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // wrapContentSize lets the Box take the size of its content rather than fill the incoming
    // constraints.
    Box(modifier = modifier.wrapContentSize()) {
        content()
        // Drawn after content so the snackbar sits on top; with a null configuration only content
        // renders and onDismiss is never called.
        if(configuration != null) {
            SnackbarHost(
                configuration,
                onDismiss
            )
        }
    }
}
