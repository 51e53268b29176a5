package app.ixsaria.android.ui.home.lowvolumewarning

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.domain.usecases.basicremotecontrol.SetRiskOfNoiseDecreasingAcceptedUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * View model for the low volume warning.
 */
class LowVolumeWarningViewModel @Inject constructor(
    private val setRiskOfNoiseDecreasingAcceptedUseCase: SetRiskOfNoiseDecreasingAcceptedUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Handling onClick event when user clicked Ok button.
     */
    val okClickedLE = ClickLiveEvent()

    /**
     * Handling onClick event when user clicked Ok Not Show Again button.
     */
    val okNotShowAgainClickedLE = ClickLiveEvent()

    /**
     * Call when user clicked on Ok button.
     */
    fun okClicked() {
        // Nothing is stored here, so the warning can appear again.
        okClickedLE.fireEvent()
    }

    /**
     * Call when user clicked on Ok Not Show Again button.
     */
    fun okNotShowAgainClicked() {
        // The flag is written on ioDispatcher, and the completion handler may run on that thread,
        // so the event uses postFireEvent rather than fireEvent.
        viewModelScope.launch(ioDispatcher) {
            setRiskOfNoiseDecreasingAcceptedUseCase(true)
        }.invokeOnCompletion {
            // Fired once the job completes, whatever its outcome.
            okNotShowAgainClickedLE.postFireEvent()
        }
    }
}
