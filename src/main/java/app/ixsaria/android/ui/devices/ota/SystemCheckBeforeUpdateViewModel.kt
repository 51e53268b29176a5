/*
 * Starts the precondition check and reports whether any results have been produced. The check runs
 * on the injected dispatcher in viewModelScope and is not read here; its outcome is observed only
 * through the results flow.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.ota.CheckPreconditionUseCase
import app.ixsaria.domain.usecases.ota.GetPreconditionCheckResultsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SystemCheckBeforeUpdateViewModel @Inject constructor(
    val checkPreconditionUseCase: CheckPreconditionUseCase,
    val getPreconditionCheckResultsUseCase: GetPreconditionCheckResultsUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Each access builds a new mapped flow. An empty result list maps to false, and a non-empty
     * one maps to true.
     */
    val hasSystemCheckBeenFinishedFlow: Flow<Boolean>
        get() = getPreconditionCheckResultsUseCase().map { it.isNotEmpty() }

    /**
     * Each call launches another check.
     */
    fun startSystemCheck() {
        viewModelScope.launch(ioDispatcher) {
            checkPreconditionUseCase()
        }
    }
}
