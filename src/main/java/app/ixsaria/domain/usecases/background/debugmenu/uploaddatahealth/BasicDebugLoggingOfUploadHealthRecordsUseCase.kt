/*
 * Base for use cases that write upload health debug data: invoke checks two flags and calls the
 * subclass's writeLogs only when both are on.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

abstract class BasicDebugLoggingOfUploadHealthRecordsUseCase<T>(
    private val isSaveDebugDataAllowedUseCase: IsSaveDebugDataAllowedUseCase,
    private val isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase
) : SuspendedBaseUseCase<T, Unit> {

    /**
     * Being final, invoke cannot be overridden, so a subclass cannot bypass the permission check.
     */
    final override suspend fun invoke(params: T) {
        if (!isAllowedLogDebugData()) {
            return
        }
        writeLogs(params)
    }

    protected abstract suspend fun writeLogs(logData: T)

    private suspend fun isAllowedLogDebugData(): Boolean {
        // The && short-circuits, so the debug menu flag is read only when saving debug data is
        // allowed.
        return isSaveDebugDataAllowedUseCase().isTrue() && isDebugMenuEnabledUseCase().isTrue()
    }

    /**
     * Takes only the first emission; a flow that completes empty or emits null counts as false.
     */
    private suspend fun Flow<Boolean>.isTrue(): Boolean = firstOrNull() ?: false
}
