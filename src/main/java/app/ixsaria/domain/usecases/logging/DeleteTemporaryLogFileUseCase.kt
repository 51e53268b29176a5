/*
 * Synchronous, parameterless use case that removes the unified temporary log files through the app
 * log repository; unlike most logging use cases here, it does not suspend.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.AppLogRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

/**
 * Delete le fichier de log temporaire (unifié).
 */
class DeleteTemporaryLogFileUseCase @Inject constructor(
    private val logRepository: AppLogRepository
) : UnitBaseUseCase<Unit> {

    override operator fun invoke(params: Unit) {
        logRepository.deleteUnifiedFiles()
    }
}
