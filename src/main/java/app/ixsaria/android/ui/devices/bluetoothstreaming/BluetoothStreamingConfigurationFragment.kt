/*
 * Shows a Compose screen that turns Bluetooth streaming on or off. The fragment reads two boolean
 * flows from its view model: whether streaming is on, and whether an update is in progress. It
 * passes their current values into a screen function that holds no state of its own. Flipping the
 * switch calls back into the view model, and a navigation argument picks which explanation text
 * appears under the switch.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.SwitchCard
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.ui.common.extensions.navigateBack

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BluetoothStreamingConfigurationFragment :
    Hilt_BluetoothStreamingConfigurationFragment() {
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it and its flows
     * survive configuration changes.
     */
    private val viewModel: BluetoothStreamingConfigurationViewModel by viewModels()
    /**
     * Lazy, so requireArguments() runs only on first access during composition, once the fragment
     * is attached with its bundle; reading it earlier could throw.
     */
    private val args: BluetoothStreamingConfigurationFragmentArgs by lazy {
        BluetoothStreamingConfigurationFragmentArgs.fromBundle(requireArguments())
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(this, appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            // Both flows start at false until their first emission, so the switch first draws
            // unchecked and enabled, then updates when real values arrive.
            BluetoothStreamingConfigurationScreen(viewModel.isStreamingEnabledFlow.collectAsState(false).value, viewModel.isUpdatingFlow.collectAsState(initial = false).value)
        }
    }

    @Composable
    private fun BluetoothStreamingConfigurationScreen(isStreamingEnabled: Boolean, isUpdating: Boolean) {
        Column(modifier = Modifier.fillMaxSize()) {
            Toolbar(title = stringResource(R.string.bluetooth_streaming_toolbar_title), onBackClick = { navigateBack() })
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())) {
                Text(
                    stringResource(R.string.bluetooth_streaming_subtitle).uppercase(),
                    modifier = Modifier
                        .padding(horizontal = FenixSpaces.spacing16dp)
                        .padding(top = FenixSpaces.spacing24dp, bottom = FenixSpaces.spacing16dp),
                    style = MaterialTheme.typography.subtitle1,
                    color = LocalAppTheme.current.colors.get("onSurfaceSecondary")
                )
                // The switch is disabled while isUpdating is true, so no second toggle can start
                // mid-update. Its checked state comes from the flow, not from the tap, so it shows
                // what the view model reports.
                SwitchCard(
                    stringResId = R.string.bluetooth_streaming_toggle_description,
                    isEnabled = !isUpdating,
                    isChecked = isStreamingEnabled,
                    onCheckChanged = { viewModel.setStreamingEnabled(it) },
                    modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp)
                )
                // When args.isScifEnabled is true, the SCIF explanation string is shown; otherwise
                // the standard explanation is used.
                Text(
                    if (args.isScifEnabled) {stringResource(R.string.bluetooth_streaming_scif_explanation)
                    } else {
                        stringResource(R.string.bluetooth_streaming_explanation)
                    },
                    modifier = Modifier
                        .padding(horizontal = FenixSpaces.spacing16dp)
                        .padding(top = FenixSpaces.spacing16dp),
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
