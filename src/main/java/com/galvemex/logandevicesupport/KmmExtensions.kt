package com.galvemex.logandevicesupport

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlin.math.round

/**
 * atomic structures: those that cannot be split further.
 * e.g.: replace, find value by property,...
 */

inline val Any.TAG: String get() = this::class.simpleName ?: "Unknown LDS class"

/**
 * Function forms of [TAG] that callers use.
 */
@JvmName("tagOf")
fun getTAG(clazz: Any): String = clazz.TAG

@JvmName("tagOfReceiver")
fun Any.getTAG(): String = TAG

/**
 * A new random UUID string, used as an observer id.
 */
fun generateUUID(): String = java.util.UUID.randomUUID().toString()
/**
 * A function which emulates an array list constructor in Kotlin
 * @return A new array list
 */
internal fun <T> List<T>.toArrayList(): ArrayList<T> {
    // Returns a new list, so changes to it do not affect the receiver.
    return ArrayList(this)
}

/**
 * A function which returns a new list in which a given element is replaced by another one.
 * @param old The element to remove.
 * @param replacement The element to add in place of [old].
 * @return A copy of the list, where the removed element was replaced by the new one.
 */
internal fun <E> Iterable<E>.replace(old: E, replacement: E): List<E> {
    // Every element equal to old is replaced, not just the first one.
    return this.map {
        if (it == old) {
            replacement
        } else {
            it
        }
    }
}

/**
 * Execute [block] if the Any object can be cast to type [T].
 * The advantage with this, compared to regular casts, is that any is to be cast without exceptions.
 * @param block The block to execute with the cast object.
 */
internal inline fun <reified T: Any> Any?.tryCast(block: (T) -> Unit) {
    // Null never matches T, so block is skipped for null.
    if (this is T) {
        block(this)
    }
}

/**
 * Used to search through a map for a given value by a property, when that property is unique.
 * @param predicate A function that takes the key and extract the property of interest.
 * @param propertyValueToFind The value of the property that is unique to the desired entry.
 * @return The entry found or null.
 */
internal fun <K, V, T> Map<K, V>.findValueByProperty(predicate: K.() -> T, propertyValueToFind: T): V? {
    // If the property is not unique, the first match in the map's iteration order wins.
    return this.entries.firstOrNull {
        val property = predicate(it.key)
        property == propertyValueToFind
    }?.value
}

/**
 * Used to round a Double by a given amount of decimals.
 * @param decimals The number of decimals to round to.
 * @return A Double rounded to the given decimal.
 */
internal fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    // kotlin.math.round rounds ties to even. For example, 0.125.round(2) gives round(12.5) = 12,
    // so the result is 0.12. Zero or negative decimals leave the multiplier at 1.
    return round(this * multiplier) / multiplier
}

/**
 * Compare equality of two lists without taking the order of the elements into consideration.
 * @param other The second list to compare this one to.
 * @return True if both lists have the same size and contain the same elements, regardless of order. False otherwise.
 */
internal fun <T> List<T>.equalsIgnoreOrder(other: List<T>): Boolean {
    // For example, [a, a, b] and [a, b, b] compare equal here.
    return this.size == other.size && this.toSet() == other.toSet() // Multiple occurrences are not taken into account
}

/**
 * Compare equality between two sets.
 * @param other The second set to compare this one to.
 * @return True if both sets contain the same elements. Otherwise, false.
 */
internal infix fun <T> Set<T>.equals(other: Set<T>): Boolean {
    return this.size == other.size && this == other
}

/**
 * Used to remove elements from a mutable list based on a given predicate.
 * @param predicate The condition to be matched by the elements to be removed.
 */
internal fun <T> MutableList<T>.removeIf(predicate: (T) -> Boolean) {
    // The whole list is scanned, and every matching element is removed through the iterator.
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (predicate(element)) {
            iterator.remove()
        }
    }
}

/**
 * Used to remove entries from a mutable map based on a given predicate.
 * @param predicate The condition to be matched by the entries to be removed.
 */
internal fun <K, V> MutableMap<K, V>.removeEntriesIf(predicate: (Map.Entry<K, V>) -> Boolean) {
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (predicate(entry)) {
            iterator.remove()
        }
    }
}

/**
 * Returns all connected devices for this collection of devices.
 * @return The devices that are actively connected right now.
 */
public fun Map<LDSDevice, DeviceConnectionState>.getConnectedDevices(): Set<LDSDevice> {
    // The connected set is logged on every call.
    return this.filterValues { it == DeviceConnectionState.CONNECTED }.keys.let {
        getDeviceIoInstance().privacyLogger.info("EXTENSIONS", toPublic("Connected Devices - $it"))
        it
    }
}
