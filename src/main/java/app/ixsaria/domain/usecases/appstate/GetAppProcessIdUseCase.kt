/*
 * Reads the app process id stored in preferences as a stream of UUIDs.
 */
package app.ixsaria.domain.usecases.appstate

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Returns the app's process id from preferences.
 */
class GetAppProcessIdUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<UUID> {
    override operator fun invoke(params: Unit): Flow<UUID> {
        // Nulls are dropped, so nothing is emitted until an id has been stored, and a later null
        // value produces no emission.
        return preferencesRepository.appProcessId.valueFlow.filterNotNull()
    }
}
