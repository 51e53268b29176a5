package app.ixsaria.android.ui.support.logfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.usecases.logging.DeleteTemporaryLogFileUseCase
import app.ixsaria.domain.usecases.logging.SendLogFileUseCase
import app.ixsaria.ui.common.ui.common.Constants
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SupportSendLogFileViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val sendLogFileUseCase: SendLogFileUseCase,
    private val deleteTemporaryLogFileUseCase: DeleteTemporaryLogFileUseCase
) : ViewModel() {

    private val _supportSendLogFileScreenTypeFlow = MutableStateFlow(
        SupportSendLogFileScreenType.INTRODUCTION
    )
    val supportSendLogFileScreenTypeFlow: Flow<SupportSendLogFileScreenType> =
        _supportSendLogFileScreenTypeFlow
    private val _userSelectedReasonFlow = MutableStateFlow<SendLogFilesReason?>(null)
    val userSelectedReasonFlow: Flow<SendLogFilesReason?> = _userSelectedReasonFlow
    private val _userCommentFlow = MutableStateFlow(String.empty())
    val userCommentFlow: Flow<String> = _userCommentFlow
    private val _hasUserConsentedFlow = MutableStateFlow(false)
    val hasUserConsentedFlow: Flow<Boolean> = _hasUserConsentedFlow

    val userTriggeredNavigationEventFlow = MutableStateFlow(
        NavigationEvent.NONE
    )

    /**
     * Navigate to the next screen
     */
    fun continueFromIntroductionScreen() {
        navigateToScreenType(
            SupportSendLogFileScreenType.EDIT_MESSAGE
        )
    }

    /**
     * Resets the entered data and returns to the first screen
     * when the edit screen is shown.
     * Used when navigating back
     */
    fun onNavigateBack() {
        // Only the edit screen resets its input and returns to the introduction; on any other
        // screen this does nothing.
        if (_supportSendLogFileScreenTypeFlow.value == SupportSendLogFileScreenType.EDIT_MESSAGE) {
            _userSelectedReasonFlow.value = null
            _userCommentFlow.value = String.empty()
            _hasUserConsentedFlow.value = false

            navigateToScreenType(SupportSendLogFileScreenType.INTRODUCTION)
        }
    }

    /**
     * Sends the selected log file information
     */
    fun sendLogFile() {
        viewModelScope.launch(ioDispatcher) {
            // With no reason selected nothing is sent and the screen does not change; the reason
            // and comment are read before SENDING is shown.
            val logUploadReason = _userSelectedReasonFlow.value?.toLogUploadReason() ?: return@launch
            val params = SendLogFileUseCase.Params(
                logUploadReason,
                _userCommentFlow.value
            )

            // SENDING is shown for the whole time the use case runs; the next screen depends only
            // on its result.
            navigateToScreenType(SupportSendLogFileScreenType.SENDING)
            val response = sendLogFileUseCase(params)
            val nextScreen = if (response.isSuccess) {
                SupportSendLogFileScreenType.RESULT_SUCCESS
            } else {
                SupportSendLogFileScreenType.RESULT_FAILURE
            }
            navigateToScreenType(nextScreen)
        }
    }

    private fun navigateToScreenType(screenType: SupportSendLogFileScreenType) {
        _supportSendLogFileScreenTypeFlow.value = screenType
    }

    /**
     * Reason, comment and consent are kept, so the user can send again without entering them anew.
     */
    fun tryAgain() {
        navigateToScreenType(SupportSendLogFileScreenType.EDIT_MESSAGE)
    }

    fun clearTempLogFiles() {
        // Runs on the calling thread, unlike sendLogFile, which runs on ioDispatcher.
        deleteTemporaryLogFileUseCase()
    }

    /**
     * Updates the reason in the UI state
     */
    fun onReasonSelected(reason: SendLogFilesReason) {
        _userSelectedReasonFlow.value = reason
    }

    /**
     * Updates the comment in the UI state
     */
    fun onCommentEdited(userComment: String) {
        _userCommentFlow.value = userComment
    }

    /**
     * Updates the consent in the UI state
     */
    fun onConsentChanged(hasUserConsented: Boolean) {
        _hasUserConsentedFlow.value = hasUserConsented
    }

    /**
     * Calls onNavigateBack when back is clicked
     * if the content has not been modified.
     * Otherwise, emits a navigation event that asks the user if they really
     * want to leave without sending the log upload request
     */
    fun onBackClicked() = viewModelScope.launch {
        // Back leaves at once only when nothing was entered on the edit screen; any reason,
        // comment or consent asks the user to confirm instead.
        if (
            _userSelectedReasonFlow.value == null &&
            _userCommentFlow.value.isEmpty() &&
            !_hasUserConsentedFlow.value
        ) {
            onNavigateBack()
        } else {
            userTriggeredNavigationEventFlow.emit(NavigationEvent.CLOSE_WITHOUT_SENDING)
            // short delay before the event is reset
            delay(Constants.shortDebounceDelay)
            // StateFlow drops a value equal to the current one, so resetting to NONE lets a later
            // CLOSE_WITHOUT_SENDING be delivered again.
            userTriggeredNavigationEventFlow.emit(NavigationEvent.NONE)
        }
    }

    /**
     * Events that can be triggered from within the screen from user interaction
     */
    enum class NavigationEvent {
        /**
         * The user triggered a close of the send log file feature
         */
        CLOSE_WITHOUT_SENDING,

        /**
         * Default value that is set again after the navigation event has been emitted
         */
        NONE;
    }
}
