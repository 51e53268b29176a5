package com.galvemex.remotecontrol.implementation.features.presetKit

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * This [ObservableProperty] logs whenever applicableSides is set to a new value and then calls [PresetImpl.updateModifierFeatures].
 *
 * @param initialValue The initial value of the observed attribute
 * @param impl The affected [PresetImpl] instance
 */
class SpecialPropertyObserver(initialValue: Any?, private val impl: PresetImpl) :
    ObservableProperty<Any?>(initialValue) {

    /**
     * Returning false for an equal value (by equals) keeps the old value and skips afterChange, so
     * repeated sets are neither logged nor propagated.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return oldValue != newValue
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        impl.appLogger.logMessage(MessageSeverity.VERBOSE, "PresetImpl",
                Public("applicableSides: PresetId: ${impl.id}, changed from $oldValue to $newValue"))
        // Runs after the new value is stored, so the update reads it.
        impl.updateModifierFeatures()
    }
}
