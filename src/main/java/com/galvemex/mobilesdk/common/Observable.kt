/*
 * Keeps a value owned by one Handler and calls registered closures when an internal write changes
 * it. Observers are keyed by a random UUID and hold their token only weakly, so dropping the token
 * ends the registration.
 */
package com.galvemex.mobilesdk.common

import android.os.Handler
import com.galvemex.mobilesdk.common.internal.assertIsCurrent
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond
import java.lang.ref.WeakReference
import java.util.UUID

class Observable<T>(value: T, private val handler: Handler) {

    private var _value: T = value

    /**
     * Maps each UUID to its weak token and closure. A cleared weak reference marks the entry as
     * stale.
     */
    private val observers = HashMap<UUID, Pair<WeakReference<ObserverToken>, (T) -> Unit>>()

    var value: T
        internal set(value) {
            handler.assertIsCurrent()
            // Only a value unequal by equals triggers a notification, so writing the same value
            // twice notifies once.
            if (_value != value) {
                _value = value
                notifyObservers()
            }
        }
        get() = handler.syncCond { _value }

    fun register(observer: (T) -> Unit, notifyOnRegistration: Boolean = true): ObserverToken =
        handler.syncCond {
            val (uuid, token) = generateUuidToken()
            observers[uuid] = Pair(WeakReference(token), observer)
            if (notifyOnRegistration) {
                handler.asyncCond { observer(value) }
            }
            token
        }

    /**
     * The same as register(observer, notifyOnRegistration), for callers that pass the observer
     * last.
     */
    fun register(notifyOnRegistration: Boolean = true, observer: (T) -> Unit): ObserverToken =
        register(observer, notifyOnRegistration)

    internal fun notifyObservers() {
        handler.assertIsCurrent()
        // Iterates over a copy because unregister removes entries from observers during the loop.
        for ((uuid, observer) in HashMap(observers)) {
            val (token, observerClosure) = observer
            // A collected token means the caller dropped it, so the entry is removed instead of
            // called.
            if (token.get() != null) {
                observerClosure(value)
            } else {
                unregister(uuid)
            }
        }
    }

    private fun generateUuidToken(): Pair<UUID, ObserverToken> {
        val uuid = UUID.randomUUID()
        val token = ObserverToken(handler) { unregister(uuid) }
        return Pair(uuid, token)
    }

    private fun unregister(observer: UUID) {
        handler.syncCond {
            observers.remove(observer)
        }
    }

}
