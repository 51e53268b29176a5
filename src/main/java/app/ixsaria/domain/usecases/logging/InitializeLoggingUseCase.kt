package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take

/**
 * Use case to initialize debug logging.
 * This sets the proper tags for the crash reporting library and
 * sets up logging of Bluetooth events.
 */
class InitializeLoggingUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val permissionsSnapshotUseCase: PermissionsSnapshotUseCase,
    private val bluetoothLoggingUseCase: BluetoothLoggingUseCase,
    private val backgroundManager: BackgroundManager,
    private val getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
    private val exceptionLogger: ExceptionLogger
): UnitSuspendedBaseUseCase<Unit> {

    /**
     * Suspends on the first emission of the ID preference and later of the connection type; a flow
     * that never emits stalls the remaining steps.
     */
    override suspend fun invoke(params: Unit) {
        // Create a new installation instance ID if one isn't available yet
        val installationInstanceId = preferencesRepository.installationInstanceId.valueFlow
                .take(1).first()
        // Empty means no ID was stored yet; a non-empty ID is kept, never replaced by a new UUID.
        if (installationInstanceId.isEmpty()) {
            preferencesRepository.installationInstanceId.setValue(UUID.randomUUID().toString())
        }

        // Log a permissions snapshot on app start
        permissionsSnapshotUseCase("App start", true, true)

        bluetoothLoggingUseCase()

        // Start up log upload worker
        backgroundManager.setupLogsUpload()
        backgroundManager.setupLogHealthData()
        backgroundManager.setupLogMonitoringData()
        backgroundManager.setupLogConnectivityData()

        // Records the literal "null" when the connection flow completes without emitting or emits
        // null.
        exceptionLogger.addCustomKeyValue(
            "CONNECTION MANAGEMENT STATE",
            getHiConnectionTypeUseCase().firstOrNull()?.eventLogName ?: "null"
        )
    }
}
