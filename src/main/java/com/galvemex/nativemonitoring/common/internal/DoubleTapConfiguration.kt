/*
 * Combines the accept-stream-and-end-call setting with the chosen double-tap action into one
 * value.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction

internal data class DoubleTapConfiguration(
    val acceptStreamAndEndCallEnabled: Boolean,
    val doubleTapAction: DoubleTapAction,
)
