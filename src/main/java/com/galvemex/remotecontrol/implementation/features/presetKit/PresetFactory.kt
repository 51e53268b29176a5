/*
 * Declares how a PresetImpl is built from a service Preset together with its sides, adjustment
 * flag, bus, handler and logger.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

internal interface PresetFactory {
    fun create(rcPreset: Preset, applicableSide: Set<Side>, enableAdjustment: Boolean, presetBus: PresetBus, handler: Handler, appLogger: PrivacyAppLoggerAccess): PresetImpl
}
