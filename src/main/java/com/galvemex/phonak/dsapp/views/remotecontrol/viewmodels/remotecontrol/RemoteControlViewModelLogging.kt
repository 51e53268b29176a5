/*
 * Builds analytics Bundles for remote control actions and sends them through
 * Factory.instance.logger.logEvent, either singly or as a list with one bundle per side. The
 * RemoteControlViewModel extensions take the program name from presetKit?.active, resolved with
 * description(context, hiPrivateLabel), and slider, modifier and mute events are skipped when
 * there is no active preset. loggerSetVolumePreparation pairs the new per-side volumes with the
 * active preset's current levels and lets loggerSetVolume build each side's bundle, while
 * loggerSetConnectionState uses the left and right states to decide which side, if any, to report.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import android.os.Bundle
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.phonak.dsapp.views.remotecontrol.common.description
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Volume
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls.SliderViewMode
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import kotlin.math.abs

/**
 * Returns a bundle for one side's volume step, or an empty bundle if there is no active preset or
 * the value did not change. The direction comes from comparing the two values, and VolumeValueKey
 * holds the absolute step: new 5.0 and old 7.0 give VolumeDecrease with 2.0.
 */
fun RemoteControlViewModel.loggerSetVolume(newVolumeValue: Double, oldVolumeValue: Double, isLeft: Boolean) =
	Bundle().apply {
		presetKit?.active?.let { activePreset ->
			if (newVolumeValue != oldVolumeValue) {
				putString("VolumeProgramNameKey", activePreset.displayName.description(context, hiPrivateLabel))
				putString("VolumeKey",
					if (newVolumeValue < oldVolumeValue) "VolumeDecrease" else "VolumeIncrease")
				putDouble("VolumeValueKey", abs(newVolumeValue - oldVolumeValue))
				putString("VolumeSideKey", if (isLeft) "left" else "right")
			}
		}
	}

/**
 * Maps a connection state to its analytics label, and every state other than these two is reported
 * as ConnectionStatusError.
 */
fun loggerGetConnectionState(connectionState: ConnectionState) =
	when (connectionState) {
		ConnectionState.BT_CONNECTED -> "ConnectionStatusConnected"
		ConnectionState.NO_DEVICE -> "ConnectionStatusDisconnected"
		else -> "ConnectionStatusError"
	}

/**
 * Logs at most one ConnectionStatus event per call, holding either one bundle or, when both sides
 * are settled without NO_DEVICE, a left and a right bundle. Each branch returns right after
 * logging, so the order of the branches decides which side is reported.
 */
fun loggerSetConnectionState(combinedState: ConnectionStatePair) {
	val doesAnyStateAreNoDevice = combinedState.any(ConnectionState.NO_DEVICE)
	val hasNoneConnectionStateNoDevice = combinedState.none(ConnectionState.NO_DEVICE)

	// While both sides are BT_CONNECTING, nothing is logged.
	if (!(combinedState.lvalue == ConnectionState.BT_CONNECTING &&
			combinedState.rvalue == ConnectionState.BT_CONNECTING)) {
		// At least one side is NO_DEVICE: at most one event, for the fitted side, is logged and the
		// function returns.
		if (doesAnyStateAreNoDevice) {
			// Single side => Right side change
			if (combinedState.lvalue == ConnectionState.NO_DEVICE &&
				combinedState.rvalue != ConnectionState.BT_CONNECTING) {
				Bundle().apply {
					// Boolean.compareTo(false) yields 1 for true, so in this block the flag is 1
					// xor 1 = 0. In the binaural branches below, doesAnyStateAreNoDevice is false
					// and the flag is 1 xor 0 = 1.
					putInt("ConnectionStatusBinauralFitting", 1 xor doesAnyStateAreNoDevice.compareTo(false))
					putString("ConnectionStatusSide", "right")
					putString("ConnectionStatusKey", loggerGetConnectionState(combinedState.rvalue))
					Factory.instance.logger.logEvent("ConnectionStatus", this)
				}
				return
			}

			// Single side => Left side change
			if (combinedState.rvalue == ConnectionState.NO_DEVICE &&
				combinedState.lvalue != ConnectionState.BT_CONNECTING) {
				Bundle().apply {
					putInt("ConnectionStatusBinauralFitting", 1 xor doesAnyStateAreNoDevice.compareTo(false))
					putString("ConnectionStatusSide", "left")
					putString("ConnectionStatusKey", loggerGetConnectionState(combinedState.lvalue))
					Factory.instance.logger.logEvent("ConnectionStatus", this)
				}
				return
			}

			// Reached when neither single-side case matched, for example left NO_DEVICE with right
			// BT_CONNECTING, and nothing is logged.
			return
		}

		if (hasNoneConnectionStateNoDevice) {
			// Binaural => Left is connecting & Right is changed
			if (combinedState.lvalue == ConnectionState.BT_CONNECTING &&
				combinedState.rvalue != ConnectionState.BT_CONNECTING) {
				Factory.instance.logger.logEvent("ConnectionStatus",
					Bundle().apply {
						putInt("ConnectionStatusBinauralFitting", 1 xor doesAnyStateAreNoDevice.compareTo(false))
						putString("ConnectionStatusSide", "right")
						putString("ConnectionStatusKey", loggerGetConnectionState(combinedState.rvalue))
					})
				return
			}

			// Binaural => Right is connecting & Left is changed
			if (combinedState.rvalue == ConnectionState.BT_CONNECTING &&
				combinedState.lvalue != ConnectionState.BT_CONNECTING) {
				Factory.instance.logger.logEvent("ConnectionStatus",
					Bundle().apply {
						putInt("ConnectionStatusBinauralFitting", 1 xor doesAnyStateAreNoDevice.compareTo(false))
						putString("ConnectionStatusSide", "left")
						putString("ConnectionStatusKey", loggerGetConnectionState(combinedState.lvalue))
					})
				return
			}

			// Binaural => Left & Right are changed
			if (combinedState.none(ConnectionState.BT_CONNECTING)) {
				// Neither side is connecting, so both are reported in one event as a left and a
				// right bundle.
				Factory.instance.logger.logEvent("ConnectionStatus", listOf(
					Bundle().apply {
						putInt("ConnectionStatusBinauralFitting", 1 xor doesAnyStateAreNoDevice.compareTo(false))
						putString("ConnectionStatusKey", loggerGetConnectionState(combinedState.lvalue))
						putString("ConnectionStatusSide", "left")
					},
					Bundle().apply {
						putInt("ConnectionStatusBinauralFitting", 1 xor doesAnyStateAreNoDevice.compareTo(false))
						putString("ConnectionStatusKey", loggerGetConnectionState(combinedState.rvalue))
						putString("ConnectionStatusSide", "right")
					}))
				return
			}
		}
	}
}

/**
 * INDIVIDUAL is reported as SliderUnsplit, and every other mode is reported as SliderSplit.
 */
fun RemoteControlViewModel.loggerSetSlider(mode: SliderViewMode) {
	presetKit?.active?.let { activePreset ->
		Factory.instance.logger.logEvent("Slider",
			Bundle().apply {
				putString("SliderProgramNameKey", activePreset.displayName.description(context, hiPrivateLabel))
				putString("SliderKey",
					if (mode == SliderViewMode.INDIVIDUAL) "SliderUnsplit" else "SliderSplit")
			})
	}
}

/**
 * Records only that a modifier was selected under the active program, not which modifier.
 */
fun RemoteControlViewModel.loggerSetModifiers() {
	presetKit?.active?.let { activePreset ->
		Factory.instance.logger.logEvent("Modifier",
			Bundle().apply {
				putString("ModifierProgramNameKey", activePreset.displayName.description(context, hiPrivateLabel))
				putString("ModifierKey", "ModifierSelected")
			})
	}
}

/**
 * With an active preset, sends a two-bundle list with the left side first. A side whose mute flag
 * is null adds an empty bundle instead of being dropped.
 */
fun RemoteControlViewModel.loggerSetMute(isMutedLeft: Boolean?, isMutedRight: Boolean?) {
	presetKit?.active?.let { activePreset ->
		Factory.instance.logger.logEvent("Mute", listOf(
			loggerSetMuteForOneSide(activePreset, isMutedLeft, true),
			loggerSetMuteForOneSide(activePreset, isMutedRight,false)))
	}
}

fun RemoteControlViewModel.loggerSetMuteForOneSide(activePreset: Preset, isMuted: Boolean?, isLeft: Boolean)=
	Bundle().apply {
		isMuted?.let {
			putString("MuteProgramNameKey", activePreset.displayName.description(context, hiPrivateLabel))
			putString("MuteKey", if (it) "MuteMute" else "MuteUnmute")
			putString("MuteSideKey", if (isLeft) "left" else "right")
		}
	}

/**
 * Takes the commondtos Preset, whose displayName is stored as is, unlike the other events, which
 * resolve the name through description(context, hiPrivateLabel).
 */
fun loggerSetProgramSelected(preset: com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset) {
	Factory.instance.logger.logEvent("ProgramSelected",
		Bundle().apply {
			putString("ProgramName", preset.displayName)
		})
}

/**
 * Logs one Volume event whose list holds a bundle for each side where both the new level and the
 * active preset's current level are known.
 */
fun RemoteControlViewModel.loggerSetVolumePreparation(newVolume: SideRelated<Volume?>?) {
	val params = mutableListOf<Bundle>()

	val leftVolumeValue = newVolume?.defactoLValue?.value
	val leftOldVolumeValue = presetKit
		?.active
		?.vcVolume
		?.level
		?.defactoLValue
		?.value
	if (leftVolumeValue != null && leftOldVolumeValue != null) {
		params.add(loggerSetVolume(leftVolumeValue.toDouble(), leftOldVolumeValue, true))
	}

	val rightVolumeValue = newVolume?.defactoRValue?.value
	val rightOldVolumeValue = presetKit
		?.active
		?.vcVolume
		?.level
		?.defactoRValue
		?.value
	if (rightVolumeValue != null && rightOldVolumeValue != null) {
		params.add(loggerSetVolume(rightVolumeValue.toDouble(), rightOldVolumeValue, false))
	}

	// The event is sent even when params is empty, for example when there is no active preset or
	// newVolume is null.
	Factory.instance.logger.logEvent("Volume", params)
}
