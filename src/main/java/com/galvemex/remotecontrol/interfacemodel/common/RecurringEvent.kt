package com.galvemex.remotecontrol.interfacemodel.common

import java.util.UUID

/**
 * A simple eventing mechanism using unnamed blocks. It differs from standard blocks in that
 * more than one block can be connected and it's save to have a circular relation between
 * the event publisher and the subscriber.
 */
class RecurringEvent<EventAssociatedDataType>(): Event<EventAssociatedDataType>() {

    /**
     * An event whose changes are announced through [notifierToken].
     */
    constructor(notifierToken: EventNotifierToken<EventAssociatedDataType>) : this() {
        notifierToken.event = this
    }

    inner class EventHandlerToken {
        val uuid: UUID = UUID.randomUUID()

        fun remove() {
            synchronized(handlers) {
                handlers.remove(uuid)
            }
        }
    }

    /**
     * The handler stays registered until remove is called on the returned token. That token is the
     * only way to unsubscribe.
     */
    fun addRecurringHandler(handler: (Set<EventAssociatedDataType>) -> Unit): EventHandlerToken {
        val token = EventHandlerToken()

        synchronized(handlers) {
            handlers[token.uuid] = handler
        }

        return token
    }

    override fun invokeHandlers(associatedData: Set<EventAssociatedDataType>) {
        // Handlers run while the lock is held, so registering or removing from another thread
        // waits until all handlers have run.
        synchronized(handlers) {
            for (handler in handlers.values) {
                handler(associatedData)
            }
        }
    }
}
