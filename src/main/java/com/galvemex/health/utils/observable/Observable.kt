package com.galvemex.health.utils.observable

import android.os.Handler
import com.galvemex.health.utils.asyncCond
import com.galvemex.health.utils.assertIsCurrent
import com.galvemex.health.utils.syncCond
import java.lang.ref.WeakReference
import java.util.UUID

abstract class Observable<T>(init: T, protected val handler: Handler) {
    /**
     * Tokens are held weakly, so an observer is dropped once its token is no longer referenced.
     */
    protected val observers: MutableMap<UUID, Pair<WeakReference<ObserverToken>, (T) -> Unit>> = hashMapOf()

    private var _value = init

    protected abstract fun onRegister(observer: (T) -> Unit, notifyOnRegistration: Boolean = true)
    protected abstract fun onUnregister(observer: UUID)

    var value
        get() = handler.syncCond { _value }
        set(value) = setValue(value)

    internal fun setValue(value: T) {
        handler.assertIsCurrent()
        // Equal values never trigger notification.
        if (_value != value) {
            this._value = value
            notifyObservers()
        }
    }

    /**
     * Register the given callback as an observer. This callback will be
     * called on all future value changes.
     * @param observer The callback to keep informed on future value change.
     */
    fun register(observer: (T) -> Unit, notifyOnRegistration: Boolean = true): ObserverToken =
        handler.syncCond {
            val (uuid, token) = generateUuidToken()
            observers[uuid] = WeakReference(token) to observer
            onRegister(observer, notifyOnRegistration)
            if (notifyOnRegistration) {
                // The first value is delivered through asyncCond rather than inside this block.
                handler.asyncCond { observer(value) }
            }
            token
        }

    /**
     * Observers are not told about this change.
     */
    internal fun setValueWithoutNotification(value: T) {
        _value = value
    }

    internal fun getValueUnsafe() = _value

    /**
     * Run all registered callbacks with the current value; observers whose
     * token is gone are unregistered instead.
     */
    private fun notifyObservers() {
        // Iterates over a copy because unregister removes entries from observers during the loop.
        observers.toMap().forEach { (key, pair) ->
            if (pair.first.get() != null) {
                pair.second(value)
            } else {
                // The token was collected, so the callback is removed instead of being invoked.
                unregister(key)
            }
        }
    }

    private fun generateUuidToken(): Pair<UUID, ObserverToken> {
        val uuid = UUID.randomUUID()
        return uuid to ObserverToken(handler) {
            unregister(uuid)
        }
    }

    private fun unregister(observer: UUID) {
        handler.syncCond {
            observers.remove(observer)
            onUnregister(observer)
        }
    }
}
