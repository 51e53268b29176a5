/*
 * Shows the tap control sensitivity screen and binds its layout to a view model shared with the
 * other screens of the tap control graph. The fragment watches two view model streams. A
 * write-failure event shows an error snackbar through the host activity, and progress indicator
 * visibility switches the settings toolbar and the back button on and off. The host is cast to
 * HearingAidsActivity in several places, so the fragment must live in that activity.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentTapControlSensitivityLevelBinding
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsActivity
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding

class TapControlSensitivityLevelFragment :
    SettingsToolbarAttachingFragment(R.layout.fragment_tap_control_sensitivity_level) {

    private val binding: FragmentTapControlSensitivityLevelBinding by rootBinding()
    /**
     * This is lazy so findNavController runs only after the fragment is attached.
     * getBackStackEntry throws if tap_control_graph is not on the back stack.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.tap_control_graph) }
    // Scoped to the tap control navigation graph so the sibling screens share one view model
    private val viewModel: TapControlViewModel by createViewModelLazy(TapControlViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { backStackEntry.defaultViewModelProviderFactory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, so a
        // recreated view does not pile up duplicate listeners.
        viewModel.showWriteFailedSnackbar.observe(viewLifecycleOwner) { showWriteFailedSnackbar() }

        // While the progress indicator is showing, both the toolbar and the back button are
        // disabled, so the user cannot leave mid-write.
        viewModel.progressIndicatorHidden.observe(viewLifecycleOwner) { isProgressIndicatorHidden ->
            settingsToolbarFragment?.enableEntireToolbar(isProgressIndicatorHidden)
            (activity as HearingAidsActivity).enableBackButton(isProgressIndicatorHidden)
        }
    }

    private fun showWriteFailedSnackbar() {
        (activity as HearingAidsActivity).showErrorSnackbar(binding.root, getString(R.string.ha_doubletap_error_couldnotapply), getString(R.string.ha_doubletap_error_couldnotapply_dismiss_button))
    }

    /**
     * This clears any visible error snackbar so it does not outlive this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as HearingAidsActivity).dismissSnackbar()
    }
}
