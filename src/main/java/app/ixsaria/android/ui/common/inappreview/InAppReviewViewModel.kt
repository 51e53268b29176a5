/*
 * Holds the decision whether to show the in-app review for one reason, and records when it has
 * been shown. The reason comes in through the assisted Factory, while the other dependencies are
 * injected. The show/skip answer is computed by the use case inside the LiveData's coroutine once
 * it is observed. onInAppReviewDialogShown persists the showing on the IO dispatcher and only then
 * posts the callback to the main dispatcher.
 */
package app.ixsaria.android.ui.common.inappreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.user.InAppReviewReason
import app.ixsaria.domain.usecases.user.MarkInAppReviewDialogAsShownUseCase
import app.ixsaria.domain.usecases.user.ShouldShowInAppReviewUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class InAppReviewViewModel @AssistedInject internal constructor(
    @Assisted private val reason: InAppReviewReason,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val shouldShowInAppReviewUseCase: ShouldShowInAppReviewUseCase,
    private val markInAppReviewDialogAsShownUseCase: MarkInAppReviewDialogAsShownUseCase,
    internal val log: AppLogger,
) : ViewModel() {

    /**
     * Emits a single Boolean for this reason. It runs in viewModelScope's context, so clearing the
     * view model stops it.
     */
    val inAppReviewShowDialogLD: LiveData<Boolean> = flow { emit(shouldShowInAppReviewUseCase(reason)) }
        .asLiveData(context = viewModelScope.coroutineContext)

    fun onInAppReviewDialogShown(onShownCallback: (() -> Unit)?) {
        // Marking runs off the main thread, and the callback is launched only after the use case
        // returns, so it follows the write.
        viewModelScope.launch(ioDispatcher) {
            log.d(FunctionalArea.IN_APP_REVIEW, "Mark in-app review dialog as shown")
            markInAppReviewDialogAsShownUseCase(reason)

            onShownCallback?.let {
                // The callback is launched as a separate viewModelScope coroutine on the main
                // dispatcher, so it does not run if the view model is cleared first.
                viewModelScope.launch(mainDispatcher) {
                    log.d(FunctionalArea.IN_APP_REVIEW, "Trigger callback because review dialog was shown")
                    onShownCallback.invoke()
                }
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(@Assisted reason: InAppReviewReason): InAppReviewViewModel
    }
}
