/*
 * Runs a start-up checklist fragment that shows notification-permission, connection-management and
 * finder screens until the view model asks to navigate home. The view model decides which screen
 * to show through getState, and ComposeContent renders it, sending each button tap back to the
 * view model. The view model replies with events that the fragment turns into permission requests,
 * navigation or a fresh permission check. Each check first starts the background service when
 * notifications are allowed. It then reports three results to the view model: notification
 * permission, location permission and whether location is enabled.
 */
package app.ixsaria.android.ui.home.startrequisite

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.activities.startService
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.hifinder.EnableHiFinderScreen
import app.ixsaria.android.compose.ui.pairing.hifinder.HiFinderNoPermissionScreen
import app.ixsaria.android.compose.ui.pairing.notificationpermissions.NotificationsPermissionsScreen
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.permissions.requireLocationFlow
import app.ixsaria.android.permissions.requirePostNotificationPermission
import app.ixsaria.data.extensions.sendPairingFlowNotificationPermissionsAllowed
import app.ixsaria.data.extensions.sendPairingFlowNotificationPermissionsSkip
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StartRequisiteFragment : Hilt_StartRequisiteFragment() {

    private companion object {

        const val SCREEN_NAME = "StartRequisiteFragment"

        const val SCREEN_NOTIFICATION_PERMISSION = "Notification permission"
    }

    /**
     * Both requesters are assigned in onCreate, before the observers and the first
     * checkPermissions in onViewCreated can use them. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationPermissionRequester: PermissionRequester

    private lateinit var locationPermissionRequester: PermissionRequester

    private val viewModel: StartRequisiteViewModel by viewModels()

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var screenLogger: ScreenLogger

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an ALL_GRANTED result reaches the view model. Partial or denied location results
        // leave it unchanged.
        locationPermissionRequester = PermissionRequester.Builder()
            .requireLocationFlow()
            .build(
                this,
                onResult = { result ->
                    if (result == PermissionRequester.PermissionGrantStatus.ALL_GRANTED) {
                        viewModel.onLocationPermissionGranted()
                    }
                }
            )
        // This callback ignores the result and reports every outcome, so the view model can
        // re-read the permission state itself. Only this requester passes allowGoToSettings as
        // true.
        notificationPermissionRequester = PermissionRequester.Builder()
            .requirePostNotificationPermission()
            .build(
                this,
                onResult = {
                    viewModel.onNotificationPermissionUpdated()
                },
                allowGoToSettings = true
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back navigation is disabled while this checklist is shown.
        onBackPressedManager.disableBack()

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again if it is recreated.
        viewModel.navigateHomeEvent.observe(viewLifecycleOwner) {
            navigate(StartRequisiteFragmentDirections.actionOpenHomeFragment())
        }
        viewModel.requestLocationPermissionEvent.observe(viewLifecycleOwner) {
            locationPermissionRequester.request()
        }
        viewModel.requestNotificationPermissionEvent.observe(viewLifecycleOwner) {
            notificationPermissionRequester.request()
        }
        viewModel.checkPermissionsEvent.observe(viewLifecycleOwner) {
            checkPermissions()
        }
        // An initial check runs each time the view is created, even if the view model never emits
        // checkPermissionsEvent.
        checkPermissions()
    }

    private fun checkPermissions() {
        // The service start comes before the three reads, so the service only depends on the
        // notification state, not on location.
        lifecycleScope.launch {
            startHiControlService()
            viewModel.onCheckPermissionsResult(
                notificationPermissionGranted = notificationPermissionRequester.areAllRequiredPermissionsGranted(),
                locationPermissionGranted = locationPermissionRequester.areAllRequiredPermissionsGranted(),
                isLocationEnabled = locationPermissionRequester.isGlobalLocationPermissionEnabled())
        }
    }

    @Composable
    @Suppress("LongMethod")
    override fun ComposeContent() {
        // The state is read on each composition. A null state renders an empty theme, as the null
        // branch shows.
        val state = viewModel.getState()
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            when (state) {
                StartRequisiteScreen.NOTIFICATION_PERMISSIONS -> {
                    // This call sits in the composable body, so it runs again on every
                    // recomposition while this screen is shown, not just once.
                    screenLogger.logScreen(SCREEN_NOTIFICATION_PERMISSION, SCREEN_NAME)
                    NotificationsPermissionsScreen(
                        onActivateClicked = {
                            eventLogger.sendPairingFlowNotificationPermissionsAllowed()
                            viewModel.notificationPermissionActivateClicked()
                        },
                        onSkipClicked = {
                            eventLogger.sendPairingFlowNotificationPermissionsSkip()
                            viewModel.notificationPermissionSkipClicked()
                        }
                    )
                }
                StartRequisiteScreen.CONNECTION_MANAGEMENT -> {
                    ConnectionManagementScreen(
                        onStayConnectedClicked = {
                            viewModel.connectionManagementStayAlwaysConnectedClicked()
                        },
                        onDoItLaterClicked = {
                            viewModel.connectionManagementDoItLaterClicked()
                        },
                        onLearnMoreClicked = {
                            openUrlInExternalBrowser(R.string.connectionmanagement_learn_more_link)
                        }
                    )
                }
                StartRequisiteScreen.HI_FINDER -> {
                    EnableHiFinderScreen(
                        onActivateClicked = { viewModel.hiFinderActivateClicked() },
                        onSkipClicked = { viewModel.hiFinderSkipClicked() }
                    )
                }
                // This screen is chosen by the view model, presumably when finder tracking lacks a
                // needed permission. Both buttons only forward the choice.
                StartRequisiteScreen.HI_FINDER_NO_PERMISSION -> {
                    HiFinderNoPermissionScreen(
                        onContinueTrackingClicked = { viewModel.hiFinderNoPermissionContinueTrackingClicked() },
                        onStopTrackingClicked = { viewModel.hiFinderNoPermissionStopTrackingClicked() }
                    )
                }
                null -> {}
            }
        }
    }

    /**
     * The service starts only when all notification permissions are granted and the host is an
     * AppCompatActivity. Otherwise nothing happens. Because every permission check calls this, the
     * service start can be repeated many times in one session.
     */
    private fun startHiControlService() {
        if (notificationPermissionRequester.areAllRequiredPermissionsGranted()) {
            val activity = requireActivity()
            if (activity is AppCompatActivity) {
                activity.startService()
            }
        }
    }
}
