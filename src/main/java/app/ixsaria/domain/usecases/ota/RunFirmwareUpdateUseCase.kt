/*
 * Starts an over-the-air firmware update in a fixed order: prepare the update, try a health data
 * sync, switch the component manager to OTA mode, then run the update from an exclusive
 * subscription to the OTA component. Exceptions from the sync are caught in the private helper,
 * and the rest are not caught here.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.background.UpdateHealthRecordOffsetsIfNeededUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.ExclusiveSubscribeForActionUseCase
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeForActionUseCaseParams
import app.ixsaria.domain.usecases.health.sync.SetupUploadHealthRecordsUseCase

import javax.inject.Inject

import kotlin.time.Duration.Companion.minutes

class RunFirmwareUpdateUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository,
    private val setHiManagerModeUseCase: SetHiManagerModeUseCase,
    private val healthSyncRepository: HiHealthSyncRepository,
    private val setupUploadHealthRecordsUseCase: SetupUploadHealthRecordsUseCase,
    private val exclusiveSubscribeForActionUseCase: ExclusiveSubscribeForActionUseCase,
    private val updateHealthRecordOffsetsIfNeededUseCase: UpdateHealthRecordOffsetsIfNeededUseCase,
    private val logger: AppLogger
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend fun invoke(params: Unit) {
        otaFirmwareUpdateRepository.prepareOtaUpdate()
        // A failed health sync does not block the update
        syncHealthDataBeforeUpdate()
        setHiManagerModeUseCase.invoke(HiManagerMode.OtaUpdate)
        // The params carry a three-minute duration and a list holding only OVER_THE_AIR. The
        // trailing lambda is the action, and its log text expects the OTA component to be running
        // with the other components stopped.
        exclusiveSubscribeForActionUseCase(
            SubscribeForActionUseCaseParams(
                3.minutes,
                listOf(HiComponent.OVER_THE_AIR),
            ) {
                logger.d(
                    FunctionalArea.OTA,
                    "OTA component started and other components stopped....can start OTA update"
                )
                // The update starts only from this action, so it always runs after preparation,
                // the sync attempt and the OtaUpdate mode switch.
                otaFirmwareUpdateRepository.update()
            })
    }

    /**
     * runCatching turns an exception from any step into a failed Result instead of letting it
     * escape. The first step that throws skips the steps after it.
     */
    private suspend fun syncHealthDataBeforeUpdate(): Result<Unit> = runCatching {
        updateHealthRecordOffsetsIfNeededUseCase()
        healthSyncRepository.syncHealthData()
        setupUploadHealthRecordsUseCase()
    }
}
