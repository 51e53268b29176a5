package com.galvemex.remotecontrol.interfacemodel.common

import java.util.UUID

/**
 * 'RecurringEvent's can be subscribed multiple times (see [RecurringEvent.addRecurringHandler]),
 * while 'OneTimeEvent's handlers are unsubscribed as soon as the event is fired. It's a useful construct
 * in cases where e.g. pieces of code resolve multiple dependencies asynchronously while those,
 * that need to catch the results of these async operations are waiting for only one of them.
 */
open class OneTimeEvent<EventAssociatedDataType>: Event<EventAssociatedDataType>() {

    /**
     * The handler stays registered until the next invokeHandlers call. No token is returned, so it
     * cannot be removed earlier.
     */
    fun addOneTimeHandler(handler: (Set<EventAssociatedDataType>) -> Unit) {
        val token = UUID.randomUUID()

        synchronized(handlers) {
            handlers[token] = {
                handler(it)
            }
        }
    }

    override fun invokeHandlers(associatedData: Set<EventAssociatedDataType>) {
        // Takes and discards the current handlers; any added during this invocation stay for the next one.
        val current = synchronized(handlers) {
            val copy = handlers.toMap()
            handlers.clear()
            copy
        }

        // Iterates over a copy so a handler may register handlers without disturbing the loop.
        for (handler in current.values) {
            handler(associatedData)
        }
    }
}
