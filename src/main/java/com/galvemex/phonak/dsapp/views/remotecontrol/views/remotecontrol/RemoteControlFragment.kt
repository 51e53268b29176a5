/*
 * Runs the main remote-control screen for a left and a right device: preset choice, volume
 * sliders, mute, modifier templates, battery and connection status, and entry points to the
 * adjustment screens. Lifecycle order matters: onAttach creates and starts the view model,
 * onCreateView binds the layouts, onViewCreated wires view listeners to the view model's setter
 * methods, and onActivityCreated builds the connection status control, restarts the view model and
 * registers a cascade on it. From then on the propagate*Up methods read view-model state and push
 * it into the bound views. onResume re-registers the cascade and chains the first-run popups, and
 * onDestroyView unregisters the cascade and stops the view model.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.coachmarks.CoachMarkPopup
import com.galvemex.phonak.dsapp.commonui.coachmarks.coachMarkDataFromArrayResource
import com.galvemex.phonak.dsapp.commonui.dialog.CheckBoxPopupListener
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.commonui.dialog.createCheckBoxPopup
import com.galvemex.phonak.dsapp.databinding.FragmentRemoteControlBinding
import com.galvemex.phonak.dsapp.databinding.LayoutRcSliderGroupBinding
import com.galvemex.phonak.dsapp.databinding.LayoutRcStatusGroupBinding
import com.galvemex.phonak.dsapp.views.remotecontrol.RemoteControlActivity
import com.galvemex.distancesupport.remotecontrol.common.SystemSettings
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowCoachmarksAgain
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowToggleAvailablePopupAgain
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowToggleFullPopupAgain
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowTouchSoundsMessageAgain
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.wasWarningRiskOfNoiseDecreasingAccepted
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.InlineError
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ToggleMessageState
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.loggerSetModifiers
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.AmbientBalanceFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.PersistableAdjustmentFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.TinnitusMaskerFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.SnackBarHandler
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls.SliderDataControl
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls.SliderViewMode
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls.SlidersViewControl
import com.galvemex.phonak.dsapp.views.remotecontrol.views.animation.ViewAnimation
import com.galvemex.phonak.dsapp.views.remotecontrol.views.common.getBatteryImageId
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls.DropDownControl
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls.DropDownControlImpl
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls.RemoteControlConnectionStatus
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.distancesupport.manager.mobilecore.MobileCoreAnalyticsLoggerListener

import java.lang.ref.WeakReference

/**
 * Shown inside RemoteControlActivity, whose navigation, toolbar and left button it drives; outside
 * that activity those calls are skipped.
 */
class RemoteControlFragment : Fragment(), MobileCoreAnalyticsLoggerListener, CheckBoxPopupListener {

    private lateinit var fragmentBinding: FragmentRemoteControlBinding
    /**
     * Bound to the same root as fragmentBinding, so all three bindings address views of one
     * inflated layout.
     */
    private lateinit var statusBinding: LayoutRcStatusGroupBinding
    private lateinit var sliderBinding: LayoutRcSliderGroupBinding
    /**
     * Created anew in each onAttach; every listener and propagate method reads or writes through
     * it.
     */
    internal lateinit var vm: RemoteControlViewModel
    private lateinit var snackBarHandler: SnackBarHandler

    /**
     * Null until setupConnectionStatus runs in onActivityCreated, so connection updates before
     * then only reach the log.
     */
    private var connectionStatusControl: RemoteControlConnectionStatus? = null
    private var errorPopup: AlertDialog? = null
    private var warningPopup: AlertDialog? = null
    private var touchSoundsPopup: AlertDialog? = null
    /**
     * Kept in a field so a later call to showTogglePopupIfNecessary can dismiss the dialog it
     * replaces.
     */
    internal var toggleMessagePopup: AlertDialog? = null
    /**
     * Filled by registerOnViewModel through a property reference, then re-registered in onResume
     * and unregistered in onDestroyView.
     */
    internal var registrationCascade: BaseCascade<RemoteControlFragment>? = null

    /**
     * True while the multi-adjustment button menu is open, with the button rotated to 180 degrees
     * and showing the close icon.
     */
    private var isAdjustmentButtonPressed = false
    /**
     * Stops repeated onResume calls from stacking a second safety popup before the first is
     * closed.
     */
    private var isSafetyPopupShowing = false

    private lateinit var currentProgramControl: DropDownControl
    private lateinit var sliderDataControl: SliderDataControl

    companion object {
        /**
         * Used as the log tag and passed to navigateToFragment with each adjustment fragment.
         */
        val TAG: String = RemoteControlFragment::class.simpleName!!

        /**
         * Greys out a disabled view instead of hiding it: enabled gives alpha 1.0, disabled gives
         * 0.3.
         */
        private fun enabledAndAlpha(view: View, enabled: Boolean) {
            view.isEnabled = enabled
            view.alpha = if (enabled) 1.0f else 0.3f
        }
    }

    private val remoteControlActivity: RemoteControlActivity?
        get() = activity as? RemoteControlActivity

    /**
     * Toggles the menu of adjustment buttons; it is the click handler only when more than one
     * adjustment is available.
     */
    private fun multiAdjustmentButtonClick() {
        if (isAdjustmentButtonPressed) {
            resetFabButton()
        } else {
            ViewAnimation.rotateFab(fragmentBinding.imvSettings, 180f)
            fragmentBinding.imvSettings.setImageResource(R.drawable.dialog_close)
            ViewAnimation.showIn(fragmentBinding.fabBtnContainer)
            isAdjustmentButtonPressed = true
        }
    }

    /**
     * Click handler when at most one adjustment is available, opening that adjustment's screen
     * directly.
     */
    private fun singleAdjustmentButtonClick() {
        vm.loggerSetModifiers()

        vm.clearInlineErrorMessage()
        stopActivityReadout()

        remoteControlActivity?.let {
            // Checks modifiers, then ambient balance, then tinnitus; the throw relies on
            // imvSettings being disabled at alpha 0.3 when none is adjustable.
            val next = when {
                vm.activePresetModifiersAdjustable -> PersistableAdjustmentFragment()
                vm.activePresetAmbientBalanceAdjustable -> AmbientBalanceFragment()
                vm.activePresetTinnitusAdjustable -> TinnitusMaskerFragment()
                else -> throw IllegalStateException("Button should not be enabled here")
            }

            it.navigateToFragment(next, TAG)
        }
    }

    /**
     * Does nothing while the menu is closed, so sub-button clicks and preset changes can call it
     * unconditionally.
     */
    private fun resetFabButton() {
        if (isAdjustmentButtonPressed) {
            ViewAnimation.rotateFab(fragmentBinding.imvSettings, 0f)
            fragmentBinding.imvSettings.setImageResource(R.drawable.rc_adjust)
            ViewAnimation.showOut(fragmentBinding.fabBtnContainer)
            isAdjustmentButtonPressed = false
        }
    }

    private fun showConnectingMessage() {
        Log.d(TAG, "showConnectingMessage")
        val text = getString(R.string.rc_infostatus_component_initialisation)
        // An indefinite snackbar stays up until propagateShouldShowConnectingMessageUp calls
        // dismissConnectingMessage.
        snackBarHandler.showInfoSnackbar(text, Snackbar.LENGTH_INDEFINITE) { }
    }

    private fun dismissConnectingMessage() {
        Log.d(TAG, "dismissConnectingMessage ${vm.inlineError} ")
        snackBarHandler.dismissInfoSnackbar()
    }

    /**
     * Adds a dismiss button label only when a callback is given; without one the snackbar has only
     * the given duration.
     */
    private fun showInlineError(duration: Int, callback: (() -> Unit)? = null) {
        Log.d(TAG, "showInlineError")
        snackBarHandler.showErrorSnackbar(handleInlineMessage(vm.inlineErrorMessageId),
            duration,
            if (callback != null) getString( R.string.rc_errorstatus_dismiss_button) else null,
            callback)
    }

    internal fun dismissInlineError() {
        Log.d(TAG, "dismissInlineError ${vm.inlineError}")
        // Leaves the error snackbar up while the view model still reports an error, so a later
        // error state keeps its message on screen.
        if (vm.inlineError === InlineError.NO_ERROR) {
            snackBarHandler.dismissErrorSnackbar()
        }
    }

    internal fun showErrorPopup() {
        // Nothing to show when the view model holds no popup error.
        val popupErrorMessage = vm.popupErrorMessage ?: return
        // An outdated app opens AppOutdatedActivity in place of a dialog.
        if (popupErrorMessage.outdatedApp) {
            activity?.startActivity(Intent(context, AppOutdatedActivity::class.java))
        } else {
            val error = Popup.createSingleButton(
                activity,
                R.layout.dialog_alert_1_button_green,
                R.drawable.icon_warning,
                getString(popupErrorMessage.titleId),
                getString(popupErrorMessage.messageId),
                getString(popupErrorMessage.buttonTextId)
            ) {
                // The view model's error is cleared only on button press, so the same message is
                // not shown again.
                vm.clearPopUpErrorMessage()
                if (errorPopup != null) errorPopup!!.dismiss()
            }
            errorPopup = error.createDialog()
            if (errorPopup != null) errorPopup!!.show()
        }
    }

    internal fun showWarningPopup() {
        val popupWarningMessage = vm.popupWarningMessage ?: return
        // Any warning dialog still open is dismissed first, so only one is on screen.
        if (warningPopup != null) warningPopup!!.dismiss()
        val warning = Popup.createSingleButton(
            activity,
            R.layout.dialog_alert_1_button_green,
            R.drawable.icon_info,
            getString(popupWarningMessage.titleId),
            getString(popupWarningMessage.messageId),
            getString(popupWarningMessage.buttonTextId)
        ) {
            vm.clearWarningMessage()
            Log.i("RemoteControlViewModel", "Warning Message cleared")
            if (warningPopup != null) warningPopup!!.dismiss()
            // Cleared so the next call does not dismiss a dialog that is already closed.
            warningPopup = null
        }
        warningPopup = warning.createDialog()
        if (warningPopup != null) warningPopup!!.show()
    }

    private fun showTouchSoundsPopup() {
        val context = context ?: return
        // Shown only when the user has not suppressed it and touch sounds or screen lock sounds
        // are on.
        val shouldShowTouchSoundsMessage = !context.doNotShowTouchSoundsMessageAgain
            && (SystemSettings.areTouchSoundsEnabled(context) || SystemSettings.areScreenLockSoundsEnabled(context))
        if (shouldShowTouchSoundsMessage) {
            val touchSounds = Popup.createSingleButton(
                activity,
                R.layout.dialog_alert_1_button_green,
                R.drawable.icon_info,
                getString(R.string.touchsounds_dialog_title),
                getString(R.string.touchsounds_dialog_body),
                getString(R.string.touchsounds_dialog_button)
            ) {
                if (touchSoundsPopup != null) touchSoundsPopup!!.dismiss()
                // Uses this.context because the outer context local is not captured here, and the
                // fragment may be detached by the time of the click.
                this.context?.doNotShowTouchSoundsMessageAgain = true
            }
            touchSoundsPopup = touchSounds.createDialog()
            if (touchSoundsPopup != null) touchSoundsPopup!!.show()
        } else {
            // When no message is needed, the flag is still set, so the system settings are checked
            // only until the first run that finds no sounds on.
            context.doNotShowTouchSoundsMessageAgain = true
        }
    }

    internal fun showTogglePopupIfNecessary() {
        // Closed first, even if the fragment is detached, so a stale toggle message never stays
        // over a new state.
        if (toggleMessagePopup != null) {
            toggleMessagePopup!!.dismiss()
        }
        val context = context ?: return
        // TOGGLE_FULL is checked before TOGGLE_AVAILABLE; each state has its own do-not-show flag.
        if ((vm.toggleMessageState === ToggleMessageState.TOGGLE_FULL) && !context.doNotShowToggleFullPopupAgain) {
            val toggleFullMessage = Popup.createDoubleButton(
                activity,
                R.layout.dialog_alert_2_button_green,
                R.drawable.icon_info,
                getString(R.string.rc_tuning_toggle_full_title),
                getString(R.string.rc_tuning_toggle_full_body),
                getString(R.string.rc_tuning_toggle_ok_button),
                getString(R.string.rc_tuning_toggle_show_button),
                object : Popup.DialogListener {
                    // Both buttons act the same: close the dialog and suppress this message from
                    // now on.
                    override fun onPositiveButtonClicked() {
                        toggleMessagePopup?.dismiss()
                        context.doNotShowToggleFullPopupAgain = true
                    }

                    override fun onNegativeButtonClicked() {
                        toggleMessagePopup?.dismiss()
                        context.doNotShowToggleFullPopupAgain = true
                    }
                }
            )
            toggleMessagePopup = toggleFullMessage.createDialog()
            if (toggleMessagePopup != null) toggleMessagePopup!!.show()
        } else if ((vm.toggleMessageState === ToggleMessageState.TOGGLE_AVAILABLE) && !context.doNotShowToggleAvailablePopupAgain) {
            val toggleAvailableMessage = Popup.createDoubleButton(
                activity,
                R.layout.dialog_alert_2_button_green,
                R.drawable.icon_info,
                getString(R.string.rc_tuning_toggle_saved_title),
                getString(R.string.rc_tuning_toggle_saved_body),
                getString(R.string.rc_tuning_toggle_ok_button),
                getString(R.string.rc_tuning_toggle_show_button),
                object : Popup.DialogListener {
                    // Both buttons act the same here too, suppressing only the available-toggle
                    // message.
                    override fun onPositiveButtonClicked() {
                        toggleMessagePopup?.dismiss()
                        context.doNotShowToggleAvailablePopupAgain = true
                    }

                    override fun onNegativeButtonClicked() {
                        toggleMessagePopup?.dismiss()
                        context.doNotShowToggleAvailablePopupAgain = true
                    }
                }
            )
            toggleMessagePopup = toggleAvailableMessage.createDialog()
            if (toggleMessagePopup != null) toggleMessagePopup!!.show()
        }
    }

    private fun showPopupsIfNecessary() {
        // Comparing with false means a detached fragment, whose context is null, falls to the else
        // branch, where both callees return early.
        if (context?.wasWarningRiskOfNoiseDecreasingAccepted == false) {
            if (isSafetyPopupShowing) return
            val popup = createCheckBoxPopup(
                requireContext(),
                R.string.rc_safety_dialog_title,
                R.string.rc_safety_dialog_body,
                R.string.rc_safety_dialog_button,
                R.string.rc_safety_dialog_checkbox,
                R.drawable.icon_info,
                R.color.phPrimaryColor,
                CheckBoxPopupListener { wasAccepted: Boolean ->
                    isSafetyPopupShowing = false
                    // Stores whatever the checkbox gave, so an unchecked box brings the safety
                    // popup back on the next resume.
                    context?.wasWarningRiskOfNoiseDecreasingAccepted = wasAccepted

                    // Subsequent popups are displayed AFTER this one is accepted
                    showCoachMarksIfNecessary()
                    showTouchSoundsPopup()
                }
            )
            // Not cancelable by back or outside touch, so the listener always runs and releases
            // isSafetyPopupShowing.
            popup.setCancelable(false)
            popup.setCanceledOnTouchOutside(false)
            isSafetyPopupShowing = true
            popup.show()
        } else {
            showCoachMarksIfNecessary()
            showTouchSoundsPopup()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A new view model for each attach; onDestroyView stops it and onActivityCreated starts it
        // again.
        vm = RemoteControlViewModel(context)
        vm.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView() this: $this")
        // Inflate the layout for this fragment
        fragmentBinding = FragmentRemoteControlBinding.inflate(inflater, container, false)
        // The slider and status groups are bound to the fragment root, not inflated separately.
        sliderBinding = LayoutRcSliderGroupBinding.bind(fragmentBinding.root)
        statusBinding = LayoutRcStatusGroupBinding.bind(fragmentBinding.root)

        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Run before the view model is registered, so the adjustment button has a state and a
        // click handler from the start.
        propagateAdjustmentEnabledUp()
        snackBarHandler = SnackBarHandler(fragmentBinding.fragmentMainFrame)

        // Each view listener only forwards the user's input to the view model; the views are then
        // updated through the propagate methods.
        fragmentBinding.btnMute.setOnCheckedChangeListener { isChecked ->
            vm.setMuteFromView(isChecked)
        }

        fragmentBinding.btnModifier.setOnClickListener {
            resetFabButton()
            // Closes the adjustment menu and resets the activity's left button before leaving for
            // the adjustment screen.
            remoteControlActivity?.let {
                it.resetLeftButton()
                it.navigateToFragment(PersistableAdjustmentFragment(), TAG)
            }
        }

        fragmentBinding.btnTinnitus.setOnClickListener {
            resetFabButton()
            remoteControlActivity?.let {
                it.resetLeftButton()
                it.navigateToFragment(TinnitusMaskerFragment(), TAG)
            }
        }

        fragmentBinding.btnAmbientBalance.setOnClickListener {
            resetFabButton()
            remoteControlActivity?.let {
                it.resetLeftButton()
                it.navigateToFragment(AmbientBalanceFragment(), TAG)
            }
        }

        with(fragmentBinding.msv) {
            setMode(1)
            // The new selection index goes to the view model as the selected modifier template.
            setSelectionChangeListener { newSelection: Int ->
                vm.setSelectedModifierTemplateFromView(newSelection)
            }
        }

        fragmentBinding.ddvPresets.also {
            currentProgramControl = DropDownControlImpl(it).apply {
                setProgramSelectListener { preset: Preset ->
                    vm.setActivePresetFromView(preset)
                }
            }
        }

        // One SlidersViewControl handles the combined and the left and right sliders; the
        // SliderDataControl built on it is what the propagate methods feed.
        with(SlidersViewControl(fragmentBinding.btnSplit, sliderBinding)) {
            setCombinedValueChangeListener(vm::setCombinedVcVolumeFromView)
            setLeftValueChangeListener(vm::setLeftVcVolumeFromView)
            setRightValueChangeListener(vm::setRightVcVolumeFromView)
            modeChangeListener = vm::setVolumeSliderModeFromView
            sliderDataControl = SliderDataControl(this)
        }

        // Checked split button means separate left and right sliders; unchecked means one combined
        // slider.
        fragmentBinding.btnSplit.setOnCheckedChangeListener { isChecked: Boolean ->
            vm.setVolumeSliderModeFromView(
                if (isChecked) SliderViewMode.INDIVIDUAL else SliderViewMode.COMBINED
            )
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Builds the connection status control before registerOnViewModel, so the first connection
        // state pushed from the view model has a control to update.
        subscribeToNavigator()

        setupConnectionStatus()

        // A view re-created from the back stack finds the view model stopped with the previous view.
        vm.start()

        registerOnViewModel()

        // Called after registration, so coming back to this screen from an adjustment screen ends
        // any open adjustment session.
        vm.stopAdjustmentSession()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause() this: $this")
    }

    override fun onResume() {
        Log.d(TAG, "onResume() this: $this")
        super.onResume()

        // Re-registers the cascade set up in onActivityCreated; before the first registration the
        // field is null and nothing happens.
        registrationCascade?.reRegister()

        updateSettingsToolbar()
        // Popups are chained from resume, so they appear each time the screen returns until their
        // flags are stored.
        showPopupsIfNecessary()
    }

    private fun updateSettingsToolbar() {
        remoteControlActivity?.let {
            it.setTitle(R.string.rc_remotecontrol_title)
            // The menu is enabled and the info icon shown only while the activity's current
            // fragment is REMOTE_CONTROL; otherwise the left button goes back.
            it.setMenuEnabled(it.currentFragment === RemoteControlNavigator.AvailableFragments.REMOTE_CONTROL)
            it.setLeftButtonEnabled(true)
            it.enableAndroidBackButton(true)
            // Any subtitle is kept only for the ADJUSTMENTS fragment.
            if (it.currentFragment !== RemoteControlNavigator.AvailableFragments.ADJUSTMENTS) {
                it.setSubtitle(null)
            }
            it.setLeftButtonIcon(if (it.currentFragment === RemoteControlNavigator.AvailableFragments.REMOTE_CONTROL) R.drawable.rc_info else R.drawable.button_back)
            it.setLeftButtonCallback {
                // the info icon opens the coach marks, the back icon navigates back
                if (it.currentFragment === RemoteControlNavigator.AvailableFragments.REMOTE_CONTROL) {
                    showCoachMarks()
                } else {
                    it.onBackPressed()
                }
            }
        }
    }

    private fun setupConnectionStatus() {
        // Made with each view, so that a view made anew shows the state it is made in.
        connectionStatusControl = RemoteControlConnectionStatus(
                WeakReference(requireActivity()),
                statusBinding,
                { retryButtonPressed() })
    }

    /**
     * The non-null assertion holds because this callback is only given to the control created in
     * setupConnectionStatus.
     */
    private fun retryButtonPressed() {
        vm.establishConnectionBoth()
        connectionStatusControl!!.cancelHideConnection()
    }

    override fun onStop() {
        super.onStop()
        // Closes an open preset dropdown when the screen stops.
        fragmentBinding.ddvPresets.hide()  // dismiss dropdown
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView() this: $this")
        super.onDestroyView()

        // Unregistered before the view model stops, so a stopping view model does not push values
        // into a view being destroyed.
        registrationCascade?.unregister()

        stopActivityReadout()

        vm.stop()
    }

    /**
     * Formats a charge value for the battery labels, for example 57 becomes "57%".
     */
    private val Int.asPercentageString: String
        get() = "$this%"

    private fun stopActivityReadout() {
        Log.d(TAG, "stopActivityReadout()")
        connectionStatusControl?.stopActivityReadout()
    }

    /**
     * Shown once automatically; after that only the info button on the toolbar opens them.
     */
    private fun showCoachMarksIfNecessary() {
        val context = context ?: return
        if (!context.doNotShowCoachmarksAgain) {
            showCoachMarks()
            context.doNotShowCoachmarksAgain = true
        }
    }

    internal fun showCoachMarks() {
        val context = context ?: return
        // The three array resources give titles, texts and images for the coach-mark pages.
        val coachMarkDataList = coachMarkDataFromArrayResource(
            context,
            R.array.popup_coach_mark_titles,
            R.array.popup_coach_mark_texts,
            R.array.popup_coach_mark_images
        )
        CoachMarkPopup.newInstance(coachMarkDataList)
            .show(childFragmentManager, CoachMarkPopup::class.java.name)
    }

    private fun subscribeToNavigator() {
        // Each change of the activity's current fragment refreshes the toolbar and passes true, so
        // an error after manual adjustment is shown too.
        remoteControlActivity?.onCurrentFragmentChanged = {
            updateSettingsToolbar()
            propagateErrorStateUp(true)
        }
    }

    private fun registerOnViewModel() {
        registrationCascade(this::registrationCascade) {
            // each property of the view model is pushed into its views when it changes
            recurring(vm) { RemoteControlPropertiesHandler(this@RemoteControlFragment)(this) }
        }
    }

    internal fun propagatePresetsUp() {
        Log.i(TAG, "Presets updated to ${vm.presets}")
        // Presets are shown only while an active preset exists; with no active preset or a null
        // list the dropdown gets an empty list.
        currentProgramControl.setPrograms(vm.presets?.takeIf { vm.activePreset != null } ?: emptyList(), vm.toggleSequenceOrdering)
    }

    internal fun propagateActivePresetUp() {
        Log.i(TAG, "Active Preset updated to ${vm.activePreset}")
        // A new active preset closes the adjustment menu, since the available adjustments can
        // differ per preset.
        resetFabButton()
        vm.activePreset?.let { currentProgramControl.setSelectedProgram(it) }
    }

    internal fun propagateVolumeUp() {
        sliderDataControl.propagateVolumeUp(vm.activePresetVolume)
    }

    internal fun propagateModeUp() {
        sliderDataControl.propagateModeUp(vm.activePresetMode)
    }

    internal fun propagateMuteUp() {
        // Nothing is updated while neither side is RC_CONNECTED.
        if (vm.hiConnectionState.lvalue == ConnectionState.RC_CONNECTED || vm.hiConnectionState.rvalue == ConnectionState.RC_CONNECTED) {
            // Combined mute uses its single value; individual mute counts as on if either
            // connected side is muted, for example left connected and unmuted with right connected
            // and muted gives true. Any other type keeps the current button state.
            val activeMuteValue = when (vm.activePresetMute) {
                is SideRelated.Combined ->
                    (vm.activePresetMute as SideRelated.Combined<Boolean>).value
                is SideRelated.Individual ->
                    checksIfConnectedAndMuted(vm.hiConnectionState.lvalue,
                        (vm.activePresetMute as SideRelated.Individual<Boolean>).lvalue) ||
                            checksIfConnectedAndMuted(vm.hiConnectionState.rvalue,
                                (vm.activePresetMute as SideRelated.Individual<Boolean>).rvalue)
                else ->
                    fragmentBinding.btnMute.isChecked
            }
            fragmentBinding.btnMute.isChecked = activeMuteValue
            sliderDataControl.propagateMuteUp(vm.activePresetMute)
        }
    }

    /**
     * Counts how many adjustment kinds the active preset allows, from 0 to 3.
     */
    private fun getAvailableAdjustmentOptions(): Int {
        return listOf(
            vm.activePresetAmbientBalanceAdjustable,
            vm.activePresetTinnitusAdjustable,
            vm.activePresetModifiersAdjustable
        ).count { it }
    }

    internal fun propagatePresetActivationUp() {
        val preActivationEnabled = vm.presetActivationEnabled
        // propagateSliderEnabledUp also sets the mute button's enabled state, so whichever of the
        // two runs later decides it.
        enabledAndAlpha(fragmentBinding.btnMute, preActivationEnabled)
        enabledAndAlpha(fragmentBinding.ddvPresets, preActivationEnabled)
    }

    internal fun propagateBatteryStateUp() {
        // The let block sets the icon and label and returns Unit, which is non-null, so the group
        // is visible only when the side is connected and has a battery value; for 80 percent the
        // label reads "80%". When the side is not connected the block is skipped and the old
        // values stay hidden.
        statusBinding.rcGroupLeftBattery.visibility = if (vm.hiConnectionState.lvalue == ConnectionState.RC_CONNECTED && vm.hiBatteryState?.defactoLValue?.let {
                statusBinding.ivBatteryStateLeft.setImageResource(it.chargePercentage.getBatteryImageId())
                statusBinding.tvBatteryStateLeft.text =
                    it.chargePercentage.asPercentageString
            } != null) View.VISIBLE else View.GONE

        statusBinding.rcGroupRightBattery.visibility = if (vm.hiConnectionState.rvalue == ConnectionState.RC_CONNECTED && vm.hiBatteryState?.defactoRValue?.let {
                statusBinding.ivBatteryStateRight.setImageResource(it.chargePercentage.getBatteryImageId())
                statusBinding.tvBatteryStateRight.text =
                    it.chargePercentage.asPercentageString
            } != null
        ) View.VISIBLE else View.GONE
    }

    internal fun propagateConnectionStateUp() {
        Log.d(
            TAG,
            "propagateConnectionStateUp() viewmodel connection state\n" +
                    "                    left: ${vm.hiConnectionState.lvalue}\n" +
                    "                    right: ${vm.hiConnectionState.rvalue}"
        )
        // The control exists only after onActivityCreated; earlier updates are logged and skipped,
        // but the battery group is still refreshed.
        if (connectionStatusControl != null) {
            connectionStatusControl!!.updateStatus(vm.hiConnectionState)
        } else {
            Log.d("MAXI", "Stuff happened that should not happen")
        }
        propagateBatteryStateUp()
    }

    internal fun propagateAdjustmentEnabledUp() {
        val availableAdjustmentOptions = getAvailableAdjustmentOptions()
        // For example allowed kinds tinnitus false, ambient balance true and modifiers true give a
        // count of 2: the button is enabled, the ambient balance and modifier buttons show, and
        // the click opens the menu. A count of 1 hides all three buttons and opens that screen
        // directly; 0 leaves the button at alpha 0.3.
        enabledAndAlpha(fragmentBinding.imvSettings, availableAdjustmentOptions >= 1)
        fragmentBinding.btnTinnitus.visibility =
            if (availableAdjustmentOptions > 1) if (vm.activePresetTinnitusAdjustable) View.VISIBLE else View.GONE else View.GONE
        fragmentBinding.btnAmbientBalance.visibility =
            if (availableAdjustmentOptions > 1) if (vm.activePresetAmbientBalanceAdjustable) View.VISIBLE else View.GONE else View.GONE
        fragmentBinding.btnModifier.visibility =
            if (availableAdjustmentOptions > 1) if (vm.activePresetModifiersAdjustable) View.VISIBLE else View.GONE else View.GONE
        if (availableAdjustmentOptions > 1) fragmentBinding.imvSettings.setOnClickListener { multiAdjustmentButtonClick() } else {
            fragmentBinding.imvSettings.setOnClickListener { singleAdjustmentButtonClick() }
        }
    }

    internal fun propagateModifierTemplatesUp() {
        // The selector shows exactly two templates; any other count hides and disables it.
        if (vm.activePresetModifierTemplates.size == 2) {
            val name1 = handleTemplateName(vm.activePresetModifierTemplates[0].name)
            val name2 = handleTemplateName(vm.activePresetModifierTemplates[1].name)
            fragmentBinding.msv.setSideTitles(name1, name2)
            // Titles show even when modifiers are not adjustable, but the selector is then greyed
            // out and disabled.
            enabledAndAlpha(fragmentBinding.msv, vm.activePresetModifiersAdjustable)
            fragmentBinding.msv.visibility = View.VISIBLE
        } else {
            enabledAndAlpha(fragmentBinding.msv, false)
            fragmentBinding.msv.visibility = View.GONE
        }
    }

    internal fun propagateSelectedModifierTemplateUp() {
        fragmentBinding.msv.setSelection(vm.activePresetSelectedModifierTemplate)
    }

    /**
     * Shows the program list toggle in the dropdown only when the view model reports persistency
     * support.
     */
    internal fun propagatePersistencySupportedUp() {
        if (vm.hiSupportsPersistency) {
            currentProgramControl.showProgramListToggle()
        } else {
            currentProgramControl.hideProgramListToggle()
        }
    }

    internal fun propagateErrorStateUp(afterFragmentChange: Boolean) {
        // A failed connection stays on screen with a dismiss button; a manual adjustment error
        // shows only after a fragment change; every other error shows for the long duration.
        when (vm.inlineError) {
            InlineError.NO_ERROR -> dismissInlineError()
            InlineError.CONNECTION_FAILED -> showInlineError(Snackbar.LENGTH_INDEFINITE) {
                snackBarHandler.dismissErrorSnackbar()
            }
            InlineError.HI_ADJUSTED_MANUALLY ->
                if (afterFragmentChange) showInlineError(Snackbar.LENGTH_LONG)
            else -> showInlineError(Snackbar.LENGTH_LONG)
        }
    }

    internal fun propagateSliderEnabledUp() {
        // A side's slider is usable only if the active preset allows volume control and that side
        // is RC_CONNECTED.
        val volumeControlEnabledLeft = vm.activePresetVolumeControlEnabled && vm.hiConnectionState.lvalue == ConnectionState.RC_CONNECTED
        val volumeControlEnabledRight = vm.activePresetVolumeControlEnabled && vm.hiConnectionState.rvalue == ConnectionState.RC_CONNECTED

        sliderDataControl.slidersViewControl.apply {
            // For example left connected, right not, with volume control and preset activation on:
            // split is disabled, combined and left are enabled, right is disabled.
            setSplitButtonEnabled(vm.presetActivationEnabled && volumeControlEnabledLeft && volumeControlEnabledRight)
            setCombinedSliderEnabled(vm.presetActivationEnabled && (volumeControlEnabledLeft || volumeControlEnabledRight))
            setLeftSliderEnabled(vm.presetActivationEnabled && volumeControlEnabledLeft)
            setRightSliderEnabled(vm.presetActivationEnabled && volumeControlEnabledRight)
        }

        // Mute needs only one connected side and ignores preset activation.
        setMuteButtonEnabled(vm.hiConnectionState.lvalue == ConnectionState.RC_CONNECTED || vm.hiConnectionState.rvalue == ConnectionState.RC_CONNECTED)
    }

    fun setMuteButtonEnabled(enable: Boolean) =
        enabledAndAlpha(fragmentBinding.btnMute, enable)

    internal fun propagateShouldShowConnectingMessageUp() {
        if (vm.shouldShowConnectingMessage) {
            showConnectingMessage()
        } else {
            dismissConnectingMessage()
        }
    }

    private fun handleInlineMessage(inlineMessageId: Int): String {
        // A message id of 0 means no string resource, so the plain text "Error" is shown in its
        // place.
        return if (inlineMessageId != 0) getString(inlineMessageId) else "Error"
    }

    private fun checksIfConnectedAndMuted(
        defactoValue: ConnectionState,
        muteValue: Boolean?
    ): Boolean {
        // A side counts only when it is RC_CONNECTED and its mute value is true; null counts as
        // not muted.
        return defactoValue == ConnectionState.RC_CONNECTED && muteValue == true
    }

    private fun handleTemplateName(name: String?): String {
        // A name "x" is looked up as the string resource "rc_x"; a null name gives the key
        // "rc_null".
        val stringKey = "rc_$name"
        val resKey = resources.getIdentifier(stringKey, "string", activity?.packageName)
        // getIdentifier returns 0 when no resource matches, in which case an empty title is used
        // and an error is logged.
        return if (resKey == 0) {
            Log.e(TAG, "ResourceLookup: no string resource with id \"$stringKey\" found!")
            ""
        } else {
            getString(resKey)
        }
    }

    override fun onAnalyticsLogger(event: String?, params: Bundle?) {
        // Analytics events are only logged here.
        Log.i(TAG, "onAnalyticsLogger() event: $event params: $params")
    }

    /**
     * Does the same as the safety popup's own listener, storing the checkbox value and then going
     * on to coach marks and the touch sounds message.
     */
    override fun onCheckBoxPopupClose(checkBoxChecked: Boolean) {
        context?.wasWarningRiskOfNoiseDecreasingAccepted = checkBoxChecked

        // Subsequent popups are displayed AFTER this one is accepted
        showCoachMarksIfNecessary()
        showTouchSoundsPopup()
    }
}
