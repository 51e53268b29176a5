package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleOnUI
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RCVMProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler

/**
 * Maps each RCVMProperty to a handler bound to the same fragment, with one registration per
 * property.
 */
internal class RemoteControlPropertiesHandler(
	private val fragment: RemoteControlFragment
) : (RecurringHandler<RemoteControlFragment, RemoteControlViewModel, RCVMProperty>) -> Unit {

	/**
	 * Each firing builds a new handler instance and applies it to the receiver, so handlers keep
	 * no state between calls.
	 */
	override fun invoke(recurring: RecurringHandler<RemoteControlFragment, RemoteControlViewModel, RCVMProperty>) {
		recurring.handleOnUI(RCVMProperty.PRESETS) { PresetsHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET) { ActivePresetHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_VOLUME) { ActivePresetVolumeHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MODE) { PropagateModeUpHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MUTE) { PropagateMuteUpHandler(fragment)(this) }
		// Three adjustable properties end in propagateAdjustmentEnabledUp; only the modifiers one
		// also pushes the modifier templates.
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MODIFIERS_ADJUSTABLE) { PropagateAdjustmentEnabledAndTemplatesHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_TINNITUS_ADJUSTABLE) { PropagateAdjustmentEnabledHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_AMBIENT_BALANCE_ADJUSTABLE) { PropagateAdjustmentEnabledAgainHandler(fragment)(this) }
		// Preset activation has its own propagation, separate from the adjustment-enabled state
		// above.
		recurring.handleOnUI(RCVMProperty.PRESET_ACTIVATION_ENABLED) { PropagatePresetActivationHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.HI_BATTERY_STATE) { HiBatteryStateHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.HI_CONNECTION_STATE) { HiConnectionStateHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.SLIDER_ENABLEMENT) { SliderEnablementHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_MODIFIER_TEMPLATES) { ActivePresetModifierTemplatesHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.ACTIVE_PRESET_SELECTED_MODIFIER_TEMPLATE) { ActivePresetSelectedModifierTemplateHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.HI_SUPPORTS_PERSISTENCY) { HiSupportsPersistencyHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.INLINE_ERROR_MESSAGE) { InlineErrorMessageHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.TOGGLE_MESSAGE) { ToggleMessageHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.SHOULD_SHOW_CONNECTING_MSG) { ShouldShowConnectingMessageHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.POPUP_ERROR_MESSAGE) { PopupErrorMessageHandler(fragment)(this) }
		recurring.handleOnUI(RCVMProperty.POPUP_WARNING_MESSAGE) { PopupWarningMessageHandler(fragment)(this) }
	}

}
