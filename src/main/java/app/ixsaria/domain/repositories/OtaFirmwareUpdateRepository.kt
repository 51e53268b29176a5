package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import app.ixsaria.domain.models.ota.OtaFirmwareUpdateInformation

import kotlinx.coroutines.flow.Flow

interface OtaFirmwareUpdateRepository {

    val firmwareUpdateInformationFlow: Flow<OtaFirmwareUpdateInformation>

    /**
     * resetLastCheckedTimestamp deletes this timestamp, which forces the next check to run.
     */
    val lastOtaAvailabilityCheckTimestampFlow: Flow<Long>

    val otaAppUpdateStatusFlow: Flow<OtaAppUpdateStatus>

    val otaComponentUpdateStatusFlow: Flow<OtaComponentUpdateStatus?>

    /**
     * A check that has no result yet is absent from the map.
     */
    val otaPreconditionCheckResultsFlow: Flow<Map<PreconditionCheck, Boolean>>

    val otaUpdateProgressPercentageFlow: Flow<Int>

    suspend fun isFirmwareUpdateAvailable(): OtaFirmwareUpdateInformation

    suspend fun checkPrecondition()

    suspend fun update(): OtaAppUpdateStatus

    fun reset()

    /**
     * Delete timestamp of the last successful firmware update check.
     *
     * This will force the next update check to trigger an actual update check.
     */
    fun resetLastCheckedTimestamp()

    fun setTestKey(testKey: String)

    fun prepareOtaUpdate()
}
