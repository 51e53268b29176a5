package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.navArgs
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.android.databinding.LegalDataLoggingFragmentBinding
import app.ixsaria.android.extensions.closeApp
import app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel
import app.ixsaria.android.ui.privacynotice.LocalWebPageResource
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DataLoggingConsentAfterAuthFragment : Hilt_DataLoggingConsentAfterAuthFragment(R.layout.legal_data_logging_fragment) {

    @Inject lateinit var onBackPressedManager: OnBackPressedManager
    private val viewBinding: LegalDataLoggingFragmentBinding by rootBinding()
    private val viewModel by viewModels<LegalDataLoggingViewModel>()
    private val dataLoggingConsentViewModel by viewModels<DataLoggingConsentViewModel>()
    private val navArgs by navArgs<DataLoggingConsentAfterAuthFragmentArgs>()

    override val screenTheme: Int get() = app.ixsaria.android.ui.R.style.App

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.viewModel = viewModel
        viewBinding.dataLoggingConsentViewModel = dataLoggingConsentViewModel
        // The in-screen back button stays hidden, so the system back press, which closes the app,
        // is the only way back.
        viewBinding.legalconsentDataSharingBackBtn.visibility = View.GONE

        setupObservers()
        viewModel.resetDatalogging()
        // Runs after binding, so accessibility services start at the title.
        focusForAccessibility(viewBinding.legalconsentDataSharingTitleTv)
    }

    private fun setupObservers() {
        // Back press on this screen leaves the app instead of returning to the auth flow
        onBackPressedManager.setCustomBackBehaviour { closeApp() }

        with(viewModel) {
            // The emitted value is ignored; any emission navigates onward.
            readyToContinueLE.observe(viewLifecycleOwner) { navigateToNextScreen() }
            readMoreClickLE.observe(viewLifecycleOwner) {
                navigate(
                    DataLoggingConsentAfterAuthFragmentDirections.actionDataLoggingConsentAfterAuthToReadMorePage(LocalWebPageResource.PRIVACY_NOTICE)
                )
            }
        }
    }

    private fun navigateToNextScreen() = navigate(
        when (navArgs.from) {
            // Exhaustive when with no else branch: a new AuthRequestOrigin value won't compile
            // until it is given a destination here.
            AuthRequestOrigin.ONBOARDING -> DataLoggingConsentAfterAuthFragmentDirections.actionHome()
            AuthRequestOrigin.PROFILE -> DataLoggingConsentAfterAuthFragmentDirections.actionProfile()
            AuthRequestOrigin.HEALTH_TOUR -> DataLoggingConsentAfterAuthFragmentDirections.actionHealth()
        }
    )
}
