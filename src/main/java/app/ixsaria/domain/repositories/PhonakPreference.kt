/*
 * Wraps one typed preference value, written through setValue and observed through valueFlow, with
 * presence checks and removal.
 */
package app.ixsaria.domain.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface PhonakPreference<T> {

    suspend fun setValue(value: T)

    /**
     * Takes the first value valueFlow emits. It suspends until that emission and throws
     * NoSuchElementException if the flow completes empty.
     */
    suspend fun getValue(): T = valueFlow.first()

    val valueFlow: Flow<T>

    fun isValueSet(): Flow<Boolean>

    suspend fun remove()
}
