/*
 * Generic delegate that reports a change to a view-model property by logging the new value and
 * then notifying listeners through the view model's notifier token, tagged with the trackable
 * property given at construction.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@ExperimentalUnsignedTypes
internal class NotifyIfValueChangedProperty<PropertyT> : ObservableProperty<PropertyT?> {
    private val viewModel: RemoteControlViewModel
    /**
     * Receives the new value and the tracked property; it may return a value, but afterChange
     * ignores the result.
     */
    private val logging: (PropertyT?, RemoteControlViewModelTrackableProperty) -> PropertyT?
    private val trackableProperty: RemoteControlViewModelTrackableProperty

    internal constructor(initialValue: PropertyT?, viewModel: RemoteControlViewModel, logging: (PropertyT?, RemoteControlViewModelTrackableProperty) -> PropertyT?, trackableProperty: RemoteControlViewModelTrackableProperty): super(initialValue) {
        this.viewModel = viewModel
        this.logging = logging
        this.trackableProperty = trackableProperty
    }

    override fun afterChange(property: KProperty<*>, oldValue: PropertyT?, newValue: PropertyT?) {
        // A transition from null to a value, or from a value to null, counts as a change; null to
        // null does not.
        if (oldValue != newValue) {
            // Logging runs before listeners are notified, so the log line precedes any reaction to
            // the notification.
            this.logging(newValue, this.trackableProperty)
            // Each change sends a one-element list naming only this delegate's trackable property.
            this.viewModel.notifierToken.notify(listOf(this.trackableProperty))
        }
    }
}
