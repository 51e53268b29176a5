/*
 * Shows the data-logging consent step of the legal consent flow. Its layout is bound to two view
 * models, and the fragment turns their live events into navigation. Back clicks go through the
 * back-pressed path, and read-more clicks open a bottom sheet showing the privacy notice. Forward
 * navigation is tied to readyToContinueLE.
 */
package app.ixsaria.android.ui.account.legalconsent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ixsaria.android.databinding.LegalDataLoggingFragmentBinding
import app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel
import app.ixsaria.android.ui.privacynotice.LocalWebPageResource
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBackByBackPressed
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LegalDataLoggingFragment :
    Hilt_LegalDataLoggingFragment(app.ixsaria.android.R.layout.legal_data_logging_fragment),
    LegalConsentNavigation {

    /**
     * Hilt injects this when the fragment attaches, before onViewCreated runs.
     */
    @Inject
    override lateinit var onBackPressedManager: OnBackPressedManager

    private val viewBinding: LegalDataLoggingFragmentBinding by rootBinding()
    private val viewModel: LegalDataLoggingViewModel by viewModels()
    private val dataLoggingConsentViewModel: DataLoggingConsentViewModel by viewModels()

    override val screenTheme: Int
        get() = app.ixsaria.android.ui.R.style.App

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout binding expressions read these two view models, both scoped to this fragment by
        // viewModels().
        viewBinding.viewModel = viewModel
        viewBinding.dataLoggingConsentViewModel = dataLoggingConsentViewModel

        setupObservers()

        // Once the view exists, accessibility focus moves to the title.
        focusForAccessibility(view = viewBinding.legalconsentDataSharingTitleTv)
    }

    private fun setupObservers() {
        with(viewModel) {
            // resetDatalogging is handed to setupBackNavigation along with the back button view.
            setupBackNavigation(viewBinding.legalconsentDataSharingBackBtn) { resetDatalogging() }
            setupForwardNavigation(readyToContinueLE)

            // Tied to viewLifecycleOwner, so events stop arriving after the view is destroyed and
            // no navigation runs without a view.
            backClickedLE.observe(viewLifecycleOwner) { navigateBackByBackPressed() }
            readMoreClickLE.observe(viewLifecycleOwner) {
                navigate(
                    LegalDataLoggingFragmentDirections.actionLegalConsentDataSharingFragmentToLocalWebPageBottomSheet(
                        LocalWebPageResource.PRIVACY_NOTICE
                    )
                )
            }
        }
    }
}
