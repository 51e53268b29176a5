/*
 * Shows the Compose screen that follows Bluetooth classic pairing, choosing it from the navigation
 * argument passed to the fragment. A ShowCtkd value shows the streaming-is-set-up screen, a
 * ShowNonCtkd value shows the not-set-up screen, and Skip renders nothing. Each path logs screen
 * views and user actions through the view model. Continue, Skip and Back all lead to the same
 * start-requisite destination through openHomeFragment. Whether system back works is decided once
 * in onViewCreated, from the same argument.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingIsSupportedInformationBottomSheetContent
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingNavigation
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicStreamingIsNotSetUpScreen
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicStreamingIsSetUpScreen
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.NoBluetoothClassicPairingScreen
import app.ixsaria.android.extensions.startActionBluetoothSettings
import app.ixsaria.android.ui.pairing.pairing.PairingHiFragmentDirections
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BluetoothClassicFlowFragment : Hilt_BluetoothClassicFlowFragment() {
    private val viewModel: BluetoothClassicFlowViewModel by viewModels()

    /**
     * Parsed lazily because the arguments bundle must already be attached, which holds by the time
     * composition or onViewCreated reads it.
     */
    private val args: BluetoothClassicFlowFragmentArgs by lazy {
        BluetoothClassicFlowFragmentArgs.fromBundle(requireArguments())
    }

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Composable
    @Suppress("LongMethod")
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Remembered so recompositions keep the first navigation value read, rather than
            // reading the arguments again.
            val bluetoothClassicPairingNavigateTo = remember { args.bluetoothClassicPairingNavigateTo }
            when (bluetoothClassicPairingNavigateTo) {
                is BluetoothClassicPairingNavigation.ShowCtkd -> {
                    val isScifEnabled = remember { bluetoothClassicPairingNavigateTo.isScifEnabled }

                    // With isScifEnabled true this logs "CTKD SCIF", otherwise "CTKD", so
                    // analytics can tell the two variants apart.
                    viewModel.logScreenView(if (isScifEnabled) SCREEN_VIEW_CTKD_SCIF else SCREEN_VIEW_CTKD)

                    // Starts hidden; only the information-closed callback sets it to true, and
                    // dismissing or closing the sheet sets it back to false.
                    val showInformationAboutClosingOfCtkdScreen = remember { mutableStateOf(false) }

                    // Remembered so the sheet's onDismiss and its close button get the same lambda
                    // instance on every recomposition.
                    val onCloseInformationAboutClosingOfCtkdScreen = remember {
                        fun() {
                            showInformationAboutClosingOfCtkdScreen.value = false
                        }
                    }

                    if (showInformationAboutClosingOfCtkdScreen.value) {
                        DynamicBottomSheet(
                            onDismiss = onCloseInformationAboutClosingOfCtkdScreen,
                        ) {
                            // When SCIF is enabled, both the second section and the supported
                            // title are hidden.
                            BluetoothClassicPairingIsSupportedInformationBottomSheetContent(
                                showSectionTwo = !isScifEnabled,
                                onCloseClick = onCloseInformationAboutClosingOfCtkdScreen,
                            )
                        }
                    }

                    BluetoothClassicStreamingIsSetUpScreen(
                        useSupportedTitle = !isScifEnabled,
                        onContinueClicked = remember(this) { this::openHomeFragment },
                        onInformationClosed = remember(this) {
                            // Logs the close action first, then opens the information sheet by
                            // setting the flag the block above reads.
                            fun() {
                                viewModel.logClosingOfCtkdScreen(isScifEnabled = isScifEnabled)

                                showInformationAboutClosingOfCtkdScreen.value = true
                            }
                        },
                    )
                }
                // Nothing is drawn for Skip, so the screen stays empty unless navigation happens
                // elsewhere.
                BluetoothClassicPairingNavigation.Skip -> Unit
                is BluetoothClassicPairingNavigation.ShowNonCtkd -> {
                    viewModel.logScreenView(SCREEN_VIEW_BLUETOOTH_STREAMING_INFO)

                    BluetoothClassicStreamingIsNotSetUpScreen(
                        isSkipButtonNeedsToBeShown = bluetoothClassicPairingNavigateTo.hasSkipOption,
                        onSkipClicked = remember(this) { this::openHomeFragment },
                        onOpenSettingsClicked = remember(this) {
                            // Logs before launching the system Bluetooth settings through the
                            // activity.
                            fun() {
                                viewModel.logPairingFlowOpenSettings()
                                requireActivity().startActionBluetoothSettings()
                            }
                        },
                        onBackClicked = remember(this) { this::openHomeFragment },
                        switchScreen = remember(this) {
                            // Called when the inner screen changes, logging INTRO and INSTRUCTIONS
                            // under different view names; a null screen logs nothing.
                            fun (screen: NoBluetoothClassicPairingScreen?) {
                                when (screen) {
                                    NoBluetoothClassicPairingScreen.INTRO -> viewModel.logScreenView(SCREEN_VIEW_BLUETOOTH_STREAMING_INFO)
                                    NoBluetoothClassicPairingScreen.INSTRUCTIONS -> viewModel.logScreenView(SCREEN_VIEW_STREAMING_INSTRUCTIONS)
                                    null -> Unit
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back stays enabled unless the navigation value turns it off; for example, a value with
        // isBackButtonEnabled false calls disableBack on the injected manager once the view
        // exists.
        if (!args.bluetoothClassicPairingNavigateTo.isBackButtonEnabled) onBackPressedManager.disableBack()
    }

    private fun openHomeFragment() {
        // Shared by the CTKD close button and the non-CTKD Skip (the step's and its instructions').
        navigate(PairingHiFragmentDirections.actionOpenStartRequisite(true))
    }

    /**
     * Screen-view names passed to logScreenView; the SCIF name only differs from the plain CTKD
     * one by its suffix.
     */
    private companion object {
        const val SCREEN_VIEW_CTKD = "CTKD"
        const val SCREEN_VIEW_CTKD_SCIF = "CTKD SCIF"
        const val SCREEN_VIEW_BLUETOOTH_STREAMING_INFO = "Bluetooth Streaming Info"
        const val SCREEN_VIEW_STREAMING_INSTRUCTIONS = "Bluetooth Streaming Instruction"
    }
}
