/*
 * Builds a developer debug screen as a fragment whose UI is drawn with Compose in the
 * ComposeContent override. The screen is a toolbar above a scrolling column of cards; each plain
 * row navigates to a sub-screen through generated navigation directions, and each expandable row
 * reveals switches bound to view-model flows. Switch taps go to the view model, and the switches
 * redraw only when the matching flow emits a new value. Separately, onCreateView subscribes to the
 * view model's restart trigger and answers each emission with a non-cancelable dialog whose accept
 * button restarts the app.
 */
package app.ixsaria.android.ui.support.debugmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDirections
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.activities.AppRestartingActivity
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.ToolbarButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.ui.support.debugmenu.common.DebugSwitch
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugMenuFragment : Hilt_DebugMenuFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * configuration changes and backs both the restart observer and every switch below.
     */
    internal val viewModel: DebugMenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again each time onCreateView runs, which avoids stacking duplicate observers on
        // the same fragment instance.
        viewModel.triggerRestart.observe(viewLifecycleOwner) {
            // The dialog cannot be dismissed by back press or an outside tap, so the user must
            // choose a button; only the accept path restarts the app.
            showMaterialDialog(
                titleResId = R.string.debugmenu_restart_app_dialog_title,
                messageResId = R.string.debugmenu_restart_app_dialog_body,
                acceptButtonNameResId = R.string.debugmenu_restart_app_dialog_ok_button,
                onAccept = { dialog, _ ->
                    dialog.dismiss()
                    AppRestartingActivity.triggerRestart(requireContext().applicationContext)
                },
                cancelButtonNameResId = CommonR.string.setup_calories_weightandheight_disabletrackingwarning_doitlater,
                isDialogCancelable = false,
            )
        }

        // The observer is registered first and the base class then builds and returns the view
        // that hosts the Compose content.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    @Composable
    override fun ComposeContent() {
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The toolbar's info button is used as a crash trigger: its click throws an
                // uncaught RuntimeException, so the app crashes on purpose.
                Toolbar(
                    title = stringResource(R.string.debugmenu_title),
                    onBackClick = ::navigateBack,
                    infoButton = ToolbarButton.Text(R.string.debugmenu_button_crash),
                    onInfoClick = {
                        throw RuntimeException("Crash button pressed")
                    },
                )
                // Padding comes before verticalScroll, so the 16dp inset stays fixed around the
                // viewport while the cards scroll inside it; the literal test tag must equal
                // TEST_TAG_DEBUG_MENU_SCREEN_VIEW.
                Column(
                    modifier = Modifier
                        .padding(all = FenixSpaces.spacing16dp)
                        .verticalScroll(rememberScrollState())
                        .setTestTagWithResourceId("debug_menu_screen"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Sections are drawn top to bottom in this order, with a 16dp spacer only
                    // between neighbours, so there are five gaps for six cards and none after the
                    // last.
                    AboutTheApp()
                    Spacer(Modifier.height(FenixSpaces.spacing16dp))
                    Logging()
                    Spacer(Modifier.height(FenixSpaces.spacing16dp))
                    BackgroundOperations()
                    Spacer(Modifier.height(FenixSpaces.spacing16dp))
                    Features()
                    Spacer(Modifier.height(FenixSpaces.spacing16dp))
                    UI()
                    Spacer(Modifier.height(FenixSpaces.spacing16dp))
                    E2ETests()
                }
            }
        }
    }

    @Composable
    private fun BackgroundOperations() {
        Card(cardStyle = CardStyle.Legacy()) {
            ListItem(
                title = R.string.debugmenu_background_operations,
                directions = DebugMenuFragmentDirections.openBackgroundOperationsLogging()
            )
        }
    }

    // Information
    @Composable
    private fun AboutTheApp() {
        Card(cardStyle = CardStyle.Legacy()) {
            ListItem(
                title = R.string.debugmenu_app_information,
                directions = DebugMenuFragmentDirections.openInformationDebugMenuFragment()
            )
        }
    }

    @Composable
    private fun UI() {
        Card(cardStyle = CardStyle.Legacy()) {
            ExpandableListItem(R.string.debugmenu_ui_easter_eggs) {
                uiEasterEggs()
            }
        }
    }

    @Composable
    private fun uiEasterEggs() {
        // Starts as false until the flow emits, and collection pauses while the lifecycle is below
        // STARTED, so the switch can briefly show off before the stored value arrives.
        val isPairingInfoVisible by viewModel.isPairingInfoVisibleFlow.collectAsStateWithLifecycle(false)
        // The lambda passes the requested checked state to the view model; the switch itself
        // redraws only when isPairingInfoVisibleFlow emits, so a value the view model does not
        // store never shows on screen.
        DebugSwitch(R.string.debugmenu_show_pairing_information, isPairingInfoVisible) {
            viewModel.togglePairingInfoVisibleFlow(it)
        }
    }

    @Composable
    private fun featuresSupportedHis() {
        // Both flows are collected separately with a false default, so each switch shows off until
        // its own flow emits.
        val isWhiteListDeactivated by viewModel.isWhiteListDeactivatedFlow.collectAsStateWithLifecycle(false)
        val isLatestChinookWorkerUsed by viewModel.isLatestChinookWorkerUsedFlow.collectAsStateWithLifecycle(false)
        // Each switch forwards its new checked value to its own view-model method, and its
        // displayed state comes back only through the matching flow.
        DebugSwitch(R.string.debugmenu_deactivate_whitelist, isWhiteListDeactivated) {
            viewModel.checkWhiteListDeactivated(it)
        }
        DebugSwitch(R.string.debugmenu_use_chinook_latest, isLatestChinookWorkerUsed) {
            viewModel.checkUseChinookLatest(it)
        }
    }

    // Logging
    @Composable
    private fun Logging() {
        // Five navigation rows share one card, with a divider placed between each pair, giving
        // four dividers in all.
        Card(cardStyle = CardStyle.Legacy()) {
            ListItem(
                title = R.string.debugmenu_logcat,
                directions = DebugMenuFragmentDirections.openDebugLogcat()
            )
            Divider()
            ListItem(
                title = R.string.debugmenu_event_logger,
                directions = DebugMenuFragmentDirections.openDebugEventLogger()
            )
            Divider()
            ListItem(
                title = R.string.debugmenu_datalogging_payloads,
                directions = DebugMenuFragmentDirections.openPayloadDebugMenu(),
            )
            Divider()
            ListItem(
                title = R.string.debugmenu_connectivity_datalogging,
                directions = DebugMenuFragmentDirections.openConnectivityDataLoggingInfoSettingsFragment()
            )
            Divider()
            ListItem(
                title = R.string.debugmenu_health_data_upload,
                directions = DebugMenuFragmentDirections.openHealthDataUploadDebugMenu()
            )
        }
    }

    // Features
    @Composable
    private fun Features() {
        // Three navigation rows and one expandable row share this card; the expandable row holds
        // the switches from featuresSupportedHis.
        Card(cardStyle = CardStyle.Legacy()) {
            ListItem(
                title = R.string.debugmenu_ota,
                directions = DebugMenuFragmentDirections.openOtaDebugMenu()
            )
            Divider()
            ListItem(
                title = R.string.debugmenu_findmyhearingaids,
                directions = DebugMenuFragmentDirections.openFindMyHearingAidsSwitcher()
            )
            Divider()
            ListItem(
                title = R.string.debugmenu_auracast,
                directions = DebugMenuFragmentDirections.openAuracast()
            )
            Divider()
            ExpandableListItem(R.string.debugmenu_supported_his) {
                featuresSupportedHis()
            }
        }
    }

    @Composable
    private fun E2ETests() {
        Card(cardStyle = CardStyle.Legacy()) {
            ListItem(
                title = R.string.debugmenu_e2e_tests,
                directions = DebugMenuFragmentDirections.openE2eTestsDebugMenuFragment(),
                testTag = "debugmenu_E2E_TESTS_LISTITEM"
            )
        }
    }

    @Composable
    private fun ListItem(
        @StringRes title: Int,
        directions: NavDirections,
        testTag: String? = null,
    ) {
        // clickable is applied before the padding, so the whole padded row is the tap target;
        // heightIn then sets a minimum height for the content inside the padding.
        Row(
            Modifier
                .clickable { navigate(directions) }
                .padding(vertical = FenixSpaces.spacing8dp)
                .padding(horizontal = FenixSpaces.spacing16dp)
                .heightIn(min = FenixSpaces.containerHeight)
                .let {
                    // The test tag is added only when one is given, so rows called without testTag
                    // keep the plain modifier chain.
                    if (testTag == null) it else it.setTestTagWithResourceId(testTag)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text takes all the width left over, which pushes the arrow icon to the trailing
            // edge for titles of any length.
            Text(
                text = stringResource(id = title),
                modifier = Modifier.weight(1f, true),
                style = MaterialTheme.typography.body2,
            )
            Icon(
                modifier = Modifier.padding(start = FenixSpaces.spacing8dp),
                painter = Icons.arrowSmall,
                contentDescription = null,
            )
        }
    }

    /**
     * Each call keeps its own expanded flag, positioned in the composition, so the row in UI and
     * the one in Features open and close independently.
     */
    @Composable
    private fun ExpandableListItem(
        @StringRes title: Int,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // rememberSaveable keeps the expanded flag across configuration changes and saved-state
        // restoration; it starts collapsed.
        var expanded by rememberSaveable { mutableStateOf(false) }
        // The click handler sits on the whole column, including the revealed content, so a tap on
        // any part that does not consume its own clicks also toggles the row.
        Column(
            Modifier
                .clickable { expanded = !expanded }
                .padding(vertical = FenixSpaces.spacing8dp)
                .padding(horizontal = FenixSpaces.spacing16dp)
                .heightIn(min = FenixSpaces.containerHeight)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.heightIn(min = FenixSpaces.containerHeight),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = title),
                    modifier = Modifier.weight(1f, true),
                    style = MaterialTheme.typography.body2,
                )
                // The arrow turns 90 degrees while expanded and returns to 0 when collapsed; the
                // turn is immediate, while the content below animates.
                Icon(
                    modifier = Modifier
                        .padding(start = FenixSpaces.spacing8dp)
                        .rotate(if (expanded) 90f else 0f),
                    painter = Icons.arrowSmall,
                    contentDescription = null,
                )
            }
            // AnimatedVisibility animates the content in and out, and the content is not composed
            // while hidden, so the flow collection in the nested switches runs only while the row
            // is open.
            AnimatedVisibility(
                visible = expanded,
                modifier = Modifier.fillMaxWidth()
            ) {
                Column { content() }
            }
        }
    }

    @Preview
    @Composable
    private fun Preview() {
        ComposeContent()
    }
}

/**
 * Holds the same string as the literal test tag on the scrolling column in ComposeContent; the two
 * match only while both are kept equal.
 */
const val TEST_TAG_DEBUG_MENU_SCREEN_VIEW: String = "debug_menu_screen"
/**
 * Holds the same string as the testTag passed in E2ETests, so renaming one without the other
 * breaks the match.
 */
const val TEST_TAG_E2E_TESTS_LISTITEM: String = "debugmenu_E2E_TESTS_LISTITEM"
