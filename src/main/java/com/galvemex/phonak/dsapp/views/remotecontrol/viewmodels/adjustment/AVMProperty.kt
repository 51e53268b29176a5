package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

/**
 * Implemented by enums so that each constant names one notifiable property.
 */
interface AVMProperty {
    // This is the base interface used for the propertyChanged event tracking specific ViewModel properties.
    // One must be created for each ViewModel that contains an update-able property.
}
