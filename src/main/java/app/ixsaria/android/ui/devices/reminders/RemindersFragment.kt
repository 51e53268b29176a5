/*
 * Hosts the reminder settings screen. A Compose tree collects UI state and the battery-alert flag
 * from RemindersViewModel and hands user actions back to it as method references. The notification
 * permission is checked during composition and passed to the screen, and a disabled-push event is
 * logged when it is missing. The view model drives navigation, permission requests and dialogs
 * through observed events, and onResume asks it to recheck notification requirements.
 * permissionRequester is built in onCreate, before ComposeContent or the observers in
 * onViewCreated use it.
 */
package app.ixsaria.android.ui.devices.reminders

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.reminders.ReminderNotificationScreen
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.permissions.requirePostNotificationPermission
import app.ixsaria.android.ui.StaticSupportLinkContext
import app.ixsaria.data.extensions.sendPushNotificationDisabledEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RemindersFragment :
    Hilt_RemindersFragment(),
    StaticSupportLinkContext {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Inject
    lateinit var screenLogger: ScreenLogger

    @Inject
    lateinit var eventLogger: EventLogger

    private val viewModel by viewModels<RemindersViewModel>()

    private lateinit var permissionRequester: PermissionRequester

    /**
     * Built lazily, so the launcher is registered the first time onViewCreated touches the
     * handler. When the launched activity returns, only the view model is notified and the result
     * data is ignored.
     */
    private val remindersDialogHandler by lazy {
        RemindersDialogHandler(
            fragment = this,
            viewModel = viewModel,
            channelNotificationsDisabledLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { viewModel.onChannelNotificationPermissionResultReceived() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with the view model's callback so that permission outcomes reach it. Because the
        // field is lateinit, it must exist before composition or onViewCreated reads it.
        permissionRequester = PermissionRequester.Builder()
            .requirePostNotificationPermission()
            .build(this, viewModel.permissionStatusCallback)
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toolbar(
                    title = stringResource(id = R.string.reminders_toolbar_title),
                    onBackClick = {
                        navigateBack()
                    },
                )
                // Until the flows emit, the screen shows an empty RemindersUiState and no battery
                // alerts.
                val uiState = viewModel.uiStateFlow.collectAsState(RemindersUiState())
                val hasBatteryAlerts = viewModel.hasBatteryAlertsFlow.collectAsState(false)
                // Read directly during composition rather than from a flow, so the value is
                // refreshed only when something else causes a recomposition.
                val areAllRequiredPermissionsGranted = permissionRequester.areAllRequiredPermissionsGranted()
                // Keyed on the flag, so the event fires when the screen first composes without
                // permission and again each time the flag turns false, not on every recomposition.
                LaunchedEffect(areAllRequiredPermissionsGranted) {
                    if (!areAllRequiredPermissionsGranted) {
                        eventLogger.sendPushNotificationDisabledEvent()
                    }
                }
                ReminderNotificationScreen(
                    uiState = uiState.value,
                    showBatteryAlerts = hasBatteryAlerts.value,
                    hasNotificationPermission = areAllRequiredPermissionsGranted,
                    onMissingNotificationPermissionBannerClick = viewModel::onMissingNotificationPermissionBannerClick,
                    toggleNotification = viewModel::toggleNotification,
                    selectFrequencyOnClick = viewModel::selectFrequencyOnClick,
                    cleaningReminderLearnMoreOnClick = viewModel::cleaningReminderLearnMoreOnClick,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        remindersDialogHandler.observeIfDialogNeedsToBeShown()

        // These LiveData observers are tied to viewLifecycleOwner, so they are removed with the
        // view and added again if the view is recreated.
        viewModel.navigationDirectionLE.observe(viewLifecycleOwner) { direction ->
            navigate(direction)
        }
        // A click on the missing-permission banner reaches the view model, which emits this event
        // to start the permission request.
        viewModel.missingNotificationPermissionLE.observe(viewLifecycleOwner) {
            permissionRequester.request()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, so changes made in system settings while the screen
        // was away are picked up.
        viewModel.triggerNotificationRequirementStatusCheck()
    }
}
