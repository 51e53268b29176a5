/*
 * Mirrors a preset's dominant sound type as the feature-level sound type and raises
 * propertyChanged when that type changes. Both update overloads convert an SDK SoundType through
 * deglued and assign frozenSoundType. Its observable delegate drops equal values and otherwise
 * notifies through the notifierToken that backs propertyChanged.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.SoundType
import com.galvemex.remotecontrol.gluehelper.deglued
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.AutomatFeature
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType as FeatureSoundType

internal class AutomatFeatureImpl internal constructor(
    frozenSoundType: SoundType,
) : AutomatFeature, Updatable<Preset> {

    private var notifierToken = EventNotifierToken<Unit>()

    /**
     * This event is built on notifierToken, the same token the frozenSoundType delegate notifies.
     * The lambda ignores its Int argument and defers to onRegisteredHandler.
     */
    override var propertyChanged: RecurringEvent<Unit> =
        RecurringEvent(notifierToken) { _: Int -> onRegisteredHandler() }

    // Listeners are only notified when the sound type actually changes.
    override var frozenSoundType: FeatureSoundType by object :
        ObservableProperty<FeatureSoundType>(frozenSoundType.deglued) {
        override fun beforeChange(
            property: KProperty<*>,
            oldValue: FeatureSoundType,
            newValue: FeatureSoundType
        ): Boolean = oldValue != newValue

        override fun afterChange(
            property: KProperty<*>,
            oldValue: FeatureSoundType,
            newValue: FeatureSoundType
        ) {
            notifierToken.notify()
        }
    }

    public override fun update(from: Preset) {
        // The preset's dominantSoundType is unwrapped with unboxed first, so this path and
        // update(soundType) end in the same deglued assignment.
        val sdkSoundType = from.dominantSoundType.unboxed
        frozenSoundType = sdkSoundType.deglued
    }

    public fun update(soundType: SoundType) {
        frozenSoundType = soundType.deglued
    }

    private fun onRegisteredHandler() {
        notifierToken.notify(emptyList())
    }
}
