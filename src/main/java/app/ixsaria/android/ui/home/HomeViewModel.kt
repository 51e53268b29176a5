/*
 * Gives the home screen its pairing state and the noise-risk acceptance check, each taken from an
 * injected use case. Construction starts two coroutines. One collects the paired-type flow on the
 * IO dispatcher. The other turns the paired-devices flow into the StateFlow held in
 * hasDevicePairedStateFlow.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.intro.IsRiskOfNoiseDecreasingNotAcceptedUseCase
import app.ixsaria.domain.usecases.monitoring.WaitUntilPairedHisTypeResultIsSetUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HomeViewModel @Inject internal constructor(
    hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    private val isRiskOfNoiseDecreasingNotAcceptedUseCase: IsRiskOfNoiseDecreasingNotAcceptedUseCase,
    waitUntilPairedHisTypeResultIsSetUseCase: WaitUntilPairedHisTypeResultIsSetUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Assigned inside a launched coroutine, so reading it before that coroutine runs throws
     * UninitializedPropertyAccessException. A null value means no emission has arrived yet.
     */
    lateinit var hasDevicePairedStateFlow: StateFlow<Boolean?>

    init {
        // Runs on the IO dispatcher and is not cancelled when the view model is cleared.
        viewModelScope.launch(ioDispatcher + NonCancellable) {
            // collect() with no action discards every value and only keeps the flow running until
            // it completes.
            waitUntilPairedHisTypeResultIsSetUseCase().collect()
        }
        viewModelScope.launch {
            // Eagerly starts sharing at once in this coroutine's scope, a child of viewModelScope.
            // The null initial value stands until the first emission.
            hasDevicePairedStateFlow = hasPairedDevicesUseCase()
                .stateIn(this, SharingStarted.Eagerly, null)
        }
    }

    /**
     * Blocks the calling thread until the suspending use case returns, so callers get a plain
     * Boolean synchronously.
     */
    fun isRiskOfNoiseDecreasingNotAccepted(): Boolean = runBlocking { isRiskOfNoiseDecreasingNotAcceptedUseCase() }
}
