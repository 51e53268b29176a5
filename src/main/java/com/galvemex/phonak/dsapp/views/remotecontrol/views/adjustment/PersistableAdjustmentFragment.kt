/*
 * Drives a settings-adjustment screen whose controls (volume, soft/loud sounds, noise reduction
 * with optional speech focus, bass/middle/treble, modifier template) and Save/Update preset
 * buttons are backed by a PersistableAdjustmentViewModel. initViewModel builds the view model,
 * hands it navigation callbacks and registers a cascade that maps each changed view-model property
 * to the matching refresh method, run on the UI thread. Every control refresh follows one pattern:
 * enable or dim it by whether an adjustment session has started, bind data and listeners when its
 * descriptor is non-null, otherwise hide it. onResume refreshes everything, and onDestroyView
 * unregisters the cascade and closes any open popup.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleOnUI
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowPersistencyFeatureAvailablePopupAgain
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.CommonAVMProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.PAVMProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.PersistableAdjustmentViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.CustomPresetEditViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.DeleteCustomPresetViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.views.IToolbarDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.CustomPresetEditFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.DeleteCustomPresetFragment
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.distancesupport.manager.mobilecore.MobileCoreAnalyticsLoggerListener
import java.lang.ref.WeakReference

class PersistableAdjustmentFragment: BaseAdjustmentFragment<PersistableAdjustmentViewModel>(), MobileCoreAnalyticsLoggerListener {
    /**
     * Filled in by registrationCascade through the ::cascade reference; must be unregistered in
     * onDestroyView so property changes stop reaching a destroyed view.
     */
    var cascade: BaseCascade<PersistableAdjustmentFragment>? = null
    /**
     * Kept as a field so the popup's own buttons and onDestroyView can dismiss the same dialog
     * instance.
     */
    var dialogAlert: AlertDialog? = null

    companion object {
        @JvmField
        val TAG = PersistableAdjustmentFragment::class.simpleName

        /**
         * GONE rather than INVISIBLE, so a hidden control also gives up its layout space.
         */
        private fun setVisible(view: View, isVisible: Boolean) {
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        /**
         * Disabled views stay visible but dimmed, e.g. a control outside an adjustment session is
         * drawn at 30% opacity and ignores touches.
         */
        private fun enabledAndAlpha(view: View, isEnabled: Boolean) {
            view.isEnabled = isEnabled
            view.alpha = if (isEnabled) {
                1.0f
            } else {
                0.3f
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons only forward to the view model; it decides whether a preset is created or
        // updated and requests any follow-up screen through its callbacks.
        binding.btnUpdate.setOnClickListener { vm.updateCustomPreset() }
        binding.btnSave.setOnClickListener { vm.createCustomPreset() }
        // A volatile adjustment cannot be saved, so the whole Save/Update bar is removed.
        setVisible(binding.adjBottomBar, !vm.isVolatileAdjustment)

        showHiSupportsPersistencyPopup()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes every control on each resume, so state that changed while the screen was in
        // the background is shown.
        updateAllAdjustmentViews()
    }

    private fun updateAllAdjustmentViews() {
        updateFrequenciesView()
        updateModifierTemplateSelectionView()
        updateNoiseReductionView()
        updateSoftLoudSoundView()
        updateVolumeView()
        updateSaveButton()
        updateUpdateButton()
    }

    private fun showHiSupportsPersistencyPopup() {
        context?.let {
            // The popup is shown only when the view model asks for it and a context exists.
            if (vm.shouldDisplaySupportsPersistencyPopup) {
                dialogAlert = Popup(
                    activity,
                    R.layout.dialog_alert_2_button_green,
                    R.drawable.icon_info,
                    R.string.rc_tuning_persistence_info_title,
                    R.string.rc_tuning_persistence_info_body,
                    R.string.rc_tuning_persistence_info_ok_button,
                    R.string.rc_tuning_persistence_info_show_button,
                    object : Popup.DialogListener {
                        // Closes the popup without storing any preference.
                        override fun onPositiveButtonClicked() {
                            dialogAlert?.dismiss()
                        }

                        // Besides closing, stores the do-not-show-again flag in preferences of the
                        // context captured by the surrounding let.
                        override fun onNegativeButtonClicked() {
                            dialogAlert?.dismiss()
                            it.doNotShowPersistencyFeatureAvailablePopupAgain = true
                        }
                    }
                ).createDialog()
                dialogAlert?.show()
            }
        }
    }

    override fun initViewModel() {
        // The activity is passed inside a WeakReference, so the view model does not keep it
        // strongly reachable.
        vm = PersistableAdjustmentViewModel(WeakReference(requireActivity()))
        vm.start()
        // These function references let the view model open the preset-name and delete-preset
        // screens and pop the back stack without referring to this fragment's type.
        vm.onViewModeShowPresetNameFragmentRequested = ::showPresetNameFragment
        vm.onViewModeDeleteCustomPresetFragmentRequested = ::showDeleteCustomPresetFragment
        vm.popBackStack = ::popBackStack

        // Each handleOnUI entry links one property to the single refresh method that depends on
        // it, keeping unrelated controls untouched.
        registrationCascade(::cascade) {

            recurring(vm) {
                handleOnUI(PAVMProperty.TITLE_DI) {updateSubTitle()}
                handleOnUI(PAVMProperty.VOLUME_DI) {updateVolumeView()}
                handleOnUI(PAVMProperty.SOFT_LOUD_SOUNDS_DI) {updateSoftLoudSoundView()}
                handleOnUI( PAVMProperty.FOCUS_NOISE_REDUCTION_DI) {updateNoiseReductionView()}
                handleOnUI( PAVMProperty.FREQUENCY_DI) {updateFrequenciesView()}
                handleOnUI( PAVMProperty.MODIFIER_TEMPLATES_DI) {updateModifierTemplateSelectionView()}
                handleOnUI( PAVMProperty.PRESET_UPDATE_ENABLED, func = {updateUpdateButton()})
                // A session start changes the enabled state of every control, so all of them are
                // refreshed together.
                handleOnUI( PAVMProperty.ADJUSTMENT_SESSION_STARTED, func = {updateAllAdjustmentViews()})
                // The error change is only logged with the property identifier; no view is
                // updated.
                handleOnUI( CommonAVMProperty.LAST_ERROR) { Log.i(TAG, "onViewModelChanged(): ${CommonAVMProperty.LAST_ERROR}")}
            }
        }
    }

    private fun updateSubTitle() {
        (activity as? IToolbarDelegate)?.setSubtitle(vm.subTitleDI?.subtitle)
    }

    /**
     * Assumes the hosting activity implements RemoteControlNavigator; the given view model is
     * injected into the new fragment before navigation.
     */
    private fun showPresetNameFragment(viewModel: CustomPresetEditViewModel) {
        (activity as RemoteControlNavigator).navigateToFragment(CustomPresetEditFragment().apply {
            vm = viewModel
        }, TAG!!)

    }

    private fun showDeleteCustomPresetFragment(viewModel: DeleteCustomPresetViewModel) {
        (activity as RemoteControlNavigator).navigateToFragment(DeleteCustomPresetFragment().apply {
            vm = viewModel
        }, TAG!!)
    }

    private fun updateModifierTemplateSelectionView() {
        enabledAndAlpha(binding.msvTemplate, vm.adjustmentSessionStarted)
        // let returns Unit when the descriptor exists, so isShown is true exactly when
        // modifierTemplateDI is non-null.
        val isShown = vm.modifierTemplateDI?.let { (activeTemplate, inactiveTemplate, currentState, onChange) ->
            binding.msvTemplate.setSideTitles(handleTemplateName(activeTemplate.name), handleTemplateName(inactiveTemplate.name))
            binding.msvTemplate.selection = currentState
            binding.msvTemplate.mode = 1
            binding.msvTemplate.setSelectionChangeListener { selected -> onChange(selected) }
        } != null
        setVisible(binding.msvTemplate, isShown)
    }

    /**
     * Builds a string resource name from the template name, e.g. "abc" becomes "rc_abc"; a null
     * name becomes "rc_null".
     */
    private fun handleTemplateName( name: String?): String {
        val templateNameResourseId =
                "rc_$name"
        val resourceId =
            resources.getIdentifier(templateNameResourseId, "string", activity?.packageName)
        // getIdentifier returns 0 when no such string resource exists; the error is logged and an
        // empty label is used.
        return if (resourceId == 0) {
            Log.e(TAG, "UpdateModifierTemplate: No resource \"$templateNameResourseId\" found!")
            ""
        } else {
            getString(resourceId)
        }
    }

    private fun updateFrequenciesView() {
        enabledAndAlpha(binding.vFrequencies, vm.adjustmentSessionStarted)
        // The three levels are nullable, so any single band may be passed as null while the view
        // stays shown.
        val isShown = vm.frequencyDI?.let(){
            di->
        binding.vFrequencies.setData(di.bassLevel?.toDiscreteRange(), di.middleLevel?.toDiscreteRange(), di.trebleLevel?.toDiscreteRange())
        binding.vFrequencies.setListeners(di.bassChangeListener, di.middleChangeListener, di.trebleChangeListener)

        } != null
        setVisible(binding.vFrequencies, isShown)
    }

    private fun updateVolumeView() {
        enabledAndAlpha(binding.vVolume, vm.adjustmentSessionStarted)
        val isShown = vm.volumeDI?.let { (volume, onChange) ->
            binding.vVolume.setData(volume.toDiscreteRange())
            binding.vVolume.setListener(onChange)
        } != null
        setVisible(binding.vVolume, isShown)
    }

    private fun updateNoiseReductionView() {
        enabledAndAlpha(binding.vNoiseReduction, vm.adjustmentSessionStarted)
        // Speech focus is optional; its listener is set only when that descriptor is present,
        // while noise reduction is always bound.
        val isShown = vm.focusAndNoiseReductionDI?.let { (noiseReduction, speechFocus) ->
            binding.vNoiseReduction.setData(noiseReduction.value.toDiscreteRange(), speechFocus?.value?.toDiscreteRange())
            binding.vNoiseReduction.setNoiseReductionListener(noiseReduction.listener)
            if (speechFocus != null) binding.vNoiseReduction.setSpeechFocusListener(speechFocus.listener)
        } != null
        setVisible(binding.vNoiseReduction, isShown)
    }

    private fun updateSoftLoudSoundView() {
        enabledAndAlpha(binding.vDynamic, vm.adjustmentSessionStarted)
        val isShown = vm.softLoudSoundDI?.let { (softLoudSound, onChange) ->
            binding.vDynamic.setData(softLoudSound.toDiscreteRange())
            binding.vDynamic.setListener(onChange)
        } != null
        setVisible(binding.vDynamic, isShown)
    }

    private fun updateUpdateButton() {
        // Unlike the other controls, the Update button follows presetUpdateEnabled rather than the
        // session state.
        enabledAndAlpha(binding.btnUpdate, vm.presetUpdateEnabled)
    }

    private fun updateSaveButton() {
        // Saving as a new preset is allowed as soon as an adjustment session has started.
        enabledAndAlpha(binding.btnSave, vm.adjustmentSessionStarted)
    }
    /**
     * Analytics events received here are only written to the log.
     */
    override fun onAnalyticsLogger(event: String?, params: Bundle?)
    {
        Log.i(TAG, "onAnalyticsLogger() event: $event params: $params")
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering after the view is destroyed stops further UI handlers from touching the
        // released binding.
        cascade?.unregister()
        dialogAlert?.dismiss()
    }
}
