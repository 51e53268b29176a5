/*
 * Shows connectivity data logging settings for debugging, inside a Hilt-injected fragment that
 * renders through Compose. The view model's screen-state flow is collected with lifecycle
 * awareness. While its value is null, a centered progress indicator sits under the toolbar; once a
 * ScreenState arrives, the settings screen is drawn from it. Toggles on that screen are forwarded
 * to the view model, the toolbar's info button opens the connectivity payload debug menu through
 * the generated directions, and back navigation leaves this fragment.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.ToolbarButton
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint



@AndroidEntryPoint
class ConnectivityDataLoggingInfoSettingsFragment : Hilt_ConnectivityDataLoggingInfoSettingsFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the state survives configuration changes but not
     * the fragment being destroyed for good.
     */
    private val viewModel: ConnectivityDataLoggingInfoSettingsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        val screenStateState = viewModel.screenStateFlow.collectAsStateWithLifecycle()

        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            Column {
                Toolbar(
                    title = stringResource(id = R.string.debugmenu_connectivity_settings_title),
                    onBackClick = ::navigateBack,
                    infoButton = ToolbarButton.Drawable(R.drawable.icon_json_file),
                    onInfoClick = { navigate(ConnectivityDataLoggingInfoSettingsFragmentDirections.openConnectivityPayloadDebugMenuFragment()) }
                )

                // Loading indicator until the first screen state is available
                if (screenStateState.value == null) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(FenixSpaces.spacing48dp))
                    }
                } else {
                    // The non-null assertion relies on the null check just above, made on the same
                    // State.
                    ConnectivityDataLoggingInfoSettingsScreen(
                        screenStateState.value!!,
                        onUseDebugFeatureFlagChanged = { viewModel.onUseDebugFeatureFlagChanged(it) },
                        onDebugFeatureFlagChanged = { viewModel.onDebugFeatureFlagStateChanged(it) },
                    )
                }
            }
        }
    }

    /**
     * Snapshot the settings screen is drawn from; the four toggleable settings share one shape,
     * and the two identifiers are carried as plain strings.
     */
    data class ScreenState(
        val featureFlagState: UpdatableState,
        val useDebugFeatureFlag: UpdatableState,
        val debugFeatureFlagState: UpdatableState,
        val keepConnection: UpdatableState,
        val appProcessId: String,
        val devicePairingId: String,
    )

    /**
     * Each setting carries both isEnabled and isUpdating, so the screen receives the current value
     * and the in-progress flag together.
     */
    data class UpdatableState(
        val isEnabled: Boolean,
        val isUpdating: Boolean,
    )
}
