/*
 * Holds a value and calls registered callbacks with it, each callback keyed by a fresh UUID. Each
 * registration returns an ObserverToken whose unregister removes that callback from the map.
 * Assigning value notifies every callback, unless notifyUpdates is false, or allowSameValues is
 * false and the new value equals the old one.
 */
package com.galvemex.logandevicesupport.utilities

import com.galvemex.logandevicesupport.generateUUID
import kotlin.properties.Delegates

class Observable<T>(initialValue: T, allowSameValues: Boolean = true, notifyUpdates: Boolean = true) {
	private var observers: MutableMap<String, Pair<ObserverToken, (T) -> Unit>> = mutableMapOf()

	var value: T by Delegates.observable(initialValue) { _, oldValue, newValue ->
		if (notifyUpdates && (allowSameValues || oldValue != newValue))
			notifyObservers(newValue)
	}

	private fun generateUuidToken(): Pair<String, ObserverToken> {
		val observerId = generateUUID()
		val token = ObserverToken {
			this@Observable.unregister(observerId)
		}
		return observerId to token
	}

	fun register(notifyOnRegistration: Boolean, observer: (T) -> Unit): ObserverToken {
		val (id, token) = generateUuidToken()
		observers[id] = token to observer
		if (notifyOnRegistration) observer(value)
		return token
	}

	private fun unregister(observer: String) {
		observers.remove(observer)
	}

	fun notifyObservers() {
		// Iterates over a copy so callbacks can unregister during the loop; this public form
		// ignores both constructor flags.
		HashMap(observers).forEach {
			it.value.second(value)
		}
	}

	private fun notifyObservers(newValue: T) {
		HashMap(observers).forEach {
			it.value.second(newValue)
		}
	}

	fun finalize() {}
}
