/*
 * Converts interface model enums to the enums of another layer through extension properties named
 * glued. Each when is an exhaustive expression, so adding a constant to a source enum fails
 * compilation until it is mapped here.
 */
package com.galvemex.remotecontrol.gluehelper

import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.ConnectionMode
import com.galvemex.remotecontrol.ModifierTemplateSelection
import com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures.ModifierTemplateIdentifier
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState

val com.galvemex.remotecontrol.interfacemodel.ConnectionMode.glued: ConnectionMode
    get() {
        return when (this) {
            com.galvemex.remotecontrol.interfacemodel.ConnectionMode.Standard -> ConnectionMode.STANDARD
            com.galvemex.remotecontrol.interfacemodel.ConnectionMode.HighThroughput -> ConnectionMode.HIGH_THROUGHPUT
        }
    }

/**
 * Maps template identifiers one to one by matching names, NONE included.
 */
val ModifierTemplateIdentifier.glued: ModifierTemplateSelection
    get() {
        return when (this) {
            ModifierTemplateIdentifier.A -> ModifierTemplateSelection.A
            ModifierTemplateIdentifier.B -> ModifierTemplateSelection.B
            ModifierTemplateIdentifier.NONE -> ModifierTemplateSelection.NONE
        }
    }

/**
 * Maps a stopped adjustment state to its reason; the names do not always match, for example
 * STOPPED_GENERIC_FAULT becomes GENERIC_FAILURE and STOPPED_ACTIVE_PRESET_CHANGED becomes
 * ACTIVE_PRESET_CHANGE.
 */
val AdjustmentState.glued: AdjustmentStoppedReason
    get() {
        return when (this) {
            AdjustmentState.STOPPED_USER_REQUEST_SUCCESS -> AdjustmentStoppedReason.USER_REQUEST_SUCCESS
            AdjustmentState.STOPPED_USER_REQUEST -> AdjustmentStoppedReason.USER_REQUEST
            AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED -> AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE
            AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED -> AdjustmentStoppedReason.VC_VOLUME_CHANGE
            AdjustmentState.STOPPED_CONNECTION_FAILURE -> AdjustmentStoppedReason.CONNECTION_FAILURE
            AdjustmentState.STOPPED_GENERIC_FAULT -> AdjustmentStoppedReason.GENERIC_FAILURE
            AdjustmentState.STOPPED_HI_IS_CHARGING -> AdjustmentStoppedReason.HI_IS_CHARGING
            AdjustmentState.STOPPED_UNDEFINED -> AdjustmentStoppedReason.UNDEFINED
            // STARTED has no stopped reason, so callers must check the state first or this getter
            // throws IllegalStateException.
            AdjustmentState.STARTED -> throw IllegalStateException("Cannot translate started adjustment state to stopped reason.")
        }
    }
