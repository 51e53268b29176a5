/*
 * Three Compose previews each keep a nullable snackbar configuration in remembered state and hand
 * it to one shared private host, which draws a themed button inside BoxWithSnackbar. Tapping the
 * button sends a fixed message to the preview's lambda. The lambda wraps that message in its own
 * configuration kind and stores it, and the state change recomposes the host so the snackbar
 * appears.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import android.widget.Toast
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.ui.snackbar.containers.SnackbarAction

@Composable
@Preview
fun AutoDismissibleSnackbarPreview() {
    // Starts as null, so no snackbar shows until the button is tapped; remember keeps the value
    // across recompositions.
    val state = remember { mutableStateOf<SnackbarConfiguration?>(null) }
    BaseSnackbarPreview(state.value) {
        state.value = SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
            SnackbarType.Info,
            it,
            SnackbarAction("Learn more") { }
        )
    }
}

@Composable
@Preview
fun PersistentSnackbarPreview() {
    val state = remember { mutableStateOf<SnackbarConfiguration?>(null) }
    BaseSnackbarPreview(state.value) {
        // Passing null as the third argument gives this configuration no action.
        state.value = SnackbarConfiguration.PersistentSnackbarConfiguration(
            SnackbarType.Info,
            it,
            null
        )
    }
}

@Composable
@Preview
fun PersistentWithDelaySnackbarPreview() {
    // The context is read during composition because the action's lambda runs later, outside
    // composition, and needs it to show the Toast.
    val context = LocalContext.current
    val state = remember { mutableStateOf<SnackbarConfiguration?>(null) }
    BaseSnackbarPreview(state.value) {
        state.value = SnackbarConfiguration.PersistentWithDelaySnackbarConfiguration(
            SnackbarType.Error,
            it,
            SnackbarAction("Dismiss") {
                Toast.makeText(context, "Dismissed", Toast.LENGTH_SHORT).show()
            }
        )
    }
}

@Composable
private fun BaseSnackbarPreview(snackbarConfiguration: SnackbarConfiguration?, onMessageChanged: (String) -> Unit) {
    var message by remember { mutableStateOf<String?>(null) }
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        BoxWithSnackbar(snackbarConfiguration, actionOnDismissCallback = {
            message = null
        }) {
            // The button has empty content, so it draws with no label, and every preview gets the
            // same message text from its click.
            Button(
                onClick = { onMessageChanged("Connection to your hearing aids failed") },
                content = { })
        }
    }
}
