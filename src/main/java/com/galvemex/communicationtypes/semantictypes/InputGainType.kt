/*
 * Lists serializable input gain kinds, and each one's rawValue string equals its constant name.
 */
package com.galvemex.communicationtypes.semantictypes

import kotlinx.serialization.Serializable

@Serializable
public enum class InputGainType(public val rawValue: String) {
    EkLoudGain("EkLoudGain"),
    EkSoftInput("EkSoftInput"),
    EkSoftGain("EkSoftGain"),
    EkMidGain("EkMidGain"),
    EkMidInput("EkMidInput"),
    EkQuietGain("EkQuietGain")
}
