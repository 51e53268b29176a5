/*
 * Shows the legal-consent terms screen in Compose and passes each user action to the view model.
 * The accepted flag comes back from the view model's LiveData. Navigation starts from the view
 * model's events, which are observed once the view exists and lead to the privacy notice, the
 * terms and conditions, or back. The fragment holds the back button's visibility and hands it to
 * both the screen and the back-navigation setup.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.viewModels
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LegalConsentTermsFragment : Hilt_LegalConsentTermsFragment(), LegalConsentNavigation {
  @Inject
  override lateinit var onBackPressedManager: OnBackPressedManager

  private val viewModel: LegalConsentTermsViewModel by viewModels()
  /**
   * Starts hidden and is passed to both the screen and setupBackNavigation.
   */
  private val backButtonVisibilityState: MutableState<Boolean> = mutableStateOf(false)

  @Composable
  override fun ComposeContent() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
      // Defaults to false, so the box shows unchecked until the LiveData emits.
      val termsAcceptedState = viewModel.termsAcceptedLD.observeAsState(false)
      LegalConsentTermsScreen(
        backButtonVisibilityState,
        termsAcceptedState.value,
        { viewModel.onTermsAcceptedCheckedChanged(it) },
        { viewModel.privacyNoticeClicked() },
        { viewModel.termsAndConditionsClicked() },
        { viewModel.continueClicked() },
        {
          // Resets the view model before leaving, in the same order as the back handler registered
          // in setupObservers.
          viewModel.resetTermsAndConditions()
          this.navigateBack()
        }
      )
    }
  }

  /**
   * Observers are registered here because viewLifecycleOwner is only available after the view is
   * created.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setupObservers()
  }

  private fun setupObservers() = with(viewModel) {
    backClickedLE.observe(viewLifecycleOwner) { this@LegalConsentTermsFragment.navigateBack() }
    privacyNoticeClickLE.observe(viewLifecycleOwner) {
      this@LegalConsentTermsFragment.navigate(LegalConsentTermsFragmentDirections.showPrivacyNotice())
    }
    termsAndConditionsClickLE.observe(viewLifecycleOwner) {
      this@LegalConsentTermsFragment.navigate(LegalConsentTermsFragmentDirections.showTermsAndConditions())
    }

    setupForwardNavigation(readyToContinueLE)
    setupBackNavigation(backButtonVisibilityState) { viewModel.resetTermsAndConditions() }
  }
}
