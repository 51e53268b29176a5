/*
 * Converts the SDK's DLC mic selection and action into their native monitoring counterparts. Each
 * mic selection maps to the native constant of the same name, and the action's side goes through
 * toCompSide.
 */
package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.mobilesdk.common.internal.toCompSide

/**
 * The when is exhaustive over the enum, so a new mic selection constant fails to compile here
 * until it is mapped.
 */
internal fun DigitalListeningCheckModeMicSelection.toCompDigitalListeningCheckModeMicSelection() = when (this) {
    DigitalListeningCheckModeMicSelection.NONE -> com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection.NONE
    DigitalListeningCheckModeMicSelection.LEFT -> com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection.LEFT
    DigitalListeningCheckModeMicSelection.CENTER -> com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection.CENTER
    DigitalListeningCheckModeMicSelection.RIGHT -> com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection.RIGHT
    DigitalListeningCheckModeMicSelection.OVPU -> com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection.OVPU
}

/**
 * For example, an action with micSelection LEFT yields a native action whose mic selection is the
 * native LEFT.
 */
internal fun DigitalListeningCheckModeAction.toCompDigitalListeningCheckModeAction() =
    com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeAction(
        side.toCompSide(),
        micSelection.toCompDigitalListeningCheckModeMicSelection()
    )
