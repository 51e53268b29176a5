/*
 * Asks the app log repository for a single unified log file. It returns a Result, so callers must
 * handle a failure case as well as the file.
 */
package app.ixsaria.domain.usecases.support.logcat

import app.ixsaria.domain.repositories.AppLogRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import java.io.File
import javax.inject.Inject

class GetUnifiedLogFileUseCase @Inject constructor(
    private val appLogRepository: AppLogRepository
) : UnitSuspendedBaseUseCase<Result<File>> {

    override suspend fun invoke(params: Unit) = appLogRepository.getUnifiedLogFile()
}
