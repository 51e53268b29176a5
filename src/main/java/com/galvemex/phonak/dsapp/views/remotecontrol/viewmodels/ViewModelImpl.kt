/*
 * Gives view models an idempotent start/stop lifecycle and a typed change event. start calls
 * registerEvents only from STOPPED, and stop calls unregisterEvents only from STARTED, so repeated
 * calls do nothing. Subclasses override the empty hooks to subscribe and unsubscribe.
 * propertyChanged is built on this instance's own final notifierToken.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels

import com.galvemex.phonak.dsapp.views.remotecontrol.common.Notifiable
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

/**
 * A base class for implementation for the MVVM pattern.
 */
open class ViewModelImpl<T> : ViewModel(),
        Notifiable<T>,
        Cascadeable<T, RecurringEvent<T>>
{
    final override val notifierToken: EventNotifierToken<T> = EventNotifierToken()
    override var propertyChanged: RecurringEvent<T> =
        RecurringEvent(notifierToken)

    override fun start() {
        if (state == ViewModelState.STOPPED) {
            registerEvents()
            state = ViewModelState.STARTED
        }
    }

    /**
     * State flips to STOPPED before unregistering, the reverse of start, which registers before
     * marking STARTED.
     */
    override fun stop() {
        if (state == ViewModelState.STARTED) {
            state = ViewModelState.STOPPED
            unregisterEvents()
        }
    }

    open fun onRegisteredHandler(registeredHandlers: Int) {
    }

    open fun registerEvents() {
    }

    open fun unregisterEvents() {
    }
}
