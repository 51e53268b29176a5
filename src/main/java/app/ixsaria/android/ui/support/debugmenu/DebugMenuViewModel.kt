/*
 * Backs the debug menu's three switches: pairing info visibility, whitelist deactivation and use
 * of the latest Chinook worker. Current values come as flows from the injected query use cases.
 * Each switch change launches the matching setter in viewModelScope, so the work is cancelled if
 * the ViewModel is cleared. Only the Chinook worker switch also fires a restart event.
 */
package app.ixsaria.android.ui.support.debugmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.domain.usecases.support.debugmenu.IsLatestChinookWorkerUsedUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsPairingInfoVisibleUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsWhiteListDeactivatedUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetPairingInfoVisibleUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetUseLatestChinookWorkerUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetWhiteListDeactivatedUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DebugMenuViewModel @Inject constructor(
    isPairingInfoVisibleUseCase: IsPairingInfoVisibleUseCase,
    isWhiteListDeactivatedUseCase: IsWhiteListDeactivatedUseCase,
    isLatestChinookWorkerUsed: IsLatestChinookWorkerUsedUseCase,
    private val setPairingInfoVisibleUseCase: SetPairingInfoVisibleUseCase,
    private val setWhiteListDeactivatedUseCase: SetWhiteListDeactivatedUseCase,
    private val setLatestChinookWorkerUsed: SetUseLatestChinookWorkerUseCase,
) : ViewModel() {

    /**
     * Fired only by checkUseChinookLatest, after the new setting has been passed to its use case.
     */
    val triggerRestart = ClickLiveEvent()

    /**
     * Each flow is requested once, when the ViewModel is built, and the same Flow instance is
     * returned to every reader of the property.
     */
    val isPairingInfoVisibleFlow: Flow<Boolean> = isPairingInfoVisibleUseCase()
    val isWhiteListDeactivatedFlow: Flow<Boolean> = isWhiteListDeactivatedUseCase()
    val isLatestChinookWorkerUsedFlow: Flow<Boolean> = isLatestChinookWorkerUsed()

    fun togglePairingInfoVisibleFlow(value: Boolean) {
        viewModelScope.launch {
            setPairingInfoVisibleUseCase(value)
        }
    }

    fun checkWhiteListDeactivated(isDeactivated: Boolean) {
        viewModelScope.launch {
            setWhiteListDeactivatedUseCase(isDeactivated)
        }
    }

    fun checkUseChinookLatest(isChecked: Boolean) {
        viewModelScope.launch {
            setLatestChinookWorkerUsed(isChecked)
            // Posted after the setter call inside the same coroutine, so the restart is requested
            // only once the setter has returned.
            triggerRestart.postFireEvent()
        }
    }
}
