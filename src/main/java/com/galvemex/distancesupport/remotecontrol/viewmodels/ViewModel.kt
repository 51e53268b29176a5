package com.galvemex.distancesupport.remotecontrol.viewmodels

/**
 * Provides shared base methods for all HearingInstrumentRemoteControl view models
 */
abstract class ViewModel{
    /**
     * The current state of the view model
     */
    var state:ViewModelState = ViewModelState.STOPPED

    /**
     * Start the view model and trigger all important subscriptions ect.
     */
    abstract fun start()

    /**
     * Stop the view model and remove all subscriptions and aquired resources
     */
    abstract fun stop()
}
