/*
 * Shows the wearing-time goals screen, binding its layout to WearingTimeGoalsViewModel and turning
 * the view model's one-shot events into navigation and a time picker. onViewCreated hands the view
 * model to the binding, moves accessibility focus to the toolbar title and then subscribes. The
 * back and exit events both leave the screen, while the picker event opens a 24-hour picker whose
 * confirmed hour and minute go back to the view model.
 */
package app.ixsaria.health.wearingtime.goals

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.health.R
import app.ixsaria.health.databinding.FragmentWearingTimeGoalsBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigateBack
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WearingTimeGoalsFragment : Hilt_WearingTimeGoalsFragment(R.layout.fragment_wearing_time_goals) {

    private val viewModel by viewModels<WearingTimeGoalsViewModel>()
    private val binding by rootBinding<FragmentWearingTimeGoalsBinding>()

    override val screenTheme: Int
        get() = app.ixsaria.android.ui.R.style.App_Health

    override fun backgroundColorAttribute(): Int =
        com.google.android.material.R.attr.colorSurface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewmodel = viewModel
        focusForAccessibility(binding.wearingTimeGoalsToolbar.fitnessMetricDetailsToolbarTitleTv)

        setupObservers()
    }

    private fun setupObservers() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed rather
        // than when the fragment is.
        viewModel.toolbarManager.backClickedLE.observe(viewLifecycleOwner) {
            exitScreen()
        }

        viewModel.exitClickedLE.observe(viewLifecycleOwner) {
            exitScreen()
        }

        viewModel.showTimePickerLE.observe(viewLifecycleOwner) {
            // A new picker is built for each event; only the positive button reports a time, so
            // dismissing the picker sends nothing to the view model.
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .build()

            picker.addOnPositiveButtonClickListener {
                viewModel.onTimeSelected(picker.hour, picker.minute)
            }

            // Shown through the parent fragment manager with no tag.
            picker.show(parentFragmentManager, null)
        }
    }

    private fun exitScreen() {
        navigateBack()
    }
}
