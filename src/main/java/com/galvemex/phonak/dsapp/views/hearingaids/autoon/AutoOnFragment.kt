/*
 * Shows the AutoOn switch and forwards user toggles to AutoOnViewModel, which owns the read and
 * write logic. The view model's state reaches the layout through the data binding. Its one-shot
 * events drive two pieces of UI here: a persistent error snackbar after a failed write, and a
 * popup when the hearing aids disagree. Confirming that popup writes AutoOn as on, which brings
 * the devices back to one state.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.autoon

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.databinding.FragmentAutoOnBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding

/**
 * Displays and manages AutoOn state of the connected hearing aid(s).
 */
class AutoOnFragment : SettingsToolbarAttachingFragment(R.layout.fragment_auto_on) {
    private val binding: FragmentAutoOnBinding by rootBinding()
    private val viewModel: AutoOnViewModel by viewModels()
    
    private var dialog: AlertDialog? = null
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        
        // Only presses by the user count. When the view model sets the checked state through the
        // binding, isPressed is false, so the change is not written back and no write loop starts.
        binding.autoOnSwitch.setOnCheckedChangeListener { button, isOn ->
            if (button.isPressed) {
                viewModel.writeAutoOnState(isOn)
            }
        }
        
        viewModel.showSyncPopup.observe(viewLifecycleOwner) { showSyncPopup() }
        viewModel.showWriteFailedSnackbar.observe(viewLifecycleOwner) { showWriteFailedSnackbar() }
    }
    
    private fun showWriteFailedSnackbar() {
        // Stays on screen until the user taps the dismiss action.
        Snackbar.make(binding.coordinator, R.string.ha_errorstatus_action_failed, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.rc_errorstatus_dismiss_button) { dismiss() }
            setGestureInsetBottomIgnored(true)
            setBackgroundTint(context.getColor(R.color.phAlertColor))
            setActionTextColor(context.getColor(R.color.black))
            show()
        }
    }
    
    private fun showSyncPopup() {
        dialog = Popup(
            requireActivity(),
            R.layout.dialog_alert_1_button_green,
            R.drawable.icon_warning,
            R.string.hdsync_autoon_dialog_title,
            R.string.hdsync_autoon_dialog_body,
            R.string.hdsync_autoon_dialog_button,
            object : Popup.DialogListener {
                // The popup is closed first. The write that follows disables the switch until its
                // result arrives.
                override fun onPositiveButtonClicked() {
                    dialog?.dismiss()
                    viewModel.writeAutoOnState(true)
                }
                
                override fun onNegativeButtonClicked() {
                }
            }
        ).createDialog()

        dialog?.show()
    }
}
