/*
 * Lists the trackable properties of modifier templates: the available templates and the selected
 * one.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

enum class ModifierTemplatesFeatureTrackableProperty {
    AvailableTemplates,
    SelectedTemplate
}
