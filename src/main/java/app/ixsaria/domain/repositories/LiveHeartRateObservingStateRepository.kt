/*
 * Holds one boolean for live heart-rate observing, read as a StateFlow and written through a
 * suspending setter.
 */
package app.ixsaria.domain.repositories

import kotlinx.coroutines.flow.StateFlow

interface LiveHeartRateObservingStateRepository {

    val liveHeartRateObservingStateFlow: StateFlow<Boolean>

    suspend fun setLiveHeartRateObservingStarted(isStarted: Boolean)
}
