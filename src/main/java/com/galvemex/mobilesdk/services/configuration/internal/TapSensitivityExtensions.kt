/*
 * Maps TapSensitivity to and from the nativemonitoring TapSensitivity, imported as
 * CompTapSensitivity because the names clash. Each level maps to the one with the same name. Both
 * when expressions are exhaustive with no else, so a new level must be added to each.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity as CompTapSensitivity

internal fun TapSensitivity.toCompTapSensitivity(): CompTapSensitivity =
    when (this) {
        TapSensitivity.HIGH -> CompTapSensitivity.HIGH
        TapSensitivity.MEDIUM -> CompTapSensitivity.MEDIUM
        TapSensitivity.LOW -> CompTapSensitivity.LOW
    }

internal fun CompTapSensitivity.toTapSensitivity(): TapSensitivity =
    when (this) {
        CompTapSensitivity.HIGH -> TapSensitivity.HIGH
        CompTapSensitivity.MEDIUM -> TapSensitivity.MEDIUM
        CompTapSensitivity.LOW -> TapSensitivity.LOW
    }
