/*
 * Shows one hearing-aid preset passed in as a navigation argument, lets the user rename it inline
 * and delete it. onCreate stores the preset, and onViewCreated fills the views through updateUI
 * and wires the listeners. A rename flows from the editor action through saveName, which checks
 * the name with isNameAcceptable and renames the matching preset in the view model's preset kit. A
 * delete flows from a confirmation popup to viewModel.delete. LiveData observers on the
 * activity-scoped view model then move to a spinner or an error page, and they are detached once
 * navigation reaches either destination.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.databinding.FragmentProgramDetailBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.phonak.dsapp.views.remotecontrol.common.stringresources.stringRes
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.PresetType
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory

class PresetDetailFragment : SettingsToolbarAttachingFragment(R.layout.fragment_program_detail)
{
    private val binding: FragmentProgramDetailBinding by rootBinding()
    /**
     * Scoped to the activity, so fragments in the same activity share this instance and its delete
     * and error state.
     */
    private val viewModel: PresetViewModel by activityViewModels()
    private val navArgs by navArgs<PresetDetailFragmentArgs>()
    /**
     * Kept so observers and button listeners can dismiss the open dialog; null while none is
     * showing.
     */
    private var deleteProgramDialog: AlertDialog? = null
    private var deletionFailureDialog: AlertDialog? = null
    /**
     * Replaced by a copy after each successful rename, so later "unchanged name" checks compare
     * against the new name.
     */
    private lateinit var preset: Preset

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        preset = navArgs.selectedPreset
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        binding.viewModel = viewModel

        // Any category other than NO_ERROR closes a pending confirmation and leaves for the error
        // page.
        val errorObserver = Observer<ErrorCodeCategory> {
            if (it != ErrorCodeCategory.NO_ERROR) {
                deleteProgramDialog?.apply { closeDeletePopup() }
                navigateToErrorScreen()
            }
        }

        val connectionErrorObserver = Observer<Boolean> { isConnectionError ->
            if (isConnectionError) {
                deleteProgramDialog?.apply { closeDeletePopup() }
                navigateToErrorScreen()
            }
        }

        // Only a true value navigates; false is ignored.
        val deleteInProgressObserver = Observer<Boolean> {
            if (it) {
                navigateToSpinner()
            }
        }

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed even if
        // the destination listener never fires.
        viewModel.errorCode.observe(viewLifecycleOwner, errorObserver)
        viewModel.isConnectionError.observe(viewLifecycleOwner, connectionErrorObserver)
        viewModel.isDeleteInProgress().observe(viewLifecycleOwner, deleteInProgressObserver)

        binding.displayName.setOnEditorActionListener(object : TextView.OnEditorActionListener
        {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean
            {
                // Commits on the keyboard's search or done action, or on a hardware Enter
                // key-down.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    if (event?.isShiftPressed == true)
                    {
                        return false // Handle normally for shift+enter
                    }

                    val newName = v.text.toString()

                    // If the name is unchanged, the field is cleared and stays editable. For
                    // example, pressing Done on "Restaurant" leaves "" in the field, shown in the
                    // alert colour.
                    if (newName != preset.displayName) {
                        saveName(newName)
                        hideKeyboard()
                    } else {
                        resetDisplayName()
                    }

                    return true // Consume the action for normal enter
                }
                return false // Handle normally for other keys
            }
        })

        binding.displayName.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
            {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
            {
                // Re-validates on every keystroke so the text colour flags a clashing or blank
                // name while typing.
                val isAcceptable = isNameAcceptable(s.toString())
                changeColorOfDisplayName(isAcceptable)
            }

            override fun afterTextChanged(s: Editable)
            {}
        })

        // Toggles edit mode. While the field has focus it clears the text; otherwise it enables
        // the field, shows the keyboard, puts the caret at the end and swaps to the close icon.
        binding.btnEditClear.setOnClickListener {
            if(binding.displayName.hasFocus()) {
                resetDisplayName()
            } else {
                binding.displayName.isEnabled = true
                binding.displayName.isFocusable = true
                binding.displayName.isFocusableInTouchMode = true
                binding.displayName.requestFocus()
                val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(binding.displayName, InputMethodManager.SHOW_IMPLICIT)
                binding.displayName.setSelection(binding.displayName.text.length)
                binding.btnEditClear.setImageResource(R.drawable.rc_arrow_close)
            }
        }

        binding.deleteProgramButton.setOnClickListener {
            deleteProgram()
        }

        // Hidden only when hiSupportsPersistency is true; a false or not-yet-set value keeps the
        // edit button visible.
        binding.btnEditClear.visibility = if(viewModel.hiSupportsPersistency.value==true) View.GONE
                                          else View.VISIBLE

        updateUI()

        val navController = findNavController()
        // Once navigation heads to the spinner or error destination, the three observers are
        // detached so later value changes cannot start another navigate from this fragment.
        val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.deletePresetSpinnerFragment
                || destination.id == R.id.errorFragment)
            {
                viewModel.errorCode.removeObserver(errorObserver)
                viewModel.isConnectionError.removeObserver(connectionErrorObserver)
                viewModel.isDeleteInProgress().removeObserver(deleteInProgressObserver)
            }
        }
        navController.addOnDestinationChangedListener(destinationListener)
        // The NavController outlives this view, so the listener is removed when the view lifecycle
        // reaches ON_DESTROY to avoid stacking listeners on each view re-creation.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })
    }

    private fun hideKeyboard()
    {
        // Disabling focus locks the field again until the edit button is pressed; the icon returns
        // to the edit pencil.
        binding.displayName.isEnabled = false
        binding.displayName.isFocusable = false
        binding.displayName.isFocusableInTouchMode = false
        binding.displayName.clearFocus()
        binding.btnEditClear.setImageResource(R.drawable.rc_edit)

        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(binding.displayName.windowToken, 0)
    }

    private fun resetDisplayName()
    {
        // The empty text triggers onTextChanged, which rejects a blank name and paints the field
        // in the alert colour.
        binding.displayName.setText("")
    }


    private fun isNameAcceptable(name: String): Boolean
    {
        return when {
            // Blank names are rejected, the current name is always accepted, and any other name
            // passes only if the preset list is loaded and no preset matches it with spaces
            // removed. For example, "MyMusic" clashes with "My Music". A null list makes the
            // comparison null, which is not true, so the name is rejected. The match is
            // case-sensitive.
            name.isBlank() -> false
            name == preset.displayName -> true
            else -> viewModel.allPresets.value?.none { it.displayName.replace(" ", "") == name.replace(" ", "") } == true
        }
    }

    private fun changeColorOfDisplayName(isNewNameAcceptable: Boolean)
    {
        binding.displayName.setTextColor(
            ContextCompat.getColor(requireContext(),
                if (isNewNameAcceptable) R.color.black else R.color.phAlertColor))
    }

    private fun saveName(newName: String)
    {
        // Checked again here because the editor action can fire with text that was already flagged
        // as unacceptable.
        val isNewNameAcceptable = isNameAcceptable(newName)
        changeColorOfDisplayName(isNewNameAcceptable)

        if (isNewNameAcceptable)
        {
            // If the kit is missing or no longer holds this id, the method returns without
            // renaming. The typed text stays in the field, and the caller still hides the
            // keyboard.
            val presetForRename = viewModel.presetKit?.presets?.firstOrNull { it.id == preset.id } ?: return
            presetForRename.rename(newName)
            preset = preset.copy(displayName = newName)
        } else {
            // Restoring the stored name makes onTextChanged accept it again, so the colour returns
            // to black.
            binding.displayName.setText(preset.displayName)
        }
    }

    private fun updateUI() {
        binding.displayName.setText(preset.displayName)
        // Custom presets show their base preset and hide the original-name group; other types show
        // their type label and original name and hide the base-preset group.
        if(preset.type == PresetType.CUSTOM) {
            binding.fpdOrigNameGrp.visibility = View.GONE
            binding.basePreset.text = preset.basePresetName
        } else {
            binding.presetType.setText(preset.type.stringRes)
            binding.originalName.text = preset.originalName
            binding.fpdBasePresetGrp.visibility = View.GONE
        }
        // Non-deletable presets get no delete button.
        binding.deleteProgramButton.visibility =
            if (preset.deletable) View.VISIBLE
            else View.GONE
    }

    private fun deleteProgram() {
        if (preset.deletable) {
            showDeleteProgramDialog()
        }
        else {
            showDeletionFailureDialog()
        }
    }

    private fun showDeleteProgramDialog() {
        deleteProgramDialog =
            Popup(
                requireActivity(),
                R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.ha_program_delete_title_text,
                R.string.ha_program_delete_subtitle_text,
                R.string.ha_program_delete_button_text,
                R.string.ha_program_delete_cancel_button_text,
                object : Popup.DialogListener {
                    // The popup is closed before the request. The view model's in-progress
                    // LiveData then moves the screen to the spinner through the observer.
                    override fun onPositiveButtonClicked() {
                        closeDeletePopup()
                        viewModel.delete(preset.id)
                    }

                    override fun onNegativeButtonClicked() {
                        closeDeletePopup()
                    }
                }
            )
                .createDialog()
                ?.apply {
                    show()
                }
    }

    private fun navigateToSpinner()
    {
        findNavController().navigate(PresetDetailFragmentDirections.showDeleteSpinner())
    }

    /**
     * Can be called repeatedly; after the first call the reference is null and the dismiss is
     * skipped.
     */
    private fun closeDeletePopup()
    {
        deleteProgramDialog?.dismiss()
        deleteProgramDialog = null
    }

    private fun navigateToErrorScreen() {
        findNavController()
            .navigate(PresetDetailFragmentDirections.openErrorPage())
    }

    private fun showDeletionFailureDialog() {
        deletionFailureDialog = Popup(
            requireActivity(),
            R.layout.dialog_alert_1_button_green,
            R.drawable.icon_warning,
            R.string.ha_program_deletion_failure_title_text,
            R.string.ha_program_deletion_failure_subtitle_text,
            R.string.ha_program_deletion_failure_close_button_text,
            object : Popup.DialogListener {
                override fun onPositiveButtonClicked() {
                    // Dropping the reference lets a later failure popup be created fresh.
                    deletionFailureDialog?.dismiss()
                    deletionFailureDialog = null
                }

                override fun onNegativeButtonClicked() {
                }
            }
        ).createDialog()
            ?.apply {
                show()
            }
    }
}
