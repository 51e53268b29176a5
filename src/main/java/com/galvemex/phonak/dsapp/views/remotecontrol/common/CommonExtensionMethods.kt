/*
 * Small null- and type-aware helpers that run a lambda only when a condition holds. The condition
 * can be a Boolean being true or false, a value casting to a type, a value or both Pair halves
 * being non-null, or the halves being equal. The check-style helpers return Booleans, and the
 * apply-style ones return the receiver for chaining.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

/**
 * Calls the given [consumer] with this [Boolean] if it is `true`.
 */
inline fun Boolean?.doIfTrue(consumer: (Boolean) -> Unit) {
    if (this == true)
        consumer(this)
}

/**
 * Calls the given [consumer] with this [Boolean] if it is `false`.
 */
inline fun Boolean?.doIfFalse(consumer: (Boolean) -> Unit) {
    if (this == false)
        consumer(this)
}

/**
 * Returns the cast value, or null when this is null or not a T, and consumer runs only in the
 * non-null case.
 */
inline fun <reified T> Any?.doIfItIs(consumer: (T) -> Unit): T? {
    val result = this as? T
    if (result != null)
        consumer(result)
    return result
}

inline fun <reified T> Any?.applyIfItIs(consumer: T.() -> Unit): T? {
    val result = this as? T
    if (result != null)
        consumer(result)
    return result
}

inline fun <T, P> T.applyIfValueNotNull(value: P?, consumer: (T, P) -> Unit): T {
    value?.let { consumer(this, it) }
    return this
}

/**
 * The receiver always comes back unchanged, and a null receiver skips the predicate entirely.
 */
inline fun <T> T.applyIf(predicate: (T) -> Boolean, consumer: (T) -> Unit): T {
    if (this != null && predicate(this))
        consumer(this)
    return this
}

fun <T1, T2> Pair<T1?, T2?>.doIfNeitherNull(consumer: (Pair<T1, T2>) -> Unit) {
    val first = first
    if (first != null) {
        val second = second
        if (second != null) {
            // The pair is rebuilt from the smart-cast locals so its type is non-nullable.
            consumer(first to second)
        }
    }
}

fun <T1, T2> Pair<T1, T2>.doIfBothEqual(consumer: (Pair<T1, T2>) -> Unit) {
    if (first == second)
        consumer(first to second)
}

fun <T1 : Any, T2 : Any> Pair<T1?, T2?>.neitherNull(): Boolean {
    return first != null && second != null
}

fun <T1, T2> Pair<T1?, T2?>.ensureNeitherNull(): Pair<T1, T2>? {
    val first = first
    if (first != null) {
        val second = second
        if (second != null) {
            return first to second
        }
    }
    return null
}

fun <T1 : Any, T2 : Any> Pair<T1, T2>.bothEqual(): Boolean {
    return first == second
}

/**
 * A null receiver gives false, since values cannot hold null.
 */
inline fun <reified E : Enum<E>> E?.isOneOf(vararg values: E): Boolean {
    return this in values
}

inline fun <reified E : Enum<E>> E.isNotOneOf(vararg values: E): Boolean {
    return this !in values
}

fun <T> Iterable<T>?.containsAny(vararg values: T): Boolean {
    return this?.any { it in values } == true
}

fun <T> Array<T>?.containsAny(vararg values: T): Boolean {
    // The array is copied to a list to reuse the Iterable overload, and a null array gives false.
    return this?.toList().containsAny(*values)
}
