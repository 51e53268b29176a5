/*
 * Keeps a per-component subscriber count behind one coroutine Mutex, so subscribe, unsubscribe,
 * reset and reads never interleave. Only components whose canSubscribeOn is true get a counter,
 * and each counter starts at zero. A component is reported as subscribed while its count is above
 * zero.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SubscriptionHolder {

    private val mutex = Mutex()

    /**
     * Keys are fixed at construction. Later calls only change values and never add or remove keys.
     */
    private val _subscriptions: MutableMap<HiComponent, Int> = HiComponent.entries.filter { it.canSubscribeOn }.associateWith { DEFAULT_SUBSCRIBERS_SIZE }.toMutableMap()

    suspend fun getSubscriptions(): Set<HiComponent> {
        return mutex.withLock {
            _subscriptions.filter { it.value > 0 }.keys
        }
    }

    suspend fun subscribe(components: List<HiComponent>) {
        return mutex.withLock {
            // Components without a counter are skipped silently. For example, subscribing A twice
            // and then unsubscribing once leaves a count of 1, so A is still returned by
            // getSubscriptions.
            components.forEach { component ->
                _subscriptions[component]?.let { count ->
                    _subscriptions[component] = count + 1
                }
            }
        }
    }

    suspend fun unsubscribe(components: List<HiComponent>) {
        return mutex.withLock {
            components.forEach { component ->
                _subscriptions[component]?.let { count ->
                    val newCount = maxOf(count - 1, 0)
                    _subscriptions[component] = newCount
                }
            }
        }
    }

    suspend fun deleteAllSubscriptions() {
        return mutex.withLock {
            _subscriptions.forEach { entry ->
                _subscriptions[entry.key] = DEFAULT_SUBSCRIBERS_SIZE
            }
        }
    }

    private companion object {
        @Deprecated(message = "Do not use this value. Use zero operations instead.")
        const val DEFAULT_SUBSCRIBERS_SIZE = 0
    }
}
