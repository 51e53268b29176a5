package com.galvemex.logandevicesupport.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A wrapper for observables that contain [SideRelatedPair] objects. In addition to left and right sub-resources, the class contains the sides together with a synchronized value.
 * */

internal class DevicePairObservable<T>(val scope: CoroutineScope) {
	private val _value = MutableStateFlow<SideRelatedPair<T>>(SideRelatedPair(null, null))
	val value = _value as StateFlow<SideRelatedPair<T>>
	/**
	 * Eagerly sharing keeps these values current without collectors. They start as null and false
	 * until the scope runs the first mapping.
	 */
	val synchronizedValue: StateFlow<T?> = _value.map { it.synchronizedValue }
		.distinctUntilChanged()
		.stateIn(scope, SharingStarted.Eagerly, null)
	val isSynchronized: StateFlow<Boolean> = _value.map { it.areSynchronized() }
		.distinctUntilChanged()
		.stateIn(scope, SharingStarted.Eagerly, false)


	/**
	 * Replaces only this side. The other side keeps its last value.
	 */
	fun updateLeft(value: T?) {
		_value.value = _value.value.copy(left = value)
	}

	fun updateRight(value: T?) {
		_value.value = _value.value.copy(right = value)
	}

	/**
	 * Sets both sides at once, so observers never see one side updated alone.
	 */
	fun updateBoth(value: T?) {
		_value.value = SideRelatedPair.both(value)
	}
}
