/*
 * Guards a list with one coroutine Mutex, so callers suspend rather than block while another
 * coroutine reads or writes. Each call locks only its own step, so calling size() and then get()
 * can see the list change between them.
 */
package com.galvemex.logandevicesupport.utilities.threading

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WriteHeavyMutableList<T> {

    private val lock = Mutex()
    private val list = mutableListOf<T>()

    suspend fun firstOrNull() = lock.withLock {
        list.firstOrNull()
    }

    suspend fun removeIf(predicate: (T) -> Boolean) {
        lock.withLock {
            // The Mutex is not reentrant, so a predicate that calls back into this list suspends
            // forever.
            list.removeIf(predicate)
        }
    }

    suspend fun add(element: T) = lock.withLock {
        list.add(element)
    }

    suspend fun remove(element: T) = lock.withLock {
        list.remove(element)
    }

    suspend fun get(index: Int) = lock.withLock {
        list[index]
    }

    suspend fun size() = lock.withLock {
        list.size
    }

    suspend fun clear() = lock.withLock {
        list.clear()
    }

    /**
     * Returns a copy that callers can iterate after the lock is released.
     */
    suspend fun toList() = lock.withLock {
        list.toList()
    }
}
