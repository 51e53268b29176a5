/*
 * Looks up the payload details saved for one upload file, keyed by its file name.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class GetUploadHealthRecordsDetailsByFileNameUseCase @Inject constructor(
    private val repository: UploadHealthDataInfoRepository
) : SuspendedBaseUseCase<String, String> {

    /**
     * The file name passes straight to the repository, and its string result is returned
     * unchanged.
     */
    override suspend fun invoke(params: String): String {
        return repository.getPayloadDetailsByFileName(params)
    }
}
