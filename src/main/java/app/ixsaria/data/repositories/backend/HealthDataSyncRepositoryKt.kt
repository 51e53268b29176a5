/*
 * Maps a throwable caught during a health data upload to a SyncHealthDataResult, or to null if it
 * matches no known case.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.services.facade.RefreshAuthorizationDataFailed
import app.ixsaria.data.services.facade.RefreshTokenMissing
import app.ixsaria.domain.usecases.background.SyncHealthDataResult

internal fun Throwable?.toErrorSyncHealthDataResult(): SyncHealthDataResult? =
    when (this) {
        null -> null
        // These cases match by equality, so only these exact instances count as recoverable.
        TemporaryException, RefreshAuthorizationDataFailed, RefreshTokenMissing -> SyncHealthDataResult.RecoverableError
        PermanentException -> SyncHealthDataResult.UnrecoverableError
        else -> null
    }
