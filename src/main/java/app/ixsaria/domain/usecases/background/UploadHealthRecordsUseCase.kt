/*
 * Uploads device health records in the background in three steps: a legacy upload call, an offset
 * correction step, and then a loop that reads and uploads records in batches. Each batch is read
 * with a size limit, uploaded, and then its per-metric offsets are stored. A read failure or an
 * upload failure is logged and ends the loop. The loop repeats only while the last batch was full.
 */
package app.ixsaria.domain.usecases.background

import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.repositories.health.HealthDataUploadRepository
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.LogFailureOfReadHealthRecordsUseCase
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.LogFailureOfUploadHealthRecordsUseCase
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.LogSuccessOfUploadHealthRecordsUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetDeviceSyncedHealthRecordsInfoUseCase
import javax.inject.Inject

class UploadHealthRecordsUseCase @Inject constructor(
    private val legacyFileUploadUseCase: LegacyUploadHealthUseCase,
    private val healthDataSyncRepository: HealthDataUploadRepository,
    private val getDeviceSyncedHealthRecordsInfoUseCase: GetDeviceSyncedHealthRecordsInfoUseCase,
    private val healthPreferencesRepository: HealthPreferencesRepository,
    private val updateHealthRecordOffsetsIfNeededUseCase: UpdateHealthRecordOffsetsIfNeededUseCase,
    private val logFailureOfReadHealthRecordsUseCase: LogFailureOfReadHealthRecordsUseCase,
    private val logFailureOfUploadHealthRecordsUseCase: LogFailureOfUploadHealthRecordsUseCase,
    private val logSuccessOfUploadHealthRecordsUseCase: LogSuccessOfUploadHealthRecordsUseCase
) : UnitSuspendedBaseUseCase<Unit> {

    /**
     * The steps run in sequence, so the batch loop starts only after the legacy upload and the
     * offset update have both returned.
     */
    override suspend fun invoke(params: Unit) {
        legacyFileUploadUseCase(true)

        // Fix old offsets
        updateHealthRecordOffsetsIfNeededUseCase()

        readAndUploadHealthData()
    }

    private suspend fun readAndUploadHealthData() {
        var shouldContinue: Boolean

        do {
            // Asks for at most UPLOAD_LIST_SIZE records per pass; the returned info carries the
            // records, how many were read, and the offsets to store afterwards.
            val result = getDeviceSyncedHealthRecordsInfoUseCase(UPLOAD_LIST_SIZE)

            shouldContinue = when (result) {
                is UseCaseResult.Fail -> {
                    logFailureOfReadHealthRecordsUseCase(result.failReason)
                    false
                }
                is UseCaseResult.Success -> {
                    val userHealthRecordsInfo = result.data
                    val uploadResult = uploadHealthData(userHealthRecordsInfo.healthData)

                    when (uploadResult) {
                        // Both error kinds are treated alike: the batch info is logged and the
                        // loop ends without storing this batch's offsets.
                        SyncHealthDataResult.RecoverableError,
                        SyncHealthDataResult.UnrecoverableError -> {
                            logFailureOfUploadHealthRecordsUseCase(
                                LogFailureOfUploadHealthRecordsUseCase.Params(userHealthRecordsInfo, uploadResult)
                            )
                            false
                        }
                        // The loop continues only when the batch was full. For example, readSize
                        // 1000 reads another batch, while readSize 999 stops.
                        SyncHealthDataResult.Success -> {
                            // Offsets are written only after a successful upload, so a failed
                            // batch leaves the stored offsets where they were.
                            userHealthRecordsInfo.offsetsData.forEach { (metric, offset) ->
                                // This saves the offsets for the metrics after each progression of the successful upload process.
                                healthPreferencesRepository.putFitnessMetricOffset(metric, offset.toInt())
                            }

                            logSuccessOfUploadHealthRecordsUseCase(userHealthRecordsInfo)

                            // Stop if less than UPLOAD_LIST_SIZE records were read (meaning there are no more records available)
                            userHealthRecordsInfo.readSize >= UPLOAD_LIST_SIZE
                        }
                    }
                }
            }
        } while (shouldContinue)
    }

    private suspend fun uploadHealthData(healthData: HealthData): SyncHealthDataResult {
        // An empty batch counts as success without calling the repository, so its offsets are
        // still saved and the loop check still runs.
        return if (healthData.isEmpty()) {
            SyncHealthDataResult.Success
        } else {
            healthDataSyncRepository.syncData(healthData)
        }
    }

    companion object {
        /**
         * Serves as both the read limit and the threshold for reading another batch.
         */
        const val UPLOAD_LIST_SIZE = 1000
    }
}
