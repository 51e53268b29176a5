/*
 * Holds a value and posts each update to registered callbacks through their own handlers, and
 * register posts the current value at once. Tokens are held only weakly, so callers must keep the
 * returned token alive to keep receiving values.
 */
package com.galvemex.backend.common

import android.os.Handler
import android.os.Looper

class Observable<T>(value: T, private val handler: Handler = Handler(Looper.getMainLooper())) {
    private var currentValue: T = value
    private var observers = ArrayList<Observer<T>>()

    fun register(handler: Handler, callback: (T) -> Unit): ObserverToken<T> {
        val token = ObserverToken(handler, callback)
        observers.add(Observer(token))
        token.notify(currentValue)
        return token
    }

    fun unregister(token: ObserverToken<T>) {
        observers = observers.filter { it.token?.let { token != it } ?: false }.let { ArrayList(it) }
    }

    fun notify(value: T) {
        currentValue = value;

        // Entries whose token has been garbage-collected are dropped here.
        observers = observers.filter { it.token?.also { token -> token.notify(value) }?.let { true } ?: false }.let { ArrayList(it) }
    }
}
