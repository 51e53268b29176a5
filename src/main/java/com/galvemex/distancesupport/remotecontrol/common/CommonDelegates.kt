package com.galvemex.distancesupport.remotecontrol.common

import com.galvemex.distancesupport.remotecontrol.viewmodels.AdjustmentViewModel
import com.galvemex.distancesupport.remotecontrol.viewmodels.PresetAdjustmentViewModelTrackableProperty

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * This property delegate implementation notifies the provided callback when a value except the initial one was set.
 *
 * @param T Property value type.
 * @param initialValue Property value initialization. Never notified.
 * @param notifyCallback Callback which will be called with the previous and new value at assignment of a new value;
 *                       not at initialization.
 * @return A property delegate instance implementing an observable property with a notifying callback.
 */
fun <T> notifyOnChange(initialValue: T, notifyCallback: (T, T) -> Unit): ReadWriteProperty<Any?, T> =
   object : ObservableProperty<T>(initialValue) {
      // Equality uses equals(), so assigning an equal value does not notify.
      override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
         if (oldValue != newValue) {
            notifyCallback(oldValue, newValue)
         }
      }
   }

/**
 * This property delegate implementation will invoke the new value on assignment of this new value, e.g.
 * when the new value is a function this way the function will be invoked with the argument being provided.
 *
 * @param P The argument type.
 * @param T The new value type of this property. A function which expects a single parameter of type P.
 * @param initialValue Initial value of type T.
 * @param argProvider Provides the argument for invoking the newly assigned function.
 * @return Property delegate which invokes new value.
 */
fun <P, T : (P) -> Unit> invokeOnceSet(initialValue: T, argProvider: () -> P): ReadWriteProperty<Any?, T> =
   object : ObservableProperty<T>(initialValue) {
      override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
         // Runs on every assignment, including reassigning the same function. The initial value is
         // never invoked. argProvider is called anew at each set, not at creation.
         newValue(argProvider())
      }
   }

/**
 * Notifies the given property through the adjustment view model, after logging the new value, when
 * the value changes.
 */
fun <T> notifyOnChange(
   initialValue: T,
   viewModel: AdjustmentViewModel,
   logging: (T, PresetAdjustmentViewModelTrackableProperty) -> Unit,
   property: PresetAdjustmentViewModelTrackableProperty
): ReadWriteProperty<Any?, T> =
   notifyOnChange(initialValue) { _, newValue ->
      logging(newValue, property)
      viewModel.notifySingle(property)
   }
