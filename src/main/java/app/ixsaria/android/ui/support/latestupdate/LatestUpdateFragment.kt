/*
 * Shows the latest-update screen inside a Hilt-injected fragment. The theme wraps content that
 * collects the view model's feature list and hands it, with a back action, to the screen.
 * Collection starts from an empty list, so the screen draws at once and redraws when the list
 * arrives.
 */
package app.ixsaria.android.ui.support.latestupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.LatestUpdateScreen
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LatestUpdateFragment : Hilt_LatestUpdateFragment() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val latestUpdateViewModel: LatestUpdateViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Until the flow emits its single list, the screen receives the empty initial value.
            val updates = latestUpdateViewModel.latestFeaturesFlow.collectAsState(
                initial = emptyList()
            ).value
            // Keyed on the fragment, so recompositions reuse one lambda instead of building a new
            // one each time.
            val backClickAction: () -> Unit = remember(this@LatestUpdateFragment) {
                { navigateBack() }
            }
            LatestUpdateScreen(
                backClickAction,
                updates
            )
        }
    }

}
