package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures.ModifierTemplateIdentifier

/**
 * An interface that represents an individually selectable modifier template.
 */
interface ModifierTemplate
{
    /**
     * The identifier of the modifier template.
     */
    var id: ModifierTemplateIdentifier

    /**
     * The symbolic name of the modifier template.
     */
    var symbolicName: String?

    /**
     * Selects the modifier template.
     */
    fun select()
}
