/*
 * Shows one dialog that edits a profile age, height or weight, chosen by a mode integer kept in
 * the fragment arguments. The show methods write the mode and then show the dialog. onViewCreated
 * reads the mode back, resolves the matching view model from the parent fragment's scope, and
 * hands its UI data objects to the layout binding. The dialog dismisses itself whenever that view
 * model's hideNumberPickerLE emits.
 */
package app.ixsaria.health.pickerdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ixsaria.health.R
import app.ixsaria.health.databinding.PickerAlertDialogLayoutBinding
import app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel
import app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel
import app.ixsaria.health.profile.healthpersonaldetails.ProfileWeightViewModel
import app.ixsaria.ui.common.delegates.rootBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ValuePickerDialog : Hilt_ValuePickerDialog() {

    companion object {
        /**
         * Keeping the mode in the fragment arguments lets onViewCreated read it back.
         * MODE_UNDEFINED is the fallback when no mode was written, and it makes the view model
         * lookup throw.
         */
        private const val MODE_ARGS_KEY =
            "app.ixsaria.android.ui.view.pickerdialog.ValuePickerDialog.MODE_ARGS_KEY"
        private const val MODE_UNDEFINED = -1
        private const val MODE_AGE = 0
        private const val MODE_HEIGHT = 1
        private const val MODE_WEIGHT = 2
    }

    // The view model is shared with the parent fragment and chosen by the mode passed in the arguments.
    private val valuePickerViewModel: HealthValuePickerDialogViewModel by lazy {
        val ageViewModel by viewModels<ProfileAgeViewModel>(ownerProducer = { requireParentFragment() })
        val heightViewModel by viewModels<ProfileHeightViewModel>(ownerProducer = { requireParentFragment() })
        val weightViewModel by viewModels<ProfileWeightViewModel>(ownerProducer = { requireParentFragment() })

        // Each viewModels delegate is lazy, so only the branch taken creates a view model; mode 1,
        // for example, creates only the height one. This block runs once, on first access, so mode
        // must already hold its final value.
        when (mode) {
            MODE_AGE -> ageViewModel
            MODE_HEIGHT -> heightViewModel
            MODE_WEIGHT -> weightViewModel
            else ->
                throw IllegalArgumentException("The mode $mode is not supported by ${this::class.simpleName}")
        }
    }

    private val pickerAlertDialogLayoutBinding: PickerAlertDialogLayoutBinding by rootBinding()

    private var mode = MODE_UNDEFINED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.picker_alert_dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        // This must run before the binding block, because that block first touches the lazy view
        // model, which reads mode. In the reverse order the lookup would see MODE_UNDEFINED and
        // throw.
        mode = arguments?.getInt(MODE_ARGS_KEY, MODE_UNDEFINED) ?: MODE_UNDEFINED

        pickerAlertDialogLayoutBinding.apply {
            pickerDialogUIDataKeeper = valuePickerViewModel.createValuePickerDialogUIDataKeeper()
            spinnerUIDataKeeper = valuePickerViewModel.createSpinnerUIManager()
            numberPickerUIDataKeeper = valuePickerViewModel.createNumberPickerUIDataKeeper()
        }

        // Observing with viewLifecycleOwner ties the subscription to this dialog's view, so it
        // stops when the view is destroyed.
        valuePickerViewModel.hideNumberPickerLE.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    /**
     * The mode is written before show, so the arguments already hold it when onViewCreated runs.
     */
    fun showHeightPicker(fragmentManager: FragmentManager, tag: String) {
        putModeToArguments(MODE_HEIGHT)
        show(fragmentManager, tag)
    }

    fun showWeightPicker(fragmentManager: FragmentManager, tag: String) {
        putModeToArguments(MODE_WEIGHT)
        show(fragmentManager, tag)
    }

    fun showAgePicker(fragmentManager: FragmentManager, tag: String) {
        putModeToArguments(MODE_AGE)
        show(fragmentManager, tag)
    }

    private fun putModeToArguments(mode: Int) {
        // Reuses any existing arguments bundle, so its other entries are kept; a new bundle is
        // created only when there is none.
        val argument = arguments?.apply {
            putInt(MODE_ARGS_KEY, mode)
        } ?: bundleOf(MODE_ARGS_KEY to mode)

        arguments = argument
    }
}
