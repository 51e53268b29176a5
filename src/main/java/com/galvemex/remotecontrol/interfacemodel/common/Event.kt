package com.galvemex.remotecontrol.interfacemodel.common

import java.util.UUID

/**
 * A simple eventing mechanism using unnamed blocks. It differs from standard blocks in that
 * more than one block can be connected and it's save to have a circular relation between
 * the event publisher and the subscriber.
 */
abstract class Event<EventAssociatedDataType> {

    /**
     * Union of the data from all notify calls made while delaying. Being a set, repeated items
     * collapse: notify(A, B) then notify(B) flushes {A, B} once.
     */
    private var _delayedNotifications = mutableSetOf<EventAssociatedDataType>()

    /**
     * Counts notify calls while delaying. The flush happens only if at least one call arrived, so
     * an idle delay window invokes no handler.
     */
    private var _delayedNotificationsCounter = 0

    protected var handlers = mutableMapOf<UUID, (Set<EventAssociatedDataType>) -> Unit>()

    /**
     * If true, change-notifications are cached and delivered all at once when 'delayChangeNotifications'
     * is set to false again. This is meant for bulk change operations. When it's about to be
     * set to false the cached data will trigger exactly one iteration over all handlers
     * by calling [invokeHandlers] with all cached data as a set.
     *
     * If you set 'pauseChangeNotifications' to true while this is true, then this will be
     * set to false before.
     */
    internal var delayChangeNotifications = false
    set(value) {
        synchronized(_delayedNotifications) {
            when {
                // Starting a delay window drops any earlier cache and ends pausing, keeping the
                // two modes exclusive.
                value && !delayChangeNotifications -> {
                    _delayedNotificationsCounter = 0
                    _delayedNotifications = mutableSetOf()
                    pauseChangeNotifications = false
                }

                // Leaving the delay flushes only when not paused. Turning pause on clears the
                // delay without delivering the cached data.
                !value && (delayChangeNotifications && !pauseChangeNotifications) -> {
                    if (_delayedNotificationsCounter > 0) {
                        // we will stop delaying change notifications here. Now, flush all cached data.
                        invokeHandlers(_delayedNotifications)
                    }
                }
            }
            field = value
        }
    }

    /**
     * If true, change-notifications are ignored completely.
     *
     * Setting this to true also sets 'delayChangeNotifications' to false, and setting
     * 'delayChangeNotifications' to true sets this to false.
     */
    internal var pauseChangeNotifications = false
    set(value) {
        if (!pauseChangeNotifications && value) {
            // The field is set before clearing the delay, so the delay setter sees the pause and
            // discards the cache instead of flushing it.
            field = value
            delayChangeNotifications = false
        } else {
            field = value
        }
    }

    fun notify(associatedData: Set<EventAssociatedDataType>) {
        when {
            delayChangeNotifications -> {
                val deliverNow = synchronized(_delayedNotifications) {
                    if (delayChangeNotifications) {
                        _delayedNotifications.addAll(associatedData)
                        _delayedNotificationsCounter++
                        false
                    } else {
                        true
                    }
                }
                if (deliverNow && !pauseChangeNotifications) invokeHandlers(associatedData)
            }
            // While paused, the data is dropped, not queued.
            !pauseChangeNotifications -> invokeHandlers(associatedData)
        }
    }

    fun notify(vararg properties: EventAssociatedDataType) {
        notify(properties.toSet())
    }

    @JvmName("notifyArray")
    fun notify(properties: Array<out EventAssociatedDataType>) {
        notify(properties.toSet())
    }

    abstract fun invokeHandlers(associatedData: Set<EventAssociatedDataType>)
}
