/*
 * Runs a paged health profile setup carousel and turns the view model's click and display events
 * into page moves, value picker dialogs, a tracking prompt and back handling. onViewCreated binds
 * the view model and toolbar manager to the layout, then observes each event stream. Some streams
 * advance the pager. Others build a picker dialog, which is always shown under one shared tag. One
 * opens a material dialog whose buttons call back into the view model. onAttach dismisses any
 * picker still held by the parent fragment manager. The injected back manager steps the pager
 * backwards and leaves the screen only from the first page.
 */
package app.ixsaria.health.healthprofile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HealthProfileTourFragmentBinding
import app.ixsaria.health.extensions.nextPage
import app.ixsaria.health.extensions.previousPage
import app.ixsaria.health.pickerdialog.ValuePickerDialogHealthTour
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.navigateBackByBackPressed
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The Hilt-generated base class injects onBackPressedManager during attach, so it is ready before
 * onViewCreated uses it.
 */
@AndroidEntryPoint
class HealthProfileTourFragment: Hilt_HealthProfileTourFragment(R.layout.health_profile_tour_fragment) {

    private val healthProfileTourViewModel: HealthProfileTourViewModel by viewModels()

    private val binding: HealthProfileTourFragmentBinding by rootBinding()

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    override val screenTheme: Int get() = app.ixsaria.android.ui.R.style.App_Health

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lookup by the shared tag comes first. If that finds no picker, every fragment is
        // scanned so an untagged picker is still dismissed. dismissAllowingStateLoss avoids an
        // exception when the manager's state is already saved.
        val fragment = parentFragmentManager.findFragmentByTag(TAG_VALUE_PICKER_DIALOG)
        if (fragment is ValuePickerDialogHealthTour) {
            fragment.dismissAllowingStateLoss()
        } else {
            parentFragmentManager.fragments.forEach {
                if (it is ValuePickerDialogHealthTour) it.dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These bindings must be set before observers fire so the layout's expressions resolve
        // against the live view model and lifecycle.
        binding.viewModel = healthProfileTourViewModel
        binding.toolbarManager = healthProfileTourViewModel.toolbarManager
        binding.viewLifecycleOwner = viewLifecycleOwner

        healthProfileTourViewModel.applyUnitySystem()

        // Navigation
        healthProfileTourViewModel.navigateBackLE.observe(viewLifecycleOwner) { navigateBack() }
        // The done event only asks the view model to finish; this fragment performs no navigation
        // for it.
        healthProfileTourViewModel.doneClickLE.observe(viewLifecycleOwner) {
            healthProfileTourViewModel.finishCaloriesSetup()
        }
        // Pager component
        healthProfileTourViewModel.setupHealthClickLE.observe(viewLifecycleOwner) {
            // The setup, gender and date-of-birth events each move exactly one page forward, so
            // their order matches the pager's page order.
            binding.healthProfileTourCarouselVp.nextPage()
        }
        healthProfileTourViewModel.genderButtonClickLE.observe(viewLifecycleOwner) {
            binding.healthProfileTourCarouselVp.nextPage()
        }

        // Toolbar
        with(healthProfileTourViewModel.toolbarManager) {
            // Toolbar back goes through the activity dispatcher, so it reaches the same callbacks
            // as a system back press instead of navigating directly.
            backClickedLE.observe(viewLifecycleOwner) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        // set a11y focus on title
        healthProfileTourViewModel.toolbarContentDescriptionLD.observe(viewLifecycleOwner) {
            // The title text is resolved against the current context on every emission, and focus
            // is requested afterwards so the updated description is what gets announced.
            binding.toolbar.toolbarTitleTv.apply {
                contentDescription = it.toString(requireContext())
                this@HealthProfileTourFragment.focusForAccessibility(binding.toolbar.toolbarTitleTv)
            }
        }

        healthProfileTourViewModel.dateOfBirthFinishClickLE.observe(viewLifecycleOwner) {
            binding.healthProfileTourCarouselVp.nextPage()
        }

        // Date values pickers
        healthProfileTourViewModel.showDatePickerDialog.observe(viewLifecycleOwner) {
            with(healthProfileTourViewModel) {
                // The left picker shows months and the right picker shows years, each preselected
                // from the view model's stored positions; the positive button hands both to
                // dateValuePickerButtonClickListener.
                ValuePickerDialogHealthTour()
                    .setTitle(app.ixsaria.android.common.R.string.setup_calories_dob_dialog_title)
                    .setLeftPickerDisplayedValues(displayedMonthsLD, selectedMonthPosition)
                    .setRightPickerDisplayedValues(displayedYearsLD, selectedYearPosition)
                    .setPositiveButton(
                        app.ixsaria.android.common.R.string.setup_calories_dob_dialog_positive_button,
                        dateValuePickerButtonClickListener
                    )
            }
            .show(parentFragmentManager, TAG_VALUE_PICKER_DIALOG)
        }

        // Weight picker
        healthProfileTourViewModel.weightSelectionClickLE.observe(viewLifecycleOwner) {
            with(healthProfileTourViewModel) {
                // Weight options are resource ids turned into strings when the dialog opens. The
                // spinner listener and the left/right update callbacks let the view model react
                // while values change, and only this picker sets a value description.
                ValuePickerDialogHealthTour()
                    .setTitle(app.ixsaria.android.common.R.string.setup_calories_weightandheight_weight_field_placeholder)
                    .setSpinnerValues(
                        weightOptions.map { requireContext().getString(it) }.toTypedArray(),
                        weightSpinnerSelectionListener,
                        weightSelectionIndex
                    )
                    .setPositiveButton(
                        app.ixsaria.android.common.R.string.setup_calories_dob_dialog_positive_button,
                        weightValuePickerButtonClickListener
                    )
                    .setLeftPickerDisplayedValues(
                        displayWeightLeftValuesLD,
                        selectedLeftWeightPosition,
                        leftWeightValueUpdate
                    )
                    .setRightPickerDisplayedValues(
                        displayWeightRightValuesLD,
                        selectedRightWeightPosition,
                        rightWeightValueUpdate
                    )
                    .setValueDescription(descriptionValue)
            }
                .show(parentFragmentManager, TAG_VALUE_PICKER_DIALOG)

        }
        // Height picker
        healthProfileTourViewModel.heightSelectionClickLE.observe(viewLifecycleOwner) {
            with(healthProfileTourViewModel) {
                // Built like the weight picker, but without a value description and with a cancel
                // listener, so the view model also hears when the height dialog is dismissed
                // without confirming.
                ValuePickerDialogHealthTour()
                    .setTitle(app.ixsaria.android.common.R.string.setup_calories_weightandheight_height_field_placeholder)
                    .setSpinnerValues(
                        heightOptions.map { requireContext().getString(it) }.toTypedArray(),
                        heightSpinnerSelectionListener,
                        heightSelectionIndex
                    )
                    .setPositiveButton(
                        app.ixsaria.android.common.R.string.setup_calories_dob_dialog_positive_button,
                        heightValuePickerButtonClickListener
                    )
                    .setCancelListener(heightDialogCancelListener)
                    .setLeftPickerDisplayedValues(
                        displayHeightLeftValuesLD,
                        selectedLeftHeightPosition,
                        leftHeightValueUpdate
                    )
                    .setRightPickerDisplayedValues(
                        displayHeightRightValuesLD,
                        selectedRightHeightPosition,
                        rightHeightValueUpdate
                    )
            }
                .show(parentFragmentManager, TAG_VALUE_PICKER_DIALOG)
        }

        // Health Tracking Prompt
        healthProfileTourViewModel.showHealthTrackingPromptLE.observe(viewLifecycleOwner) {
            // The prompt offers two outcomes, and each is forwarded to the view model by
            // showEnableHealthTrackingDialog.
            showEnableHealthTrackingDialog()
        }

        // On page 2 a back press shows page 1. On page 0 the custom behaviour is reset first and
        // then back navigation runs, so the handler does not catch that same press again.
        onBackPressedManager.setCustomBackBehaviour {
            binding.healthProfileTourCarouselVp.apply {
                if (currentItem > FIRST_PAGE_POSITION) { previousPage() } else {
                    onBackPressedManager.resetBackBehaviour()
                    navigateBackByBackPressed()
                }
            }
        }

    }

    override fun backgroundColorAttribute() = com.google.android.material.R.attr.colorSurface

    companion object {
        /**
         * onAttach relies on this tag to find pickers, and every picker here is shown with it, so
         * at most one tagged picker is expected at a time.
         */
        const val TAG_VALUE_PICKER_DIALOG = "HealthProfileTourFragment.VALUE_PICKER_DIALOG"
        /**
         * Back presses above this pager index page backwards instead of leaving the screen.
         */
        const val FIRST_PAGE_POSITION = 0
    }

    /**
     * The enable button calls enableHealthTracking and the later button calls
     * ignoreHealthTracking; both listener arguments are ignored.
     */
    private fun showEnableHealthTrackingDialog() {
        showMaterialDialog(
            app.ixsaria.android.common.R.string.setup_calories_weightandheight_disabletrackingwarning_title,
            app.ixsaria.android.common.R.string.setup_calories_weightandheight_disabletrackingwarning_description,
            app.ixsaria.android.common.R.string.setup_calories_weightandheight_disabletrackingwarning_enable,
            { _,_ -> healthProfileTourViewModel.enableHealthTracking() },
            app.ixsaria.android.common.R.string.setup_calories_weightandheight_disabletrackingwarning_doitlater,
            { _,_ -> healthProfileTourViewModel.ignoreHealthTracking() }
        )
    }

}
