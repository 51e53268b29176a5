/*
 * Shows the product information screen for a paired device group: one information card per left
 * and right device, a firmware update or interrupted-update card, and a button to forget the
 * devices. Data comes from ProductInformationViewModel flows and LiveData, which the composables
 * collect or observe. User actions go back to the view model or navigate to other screens. A
 * MutableState flag created in ComposeContent is passed down to the update card and set by the
 * availability check, which swaps the whole content for the already-updated screen. Observers
 * registered in onViewCreated handle the removal result, the no-internet dialog and the
 * connectivity updates sent to the view model.
 */
package app.ixsaria.android.ui.devices.productinformation

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.compose.ui.commonscreens.ResultStatusScreen
import app.ixsaria.android.compose.ui.devices.productinformation.FirmwareUpdateCard
import app.ixsaria.android.compose.ui.devices.productinformation.InterruptedFirmwareUpdateCard
import app.ixsaria.android.compose.ui.devices.productinformation.ProductInformationCard
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.data.extensions.sendDeviceForgottenDapEventEvent
import app.ixsaria.data.extensions.sendDeviceForgottenEvent
import app.ixsaria.data.extensions.sendForgetDeviceEvent
import app.ixsaria.data.extensions.sendOtaProductInformationContinueEvent
import app.ixsaria.data.extensions.sendOtaProductionInformationUpdateEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.models.ota.OtaFirmwareUpdateInformation
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import coil.Coil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt fills the injected fields when the fragment attaches, so they can be used in composables
 * and observers.
 */
@AndroidEntryPoint
class ProductInformationFragment : Hilt_ProductInformationFragment() {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    /**
     * Both view models are scoped to this fragment, so each fragment instance gets its own pair.
     */
    private val viewModel by viewModels<ProductInformationViewModel>()
    private val hiConnectionViewModel by viewModels<HiConnectionViewModel>()

    @Composable
    override fun ComposeContent() {
        val showSnackBar = viewModel.showSnackBarLE.observeAsState(initial = false)
        // remember keeps one holder across recompositions, but its value is recomputed on every
        // recomposition from showSnackBar: true yields an auto-dismissing error snackbar about
        // failing to forget the devices, and false clears it.
        val snackbarConfiguration = remember { mutableStateOf<SnackbarConfiguration?>(null) }
        snackbarConfiguration.value = if (showSnackBar.value!!) {
            SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                snackbarType = SnackbarType.Error,
                message = getString(R.string.productinformation_snackbar_forgetdevices_failure)
            )
        } else {
            null
        }
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            BoxWithSnackbar(configuration = snackbarConfiguration.value) {
                // Starts false and is set to true only by startFirmwareUpdateAvailabilityChecking.
                // Nothing shown here resets it, so once the check reports no update, this screen
                // instance keeps showing the already-updated result.
                val isFirmwareUpToDate = remember { mutableStateOf(false) }
                if (isFirmwareUpToDate.value) {
                    HisAlreadyUpdatedScreen()
                } else {
                    Column {
                        ProductInformationScreen(isFirmwareUpToDate)
                    }
                }
            }
        }
    }

    @Composable
    fun ColumnScope.ProductInformationScreen(
        isFirmwareUpToDate: MutableState<Boolean>
    ) {
        val isFirmwareUpdateAvailable = viewModel.isFwdUpdateAvailableFlow.collectAsState(initial = false).value
        val isFwUpdateInterrupted = viewModel.isFwUpdateInterruptedFlow.collectAsState(initial = false).value
        val shouldShowLoading = viewModel.shouldShowLoading.value
        val shouldShowUnpairingLoading = viewModel.removeInProgressFlow.collectAsState(initial = false).value


        // Either loading flag replaces the whole screen with a spinner. The unpairing text wins
        // when both flags are set, so removal is described even while an availability check is
        // also running.
        if (shouldShowLoading || shouldShowUnpairingLoading) {
            // The empty handler swallows back presses only while devices are being removed, so the
            // user cannot leave mid-removal. During the availability check, back still works
            // normally.
            BackHandler(enabled = shouldShowUnpairingLoading) {}

            FullscreenSpinnerScreen(
                descriptionText = if (shouldShowUnpairingLoading) {
                    R.string.productinformation_loader_unpairing
                } else {
                    R.string.ota_checking_availaibility_progress
                }
            )
        } else {
            // weight(1f) needs the ColumnScope receiver and makes this column take the height left
            // in the parent Column. The test tag string must match
            // TEST_TAG_PRODUCT_INFORMATION_SCREEN.
            Column(
                Modifier
                    .weight(1f)
                    .padding(
                        start = Dimens.contentSpacingMediumSmall,
                        end = Dimens.contentSpacingMediumSmall
                    )
                    .setTestTagWithResourceId("product_information_screen"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toolbar(
                    title = stringResource(R.string.productinformation_title),
                    onBackClick = {
                        viewModel.onBackClicked(isUpdateAvailable = isFirmwareUpdateAvailable)
                        navigateBack()
                    }
                )
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An interrupted update takes precedence: the normal update card appears only
                    // when an update is available and none is interrupted. The information cards
                    // and the forget button are shown in every case.
                    if (isFwUpdateInterrupted) {
                        InterruptedFirmwareUpdateCard()
                    } else {
                        if (isFirmwareUpdateAvailable) {
                            FirmwareUpdateCard(isFirmwareUpToDate)
                        }
                    }
                    ProductInformationCards()
                    ForgetDevicesButton()
                }
            }
        }
    }

    @Composable
    fun HisAlreadyUpdatedScreen() {
        ResultStatusScreen(
            image = Illustrations.phoneStar,
            messageText = stringResource(id = R.string.ota_firmware_already_updated),
            buttonText = R.string.common_action_ok,
            onClick = {
                navigateBack()
            }
        )
    }

    /**
     * The call below passes a modifier and a click lambda, which this parameterless member cannot
     * take. It therefore resolves to the imported card composable of the same name, not back to
     * this function.
     */
    @Composable
    private fun InterruptedFirmwareUpdateCard() {
        InterruptedFirmwareUpdateCard(
            modifier = Modifier
                .padding(top = Dimens.contentSpacingMediumSmall)
        ) {
            eventLogger.sendOtaProductInformationContinueEvent()
            // The event is logged before navigating, and the interrupted OTA flow is opened with
            // true as its argument.
            navigate(ProductInformationFragmentDirections.actionOpenInterruptedOta(true))
        }
    }

    @Composable
    private fun FirmwareUpdateCard(isFirmwareUpToDate: MutableState<Boolean>) {
        FirmwareUpdateCard(
            modifier = Modifier.padding(top = Dimens.contentSpacingMediumSmall),
            dynamicDescription = viewModel.firmwareUpdateInformationFlow.collectAsState(
                initial = OtaFirmwareUpdateInformation(
                    emptyList(),
                    emptyMap()
                )
            ).value.updateBenefitsAsOneText(),
            isButtonEnabled = hiConnectionViewModel.areAllHisInAGroupPairedAndConnectedLD.observeAsState(false).value
        ) {
            startFirmwareUpdateAvailabilityChecking(isFirmwareUpToDate)
        }
    }

    @Composable
    private fun ProductInformationCards() {
        // The initial values let the cards render before the flows emit: an empty group draws no
        // cards, and null picture information passes null URLs.
        val hiGroup = viewModel.pairedHiGroupFlow.collectAsState(initial = PairedHiGroup()).value
        val hiPictureInformation = viewModel.hiPictureInformationFlow.collectAsState(initial = null).value
        val rogerLicenseInformation = viewModel.rogerLicenseInformationFlow.collectAsState(initial = emptyMap()).value
        val firmwareUpdateInformation = viewModel.firmwareUpdateInformationFlow.collectAsState(initial = OtaFirmwareUpdateInformation(emptyList(), emptyMap())).value
        // A card is drawn for a side only when the group has a device on that side. Update
        // availability is looked up by serial number and the license by side, so either value is
        // null when the map has no entry.
        hiGroup.get(HiSide.LEFT)?.let {
            ProductInformationCard(
                hiPictureInformation = hiPictureInformation?.leftPictureUrl,
                rogerLicenseInformation = rogerLicenseInformation[it.hiSide],
                otaAppUpdateAvailability = firmwareUpdateInformation.updateAvailabilityPerDevice[it.serialNumber],
                modifier = Modifier,
                hi = it
            )
        }
        hiGroup.get(HiSide.RIGHT)?.let {
            ProductInformationCard(
                hiPictureInformation = hiPictureInformation?.rightPictureUrl,
                rogerLicenseInformation = rogerLicenseInformation[it.hiSide],
                otaAppUpdateAvailability = firmwareUpdateInformation.updateAvailabilityPerDevice[it.serialNumber],
                modifier = Modifier,
                hi = it
            )
        }
    }

    @Composable
    private fun ForgetDevicesButton() {
        // The button itself removes nothing. It opens a confirmation dialog, and removal starts
        // only on accept.
        SecondaryButton(
            modifier = Modifier
                .padding(top = Dimens.contentSpacingMediumLarge, bottom = Dimens.contentSpacingMediumLarge)
                .fillMaxWidth(),
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.productinformation_button_forgetdevices,
                onClick = {
                    forgetDevices()
                }
            )
        )
    }

    /**
     * The check runs in the view lifecycle scope, so it is cancelled if the view is destroyed. A
     * null result does nothing. True navigates to the OTA preconditions check. False flips the
     * shared flag, which recomposes ComposeContent into the already-updated screen.
     */
    private fun startFirmwareUpdateAvailabilityChecking(isFirmwareUpToDate: MutableState<Boolean>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val updateAvailable = viewModel.isFirmwareUpdateAvailable()
            updateAvailable?.let {
                if (it) {
                    logger.i(FunctionalArea.OTA, "Firmware update exists")
                    eventLogger.sendOtaProductionInformationUpdateEvent()
                    navigate(ProductInformationFragmentDirections.actionOpenOtaPreconditionsCheckFragment()
                    )
                } else {
                    logger.i(FunctionalArea.OTA, "Firmware already updated")
                    isFirmwareUpToDate.value = true
                }
            }
        }
    }

    /**
     * On accept, the dialog is dismissed, the event is logged and removal is started. The result
     * comes back asynchronously through removeDevicesSuccessLE, or through showSnackBarLE for the
     * failure snackbar. Decline only dismisses.
     */
    private fun forgetDevices() {
        showMaterialDialog(
            titleResId = R.string.productinformation_alert_forgetdevices_title,
            messageResId = R.string.productinformation_alert_forgetdevices_description,
            acceptButtonNameResId = R.string.productinformation_alert_forgetdevices_actions_confirm,
            onAccept = { dialogInterface, _ ->
                dialogInterface.dismiss()
                eventLogger.sendForgetDeviceEvent()
                viewModel.removeDevices()
            },
            declineButtonNameResId = R.string.productinformation_alert_forgetdevices_actions_cancel,
            onDecline = { dialogInterface, _ -> dialogInterface.dismiss() }
        )
    }

    /**
     * Observers are registered here with viewLifecycleOwner, so they are removed when the view is
     * destroyed and registered again when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun setupObservers() {
        // Only a successful removal is handled here. Both events are logged, the screen is popped,
        // and then the image caches are cleared.
        viewModel.removeDevicesSuccessLE.observe(viewLifecycleOwner) { isSuccessful ->
            if (isSuccessful) {
                eventLogger.sendDeviceForgottenEvent()
                eventLogger.sendDeviceForgottenDapEventEvent()
                navigateBack()
                clearCache()
            }
        }

        // Each emission opens a new dialog with a single OK button that only dismisses it.
        viewModel.showNoInternetDialog.observe(viewLifecycleOwner) {
            showMaterialDialog(
                titleResId = R.string.emailverification_nointernet_title,
                messageResId = R.string.ota_running_update_error_nointernet_description,
                acceptButtonNameResId = R.string.common_action_ok,
                onAccept = { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            )
        }

        // Each connectivity change is forwarded as a boolean. Any state other than ON counts as
        // off.
        internetConnectivityChecker.connectedStatusLD.observe(viewLifecycleOwner) { state ->
            viewModel.updateInternetConnectivity(
                isInternetOn = state == InternetConnectivityState.ON
            )
        }
    }

    /**
     * Clears the disk and memory caches of Coil's shared image loader, which affects all cached
     * images in the app, not only the ones for this screen. Either cache may be null, and a null
     * cache is skipped.
     */
    private fun clearCache() {
        Coil.imageLoader(requireContext()).apply {
            diskCache?.clear()
            memoryCache?.clear()
        }
    }

}

/**
 * The same literal is used as the screen's test tag, so the two values must be kept equal.
 */
public const val TEST_TAG_PRODUCT_INFORMATION_SCREEN: String = "product_information_screen"
