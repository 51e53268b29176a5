/*
 * Uploads locally stored health entries one at a time and reports one overall result. Each entry
 * is deleted once its upload succeeds or fails unrecoverably. A mutex keeps calls from running at
 * the same time. Before each entry, a check requires that the caller allowed foreground work or
 * the app is in the background, and that the user is logged in.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.models.health.logs.HealthEntry
import app.ixsaria.domain.repositories.health.HealthDataUploadRepository
import app.ixsaria.domain.repositories.health.HealthEntriesRepository
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("ElseCaseInsteadOfExhaustiveWhen")
@Singleton
class LegacyUploadHealthUseCase @Inject constructor(
    private val getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val healthEntriesRepository: HealthEntriesRepository,
    private val healthDataSyncRepository: HealthDataUploadRepository,
) : SuspendedBaseUseCase<Boolean, UploadHealthDataResult> {

    private val mutex = Mutex()

    /**
     * When params is true, uploads may run while the app is in the foreground. An empty entry
     * list, or a check that stops the flow before the first entry, yields Success through onEmpty.
     * Any thrown exception replaces the result with Fail, and last() returns the final emitted
     * value.
     */
    override suspend fun invoke(params: Boolean): UploadHealthDataResult {
        return mutex.withLock {
            healthEntriesRepository.getAllEntries()
                .takeWhile { canUpdate(params) }
                .onEach(::syncHealthEntry)
                .mapLatest { UploadHealthDataResult.Success }
                .filterIsInstance<UploadHealthDataResult>()
                .catch { emit(UploadHealthDataResult.Fail) }
                .onEmpty { emit(UploadHealthDataResult.Success) }
                .last()
        }
    }

    private suspend fun syncHealthEntry(healthEntry: HealthEntry) {
        if (healthEntry.healthData.isEmpty()) {
            healthEntriesRepository.removeEntry(healthEntry.fileName)
            return
        }
        // Any other result throws SyncDataException, which keeps the entry for a later run and
        // makes invoke return Fail.
        when (healthDataSyncRepository.syncData(healthEntry.healthData)) {
            is SyncHealthDataResult.Success,
            SyncHealthDataResult.UnrecoverableError,
                -> healthEntriesRepository.removeEntry(healthEntry.fileName)
            else -> throw SyncDataException
        }
    }

    private suspend fun canUpdate(param: Boolean): Boolean {
        return canUpdateInForeground(param) && isLoggedIn()
    }

    private suspend fun canUpdateInForeground(param: Boolean): Boolean {
        return param || !getIsAppInForegroundUseCase()
    }

    private suspend fun isLoggedIn(): Boolean {
        // Only the first emitted login value is read, and a flow that completes without emitting
        // counts as logged out.
        return isUserLoggedInUseCase().firstOrNull() ?: false
    }

    object SyncDataException : Exception()
}
