/*
 * Binds the tap-control custom actions layout to a TapControlViewModel shared across the
 * tap_control_graph navigation graph. A write-failure signal from the view model shows an error
 * snackbar. Progress-indicator visibility enables or disables the settings toolbar and the
 * activity's back button.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentTapControlCustomActionsBinding
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsActivity
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding

class TapControlCustomActionsFragment : SettingsToolbarAttachingFragment(R.layout.fragment_tap_control_custom_actions) {
    private val binding: FragmentTapControlCustomActionsBinding by rootBinding()
    /**
     * Scoped to the navigation graph, so every destination in tap_control_graph gets the same
     * view-model instance.
     */
    private val viewModel by navGraphViewModels<TapControlViewModel>(R.id.tap_control_graph)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.showWriteFailedSnackbar.observe(viewLifecycleOwner) {
            showWriteFailedSnackbar()
        }
        viewModel.progressIndicatorHidden.observe(viewLifecycleOwner) { isHidden ->
            // Toolbar and back navigation are only usable while no write is in progress
            settingsToolbarFragment?.enableEntireToolbar(isHidden)
            (activity as HearingAidsActivity).enableBackButton(isHidden)
        }
    }

    private fun showWriteFailedSnackbar() {
        (activity as HearingAidsActivity).showErrorSnackbar(
            binding.root,
            getString(R.string.ha_doubletap_error_couldnotapply),
            getString(R.string.ha_doubletap_error_couldnotapply_dismiss_button)
        )
    }

    /**
     * Dismisses the snackbar anchored to this view's root so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        (activity as HearingAidsActivity).dismissSnackbar()
    }
}
