package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.monitoring.MODoubleTapControl
import com.galvemex.monitoring.MODoubleTapControlAction

/**
 * Definition of extensions and additional methods that are internal to the development kit.
 */

internal fun Map<PairedDevice, DoubleTapControlModel>.allAreNotNullDoubleTapActions(): Boolean {
    // An empty map returns false, so the check is not true by default when there are no devices.
    if (this.isEmpty()) {
        return false
    }

    // Returns false at the first model whose action is null; only a non-empty map with no null
    // actions reaches true.
    this.forEach { (_, model) ->
        if (model.doubleTapAction == null) {
            return false
        }
    }

    return true
}

internal fun ConfigState.toAcceptEndCallOrAcceptStreamState(): AcceptEndCallOrAcceptStreamState {
    return if (this == ConfigState.ENABLE) {
        AcceptEndCallOrAcceptStreamState.ENABLED
    } else {
        AcceptEndCallOrAcceptStreamState.DISABLED
    }
}

internal fun Map<PairedDevice, DoubleTapControlModel>.configState(): ConfigState? {
    // ENABLE needs every device to be ENABLED and DISABLE needs every device to be DISABLED. Mixed
    // values or an empty map give null, e.g. one ENABLED and one DISABLED device gives null.
    if (isNotEmpty() && this.values.all { it.acceptEndCallOrAcceptStreamState == AcceptEndCallOrAcceptStreamState.ENABLED }) {
        return ConfigState.ENABLE
    } else if (isNotEmpty() && this.values.all { it.acceptEndCallOrAcceptStreamState == AcceptEndCallOrAcceptStreamState.DISABLED }) {
        return ConfigState.DISABLE
    }

    return null
}

internal fun MODoubleTapControl.toDoubleTapControlModel(): DoubleTapControlModel {
    return DoubleTapControlModel(
        doubleTapAction = this.action?.toDoubleTapAction(),
        acceptEndCallOrAcceptStreamState = this.acceptStreamAndEndCallEnabled.toAcceptEndCallOrAcceptStreamState()
    )
}

internal fun Map<PairedDevice, DoubleTapControlModel>.toMODoubleTapControls(): MutableMap<String, MODoubleTapControl> {
    // Keys become serial numbers, so two devices with the same serial collapse into one entry and
    // mapKeys keeps the last one; the third constructor argument is always false.
    val controls = this.mapKeys { it.key.serialNumber }.mapValues {
        MODoubleTapControl(
            it.value.acceptEndCallOrAcceptStreamState == AcceptEndCallOrAcceptStreamState.ENABLED,
            it.value.doubleTapAction?.toMODoubleTapAction(),
            false
        )
    }
    return controls.toMutableMap()
}

// ---- private helpers ----

private fun MODoubleTapControlAction.toDoubleTapAction(): DoubleTapAction {
    return when (this) {
        MODoubleTapControlAction.NONE -> DoubleTapAction.NONE
        MODoubleTapControlAction.STREAMPAUSERESUME -> DoubleTapAction.STREAMPAUSERESUME
        MODoubleTapControlAction.VOICEASSISTANT -> DoubleTapAction.VOICEASSISTANT
        else -> {
            // Any MO action other than NONE, STREAMPAUSERESUME or VOICEASSISTANT ends the
            // conversion with a plain Exception.
            throw Exception("Cannot get doubleTapAction, reason: unknown MO action: $this")
        }
    }
}

private fun DoubleTapAction.toMODoubleTapAction(): MODoubleTapControlAction {
    // This when has no else branch, so each DoubleTapAction value must have its own branch here.
    return when (this) {
        DoubleTapAction.NONE -> MODoubleTapControlAction.NONE
        DoubleTapAction.STREAMPAUSERESUME -> MODoubleTapControlAction.STREAMPAUSERESUME
        DoubleTapAction.VOICEASSISTANT -> MODoubleTapControlAction.VOICEASSISTANT
    }
}

private fun Boolean.toAcceptEndCallOrAcceptStreamState(): AcceptEndCallOrAcceptStreamState {
    return if (this) {
        AcceptEndCallOrAcceptStreamState.ENABLED
    } else {
        AcceptEndCallOrAcceptStreamState.DISABLED
    }
}

// ---- extensions ----

internal fun AcceptEndCallOrAcceptStreamState.isValid(): Boolean {
    // Only ENABLED and DISABLED count as valid; any other value of the enum returns false.
    return this == AcceptEndCallOrAcceptStreamState.ENABLED || this == AcceptEndCallOrAcceptStreamState.DISABLED
}
