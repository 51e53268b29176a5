/*
 * Connects fragments in the legal-consent flow to one LegalNavigationViewModel scoped to the
 * nav_graph_legal graph, which all those fragments share. Forward navigation observes
 * navDirectionsLD on the view lifecycle and navigates to each direction. It signals readiness
 * either at once or whenever a trigger LiveData emits. The three public back-navigation variants
 * differ only in how they set back-button visibility, and all of them feed one private setup. That
 * setup installs a custom back behaviour that either navigates back or closes the app. Both kinds
 * of setup need the fragment's view to exist, because they use viewLifecycleOwner.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.R
import app.ixsaria.android.extensions.closeApp
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

interface LegalConsentNavigation {
    val onBackPressedManager: OnBackPressedManager

    /**
     * Observes the navigation directions of the shared LegalNavigationViewModel and continues immediately.
     */
    fun Fragment.forwardNavigation() {
        // Hilt creates the view model lazily, on its first access in the next line, and scopes it
        // to the legal navigation graph.
        val viewModel by hiltNavGraphViewModels<LegalNavigationViewModel>(R.id.nav_graph_legal)
        viewModel.navDirectionsLD.observe(viewLifecycleOwner) { navDirections ->
            navigate(navDirections)
        }
        // Readiness is signalled as soon as the observer is registered, without waiting for any
        // trigger.
        viewModel.onReadyToContinue()
    }

    fun Fragment.setupBackNavigation(
        backButton: View,
        resetEvent: () -> Unit = {}
    ) {
        // The back button's visibility follows the allow flag, and resetEvent runs first on every
        // back press.
        setupBackNavigation(
            { isVisible -> backButton.isVisible = isVisible },
            resetEvent,
        )
    }

    fun Fragment.setupBackNavigation(
        backButtonVisibilityState: MutableState<Boolean>,
        resetEvent: () -> Unit = {}
    ) {
        setupBackNavigation(
            { isVisible -> backButtonVisibilityState.value = isVisible },
            resetEvent,
        )
    }

    fun Fragment.setupBackNavigation(
        backButtonVisibilityFlow: MutableStateFlow<Boolean>,
        resetEvent: () -> Unit = {}
    ) {
        setupBackNavigation(
            { isVisible ->
                viewLifecycleOwner.lifecycleScope.launch {
                    backButtonVisibilityFlow.emit(isVisible)
                }
            },
            resetEvent
        )
    }

    fun Fragment.setupForwardNavigation(readyToContinueTrigger: LiveData<Unit>) {
        val viewModel by hiltNavGraphViewModels<LegalNavigationViewModel>(R.id.nav_graph_legal)
        viewModel.navDirectionsLD.observe(viewLifecycleOwner) { navDirections ->
            navigate(navDirections)
        }
        // Readiness is signalled again on each emission of the trigger, not only on the first.
        readyToContinueTrigger.observe(viewLifecycleOwner) {
            viewModel.onReadyToContinue()
        }
    }

    private fun Fragment.setupBackNavigation(
        backButtonVisibilityCallback: (Boolean) -> Unit,
        resetEvent: () -> Unit = {}
    ) {
        val viewModel by hiltNavGraphViewModels<LegalNavigationViewModel>(R.id.nav_graph_legal)
        // When the manager already reports that back is impossible, the flag is not observed: the
        // button stays hidden and back closes the app.
        if (onBackPressedManager.isBackNavigationPossible()) {
            viewModel.allowBackNavigationLD.observe(
                viewLifecycleOwner,
            ) { allow -> allowBackNavigation(backButtonVisibilityCallback, allow, resetEvent) }
        } else {
            allowBackNavigation(backButtonVisibilityCallback, false, resetEvent)
        }
    }

    private fun Fragment.allowBackNavigation(
        backButtonVisibilityCallback: (Boolean) -> Unit,
        shouldNavigateBack: Boolean,
        resetStepOnBack: () -> Unit
    ) {
        onBackPressedManager.setCustomBackBehaviour {
            resetStepOnBack()
            // Every back press runs the reset first. It then navigates back when back is allowed
            // and the manager reports back navigation is possible, and closes the app otherwise.
            if (shouldNavigateBack && onBackPressedManager.isBackNavigationPossible()) {
                // The custom behaviour is cleared before leaving, so it is not kept after this
                // fragment navigates away.
                onBackPressedManager.resetBackBehaviour()
                this@allowBackNavigation.navigateBack()
            } else {
                this@allowBackNavigation.closeApp()
            }
        }
        // Visibility uses the same flag as the back handler, so the button shows only when back
        // navigation is allowed.
        backButtonVisibilityCallback(shouldNavigateBack)
    }
}
