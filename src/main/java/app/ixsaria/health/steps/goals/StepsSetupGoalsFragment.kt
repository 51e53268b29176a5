/*
 * Binds StepGoalsViewModel to the layout and turns its events into screen actions: a toolbar back
 * click or an exit event navigates up, and a keyboard event focuses the input field and asks for
 * the soft keyboard.
 */
package app.ixsaria.health.steps.goals

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.viewModels
import app.ixsaria.health.R
import app.ixsaria.health.databinding.StepsSetupGoalsFragmentBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.ui.SoftInputModeManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Sets or removes the daily step goal; the screen leaves once the goal is saved.
 */
@AndroidEntryPoint
class StepsSetupGoalsFragment : Hilt_StepsSetupGoalsFragment(R.layout.steps_setup_goals_fragment) {

    /**
     * Filled by Hilt during onAttach, before onViewCreated reads it.
     */
    @Inject
    lateinit var softInputModeManager: SoftInputModeManager

    private val viewModel by viewModels<StepGoalsViewModel>()
    private val binding by rootBinding<StepsSetupGoalsFragmentBinding>()

    override val screenTheme: Int
        get() = app.ixsaria.android.ui.R.style.App_Health

    override fun backgroundColorAttribute(): Int =
        com.google.android.material.R.attr.colorSurface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewmodel = viewModel
        softInputModeManager.adjustResize()

        // Observed with viewLifecycleOwner, so observers end with the view and a recreated view
        // does not add duplicates.
        viewModel.toolbarManager.backClickedLE.observe(viewLifecycleOwner) { navigateBack() }
        viewModel.exitClickedLE.observe(viewLifecycleOwner) { navigateBack() }
        viewModel.showKeyboardLE.observe(viewLifecycleOwner) {
            // Focus comes first so the keyboard request targets the input field.
            binding.userInputEt.requestFocus()
            // If the service lookup returns null, no keyboard is requested.
            requireContext().getSystemService<InputMethodManager>()
                ?.showSoftInput(binding.userInputEt, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
