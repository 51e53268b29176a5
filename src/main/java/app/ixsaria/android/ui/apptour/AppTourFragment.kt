/*
 * Shows the app tour, binds it to its view model and restarts the tour whenever the view is
 * created; when the view model emits tour completion, it navigates to the legal screen tagged with
 * the onboarding origin.
 */
package app.ixsaria.android.ui.apptour

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.android.databinding.AppTourFragmentBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppTourFragment : Hilt_AppTourFragment(R.layout.app_tour_fragment) {

    private val appTourViewModel: AppTourViewModel by viewModels()
    private val binding: AppTourFragmentBinding by rootBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = appTourViewModel
        appTourViewModel.resetTour()

        // Tied to viewLifecycleOwner so the observer stops with the view, not with the fragment.
        appTourViewModel.tourCompletedLE.observe(viewLifecycleOwner) {
            navigate(
                AppTourFragmentDirections.actionLegal(
                    AuthRequestOrigin.ONBOARDING,
                ),
            )
        }
    }
}
