/*
 * Records a new device pairing id for the pairing flow.
 */
package app.ixsaria.android.ui.pairing.typeassessment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.connection.SetDevicePairingIdUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class PairingHiInstructionsViewModel @Inject constructor(
    private val setDevicePairingIdUseCase: SetDevicePairingIdUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    fun setDevicePairingId() {
        // Launched in viewModelScope on the injected dispatcher, so the call returns before the id
        // is stored, and the work is cancelled if the view model is cleared.
        viewModelScope.launch(ioDispatcher) {
            // Each call generates a new random UUID. Nothing is returned to the caller.
            setDevicePairingIdUseCase(UUID.randomUUID())
        }
    }
}
