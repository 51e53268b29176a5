/*
 * Shows a Compose screen that asks whether the user lives in the US and hands both answers to the
 * view model. Any emission of the view model's usResidentLD makes this fragment navigate to the
 * FDA information screen, and its readyToContinueLE is passed to setupForwardNavigation. The back
 * button appears only when the back-press manager reports that back navigation is possible.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.account.legalconsent.FdaUsaResidentScreen
import app.ixsaria.android.extensions.closeApp
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FdaUsaResidentFragment : Hilt_FdaUsaResidentFragment(), LegalConsentNavigation {
	@Inject
	override lateinit var onBackPressedManager: OnBackPressedManager

	private val viewModel: FdaUsaResidentViewModel by viewModels()

	@Composable
	override fun ComposeContent() {
		AppTheme(this, AppThemeSurfaceType.DEFAULT) {
			FdaUsaResidentScreen(
				isBackButtonVisible = onBackPressedManager.isBackNavigationPossible(),
				onBackClicked = {
					// Go back if there is a previous screen, otherwise leave the app
					if (onBackPressedManager.isBackNavigationPossible()) {
						navigateBack()
					} else {
						closeApp()
					}
				},
				liveInUsOnClick = viewModel::userDoesLiveInUS,
				notLiveInUsOnClick = viewModel::userDoesNotLiveInUS
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupForwardNavigation(viewModel.readyToContinueLE)

		// The emitted value is ignored, so any emission navigates. Observing with
		// viewLifecycleOwner removes the observer when the view is destroyed, so navigation is not
		// attempted from a view that is gone.
		viewModel.usResidentLD.observe(viewLifecycleOwner) {
			navigate(
				FdaUsaResidentFragmentDirections.actionFdaUsaResidentFragmentToFdaInformationFragment()
			)
		}
	}
}
