/*
 * Converts the booleans and enums the monitoring services use into the states and generated
 * communication types the device layer expects: a Boolean becomes ENABLED or DISABLED, and double
 * tap actions and tap sensitivities map one to one onto their generated counterparts. Each when
 * lists every constant with no else branch, so adding a constant to a source enum stops
 * compilation until it is mapped here.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import com.galvemex.communicationtypes.generated.TapSensitivity as CompTapSensitivity

internal fun Boolean.toAutoOnState(): AutoOnState = if (this) AutoOnState.ENABLED else AutoOnState.DISABLED

internal fun Boolean.toHfpWideBandState(): HfpWideBandState = if (this) HfpWideBandState.ENABLED else HfpWideBandState.DISABLED

internal fun Boolean.toAcceptStreamAndEndCallState(): AcceptEndCallOrAcceptStreamState =
    if (this) AcceptEndCallOrAcceptStreamState.ENABLED else AcceptEndCallOrAcceptStreamState.DISABLED

/**
 * Goes through the Boolean conversion above, so acceptStreamAndEndCallEnabled set to true gives
 * ENABLED.
 */
internal fun DoubleTapConfiguration.toAcceptStreamAndEndCallState(): AcceptEndCallOrAcceptStreamState =
    acceptStreamAndEndCallEnabled.toAcceptStreamAndEndCallState()

internal fun DoubleTapAction.toTapGestureAction(): TapGestureAction = when (this) {
    DoubleTapAction.NONE -> TapGestureAction.NONE
    DoubleTapAction.VOICE_ASSISTANT -> TapGestureAction.VOICE_ASSISTANT
    DoubleTapAction.STREAM_PAUSE_RESUME -> TapGestureAction.STREAM_PAUSE_RESUME
}

internal fun TapSensitivity.toCompTapSensitivity(): CompTapSensitivity = when (this) {
    TapSensitivity.LOW -> CompTapSensitivity.LOW
    // The names differ here: MEDIUM becomes the generated MID.
    TapSensitivity.MEDIUM -> CompTapSensitivity.MID
    TapSensitivity.HIGH -> CompTapSensitivity.HIGH
}
