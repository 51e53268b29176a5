/*
 * Simulates OTA firmware updates; apart from reading the paired-device list, results come from
 * fixed values or stored preferences. Three preferences persist precondition results, component
 * status and app status as JSON strings holding enum names, mapped back to enums on read. Methods
 * publish live state into in-memory StateFlows, and whatever is stored beforehand decides what
 * checkPrecondition and update report.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import androidx.datastore.preferences.core.stringPreferencesKey
import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.mapperPhonakPreference
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.extensions.longNanos
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import app.ixsaria.domain.models.ota.OtaFirmwareUpdateInformation
import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.PhonakPreference
import app.ixsaria.domain.repositories.PreconditionCheck
import com.galvemex.mobilesdk.services.pairing.PairingService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A fake version of [OtaFirmwareUpdateRepository] that also implements [DebugOtaFirmwareUpdateRepository].
 *
 * All methods provide mock data or simulate actions instead of talking to the real OTA service.
 */
class FakeOtaUpdateRepository(
    private val pairingService: PairingService,
    dataStoreManager: DataStoreManager,
) : OtaFirmwareUpdateRepository, DebugOtaFirmwareUpdateRepository {

    /**
     * DataStore finds stored values by these key names, so renaming one leaves earlier data
     * unread.
     */
    private object PreferencesKeys {
        /**
         * Holds a JSON object keyed by PreconditionCheck names; on read, an unknown name makes
         * valueOf throw, and an empty map, the default, becomes every check set to false.
         */
        val OTA_PRECONDITION_CHECK_RESULTS = stringPreferencesKey("OTA_PRECONDITION_CHECK_RESULTS")
        val OTA_COMPONENT_UPDATE_STATUS = stringPreferencesKey("OTA_COMPONENT_UPDATE_STATUS")
        val OTA_APP_UPDATE_STATUS = stringPreferencesKey("OTA_APP_UPDATE_STATUS")
    }

    // --- Preference-backed Properties ---
    override val otaPreconditionCheckResultsMap: PhonakPreference<Map<PreconditionCheck, Boolean>> = PreconditionCheckResultsJsonPreference(
            dataStoreManager,
            PreferencesKeys.OTA_PRECONDITION_CHECK_RESULTS,
            emptyMap()
        ).mapperPhonakPreference(
        { it.mapKeys { (key, _) -> key.name }
         },
        { it -> it.mapKeys { (key, _) -> PreconditionCheck.valueOf(key) }
             .ifEmpty { PreconditionCheck.entries.associateWith { false } }
        }
    )

    /**
     * Stored as the enum name, default IDLE; a name OtaComponentUpdateStatus lacks makes valueOf
     * throw.
     */
    override val otaComponentUpdateStatus: PhonakPreference<OtaComponentUpdateStatus> = ComponentStatusJsonPreference(
            dataStoreManager,
            PreferencesKeys.OTA_COMPONENT_UPDATE_STATUS,
            "IDLE"
        ).mapperPhonakPreference(
        { it.name },
        { it -> OtaComponentUpdateStatus.valueOf(it) }
    )

    /**
     * Default SUCCESS, so update reports SUCCESS until another status is stored.
     */
    override val otaAppUpdateStatus: PhonakPreference<OtaAppUpdateStatus> = AppStatusJsonPreference(
            dataStoreManager,
            PreferencesKeys.OTA_APP_UPDATE_STATUS,
            "SUCCESS"
        ).mapperPhonakPreference(
        { it.name },
        { it -> OtaAppUpdateStatus.valueOf(it) }
    )
    
    // --- In-Memory Flows for State Management ---
    private val zeroTimestamp = Clock.zero.longNanos()
    
    override val firmwareUpdateInformationFlow = MutableStateFlow(
        OtaFirmwareUpdateInformation(emptyList(), emptyMap())
    )

    override val otaPreconditionCheckResultsFlow = MutableStateFlow<Map<PreconditionCheck, Boolean>>(emptyMap())
    override val lastOtaAvailabilityCheckTimestampFlow = MutableStateFlow(zeroTimestamp)

    /**
     * Unlike its neighbours this is the stored preference's flow, so it follows writes through
     * otaComponentUpdateStatus, not in-memory state.
     */
    override val otaComponentUpdateStatusFlow = otaComponentUpdateStatus.valueFlow
    override val otaAppUpdateStatusFlow = MutableStateFlow(OtaAppUpdateStatus.PREPARING)
    override val otaUpdateProgressPercentageFlow = MutableStateFlow(0)

    
    // --- Method Implementations ---

    override suspend fun isFirmwareUpdateAvailable(): OtaFirmwareUpdateInformation {
        // Each paired device's serial number maps to true; with none paired the map is empty, and
        // a repeated serial keeps one entry.
        val mockUpdateInfo = OtaFirmwareUpdateInformation(
            listOf(
                "Improved battery life",
                "Enhanced sound quality",
                "New features and functionalities"
            ),
            pairingService.pairedDevices.value.associate { it.serialNumber to true },
        )
        firmwareUpdateInformationFlow.value = mockUpdateInfo
        return firmwareUpdateInformationFlow.value
    }

    /**
     * Mocks the precondition check by clearing the results and, after a short delay,
     * publishing the stored precondition check results.
     */
    override suspend fun checkPrecondition() {
        // Clearing first lets collectors see the no-results state for the 3000 ms the simulated
        // check lasts.
        otaPreconditionCheckResultsFlow.value = emptyMap()
        kotlinx.coroutines.delay(3000) 
        // With nothing stored, the mapper turns the empty default into every check marked false.
        otaPreconditionCheckResultsFlow.value = otaPreconditionCheckResultsMap.getValue()
    }

    /**
     * Mocks the preparation of the update process by setting the app status to 'PREPARING'.
     */
    override fun prepareOtaUpdate() {
        otaAppUpdateStatusFlow.value = OtaAppUpdateStatus.PREPARING
    }
    
    /**
     * Simulates the update by progressing the progress bar from 0 to 100%,
     * then publishes and returns the stored app update status.
     */
    override suspend fun update(): OtaAppUpdateStatus {
        // emit on a MutableStateFlow sets its value, so the later RUNNING assignment publishes
        // nothing new because StateFlow skips equal values.
        otaAppUpdateStatusFlow.emit(OtaAppUpdateStatus.RUNNING)
        otaUpdateProgressPercentageFlow.value = 0
        otaAppUpdateStatusFlow.value = OtaAppUpdateStatus.RUNNING
        // Steps 0, 5 … 100 give 21 updates with 500 ms after each, about 10.5 seconds in total.
        for (progress in 0..100 step 5) {
            otaUpdateProgressPercentageFlow.value = progress
            delay(500)
        }
        // Read only after the progress run, so a status stored during the run is the one reported.
        val status = otaAppUpdateStatus.getValue()
        otaAppUpdateStatusFlow.emit(status)
        return status
    }


    override fun reset() {
    }

    override fun setTestKey(testKey: String) {}
    override fun resetLastCheckedTimestamp() {}
}
