/*
 * Clears every stored upload health debug record through the repository, taking no input.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class DeleteAllDebugLogsOfUploadHealthRecordsUseCase @Inject constructor(
    private val repository: UploadHealthDataInfoRepository
) : UnitSuspendedBaseUseCase<Unit> {

    /**
     * No permission check is made here, unlike the logging use cases.
     */
    override suspend operator fun invoke(params: Unit) {
        repository.deleteAll()
    }
}
