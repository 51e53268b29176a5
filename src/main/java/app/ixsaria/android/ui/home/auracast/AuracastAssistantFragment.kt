/*
 * Runs a three-step assistant for joining an Auracast broadcast: an intro, a camera scan, and a
 * join screen. The fragment keeps almost no state of its own. The view model holds the current
 * step, the detected broadcast, the camera flag and the navigation events, and the Compose UI
 * reads these on each composition. Tapping scan on the intro first goes through the camera
 * permission requester, and only a full grant reaches viewModel.scan(). Back, home and invalid-QR
 * events from the view model are observed in onViewCreated and turned into navigation or a dialog.
 */
package app.ixsaria.android.ui.home.auracast

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.common.R as commonR
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration.Primary
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration.Secondary
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration.Tertiary
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.permissions.PermissionRequester.PermissionGrantStatus
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.showMaterialDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuracastAssistantFragment : Hilt_AuracastAssistantFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the step and broadcast data outlive
     * configuration changes that recreate the view.
     */
    private val viewModel: AuracastAssistantViewModel by viewModels()
    /**
     * Set in onCreate and read by the Intro scan button, so any use before onCreate would throw an
     * uninitialized-property error.
     */
    lateinit var permissionRequester: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, once per fragment instance, so it exists before any composition can call
        // request() on it.
        permissionRequester = createCameraPermissionRequester()
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each step shows exactly one composable; a new step needs its own branch here.
                when (viewModel.currentStep) {
                    AuracastAssistantStep.INTRO -> Intro()
                    AuracastAssistantStep.SCAN -> Scan()
                    AuracastAssistantStep.JOIN -> Join()
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.Join() {
        // Renders nothing when broadcastInfo is null, so the join step shows a blank column until
        // a broadcast is known. Inside run, this is the broadcast info, which supplies
        // broadcastName and is passed to joinBroadcast.
        viewModel.broadcastInfo?.run {
            SimpleToolbar(commonR.string.auracast_assistant_broadcast_detected_title)
            Icon(
                painter = painterResource(id = R.drawable.ic_auracast),
                contentDescription = null,
                modifier = Modifier.padding(FenixSpaces.spacing32dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Text(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
                text = stringResource(id = commonR.string.auracast_assistant_broadcast_label),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1Medium
            )
            Text(
                modifier = Modifier.padding(FenixSpaces.spacing16dp),
                text = broadcastName,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )
            // The weight uses up the free height of the Column, which pushes the sticky buttons to
            // the bottom; it needs the ColumnScope receiver of Join.
            Spacer(modifier = Modifier.weight(1f))
            val joinConfiguration = ButtonConfiguration(
                textResId = commonR.string.auracast_assistant_join_button,
                onClick = { viewModel.joinBroadcast(this) }
            )
            // Scan again skips the permission request and calls the view model directly, since
            // permission was already granted to reach this step.
            StickyButtons(
                primaryConfiguration = Primary(joinConfiguration),
                secondaryConfiguration = Secondary(
                    ButtonConfiguration(
                        textResId = commonR.string.auracast_assistant_scan_again_button,
                        onClick = { viewModel.scan() }
                    )
                )
            )
        }
    }

    @Composable
    private fun Scan() {
        SimpleToolbar(commonR.string.auracast_assistant_scan_button)

        Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))

        if (viewModel.isCameraRunning)
            CameraPreview(viewModel)
    }

    @Composable
    private fun ColumnScope.Intro() {
        SimpleToolbar(commonR.string.auracast_assistant_title)

        // Paired with the equal weight below, this splits the spare height evenly, which keeps the
        // illustration and text vertically centred between the toolbar and the buttons.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.ic_illustration_auracast),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = Dimens.screenGuidelineSmall)
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = FenixSpaces.spacing16dp)
        )

        Text(
            modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
            text = stringResource(id = commonR.string.auracast_assistant_instruction),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )

        Spacer(modifier = Modifier.weight(1f))

        val scanBtn = ButtonConfiguration(
            textResId = commonR.string.auracast_assistant_scan_button,
            onClick = { permissionRequester.request() }
        )
        val aboutBtn = ButtonConfiguration(
            textResId = commonR.string.auracast_assistant_about_button,
            onClick = {}
        )
        StickyButtons(
            primaryConfiguration = Primary(scanBtn),
            secondaryConfiguration = Tertiary(aboutBtn)
        )
    }

    @Composable
    private fun SimpleToolbar(title: Int) {
        Toolbar(
            title = stringResource(id = title),
            infoButton = null,
            onBackClick = { viewModel.goBack() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observers are dropped with the view and are not added
        // twice when the view is recreated.
        viewModel.navigateBackLE.observe(viewLifecycleOwner) {
            navigateBack()
        }
        viewModel.navigateHomeLE.observe(viewLifecycleOwner) {
            navigate(AuracastAssistantFragmentDirections.actionOpenHome())
        }
        // Try again calls scan on the view model, and cancel goes through the same goBack path as
        // the toolbar.
        viewModel.invalidQRCode.observe(viewLifecycleOwner) {
            // Show dialog to scan again or cancel
            showMaterialDialog(
                commonR.string.auracast_assistant_invalid_qr_error_dialog_title,
                commonR.string.auracast_assistant_invalid_qr_error_dialog_message,
                commonR.string.common_action_try_again,
                onAccept = { _, _ -> viewModel.scan() },
                commonR.string.common_action_cancel,
                onDecline = { _, _ -> viewModel.goBack() }
            )
        }
    }

    private fun createCameraPermissionRequester(): PermissionRequester {
        // The first block configures the rationale dialog and the second configures the dialog
        // pointing to settings. Both use the same title and differ only in their message.
        return PermissionRequester.Builder() // Request the necessary permissions.
            .requirePermissions({
                titleResId = commonR.string.camera_alert_access_title_android
                messageResId = commonR.string.camera_alert_access_message_rationale_android
            }, {
                titleResId = commonR.string.camera_alert_access_title_android
                messageResId = commonR.string.camera_alert_access_message_settings_android
            }, listOf(android.Manifest.permission.CAMERA)).build(this, { grantStatus: PermissionGrantStatus ->
                if (grantStatus == PermissionGrantStatus.ALL_GRANTED) {
                    viewModel.scan()
                }
            })
    }
}
