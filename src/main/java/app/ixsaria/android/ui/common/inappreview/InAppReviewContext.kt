/*
 * Asks a Fragment-scoped view model whether to prompt for an in-app review for the given reason,
 * then reacts to its answer. The rating is shown only when Google services are available. After
 * the rating calls back, the view model records the showing and then runs the optional callback.
 * If the prompt is skipped, the callback runs right away.
 */
package app.ixsaria.android.ui.common.inappreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ixsaria.android.extensions.isGoogleServicesAvailable
import app.ixsaria.android.ui.InAppReviewManager
import app.ixsaria.domain.usecases.user.InAppReviewReason

fun Fragment.showInAppReviewDialog(
    reason: InAppReviewReason,
    inAppReviewViewModelFactory: InAppReviewViewModel.Factory,
    inAppReviewManager: InAppReviewManager,
    onShownCallback: (() -> Unit)? = null
) {
    // The custom factory producer is needed because the assisted factory must receive the reason.
    val inAppReviewViewModel: InAppReviewViewModel by viewModels(
        factoryProducer = { provideFactory(inAppReviewViewModelFactory, reason) }
    )

    // Observing through viewLifecycleOwner means this must be called while the Fragment has a
    // view.
    inAppReviewViewModel.inAppReviewShowDialogLD.observe(viewLifecycleOwner) { showDialog ->
        if (showDialog) {
            if (requireContext().applicationContext.isGoogleServicesAvailable()) {
                inAppReviewManager.showRating { inAppReviewViewModel.onInAppReviewDialogShown(onShownCallback) }
            } else {
                onShownCallback?.invoke()
            }
        } else {
            onShownCallback?.invoke()
        }
    }
}

private fun provideFactory(
    assistedFactory: InAppReviewViewModel.Factory,
    reason: InAppReviewReason
): ViewModelProvider.Factory {
    // The factory returns the assisted view model whatever modelClass is asked for, hence the
    // unchecked cast.
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(reason) as T
        }
    }
}
