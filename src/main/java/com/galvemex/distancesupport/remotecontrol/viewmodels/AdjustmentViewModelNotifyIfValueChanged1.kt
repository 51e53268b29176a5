/*
 * Backs a delegated property that, when an assignment changes its value, logs the new value and
 * then notifies the model about the tracked property.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AdjustmentViewModelNotifyIfValueChanged1<T>(initialValue: T, val model: AdjustmentViewModel, val logging: (T, PresetAdjustmentViewModelTrackableProperty) -> Unit, val property: PresetAdjustmentViewModelTrackableProperty) : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // The check uses equals, so assigning an equal value triggers neither the log nor the
        // notification.
        if (oldValue != newValue) {
            logging(newValue, this.property)
            model.notifySingle(this.property)
        }
    }
}
