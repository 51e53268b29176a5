/*
 * Pairs a left and a right value; synchronizedValue is left only when both sides are equal, so two
 * nulls count as synchronized with a null value.
 */
package com.galvemex.logandevicesupport.utilities

internal data class SideRelatedPair<out T>(val left: T?, val right: T?) {
	val synchronizedValue: T?
		get() = if (areSynchronized()) left else null

	fun areSynchronized(): Boolean {
		return left == right
	}

	fun <R> map(transform: (T?) -> R?): SideRelatedPair<R?> {
		return SideRelatedPair(left = transform(left), right = transform(right))
	}

	companion object {
		fun <T> both(value: T?): SideRelatedPair<T> {
			return SideRelatedPair(value, value)
		}
	}
}
