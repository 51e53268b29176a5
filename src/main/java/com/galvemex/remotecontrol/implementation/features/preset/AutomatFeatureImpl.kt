/*
 * Holds the frozen sound type as the interface-model `SoundType`, converted through `deglued`. It
 * notifies `propertyChanged` only when a `Preset` or a bare sound type yields a different value.
 */
package com.galvemex.remotecontrol.implementation.features.preset

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.SoundType as RcSoundType
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.AutomatFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType

internal class AutomatFeatureImpl(frozenSoundType: RcSoundType) : AutomatFeature, Updatable<Preset> {

    /**
     * The callback reads `propertyChanged` only on a later unequal assignment, so declaring the
     * event after this delegate is fine. The initial value never triggers it.
     */
    override var frozenSoundType: SoundType by doOnNotEqual(frozenSoundType.deglued) {
        propertyChanged.notify()
    }

    override var propertyChanged: RecurringEvent<Unit> = RecurringEvent()

    override fun update(from: Preset) {
        // Takes the preset's `dominantSoundType`, unboxes it, converts it, and notifies only if
        // the converted type differs.
        this.frozenSoundType = from.dominantSoundType.unboxed.deglued
    }

    // Updates only the frozen sound type, without a full Preset
    fun update(soundType: RcSoundType){
        this.frozenSoundType = soundType.deglued
    }
}
