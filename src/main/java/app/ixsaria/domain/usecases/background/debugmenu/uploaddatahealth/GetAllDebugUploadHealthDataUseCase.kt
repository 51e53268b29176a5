/*
 * Provides all stored upload health debug records as a flow from the repository.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllDebugUploadHealthDataUseCase @Inject constructor(
    private val repository: UploadHealthDataInfoRepository
) : FlowUnitBaseUseCase<List<UploadHealthDataInfo>> {

    /**
     * Returns the repository flow as is; the Unit parameter is ignored and no filtering or sorting
     * is added.
     */
    override fun invoke(params: Unit): Flow<List<UploadHealthDataInfo>> {
        return repository.fetchAll()
    }
}
