package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

/**
 * Provides shared base methods for all HearingInstrumentRemoteControl view models
 */
open class ViewModelImpl<T>(var notifierToken: EventNotifierToken<T>):ViewModel(){
    /**
     * Shared delegate for all event subscriptions
     */
    var propertyChanged:RecurringEvent<T> = RecurringEvent(notifierToken)

    /**
     * Start the view model and trigger all important subscriptions
     */
    override fun start(){
        // Only a STOPPED model registers events, so a repeated start does not register them twice.
        if(state == ViewModelState.STOPPED){
            registerEvents()
            state = ViewModelState.STARTED
        }
    }

    /**
     * Stop the view model and remove all subscriptions and acquired resources
     */
    override fun stop(){
        // Only a STARTED model unregisters, so stop before start or a repeated stop does nothing.
        if(state == ViewModelState.STARTED){
            state = ViewModelState.STOPPED
            unregisterEvents()
        }
    }

    /**
     * Hook to unregister event listeners
     */
    open fun unregisterEvents() {
    }

    /**
     * Hook to register event listeners
     */
    open fun registerEvents() {
    }

    /**
     * Hook to react on registered handler count changes
     */
    open fun onRegisteredHandler(registeredHandlers:Int) {
    }
}
