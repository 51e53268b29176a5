/*
 * Offers delete and rename actions for one custom preset through the preset kit service, plus a
 * canDelete flag that listeners can watch. Both actions are asynchronous and pass onCompleted to
 * CallCompletedCallbackAdapter together with handler. update(preset) keeps the flag in step with
 * the latest Preset.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import android.os.Handler
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.adapters.CallCompletedCallbackAdapter
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetImpl
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.PresetCustomizationFeature
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PresetCustomizationFeatureImpl(
    presetKitService: PresetKitService,
    associatedPreset: PresetImpl,
    canDelete: Boolean,
    val handler: Handler

) : PresetCustomizationFeature {

    /**
     * Carries Unit because canDelete is the only property that notifies.
     */
    internal val notifierToken = EventNotifierToken<Unit>()

    override var propertyChanged = RecurringEvent(notifierToken)

    private var presetKitService: PresetKitService? = presetKitService
    private var associatedPreset: PresetImpl? = associatedPreset

    // Listeners are notified only when the flag actually changes.
    override var canDelete: Boolean by object : ObservableProperty<Boolean>(canDelete) {
        override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean =
            oldValue != newValue

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            notifierToken.notify()
        }
    }

    override fun delete(onCompleted: () -> Unit) {
        // When canDelete is false or no preset id is available, nothing is sent and onCompleted is
        // never invoked.
        if (canDelete) this.associatedPreset?.id?.let { id ->
            this.presetKitService?.removePresetAsync(id, CallCompletedCallbackAdapter(handler, onCompleted))
        }
    }

    override fun update(name: String, onCompleted: () -> Unit) {
        // Unlike delete, this is not gated by canDelete; it sends the preset id and the new name
        // to the service, and a missing id means onCompleted never runs.
        this.associatedPreset?.id?.let { id ->
            this.presetKitService?.updateActiveCustomPresetFromActiveLevelsAsync(id, name, CallCompletedCallbackAdapter(handler, onCompleted))
        }
    }

    fun update(preset: Preset) {
        this.canDelete = preset.canBeDeleted
    }
}
