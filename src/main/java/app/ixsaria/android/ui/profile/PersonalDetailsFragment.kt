/*
 * Drives the profile "personal details" screen. It collects several view model flows as Compose
 * state and passes their values, with click callbacks, to PersonalDetailsScreen. Clicks either
 * fire click events directly or ask the view model to show a confirmation dialog. A confirmed
 * dialog hands the matching event to authViewModel.checkInternetConnection. The observers set up
 * in setupObservers react to those events by logging analytics and navigating. The observers are
 * bound to the view lifecycle, and onStart reloads the profile data each time the fragment becomes
 * visible.
 */
package app.ixsaria.android.ui.profile

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.profile.HealthProfile
import app.ixsaria.android.compose.ui.profile.PasswordAndSecurity
import app.ixsaria.android.compose.ui.profile.PersonalDetailsScreen
import app.ixsaria.android.compose.ui.profile.UserProfile
import app.ixsaria.android.ui.account.AuthViewModel
import app.ixsaria.data.extensions.sendProfileAccountDeletionCanceledEvent
import app.ixsaria.data.extensions.sendProfileAccountDeletionStartChangeEvent
import app.ixsaria.data.extensions.sendProfileChangeUsernameStartEvent
import app.ixsaria.data.extensions.sendProfileConfigureMfaStartEvent
import app.ixsaria.data.extensions.sendProfileAccountDeletionConfirmedEvent
import app.ixsaria.data.extensions.sendProfilePasswordChangeStartEvent
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.User
import app.ixsaria.ui.common.account.showNoInternetDialog
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.utils.ClickLiveEvent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PersonalDetailsFragment : Hilt_PersonalDetailsFragment() {

    @Inject
    lateinit var backPressedManager: OnBackPressedManager

    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * viewModel is scoped to this fragment. authViewModel is scoped to the host activity, so its
     * connectivity flag and no-internet events are shared with other fragments of that activity.
     */
    private val viewModel: PersonalDetailsViewModel by viewModels()
    private val authViewModel: AuthViewModel by activityViewModels()

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    @Composable
    override fun ComposeContent() {

        // The initial values are shown until each flow first emits. While the user is still null,
        // every name, email and phone field below falls back to an empty string.
        val userState: State<User?> = viewModel.getUserDetailsFlow.collectAsState(initial = null)
        val countryState: State<String> = viewModel.countryFlow.collectAsState(initial = String.empty())
        val needShowHealthProfileState: State<Boolean> = viewModel.needHealthProfileFlow.collectAsState(initial = false)
        val dateOfBirthState: State<String> = viewModel.dateOfBirthFlow.collectAsState(initial = String.empty())
        // Gender arrives as a TextHolder rather than a plain string. It is resolved against
        // requireContext() during composition, as the HealthProfile argument below shows.
        val genderState: State<TextHolder> = viewModel.genderFlow.collectAsState(initial = TextHolder.StringText(String.empty()))
        val weightState: State<String> = viewModel.weightFlow.collectAsState(initial = String.empty())
        val heightState: State<String> = viewModel.heightFlow.collectAsState(initial = String.empty())

        // No callback here navigates directly. Each one goes through the view model, either by
        // calling it or by firing one of its click events, so the navigation itself is done in the
        // observers.
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            PersonalDetailsScreen(
                onBackClicked = { viewModel.disableSavingChangesAndNavigateBack() },
                userProfile = UserProfile(
                    name = userState.value?.firstName ?: String.empty(),
                    onSaveName = viewModel.updateFirstName,
                    surName = userState.value?.lastName ?: String.empty(),
                    onSaveSurname = viewModel.updateLastName,
                    email = userState.value?.email ?: String.empty(),
                    phoneNumber = userState.value?.phone ?: String.empty(),
                    onChangeUsernameOnClick = { viewModel.dialogRequiredActionClicked(DialogEvent.CHANGE_USERNAME) },
                    country = countryState.value,
                    canEditCountry = viewModel.isCountryEditable,
                    countryOnClick = { viewModel.countryClicked() }
                ),
                passwordAndSecurity = PasswordAndSecurity(
                    changePasswordOnClick = { viewModel.dialogRequiredActionClicked(DialogEvent.CHANGE_PASSWORD) },
                    enableTwoFactorAuthOnClick = { viewModel.configureMfaClickLE.fireEvent() }
                ),
                healthProfile = HealthProfile(
                    needShowHealthProfileState.value,
                    dateOfBirth = dateOfBirthState.value,
                    gender = genderState.value.toString(requireContext()) ?: String.empty(),
                    weight = weightState.value,
                    height = heightState.value,
                    changeHealthProfileOnClick = { viewModel.editPersonalDetailsClickLE.fireEvent() }
                ),
                deleteAccountOnClick = { viewModel.dialogRequiredActionClicked(DialogEvent.DELETE_ACCOUNT) }
            )
        }
    }

    /**
     * Observers are registered here rather than in onCreate, so they can bind to
     * viewLifecycleOwner and are removed when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    /**
     * Refreshing on every start means that returning from a child screen, such as the country or
     * health details screen, reloads the data shown here.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshProfileData()
    }

    private fun setupObservers() {
        // System back takes the same view model path as the on-screen back button. The actual pop
        // happens only when navigateBackLE fires.
        backPressedManager.setCustomBackBehaviour { viewModel.disableSavingChangesAndNavigateBack() }
        // Keeps authViewModel's connectivity flag current. The checkInternetConnection calls below
        // read that flag.
        setupConnectivityCheckerObserver()

        viewModel.showDialogLE.observe(viewLifecycleOwner, ::showDialog)
        // A two-factor click is not acted on directly. It is wrapped in a connectivity check that
        // targets doConfigureMfaLE.
        viewModel.configureMfaClickLE.observe(viewLifecycleOwner) {
            authViewModel.checkInternetConnection(viewModel.doConfigureMfaLE)
        }
        viewModel.doChangePasswordLE.observe(viewLifecycleOwner) {
            // Each "do" event logs its analytics start event before navigating. These events fire
            // only after the connectivity check has passed the event through.
            eventLogger.sendProfilePasswordChangeStartEvent()
            navigate(PersonalDetailsFragmentDirections.actionChangePasswordRequestFragment())
        }
        viewModel.doChangeUsernameLE.observe(viewLifecycleOwner) {
            eventLogger.sendProfileChangeUsernameStartEvent()
            navigate(PersonalDetailsFragmentDirections.actionChangeUsernameRequestFragment())
        }
        viewModel.doConfigureMfaLE.observe(viewLifecycleOwner) {
            eventLogger.sendProfileConfigureMfaStartEvent()
            navigate(PersonalDetailsFragmentDirections.actionConfigureMfaRequestFragment())
        }
        viewModel.doDeleteAccountLE.observe(viewLifecycleOwner) {
            // The deletion "confirmed" event is logged here, after the connectivity check, not
            // when the dialog button is pressed.
            eventLogger.sendProfileAccountDeletionConfirmedEvent()
            navigate(PersonalDetailsFragmentDirections.actionTerminateAccountRequestFragment())
        }
        viewModel.editPersonalDetailsClickLE.observe(viewLifecycleOwner) {
            navigate(PersonalDetailsFragmentDirections.actionPersonalDetailsFragmentToHealthPersonalDetailsFragment())
        }
        // The no-internet event carries the ClickLiveEvent that was blocked, so the retry can run
        // the check again for that same action.
        authViewModel.showNoInternetDialogLE.observe(viewLifecycleOwner) { triggeredLiveEvent ->
            showNoInternetDialog(triggeredLiveEvent)
        }
        viewModel.personalDetailsLE.observe(viewLifecycleOwner) {
            // The country code is read from the view model at the moment of navigation and passed
            // as a navigation argument.
            navigate(
                PersonalDetailsFragmentDirections.actionPersonalDetailsFragmentToPersonalDetailsCountryFragment(
                    countryCode = viewModel.countryCode
                )
            )
        }
        viewModel.navigateBackLE.observe(viewLifecycleOwner) { navigateBack() }
    }

    /**
     * Any connectivity state other than ON is reported to authViewModel as offline.
     */
    private fun setupConnectivityCheckerObserver() {
        internetConnectivityChecker.connectedStatusLD.observe(
            viewLifecycleOwner, {
                authViewModel.updateInternetConnectivity(it == InternetConnectivityState.ON)
            })
    }

    /**
     * Used as an expression, so the when must cover every DialogEvent constant. Adding a constant
     * requires a new branch here.
     */
    private fun showDialog(dialogEvent: DialogEvent) =
        when (dialogEvent) {
            DialogEvent.CHANGE_USERNAME -> showChangeUsernameWarningDialog()
            DialogEvent.CHANGE_PASSWORD -> showChangePasswordWarningDialog()
            DialogEvent.DELETE_ACCOUNT -> showDeleteAccountDialog()
        }

    /**
     * For deletion, a start event is logged when the dialog is shown. The cancel button logs a
     * cancel event, and confirming defers to the connectivity check.
     */
    private fun showDeleteAccountDialog() {
        eventLogger.sendProfileAccountDeletionStartChangeEvent()
        showMaterialDialog(
            R.string.personaldetails_deleteaccountdialog_title,
            R.string.personaldetails_deleteaccountdialog_description,
            R.string.personaldetails_deleteaccountdialog_delete,
            { _, _ -> authViewModel.checkInternetConnection(viewModel.doDeleteAccountLE) },
            R.string.personaldetails_deleteaccountdialog_cancel,
            { _, _ -> eventLogger.sendProfileAccountDeletionCanceledEvent() }
        )
    }

    /**
     * Confirming sends doChangePasswordLE through the connectivity check. The cancel button has no
     * callback, so dismissing it logs nothing.
     */
    private fun showChangePasswordWarningDialog() {
        showMaterialDialog(
            R.string.personaldetails_change_password_dialog_title,
            R.string.personaldetails_change_password_dialog_description,
            R.string.personaldetails_change_password_dialog_action_confirm,
            { _, _ -> authViewModel.checkInternetConnection(viewModel.doChangePasswordLE) },
            R.string.personaldetails_change_password_dialog_action_cancel
        )
    }

    private fun showChangeUsernameWarningDialog() {
        showMaterialDialog(
            R.string.personaldetails_change_password_dialog_title,
            R.string.personaldetails_change_password_dialog_description,
            R.string.personaldetails_change_password_dialog_action_confirm,
            { _, _ -> authViewModel.checkInternetConnection(viewModel.doChangeUsernameLE) },
            R.string.personaldetails_change_password_dialog_action_cancel
        )
    }

    /**
     * "Try again" calls the check again with the same event. The user can therefore keep retrying
     * until they are online or choose to cancel.
     */
    private fun showNoInternetDialog(triggeredLiveEvent: ClickLiveEvent) {
        showNoInternetDialog(
            onTryAgain = { authViewModel.checkInternetConnection(triggeredLiveEvent) },
            onCancel = {
                // Leaving the dialog counts as cancelling only for the account deletion flow
                when (triggeredLiveEvent) {
                    // The branch compares the event against the view model's doDeleteAccountLE
                    // instance. Cancelling a blocked password, username or two-factor action logs
                    // nothing.
                    viewModel.doDeleteAccountLE -> eventLogger.sendProfileAccountDeletionCanceledEvent()
                    else -> Unit
                }
            }
        )
    }

    /**
     * These are the actions that need confirmation. The view model emits them through
     * showDialogLE, and showDialog maps each one to its dialog.
     */
    enum class DialogEvent {
        CHANGE_USERNAME, CHANGE_PASSWORD, DELETE_ACCOUNT
    }

}
