/*
 * Handles the data logging consent screen. Continue records acceptance of the DATA_LOGGING content
 * version off the main thread and then fires readyToContinueLE, while reset clears that
 * acceptance. Both methods return their Job so callers can wait on them or cancel them.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase
import app.ixsaria.domain.usecases.account.legalconsent.ResetContentVersionUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LegalDataLoggingViewModel @Inject constructor(
    private val acceptContentVersionUseCase: AcceptContentVersionUseCase,
    private val resetContentVersionUseCase: ResetContentVersionUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val externalScope: CoroutineScope
) : ViewModel() {

    val backClickedLE = ClickLiveEvent()
    val readMoreClickLE = ClickLiveEvent()
    val readyToContinueLE = ClickLiveEvent()

    /**
     * withContext suspends until the use case returns, so the event fires only after acceptance is
     * stored; if the use case throws, the event is not fired.
     */
    fun onContinueButtonClicked(): Job = viewModelScope.launch {
        withContext(ioDispatcher) {
            acceptContentVersionUseCase(ContentVersion.DATA_LOGGING)
        }
        readyToContinueLE.fireEvent()
    }

    /**
     * This runs in externalScope rather than viewModelScope, so the reset is not cancelled when
     * the ViewModel is cleared, for example when the screen is left.
     */
    fun resetDatalogging(): Job = externalScope.launch(ioDispatcher) {
        resetContentVersionUseCase(ContentVersion.DATA_LOGGING)
    }
}
