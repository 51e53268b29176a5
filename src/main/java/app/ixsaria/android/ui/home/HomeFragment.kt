package app.ixsaria.android.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.bluetooth.BluetoothManager
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule
import app.ixsaria.android.ui.InAppReviewManager
import app.ixsaria.android.ui.common.batterylow.LowBatteryWarningViewModel
import app.ixsaria.android.ui.common.bluetooth.BluetoothContext
import app.ixsaria.android.ui.common.hierrorhandling.HomeEventDialogHandler
import app.ixsaria.android.ui.common.inappreview.InAppReviewViewModel
import app.ixsaria.android.ui.home.programs.HiProgramViewModel
import app.ixsaria.android.ui.home.volume.VolumeControlViewModel
import app.ixsaria.android.utils.startHiConnecting
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.ui.common.extensions.assistedViewModel
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.map

/**
 * The remote-control home screen: the landing screen until hearing aids are paired, the low-volume
 * warning when it is still to be accepted, then the home screen. Its fields are the ones that
 * [HomeFragment_MembersInjector] sets; [ComposeContentLambda] draws its content.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), BluetoothContext {

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Inject
    override lateinit var bluetoothDependentLifecycleObserverFactory: BluetoothDialogLifecycleObserverModule.Factory

    @Inject
    override lateinit var bluetoothManager: BluetoothManager

    @Inject
    lateinit var screenLogger: ScreenLogger

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    @Inject
    lateinit var inAppReviewViewModelFactory: InAppReviewViewModel.Factory

    @Inject
    lateinit var inAppReviewManager: InAppReviewManager

    val args: HomeFragmentArgs by navArgs()

    val homeViewModel: HomeViewModel by viewModels()
    private val volumeControlViewModel: VolumeControlViewModel by viewModels()
    private val programViewModel: HiProgramViewModel by viewModels()
    private val lowBatteryWarningViewModel: LowBatteryWarningViewModel by viewModels()
    private val connectionErrorEventViewModel: HiConnectionErrorEventViewModel by viewModels()
    private val hiManagerModeViewModel: HiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create()
    }

    fun toStringResource(@StringRes id: Int): String = getString(id)

    @Composable
    override fun ComposeContent() {
        // Null until the pairing state is known: the landing screen shows until then.
        val showHome = homeViewModel.hasDevicePairedStateFlow.collectAsState().value == true
        ComposeContentLambda(showHome, this)()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        hiManagerModeViewModel.init()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeEventDialogHandler(
            lowBatteryWarningViewModel,
            connectionErrorEventViewModel,
            this,
            volumeControlViewModel,
            programViewModel,
        ).observeIfDialogNeedsToBeShown()
        setupBluetoothObserver(
            homeViewModel.hasDevicePairedStateFlow.map { it == true }.asLiveData(lifecycleScope.coroutineContext)
        )
    }

    override fun onStart() {
        super.onStart()
        this.startHiConnecting()
    }

    override fun startHiConnecting() {
        if (connectionErrorEventViewModel.isSetupCompatible()) {
            this@HomeFragment.startHiConnecting(hiManagerModeViewModel)
        }
    }

    override fun stopHiConnecting() = app.ixsaria.android.utils.stopHiConnecting(hiManagerModeViewModel)
}
