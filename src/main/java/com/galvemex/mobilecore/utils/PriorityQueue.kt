/*
 * Suspending queue that hands out the largest item first: put adds under a mutex, then releases
 * one permit, and take waits for a permit before removing the largest item.
 */
package com.galvemex.mobilecore.utils

import javax.inject.Inject

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

class PriorityQueue<T: Comparable<T>> @Inject constructor() {
    /**
     * All permits start as acquired, so take suspends until a matching put arrives.
     */
    private val blockSemaphore = Semaphore(Int.MAX_VALUE, Int.MAX_VALUE)
    private val itemsMutex = Mutex()
    private val items = mutableListOf<T>()

    suspend fun put(item: T) {
        itemsMutex.withLock {
            items.add(item)
        }
        blockSemaphore.release()
    }

    suspend fun take(): T {
        blockSemaphore.acquire()
        itemsMutex.withLock {
            val item = items.sortedByDescending { it }.first()
            items.remove(item)
            return item
        }
    }
}
