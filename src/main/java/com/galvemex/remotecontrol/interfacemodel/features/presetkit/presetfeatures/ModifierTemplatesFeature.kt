package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * An interface that allows to select {@link ModifierTemplate modifier templates}.
 */
interface ModifierTemplatesFeature : Feature<ModifierTemplatesFeatureTrackableProperty, RecurringEvent<ModifierTemplatesFeatureTrackableProperty?>>
{
    /**
     * Queries the currently available modifier templates.
     */
    val availableTemplates: List<ModifierTemplate>?

    /**
     * Queries the selected modifier template.
     */
    val selectedTemplate: ModifierTemplate?

    /**
     * Deselects all modifier templates.
     */
    fun deselect()

}
