/*
 * Shows the end-to-end test debug screen. Its buttons pin a reduced or a full home-screen widget
 * and rename or delete hearing aid programs. Widget actions go to WidgetPlacementViewModel and
 * program actions go to E2ETestsEditProgramsViewModel, both obtained through viewModels(). While
 * the program view model reports work in progress, a fullscreen spinner replaces the whole screen,
 * and the buttons come back when the flag returns to false. Each button carries a test tag so that
 * UI tests can find it.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint

/**
 * The screen and buttons below pass these same strings as literals, so a value changed here must
 * also be changed there to keep the tags matching.
 */
const val TEST_TAG_E2E_TESTS_DEBUG_MENU_SCREEN_VIEW = "e2e_tests_debug_menu_screen"
const val TEST_TAG_ADD_REDUCED_WIDGET_BUTTON = "debugmenu_widgets_add_reduced_btn"
const val TEST_TAG_ADD_FULL_WIDGET_BUTTON = "debugmenu_widgets_add_full_btn"
const val TEST_TAG_DELETE_CUSTOM_PROGRAMS_BUTTON = "debugmenu_programs_delete_custom_programs_btn"
const val TEST_TAG_RENAME_FITTED_PROGRAMS_TO_DEFAULT_BUTTON = "debugmenu_programs_rename_fitted_programs_to_default_btn"

@AndroidEntryPoint
class E2ETestsDebugMenuFragment : Hilt_E2ETestsDebugMenuFragment() {

  /**
   * Both view models are created lazily on first access and are scoped to this fragment, so they
   * survive configuration changes.
   */
  private val widgetPlacementViewModel: WidgetPlacementViewModel by viewModels()
  private val e2ETestsEditProgramsViewModel: E2ETestsEditProgramsViewModel by viewModels()

  @Composable override fun ComposeContent() {
    // The initial value is false, so the buttons show until the flow emits.
    val isDeleteInProgress by e2ETestsEditProgramsViewModel.isDeleteInProgressFlow.collectAsState(false)

    AppTheme(this, AppThemeSurfaceType.DEFAULT) {
      // Rename and delete both drive this flag, so the spinner shows the same save-progress
      // message for either one.
      if (isDeleteInProgress) {
        FullscreenSpinnerScreen(app.ixsaria.android.common.R.string.renameprogram_save_progressmessage)
      } else {
        Column {
          // The back arrow leaves the debug screen through navigateBack.
          Toolbar(title = stringResource(R.string.debugmenu_e2e_tests), onBackClick = { navigateBack() })
          Column(
            Modifier.verticalScroll(rememberScrollState())
              .padding(Dimens.contentSpacingMediumLarge)
              .setTestTagWithResourceId("e2e_tests_debug_menu_screen")
          ) {
            Text(
              text = stringResource(R.string.debugmenu_widgets),
              modifier = Modifier.fillMaxWidth(),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.h2
            )

            E2ETestsButton(
              R.string.debugmenu_widgets_add_reduced_btn,
              "debugmenu_widgets_add_reduced_btn"
            ) {
              // requireContext is called only when the button is clicked, while the fragment is
              // attached and showing this content.
              widgetPlacementViewModel.pinReducedWidget(requireContext())
            }
            E2ETestsButton(R.string.debugmenu_widgets_add_full_btn, "debugmenu_widgets_add_full_btn") {
              widgetPlacementViewModel.pinFullWidget(requireContext())
            }

            Spacer(Modifier.height(Dimens.contentSpacingMedium))
            Divider()
            Spacer(Modifier.height(Dimens.contentSpacingMedium))

            Text(
              text = stringResource(R.string.debugmenu_hearing_aid_programs),
              modifier = Modifier.fillMaxWidth(),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.h2
            )
            // Unlike the other labels, this warning is a literal string and not a string resource.
            Text(
              text = "These actions are destructive. Proceed with care.",
              modifier = Modifier.fillMaxWidth(),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.body2
            )
            E2ETestsButton(
              R.string.debugmenu_programs_rename_fitted_programs_to_default_btn,
              "debugmenu_programs_rename_fitted_programs_to_default_btn",
            ) { e2ETestsEditProgramsViewModel.renameFittedProgramsToDefaultNames(requireContext()) }
            E2ETestsButton(
              R.string.debugmenu_programs_delete_custom_programs_btn,
              "debugmenu_programs_delete_custom_programs_btn"
            ) { e2ETestsEditProgramsViewModel.deleteProgramsNotInList() }
            Spacer(Modifier.height(Dimens.contentSpacingMediumSmall))
            Divider()
          }
        }
      }
    }
  }

  @Composable
  private fun E2ETestsButton(textRes: Int, tag: String, onClick: () -> Unit) {
    SecondaryButton(
      modifier = Modifier.fillMaxWidth().padding(top = Dimens.contentSpacingMedium),
      buttonConfiguration =
        ButtonConfiguration(
          textResId = textRes,
          testTag = tag,
          onClick = onClick
        )
    )
  }

  @Preview()
  @Composable
  private fun Preview() {
    ComposeContent()
  }
}
