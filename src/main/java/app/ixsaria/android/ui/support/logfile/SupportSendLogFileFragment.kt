/*
 * Hosts the support log-file flow as a Hilt-injected fragment whose Compose content is driven by
 * flows from SupportSendLogFileViewModel. The current screen type picks one of five screens:
 * introduction, message editing, sending spinner, success and failure. It also decides whether the
 * injected back-press manager allows back navigation. User actions are forwarded to view-model
 * methods, except leaving from the introduction or success screen, which pops the navigation back
 * stack directly. Dialog observation starts once the view exists, and temporary log files are
 * cleared through the view model when the fragment is destroyed.
 */
package app.ixsaria.android.ui.support.logfile

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.ErrorScreen
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.compose.ui.commonscreens.OperationSuccessfulScreen
import app.ixsaria.android.compose.ui.support.SendLogFileIntroductionScreen
import app.ixsaria.android.compose.ui.support.SendLogFileScreen
import app.ixsaria.data.utils.empty
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SupportSendLogFileFragment : Hilt_SupportSendLogFileFragment() {

    /**
     * Hilt injects this before use; ComposeContent switches it on or off on each recomposition to
     * match the current screen type.
     */
    @Inject
    lateinit var backPressedManager: OnBackPressedManager
    /**
     * Scoped to this fragment, so the collected form state outlives configuration changes but not
     * the fragment's removal.
     */
    private val viewModel: SupportSendLogFileViewModel by viewModels()

    // A new handler is created on every access
    private val dialogHandler
        get() = SupportSendLogFileDialogHandler(
            fragment = this,
            viewModel = viewModel
        )

    @Composable
    @Suppress("CyclomaticComplexMethod", "CyclomaticComplexMethod")
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Until each flow emits, the introduction screen is shown with no reason, an empty
            // comment and no consent.
            val screenType = viewModel.supportSendLogFileScreenTypeFlow.collectAsState(initial = SupportSendLogFileScreenType.INTRODUCTION).value
            val reason = viewModel.userSelectedReasonFlow.collectAsState(initial = null).value
            val comment = viewModel.userCommentFlow.collectAsState(initial = String.empty()).value
            val consentFlag = viewModel.hasUserConsentedFlow.collectAsState(initial = false).value
            // Reapplied on every recomposition, so back works on the introduction and edit screens
            // but is blocked while sending and on both result screens.
            if (screenType.isBackEnabled) {
                backPressedManager.enableBack()
            } else {
                backPressedManager.disableBack()
            }
            when (screenType) {
                // Back on the first step pops the navigation stack itself instead of asking the
                // view model, leaving the whole flow.
                SupportSendLogFileScreenType.INTRODUCTION -> SendLogFileIntroductionScreen(
                    onBackClicked = { requireView().findNavController().popBackStack() },
                    continueToNextScreen = {
                        viewModel.continueFromIntroductionScreen()
                    }
                )
                // The edit screen holds no state of its own: it shows the collected reason,
                // comment and consent and reports each change to the view model.
                SupportSendLogFileScreenType.EDIT_MESSAGE -> {
                    SendLogFileScreen(
                        onBackClicked = { viewModel.onBackClicked() },
                        reason = reason,
                        onReasonSelected = {
                            viewModel.onReasonSelected(it)
                        },
                        userComment = comment,
                        onCommentEdited = {
                            viewModel.onCommentEdited(it)
                        },
                        isConsentGiven = consentFlag,
                        onConsentChanged = {
                            viewModel.onConsentChanged(it)
                        },
                        sendLogs = {
                            viewModel.sendLogFile()
                        }
                    )
                }
                // No callbacks: with back blocked, this screen is left only when the view model
                // changes the screen type.
                SupportSendLogFileScreenType.SENDING -> FullscreenSpinnerScreen(
                    descriptionText = CommonR.string.support_send_log_files_loader_sending_title
                )
                // Its button is the only exit because back is blocked here, and it leaves the flow
                // by popping the back stack.
                SupportSendLogFileScreenType.RESULT_SUCCESS -> OperationSuccessfulScreen(
                    imageDrawable = R.drawable.ic_illustration_phone_star,
                    titleResId = CommonR.string.support_send_log_files_result_success,
                    onButtonClick = { requireView().findNavController().popBackStack() }
                )
                // The OK button asks the view model to try again instead of leaving, and it is the
                // only action because back is blocked.
                SupportSendLogFileScreenType.RESULT_FAILURE -> ErrorScreen(
                    title = CommonR.string.support_send_log_files_result_failure_title,
                    message = CommonR.string.support_send_log_files_result_failure_description,
                    primaryButtonConfig = ButtonConfiguration(
                        textResId = CommonR.string.common_action_ok,
                        onClick = { viewModel.tryAgain() }
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so the view already exists when observation starts.
        dialogHandler.observeIfDialogNeedsToBeShown()
    }

    override fun onDestroy() {
        // Called before super.onDestroy, and on each destruction, including recreation, while the
        // view model itself may survive.
        viewModel.clearTempLogFiles()
        super.onDestroy()
    }
}
