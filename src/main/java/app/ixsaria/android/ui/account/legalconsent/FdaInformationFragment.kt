/*
 * Shows a consent screen with a title, an HTML document in a web view, and a checkbox that must be
 * ticked before the proceed button is enabled. ComposeContent wraps FdaScreen in the app theme.
 * The checkbox state lives only inside the composition. A proceed click is passed to the view
 * model. onViewCreated hands the view model's navigation LiveData to setupForwardNavigation, so
 * where the screen goes next is decided outside this fragment.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Checkbox
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.AssetWebView
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Screen showing the FDA information, which has to be acknowledged before proceeding.
 */
@AndroidEntryPoint
class FdaInformationFragment : Hilt_FdaInformationFragment(), LegalConsentNavigation {

    /**
     * Hilt fills this field. Because it is lateinit, reading it before injection throws.
     */
    @Inject
    override lateinit var onBackPressedManager: OnBackPressedManager

    /**
     * Scoped to this fragment and created on first access, so the Compose click handler and
     * onViewCreated share the same instance.
     */
    private val fdaViewModel: FdaInformationViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            FdaScreen()
        }
    }

    @Composable
    private fun FdaScreen() {
        // Starts unchecked on every new composition, so the button is disabled until the user
        // ticks the box.
        val checkboxChecked = remember { mutableStateOf(false) }

        Column {
            Toolbar(onBackClick = { navigateBack() })
            // The weight of 1f gives this column all height left over after the toolbar, divider,
            // checkbox and buttons, keeping those pinned while only the title and web content
            // scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(id = R.string.fda_information_title),
                    modifier = Modifier
                        .padding(horizontal = FenixSpaces.spacing16dp)
                        .padding(bottom = FenixSpaces.spacing8dp),
                    style = MaterialTheme.typography.h2
                )
                // Links tapped inside the HTML are passed to the external browser handler.
                AssetWebView(
                    fileName = FDA_INFORMATION_HTML,
                    externalLinkHandler = { link -> openUrlInExternalBrowser(link) }
                )
            }
            Divider(
                modifier = Modifier
                    .padding(horizontal = FenixSpaces.spacing16dp)
                    .padding(top = FenixSpaces.spacing8dp)
            )
            Checkbox(
                checked = checkboxChecked.value,
                modifier = Modifier.padding(vertical = FenixSpaces.spacing16dp),
                onValueChange = { checkboxChecked.value = !checkboxChecked.value },
            ) {
                Text(text = stringResource(id = R.string.fda_information_button))
            }
            // isEnabled reads the checkbox state, so toggling the box recomposes this button and
            // enables or disables it.
            StickyButtons(
                StickyButtonConfiguration.Primary(
                    ButtonConfiguration(
                        text = stringResource(id = R.string.fda_information_button),
                        isEnabled = checkboxChecked.value,
                        onClick = { fdaViewModel.onProceedButtonClicked() }
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists. Navigation directions emitted by the view model after a
        // proceed click are handled through this call.
        setupForwardNavigation(fdaViewModel.navDirectionsLD)
    }

    companion object {
        /**
         * Name of the HTML file shown by AssetWebView. Renaming that file requires changing this
         * value.
         */
        const val FDA_INFORMATION_HTML = "fda_information.html"
    }
}
