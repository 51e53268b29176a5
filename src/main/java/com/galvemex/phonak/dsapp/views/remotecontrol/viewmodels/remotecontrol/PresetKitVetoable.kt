/*
 * Property delegate for a nullable PresetKitFeature that ignores assignments equal to the current
 * value.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PresetKitVetoable(private val initialValue: PresetKitFeature?) : ObservableProperty<PresetKitFeature?>(initialValue) {
    /**
     * Returning false for values that are equal by equals vetoes the write, so the old value
     * stays.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: PresetKitFeature?, newValue: PresetKitFeature?): Boolean =
        oldValue != newValue
}
