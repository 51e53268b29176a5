package com.galvemex.remotecontrol.interfacemodel.common

/**
 * Checks if the given iterable contains any element from another iterable.
 * @param values the values to check for
 * @return true, if one of the element contained in values is contained in the
 * list, false otherwise.
 */
infix fun <T> Iterable<T>.containsAnyOf(values: Iterable<T>): Boolean = values.any { this.contains(it) }

/**
 * Checks if the given iterable contains any of the given values.
 * @param values the values to check for
 * @return true, if one of the element contained in values is contained in the
 * list, false otherwise.
 */
fun <T> Iterable<T>.containsAnyOf(vararg values: T): Boolean = values.any { this.contains(it) }

/**
 * Checks if the value can be cast to the type specified by this function invocation and casts it if so.
 */
inline fun <reified T> Any.takeIfItIs(): T? = this as? T
