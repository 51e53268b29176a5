/*
 * Drives the assistant's three stages as Compose state, starting from the step passed in the
 * navigation arguments. The camera helper calls back with each scanned URI. The URI is parsed on
 * the IO dispatcher into broadcast info. A match moves the screen to JOIN, and a failure pauses
 * scanning and fires invalidQRCode. scan re-enables scanning, and joinBroadcast activates
 * Bluetooth audio before signalling navigation home.
 */
package app.ixsaria.android.ui.home.auracast

import android.content.Context
import androidx.camera.core.SurfaceRequest
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.domain.usecases.broadcast.ActivateBluetoothAudioUseCase
import app.ixsaria.domain.usecases.broadcast.ParseUriToBroadcastInfoUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuracastAssistantViewModel @Inject constructor(
    private val parseUriToBroadcastInfoUseCase: ParseUriToBroadcastInfoUseCase,
    private val activateBluetoothAudioUseCase: ActivateBluetoothAudioUseCase,
    private val cameraQrScannerHelper: CameraQrScannerHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val navigateBackLE = ClickLiveEvent()
    val navigateHomeLE = ClickLiveEvent()
    val invalidQRCode = ClickLiveEvent()
    private var parserJob: Job? = null

    /**
     * The step is read once, at construction; when the arguments carry no step, this yields INTRO.
     */
    private val step = AuracastAssistantFragmentArgs.fromSavedStateHandle(savedStateHandle).step

    var currentStep by mutableStateOf(step)
        private set

    var broadcastInfo by mutableStateOf<BroadcastInfo?>(null)
        private set

    /**
     * This is cleared after an unparseable code so that later frames are ignored until scan() sets
     * it again.
     */
    var isCameraRunning by mutableStateOf(true)
        private set

    val surfaceRequest: StateFlow<SurfaceRequest?>
        get() = cameraQrScannerHelper.surfaceRequest

    /**
     * Back moves one stage toward INTRO; only at INTRO does it post the event that leaves the
     * screen.
     */
    fun goBack() {
        when (currentStep) {
            AuracastAssistantStep.INTRO -> navigateBackLE.postFireEvent()
            AuracastAssistantStep.SCAN -> currentStep = AuracastAssistantStep.INTRO
            AuracastAssistantStep.JOIN -> currentStep = AuracastAssistantStep.SCAN
        }
    }

    fun scan() {
        isCameraRunning = true
        currentStep = AuracastAssistantStep.SCAN
    }

    /**
     * The home event is posted only after the activation call returns; if that call throws, no
     * navigation is signalled.
     */
    fun joinBroadcast(broadcastInfo: BroadcastInfo) = viewModelScope.launch(ioDispatcher) {
        activateBluetoothAudioUseCase(broadcastInfo)
        navigateHomeLE.postFireEvent()
    }

    suspend fun bindToCamera(context: Context, lifecycleOwner: LifecycleOwner) {
        cameraQrScannerHelper.bindToCamera(context, lifecycleOwner) { uri ->
            // Only one scanned code is parsed at a time, and only while the camera is running
            if (isCameraRunning && (parserJob == null || parserJob?.isActive != true)) {
                // Only the parse call runs on ioDispatcher; the result is applied back in
                // viewModelScope's main-thread context, where the Compose state is written.
                parserJob = viewModelScope.launch {
                    withContext(ioDispatcher) {
                        parseUriToBroadcastInfoUseCase(uri)
                    }.let { info ->
                        if (info != null) {
                            broadcastInfo = info
                            currentStep = AuracastAssistantStep.JOIN
                        } else {
                            // Stopping the camera here means one bad code fires invalidQRCode once
                            // instead of once per frame that shows it.
                            isCameraRunning = false
                            invalidQRCode.postFireEvent()
                        }
                    }
                }
            }
        }
    }
}
