/*
 * Pairs a ModifierTemplateIdentifier with a symbolic name. On select, it asks the TuningService to
 * select that template by its glued id, without waiting for a result.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.gluehelper.glued
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplate

internal class ModifierTemplateImpl internal constructor(
    private var tuningService: TuningService,
    override var id: ModifierTemplateIdentifier,
    override var symbolicName: String,
) : ModifierTemplate, Copyable<ModifierTemplateImpl> {

    public override fun select() {
        tuningService.selectModifierTemplateAsync(id.glued)
    }

    public override fun copy(): ModifierTemplateImpl {
        return ModifierTemplateImpl(
            tuningService,
            id,
            symbolicName
        )
    }

    /**
     * The tuningService is left out, so a copy, or any template with the same name and id, counts
     * as equal. The hashCode method uses the same two fields to stay consistent.
     */
    public override fun equals(other: Any?): Boolean {
        return other is ModifierTemplateImpl && other.symbolicName == this.symbolicName && other.id == this.id
    }

    public override fun hashCode(): Int {
        var calculation = symbolicName.hashCode()
        calculation = 31 * calculation + id.hashCode()
        return calculation
    }
}
