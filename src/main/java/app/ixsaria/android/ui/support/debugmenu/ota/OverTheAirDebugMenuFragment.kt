/*
 * Shows a debug screen for over-the-air update settings, built in Compose inside a Hilt-injected
 * fragment. Each control reads its state from OverTheAirDebugMenuViewModel and sends changes back
 * through one of its setters, so apart from the key field's error flag the screen keeps no state
 * of its own. The screen can reset the availability check and edit a testing key. A switch swaps
 * in a testing OTA repository and then restarts the app. Only while that switch is on does the
 * screen show the precondition switches, the app update status menu and the interruption switch.
 */
package app.ixsaria.android.ui.support.debugmenu.ota

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.fragment.app.viewModels

import app.ixsaria.android.R
import app.ixsaria.android.activities.AppRestartingActivity
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.ui.support.debugmenu.common.DebugDropDownMenu
import app.ixsaria.android.ui.support.debugmenu.common.DebugSwitch
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.repositories.PreconditionCheck

import dagger.hilt.android.AndroidEntryPoint

/**
 * Debug menu screen for Over The Air update settings.
 */
@AndroidEntryPoint
class OverTheAirDebugMenuFragment : Hilt_OverTheAirDebugMenuFragment() {

    /**
     * Fragment-scoped view model from the viewModels delegate; the same instance is kept across
     * configuration changes while the fragment lives, so values shown on screen survive a
     * rotation.
     */
    private val viewModel: OverTheAirDebugMenuViewModel by viewModels()

    /**
     * Entry point for the fragment's Compose UI; it wraps the screen in the app theme with the
     * default surface type.
     */
    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            OtaDebugScreen()
        }
    }

    /**
     * Lays out a fixed toolbar above a scrolling column of controls. The toolbar sits outside the
     * scroll container, so it stays visible while the list scrolls.
     */
    @Composable
    private fun OtaDebugScreen() {
        // Captured here so the keyboard's Done action on the key field can move focus away from
        // it.
        val focusManager = LocalFocusManager.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A tap on back goes through the activity's back dispatcher, so it behaves the same as
            // the system back action.
            Toolbar(
                title = stringResource(id = R.string.debugmenu_ota),
                onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                backButton = null
            )
            // Scrolls vertically because turning on the testing repository adds several more rows
            // that may not fit on the screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(all = Dimens.contentSpacingMediumLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reset the availability check
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.contentSpacingMedium),
                    buttonConfiguration = ButtonConfiguration(
                        textResId = R.string.debugmenu_ota_reset_availability_check,
                        onClick = { viewModel.resetAvailabilityCheck() }
                    )
                )
                // Testing key
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Local flag that picks the error text over the description text in
                    // supportingText; remember keeps it across recompositions but not after the
                    // row leaves composition.
                    val error = remember { mutableStateOf(false) }
                    // Relaunches whenever viewModel.testingKey changes and clears the flag, so an
                    // error shown for one key goes away as soon as the key is edited. For example,
                    // typing a character or tapping the clear icon changes the key and sets the
                    // flag back to false.
                    LaunchedEffect(key1 = viewModel.testingKey) {
                        error.value = false
                    }
                    // Controlled field: the text shown is always viewModel.testingKey, and each
                    // edit goes through setTestingKeyValue, so what the view model stores is what
                    // the user sees. The Done key moves focus up out of the field rather than
                    // submitting anything.
                    OutlinedTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.contentSpacingMedium),
                        value = viewModel.testingKey,
                        onValueChange = {
                            viewModel.setTestingKeyValue(it)
                        },
                        singleLine = true,
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Up)
                            }
                        ),
                        supportingText = {
                            if (error.value) {
                                // Shown only while the flag is true. The key length is passed as
                                // the format argument, so with 16 the error message is formatted
                                // with 16.
                                Text(
                                    text = stringResource(
                                        id = R.string.debugmenu_ota_testing_key_error,
                                        OTA_TESTING_KEY_LENGTH
                                    ),
                                    color = MaterialTheme.colorScheme.error
                                )
                            } else {
                                // Default hint under the field, formatted with the same key length
                                // as the error text.
                                Text(
                                    text = stringResource(
                                        id = R.string.debugmenu_ota_testing_key_description,
                                        OTA_TESTING_KEY_LENGTH
                                    )
                                )
                            }
                        },
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = null,
                                modifier = Modifier.clickable {
                                    // Clearing goes through the same setter as typing, so the
                                    // LaunchedEffect above also resets the error flag. The icon
                                    // has no content description, so accessibility services give
                                    // it no label.
                                    viewModel.setTestingKeyValue("")
                                }
                            )
                        },
                        label = {
                            Text(text = stringResource(id = R.string.debugmenu_ota_testing_key))
                        }
                    )
                }
                // Use a fake OTA repository, the app is restarted to apply it
                DebugSwitch(
                    titleResId = R.string.debugmenu_ota_use_testing_repository,
                    checked = viewModel.useTestingOtaRepository,
                    onCheckedChange = {
                        viewModel.useFakeOtaRepository(it)
                        AppRestartingActivity.triggerRestart(requireContext().applicationContext)
                    }
                )
                // The rows below exist only while the testing repository is on; turning it off
                // removes them from composition. A precondition missing from the results map shows
                // as an unchecked switch because of the false fallback.
                if (viewModel.useTestingOtaRepository) {
                    // Preconditions
                    Text(
                        modifier = Modifier.padding(top = Dimens.contentSpacingMedium),
                        style = MaterialTheme.typography.subtitle1,
                        text = stringResource(R.string.debugmenu_ota_preconditions)
                    )
                    // HIs connected
                    DebugSwitch(
                        titleResId = R.string.debugmenu_ota_hi_connected,
                        checked = viewModel.otaPreconditionCheckResultsMap[PreconditionCheck.HI_CONNECTED] ?: false,
                        onCheckedChange = {
                            viewModel.setHisConnected(it)
                        }
                    )
                    // HIs enough battery
                    DebugSwitch(
                        titleResId = R.string.debugmenu_ota_hi_battery_ok,
                        checked = viewModel.otaPreconditionCheckResultsMap[PreconditionCheck.HI_BATTERY_OK] ?: false,
                        onCheckedChange = {
                            viewModel.setAreHisBatteryOk(it)
                        }
                    )
                    // Mobile enough battery
                    DebugSwitch(
                        titleResId = R.string.debugmenu_ota_mobile_battery_ok,
                        checked = viewModel.otaPreconditionCheckResultsMap[PreconditionCheck.MOBILE_BATTERY_OK] ?: false,
                        onCheckedChange = {
                            viewModel.setIsMobileBatteryOk(it)
                        }
                    )
                    // Divides the precondition switches from the status controls. The status menu
                    // lists every OtaAppUpdateStatus entry except PREPARING and RUNNING, which
                    // minus removes, so those two can't be picked here. The selected label comes
                    // from otaAppUpdateStatusText rather than from the enum itself.
                    HorizontalDivider()
                    // Set an app update status
                    DebugDropDownMenu(
                        titleResId = R.string.debugmenu_ota_app_update_status,
                        selectedValue = viewModel.otaAppUpdateStatusText,
                        entries = OtaAppUpdateStatus.entries.minus(arrayOf(OtaAppUpdateStatus.PREPARING, OtaAppUpdateStatus.RUNNING)),
                        onValueChanged = { viewModel.setOtaAppUpdateStatus(it) }
                    )
                    // Simulate an OTA update interruption
                    DebugSwitch(
                        titleResId = R.string.debugmenu_ota_update_interrupted,
                        checked = viewModel.isOtaUpdateInterrupted,
                        onCheckedChange = {
                            viewModel.otaUpdateInterrupted(it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Renders the same screen in the same theme as ComposeContent. Because OtaDebugScreen reads
     * the fragment's view model, it depends on the fragment being attached.
     */
    @Composable
    private fun Preview() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            OtaDebugScreen()
        }
    }

}

/**
 * Length of an OTA testing key, only a format argument of the key field's hint and error texts.
 * Nothing checks a key's length (the key goes to the back end as is), so 16 is a placeholder choice.
 */
private const val OTA_TESTING_KEY_LENGTH = 16
