/*
 * Binds each remote control view-model property to the fragment handler that reacts to it,
 * registering every binding on the recurring handler through handleOnUI. On each change the lambda
 * builds a fresh handler bound to the fragment and calls it with the lambda's receiver, so no
 * handler keeps state between events. Some properties share a behaviour: all three ...ADJUSTABLE
 * properties refresh adjustment enablement, and only the modifiers one also refreshes templates.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleOnUI
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RCVMProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler

internal class RemoteControlPropertiesHandler(
	private val fragment: RemoteControlFragment
) : (RecurringHandler<out RemoteControlFragment, RemoteControlViewModel, RCVMProperty>) -> Unit {

	override fun invoke(recurring: RecurringHandler<out RemoteControlFragment, RemoteControlViewModel, RCVMProperty>) {
		// One handleOnUI call per property; a property added to RCVMProperty has no reaction in
		// this mapping until it gets its own line here.
		recurring.handleOnUI(RCVMProperty.PRESETS) { PresetsUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET) { ActivePresetUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_VOLUME) { VolumeUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MODE) { PropagateModeUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MUTE) { PropagateMuteUpHandler(fragment)(this) }
		// Modifiers, tinnitus and ambient balance adjustability all end in
		// propagateAdjustmentEnabledUp; only this one also calls propagateModifierTemplatesUp.
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MODIFIERS_ADJUSTABLE) { PropagateAdjustmentEnabledAndTemplatesHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_TINNITUS_ADJUSTABLE) { PropagateAdjustmentEnabledHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_AMBIENT_BALANCE_ADJUSTABLE) { PropagateAdjustmentEnabledAgainHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.PRESET_ACTIVATION_ENABLED) { PropagatePresetActivationHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.HI_BATTERY_STATE) { BatteryStateUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.HI_CONNECTION_STATE) { ConnectionStateUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.SLIDER_ENABLEMENT) { SliderEnabledUpHandler(fragment)(this) }
		// Template list and selected template are separate properties, each with its own handler.
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MODIFIER_TEMPLATES) { ModifierTemplatesUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_SELECTED_MODIFIER_TEMPLATE) { SelectedModifierTemplateUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.HI_SUPPORTS_PERSISTENCY) { PersistencySupportedUpHandler(fragment)(this) }
		// Inline errors, the toggle message, the connecting message and popup errors and warnings
		// each go to a dedicated handler.
		recurring.handleOnUI(RCVMProperty.INLINE_ERROR_MESSAGE) { ErrorStateUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.TOGGLE_MESSAGE) { TogglePopupHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.SHOULD_SHOW_CONNECTING_MSG) { ConnectingMessageUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.POPUP_ERROR_MESSAGE) { ErrorPopupHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.POPUP_WARNING_MESSAGE) { WarningPopupHandler(fragment)(this) }
	}

}
