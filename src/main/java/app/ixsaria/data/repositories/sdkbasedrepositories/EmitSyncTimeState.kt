package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.domain.models.SyncTimeState

/**
 * Emits the new sync time state to the [HealthRepository.syncTimeStateFlow].
 */
fun emitSyncTimeState(repository: HealthRepository, newState: SyncTimeState) {
	// tryEmit never suspends, and its Boolean result is discarded here.
	repository.syncTimeStateFlow.tryEmit(newState)
}
