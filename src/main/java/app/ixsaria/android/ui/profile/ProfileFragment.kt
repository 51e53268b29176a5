package app.ixsaria.android.ui.profile

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ixsaria.android.common.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.profile.LoggedInAction
import app.ixsaria.android.compose.ui.profile.LoggedOutAction
import app.ixsaria.android.compose.ui.profile.ProfileLoggedInScreen
import app.ixsaria.android.compose.ui.profile.ProfileLoggedOutScreen
import app.ixsaria.android.compose.ui.profile.ProfileScreenActions
import app.ixsaria.android.ui.account.AuthViewModel
import app.ixsaria.data.extensions.sendProfileHealthPrefEvent
import app.ixsaria.data.extensions.sendProfileLogoutCanceledEvent
import app.ixsaria.data.extensions.sendProfileLogoutConfirmedEvent
import app.ixsaria.data.extensions.sendProfileLogoutStartEvent
import app.ixsaria.data.extensions.sendProfilePersonalDetailsEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.account.showNoInternetDialog
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.ota.setupOtaUpdateAvailabilityCheckContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val profileViewModel by viewModels<ProfileViewModel>()
    /**
     * Scoped to the activity, so login state and pending actions are shared with other screens in
     * the same activity.
     */
    private val authViewModel by activityViewModels<AuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOtaUpdateAvailabilityCheckContext()
    }

    @Composable
    override fun ComposeContent() {
        val isLoggedInState = authViewModel.isLoggedInFlow.collectAsState(null)
        // Nothing is shown until the login state is known
        isLoggedInState.value?.let { isLoggedIn ->
            val email = profileViewModel.emailFlow.collectAsState(null).value
            // Health features stay hidden until the flow first emits true.
            val hasHealthFeatures = profileViewModel.hasHealthFeaturesFlow.collectAsState(false).value
            val onAction: (ProfileScreenActions) -> Unit = {
                handleActions(it)
            }
            if (isLoggedIn) {
                AppTheme(this, AppThemeSurfaceType.SMOKED, "surfaceVariant") {
                    ProfileLoggedInScreen(
                        email = email,
                        showHealthPreferences = hasHealthFeatures,
                        actions = onAction
                    )
                }
            } else {
                AppTheme(AppThemeSurfaceType.DEFAULT) {
                    ProfileLoggedOutScreen(onAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so this must run once the view exists and stops when the
        // view is destroyed.
        setupConnectivityCheckerObserver()
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Actions are carried out only while the view is at least started, so none runs
                // against a stopped or destroyed view. collectLatest drops a pending result when a
                // newer one arrives.
                authViewModel
                    .internetConnectionAvalilabilityFlow
                    .collectLatest { profileTriggeredAction ->
                        if (profileTriggeredAction.hasInternetConnection)
                            profileTriggeredAction.action()
                        else
                            showNoInternetDialog(profileTriggeredAction)
                    }
            }
        }
    }

    private fun handleActions(action: ProfileScreenActions) {
        when (action) {
            LoggedInAction.PersonalDetails -> {
                // The user is synced before the details screen opens.
                profileViewModel.syncUser()
                eventLogger.sendProfilePersonalDetailsEvent()
                navigate(ProfileFragmentDirections.actionPersonalDetailsFragment())
            }
            LoggedInAction.HealthPreferences -> {
                eventLogger.sendProfileHealthPrefEvent()
                navigate(ProfileFragmentDirections.actionHealthPreferencesFragment())
            }
            LoggedInAction.Logout -> {
                eventLogger.sendProfileLogoutStartEvent()
                showLogoutConfirmationDialog {
                    // The connectivity check happens only after the user confirms, so declining
                    // the dialog never touches the network state. The navigation runs later, from
                    // the collector in onViewCreated.
                    authViewModel.checkInternetConnection(
                        ProfileTriggeredAction(action) {
                            eventLogger.sendProfileLogoutConfirmedEvent()
                            navigate(ProfileFragmentDirections.actionLogoutRequestFragment())
                        }
                    )
                }
            }
            // Login and registration are passed the PROFILE origin so the auth flow knows it
            // started here.
            LoggedOutAction.Login ->
                authViewModel.checkInternetConnection(
                    ProfileTriggeredAction(action) {
                        navigate(ProfileFragmentDirections.actionLogin(AuthRequestOrigin.PROFILE))
                    }
                )
            LoggedOutAction.Register ->
                authViewModel.checkInternetConnection(
                    ProfileTriggeredAction(action) {
                        navigate(ProfileFragmentDirections.actionRegistration(AuthRequestOrigin.PROFILE))
                    }
                )
        }
    }

    private fun setupConnectivityCheckerObserver() {
        internetConnectivityChecker.connectedStatusLD.observe(viewLifecycleOwner) {
            // Any state other than ON counts as offline.
            authViewModel.updateInternetConnectivity(isInternetOn = it == InternetConnectivityState.ON)
        }
    }

    /**
     * Cancelling only logs the event. The dialog closes and no further action follows.
     */
    private fun showLogoutConfirmationDialog(acceptAction: () -> Unit) {
        showMaterialDialog(
            titleResId = R.string.profile_alert_logout_title,
            messageResId = R.string.profile_alert_logout_description,
            acceptButtonNameResId = R.string.profile_alert_logout_actions_confirm,
            onAccept = { _, _ -> acceptAction() },
            declineButtonNameResId = R.string.profile_alert_logout_actions_cancel,
            onDecline = { _, _ -> eventLogger.sendProfileLogoutCanceledEvent() }
        )
    }

    /**
     * Retrying sends the same action back through the connectivity check, so it can loop until the
     * connection is back or the user declines. Declining logs a cancel only for logout, matching
     * the start event logged before the confirmation dialog.
     */
    private fun showNoInternetDialog(profileTriggeredAction: ProfileTriggeredAction) {
        showNoInternetDialog(
            onTryAgain = {
                authViewModel.checkInternetConnection(profileTriggeredAction)
            },
            onCancel = {
                if (profileTriggeredAction.actionType == LoggedInAction.Logout)
                    eventLogger.sendProfileLogoutCanceledEvent()
            }
        )
    }
}
