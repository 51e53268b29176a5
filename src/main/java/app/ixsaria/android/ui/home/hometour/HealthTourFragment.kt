/*
 * Shows the health tour screen and decides where the user goes when it ends. On view creation it
 * hands the view model, the pager indicator tab layout and a toolbar manager (built without an
 * info button) to the layout binding. It then observes two streams on the view lifecycle. A
 * toolbar back click goes back, and the view model's tour-completed value chooses the next
 * destination.
 */
package app.ixsaria.android.ui.home.hometour

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HealthTourFragmentBinding
import app.ixsaria.health.home.HealthTourViewModel
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.ui.common.ToolbarManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class HealthTourFragment : Hilt_HealthTourFragment(R.layout.health_tour_fragment) {

    private val healthTourViewModel: HealthTourViewModel by viewModels()

    private val binding: HealthTourFragmentBinding by rootBinding()

    override val screenTheme: Int get() = app.ixsaria.android.ui.R.style.App_Health

    override fun backgroundColorAttribute() = com.google.android.material.R.attr.colorSurface

    val manager = ToolbarManager.Builder()
        .withoutInfoButton()
        .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            viewModel = healthTourViewModel
            tabLayout = healthTourPagerIndicatorTl
            toolbarManager = manager
        }

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and registered again each time the view is recreated.
        manager.backClickedLE.observe(viewLifecycleOwner) {
            navigateBack()
        }

        healthTourViewModel.tourCompletedLD.observe(viewLifecycleOwner) {
            // A null value fails this check and takes the create-account branch, just as false
            // does.
            if (it == true) {
                navigate(HealthTourFragmentDirections.actionHealth())
            } else {
                navigate(HealthTourFragmentDirections.actionCreateAccount(from = AuthRequestOrigin.HEALTH_TOUR))
            }
        }
    }
}
