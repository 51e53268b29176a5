/*
 * Shows an information screen with the device's OS version and the app version, both read from the
 * view model, inside the default app theme. The screen's back action navigates back, and its
 * website action opens a link from a string resource in an external browser.
 */
package app.ixsaria.android.ui.support.latestupdate

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.ImportantInformationScreen
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the Hilt_ base class this fragment extends, and field injection runs through it.
 */
@AndroidEntryPoint
class OsVersionRequirementsFragment : Hilt_OsVersionRequirementsFragment() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    /**
     * The viewModels() delegate scopes the view model to this fragment, so a configuration change
     * reuses it and its init block does not run again.
     */
    private val viewModel: OsVersionRequirementsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            val osVersion = viewModel.osVersion
            val appVersion = viewModel.appVersion
            ImportantInformationScreen(
                osVersion,
                appVersion,
                onBackClicked = { navigateBack() },
                onVisitWebsiteClick = {
                    openUrlInExternalBrowser(
                        getString(R.string.end_of_supporting_your_os_visit_website_link)
                    )
                }
            )
        }
    }
}
