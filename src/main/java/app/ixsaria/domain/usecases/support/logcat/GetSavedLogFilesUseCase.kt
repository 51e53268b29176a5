/*
 * Fetches the list of saved log files from the app log repository. It is a suspending call that
 * takes no input.
 */
package app.ixsaria.domain.usecases.support.logcat

import app.ixsaria.domain.repositories.AppLogRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import java.io.File
import javax.inject.Inject

class GetSavedLogFilesUseCase @Inject constructor(
    private val appLogRepository: AppLogRepository
) : UnitSuspendedBaseUseCase<List<File>> {

    override suspend fun invoke(params: Unit) = appLogRepository.getLogFiles()
}
