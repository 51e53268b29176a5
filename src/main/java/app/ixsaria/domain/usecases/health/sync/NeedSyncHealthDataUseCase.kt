/*
 * Decides whether an automatic health data sync is due, using the current value of the
 * repository's sync time state.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.common.Constants
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import java.util.Date

import javax.inject.Inject

import kotlin.Unit
import kotlin.time.Duration.Companion.milliseconds

class NeedSyncHealthDataUseCase @Inject internal constructor(
    private val repository: HiHealthSyncRepository
) : UnitSuspendedBaseUseCase<Boolean> {

    override suspend fun invoke(params: Unit): Boolean {
        val state = repository.syncTimeStateFlow.value
        // A sync already in progress never triggers another one.
        if (state == SyncTimeState.Synchronizing) return false
        // Any state other than Synchronizing or SyncedSuccess returns true at once.
        val lastSyncDate = (state as? SyncTimeState.SyncedSuccess)?.date
            ?: return true // No successful sync recorded yet
        return isDelayReached(lastSyncDate)
    }

    private fun isDelayReached(lastSyncDate: Date): Boolean {
        // This is the number of milliseconds since the last successful sync. For example, if the
        // delay were one hour, a sync 90 minutes ago gives true and one 30 minutes ago gives
        // false. A date in the future makes diff negative, which gives false.
        val diff = (System.currentTimeMillis() - lastSyncDate.time)
        return diff.milliseconds >= Constants.autoSyncHealDataDelay
    }
}
