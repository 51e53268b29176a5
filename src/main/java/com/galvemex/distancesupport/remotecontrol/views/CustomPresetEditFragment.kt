/*
 * Shows a preset name editor whose views are driven by a CustomPresetEditViewModel through
 * callbacks. onViewCreated wires the click and text listeners and assigns lambdas on the view
 * model for the name text, save button text, program name text, save enabling and back navigation.
 * onStart then starts the view model and onStop stops it. Each text change shows or hides the
 * clear icon and passes the text to evaluateName, and the view model reports back through
 * handleSaveButtonEnabled. Saving hands the current text to savePreset and pops back to the remote
 * control entry.
 */
package com.galvemex.distancesupport.remotecontrol.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.common.delegates.FindViewByIdDelegate
import com.galvemex.distancesupport.remotecontrol.viewmodels.CustomPresetEditViewModel
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton

class CustomPresetEditFragment : Fragment() {

    private val etProgramName: EditText by FindViewByIdDelegate()
    private val btnSave: RoundedButton by FindViewByIdDelegate()
    private val btnClear: ImageView by FindViewByIdDelegate()
    private val tvProgramName: TextView by FindViewByIdDelegate()

    /**
     * Must be set before onViewCreated runs: the initializers register callbacks only on the vm
     * present at that moment, and a null vm leaves every view model callback unassigned.
     */
    var vm: CustomPresetEditViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.fragment_preset_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeButtonClear()
        initializeEditTextName()
        initializeButtonSave()
        initializeTextViewProgramName()
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onViewCreated, so every initializer has registered its callbacks and the
        // views are wired before the view model starts.
        vm?.start()
    }

    override fun onStop() {
        vm?.stop()
        super.onStop()
    }

    companion object {
        @JvmField
        val TAG: String? = CustomPresetEditViewModel::class.simpleName

        /**
         * Dims a disabled view to 0.3 alpha and restores full opacity when enabled.
         */
        private fun View.enabledAndAlpha(isEnabled: Boolean) {
            this.isEnabled = isEnabled
            alpha = if (isEnabled) 1.0f else 0.3f
        }
    }

    private fun initializeButtonClear() {
        btnClear.setOnClickListener {
            // Clearing the text triggers afterTextChanged, which hides this icon and evaluates the
            // empty name.
            etProgramName.setText("")
        }
    }

    private fun initializeEditTextName() {
        etProgramName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the icon's layout space, so the field does not
                // shift as text appears.
                btnClear.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                vm?.evaluateName(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Text set by the view model also passes through afterTextChanged, so a prepared name
        // updates the clear icon and is evaluated like typed input.
        vm?.onEditNameStringPrepared = { etProgramName.setText(it) }
        // A connection status change and an explicit request from the view model both leave this
        // screen the same way.
        vm?.onConnectionStatusChanged = ::popBackStack
        vm?.popBackStack = ::popBackStack
        vm?.handleSaveButtonEnabled = ::handleSaveButtonState
    }

    private fun popBackStack() {
        // Posting to the main looper lets the view model call this from any thread, and runs the
        // pop after the current message rather than inside the caller.
        Handler(Looper.getMainLooper()).post{
            activity?.supportFragmentManager?.popBackStackImmediate(RemoteControlFragment.TAG, 1)
        }
    }

    private fun handleSaveButtonState(isEnabled: Boolean) { btnSave.enabledAndAlpha(isEnabled)}

    private fun initializeButtonSave() {
        vm?.onSaveButtonTextPrepared = { btnSave.setText(it) }
        btnSave.setOnClickListener {
            // Saves only when the field holds an Editable.
            etProgramName.text?.let {
                vm?.savePreset(it.toString())
                // Unlike popBackStack, this pops at once, since click handlers already run on the
                // main thread.
                activity?.supportFragmentManager?.popBackStackImmediate(RemoteControlFragment.TAG, 1)
            }
        }
    }

    private fun initializeTextViewProgramName() {
        vm?.onProgramNameTextPrepared = { tvProgramName.setText(it) }
    }


}
