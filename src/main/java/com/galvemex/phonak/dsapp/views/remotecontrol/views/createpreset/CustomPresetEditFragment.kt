package com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvemex.phonak.dsapp.databinding.FragmentPresetNameBinding
import com.galvemex.common.ui.spinners.SpinnerTextView
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.CustomPresetEditViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.views.IToolbarDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.PersistableAdjustmentFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState

/**
 * Screen for naming and saving a custom preset. The view model is assigned from outside, and every
 * call on it is null-safe, so without it no callbacks are wired and save does nothing.
 */
class CustomPresetEditFragment : Fragment() {
    private lateinit var binding : FragmentPresetNameBinding
    var vm: CustomPresetEditViewModel? = null
    companion object {
        @JvmField
        val TAG = CustomPresetEditFragment::class.simpleName
        private fun View.enabledAndAlpha(enabled: Boolean) {
            isEnabled = enabled
            // A disabled view is dimmed to 30% opacity.
            alpha = if (enabled) 1f else 0.3f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPresetNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with stop() in onStop. Callbacks are registered after start(), so the view model
        // may only invoke them once they are set.
        vm?.start()

        // callback passed to the viewmodel to navigate back to the remote control
        vm?.popBackStack = { navigateBackToRemoteControl() }
        // initialize views
        initializeButtonClear()
        initializeEditTextName()
        initializeButtonSave()
        initializeSpinner()
        initializeButtonCancel()
        initializeTextViewProgramName()
    }

    override fun onStart() {
        super.onStart()
        // Restarts the view model after onStop; right after onViewCreated it is already started.
        vm?.start()
    }

    override fun onStop() {
        vm?.stop()
        super.onStop()
    }

    /**
     * Rebound on every resume so the shared toolbar's left button acts for this screen.
     */
    override fun onResume() {
        super.onResume()

        // Navigate back to the previous fragment known to the viewmodel
        (activity as? RemoteControlNavigator)?.let { navigator ->
            navigator.setLeftButtonCallback { navigator.navigateBackTo(vm?.previousFragmentTag)
            }
        }
    }

    private fun initializeButtonClear() {
        binding.btnClear.setOnClickListener {
            // Clearing runs the text watcher too, which hides this button and re-evaluates the
            // empty name.
            binding.etProgramName.setText("")
        }
    }

    private fun initializeEditTextName() {
        binding.etProgramName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // hide or show button if there is input text
                binding.btnClear.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
                // evaluate if input text is valid
                vm?.evaluateName(s.toString())
            }
        })
        // update edit text
        vm?.onEditNameStringPrepared = {
            // setText fires afterTextChanged, so a prepared name also updates the clear button and
            // is checked by evaluateName.
            binding.etProgramName.setText(it)
        }

        // set save button enabled state from evaluateName()
        vm?.handleSaveButtonEnabled = {
            handleSaveButtonState(it)
        }
    }
    /**
     * enable or disable the save button, dimming it while disabled
     */
    private fun handleSaveButtonState(enabled : Boolean){
        binding.btnSave.enabledAndAlpha(enabled)
    }

    private fun initializeButtonSave() {
        // update button save text
        vm?.onSaveButtonTextPrepared = {
            binding.btnSave.setText(it)
        }
        binding.btnSave.setOnClickListener {
           // With null text nothing is saved and the spinner stays hidden.
           binding.etProgramName.text?.let {
               vm?.savePreset(it.toString())
               // stop the running adjustment of the active preset
               vm?.activePreset?.stopAdjustment(AdjustmentState.STOPPED_USER_REQUEST_SUCCESS)
               // From here the screen waits on the view model. Back navigation is disabled, so
               // leaving relies on the popBackStack callback.
               showSpinner()
           }
        }
    }

    private fun initializeSpinner() {
        // update spinner titles
        vm?.onSpinnerTextPrepared = {
            binding.sdtvSpinner.setTitles(it)
        }
    }

    // show spinner
    private fun showSpinner() {

        (requireActivity() as? RemoteControlNavigator)?.let { navigator->
                // close keyboard
                navigator.closeSoftKeyboard(binding.etProgramName)
            // disable android back button
            navigator.enableAndroidBackButton(false)
        }

        // disable toolbar left button
        (requireActivity() as? IToolbarDelegate)?.let {
            it.setLeftButtonEnabled(false)
        }

        // hide editText
        binding.etProgramName.visibility = View.GONE
        // hide button cancel
        binding.btnCancel.visibility = View.GONE
        // hide button save
        binding.btnSave.visibility = View.GONE
        // hide clear button
        binding.btnClear.visibility = View.GONE
        // hide textview header
        binding.tvProgramName.visibility = View.GONE
        // show spinner
        binding.sdtvSpinner.visibility = View.VISIBLE
        binding.sdtvSpinner.setSpinnerState(SpinnerTextView.SpinnerState.ON)
    }

    private fun initializeButtonCancel() {
        // Cancel always returns to the adjustment screen, unlike the toolbar left button, which
        // uses the view model's previousFragmentTag.
        binding.btnCancel.setOnClickListener {
            (activity as? RemoteControlNavigator)?.let{ navigator ->
                // Navigate back to PersistableAdjustmentFragment
                navigator.navigateBackTo(PersistableAdjustmentFragment.TAG)
            }
        }
    }

    /**
     * Called by the view model through setPopBackStack once saving finishes.
     */
    private fun navigateBackToRemoteControl() {
        (activity as? RemoteControlNavigator)?.navigateBackTo(RemoteControlFragment.TAG)
    }

    // set the program name header text
    private fun initializeTextViewProgramName() {
        vm?.onProgramNameTextPrepared = {
            binding.tvProgramName.setText(it)
        }
    }
}
