/*
 * Holds a preset's two modifier templates and which one is selected, and publishes both as
 * observable properties. update takes a Preset, rebuilds the template list from its template set,
 * and then resolves the selection against that new list, so the list must be refreshed first. Each
 * change is reported through notifierToken, which propertyChanged wraps, and is tagged with the
 * property that changed. deselect only forwards a request to the tuning service; the local
 * selection follows when a later update arrives.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.ModifierTemplateSelection
import com.galvemex.remotecontrol.ModifierTemplateSet
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeatureTrackableProperty
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ModifierTemplatesFeatureImpl : ModifierTemplatesFeature, Updatable<Preset>, Copyable<ModifierTemplatesFeatureImpl> {

    private val tuningService: TuningService

    /**
     * Shared source of change events; the payload names which of the two properties changed.
     */
    internal val notifierToken = EventNotifierToken<ModifierTemplatesFeatureTrackableProperty>()

    override var propertyChanged = RecurringEvent(notifierToken)

    // Listeners are notified on every assignment, even when the list is unchanged.
    override var availableTemplates = listOf<ModifierTemplateImpl>()
        private set(value) {
            if (field !== value) field = value
            notifierToken.notify(ModifierTemplatesFeatureTrackableProperty.AvailableTemplates)
        }

    // Listeners are notified only when the selection actually changes.
    override var selectedTemplate: ModifierTemplateImpl? by object : ObservableProperty<ModifierTemplateImpl?>(null) {
        // Compares with equals, so assigning an equal but distinct template keeps the old instance
        // and fires nothing.
        override fun beforeChange(property: KProperty<*>, oldValue: ModifierTemplateImpl?, newValue: ModifierTemplateImpl?): Boolean =
            oldValue != newValue

        override fun afterChange(property: KProperty<*>, oldValue: ModifierTemplateImpl?, newValue: ModifierTemplateImpl?) {
            notifierToken.notify(ModifierTemplatesFeatureTrackableProperty.SelectedTemplate)
        }
    }

    constructor(tuningService: TuningService) {
        this.tuningService = tuningService
    }

    /**
     * Fills both properties from the preset right away, which raises their change notifications
     * during construction.
     */
    constructor(tuningService: TuningService, preset: Preset) {
        this.tuningService = tuningService
        update(preset)
    }

    override fun update(from: Preset) {
        updateAvailableTemplates(from.availableModifierTemplates)

        val selectedModifierTemplateIdentifier = from.selectedModifierTemplate
        updateSelectedTemplate(selectedModifierTemplateIdentifier)
    }

    /**
     * Leaves selectedTemplate as it is; it becomes null only when an update carries a NONE
     * selection.
     */
    override fun deselect() = tuningService.selectModifierTemplateAsync(ModifierTemplateSelection.NONE)

    private fun updateAvailableTemplates(modifierTemplateSet: ModifierTemplateSet?) {
        // A null set gives an empty list; otherwise the list holds exactly two entries, A then B,
        // each wrapping that slot's template id.
        this.availableTemplates = modifierTemplateSet?.let {
            mutableListOf(
                ModifierTemplateImpl(tuningService, ModifierTemplateIdentifier.A, it.modifierTemplateIdA),
                ModifierTemplateImpl(tuningService, ModifierTemplateIdentifier.B, it.modifierTemplateIdB)
            )
        } ?: mutableListOf()
    }

    private fun updateSelectedTemplate(selection: ModifierTemplateSelection) {
        this.selectedTemplate = when (selection) {
            // A or B needs a non-null template set in the same preset; otherwise first finds no
            // match and throws NoSuchElementException.
            ModifierTemplateSelection.A -> availableTemplates.first { template -> template.id == ModifierTemplateIdentifier.A }
            ModifierTemplateSelection.B -> availableTemplates.first { template -> template.id == ModifierTemplateIdentifier.B }
            ModifierTemplateSelection.NONE -> null
        }
    }

    override fun copy(): ModifierTemplatesFeatureImpl {
        return ModifierTemplatesFeatureImpl(tuningService).also {
            it.availableTemplates = this.availableTemplates
            // The new instance shares this list reference but gets its own copy of the selection.
            it.selectedTemplate = this.selectedTemplate?.copy()
        }
    }
}
