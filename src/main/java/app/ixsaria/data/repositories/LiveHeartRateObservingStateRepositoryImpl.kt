/*
 * Holds in memory whether live heart-rate observing is on. It starts as false and is exposed as a
 * read-only StateFlow that the setter updates.
 */
package app.ixsaria.data.repositories

import app.ixsaria.domain.repositories.LiveHeartRateObservingStateRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LiveHeartRateObservingStateRepositoryImpl
@Inject constructor() : LiveHeartRateObservingStateRepository {
    private val _liveHeartRateObservingStateFlow = MutableStateFlow(false)

    override val liveHeartRateObservingStateFlow: StateFlow<Boolean>
        get() = _liveHeartRateObservingStateFlow.asStateFlow()

    override suspend fun setLiveHeartRateObservingStarted(isStarted: Boolean) {
        // tryEmit on a MutableStateFlow always succeeds. Setting the same value again does not
        // notify collectors, because StateFlow ignores equal values.
        _liveHeartRateObservingStateFlow.tryEmit(isStarted)
    }
}
