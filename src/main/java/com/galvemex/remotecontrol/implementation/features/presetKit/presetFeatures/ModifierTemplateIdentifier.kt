/*
 * Enumerates the modifier template ids that ModifierTemplateImpl stores and selects.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

enum class ModifierTemplateIdentifier {
    NONE,
    A,
    B
}
