/*
 * Handles the two answers to the US-residency question. "No" records acceptance of
 * ContentVersion.FDA_INFORMATION on the injected dispatcher and then fires readyToContinueLE.
 * "Yes" fires usResidentLD at once and stores nothing.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase
import app.ixsaria.ui.common.ui.common.DEFAULT_WITHOUT_INFO_TOOLBAR_MANAGER
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.ClickLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FdaUsaResidentViewModel @Inject constructor(
    private val acceptContentVersionUseCase: AcceptContentVersionUseCase,
    private val ioDispatcher: CoroutineDispatcher
): ViewModel() {
    val toolbarManager: ToolbarManager = DEFAULT_WITHOUT_INFO_TOOLBAR_MANAGER

    val readyToContinueLE: ClickLiveEvent = ClickLiveEvent()
    val usResidentLD: ClickLiveEvent = ClickLiveEvent()

    /**
     * The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun userDoesNotLiveInUS() {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                acceptContentVersionUseCase.invoke(ContentVersion.FDA_INFORMATION)
            }
            // This fires only after withContext returns. If invoke throws, the exception skips
            // this line and the event never fires.
            readyToContinueLE.fireEvent()
        }
    }

    fun userDoesLiveInUS() {
        usResidentLD.fireEvent()
    }
}
