/*
 * Bundles seven use cases into one object whose @Inject constructor lets a javax.inject injector
 * supply each one, so callers receive them as a single value. It keeps only read-only references
 * and adds no logic, so any required order of calls is up to the use cases themselves.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.background.CancelBluetoothBackgroundOperationsUseCase
import app.ixsaria.domain.usecases.background.SetupBackgroundOperationsUseCase
import app.ixsaria.domain.usecases.health.bluetoothoperations.AreBluetoothOperationsAllowedUseCase
import app.ixsaria.domain.usecases.health.bluetoothoperations.SetBluetoothOperationsAllowanceUseCase
import app.ixsaria.domain.usecases.health.sync.DisableSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.EnableSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase
import javax.inject.Inject

/**
 * Being a data class, equals and hashCode compare all seven properties, and copy can replace one
 * use case while keeping the rest.
 */
data class HealthSyncEnabledAggregateUseCase @Inject constructor(
    val disableSyncHealthDataUseCase: DisableSyncHealthDataUseCase,
    val enableSyncHealthDataUseCase: EnableSyncHealthDataUseCase,
    val getSyncEnabledStateUseCase: GetSyncEnabledStateUseCase,
    val areBluetoothOperationsAllowedUseCase: AreBluetoothOperationsAllowedUseCase,
    val setBluetoothOperationsAllowanceUseCase: SetBluetoothOperationsAllowanceUseCase,
    val cancelBluetoothBackgroundOperationsUseCase: CancelBluetoothBackgroundOperationsUseCase,
    val setupBackgroundOperationsUseCase: SetupBackgroundOperationsUseCase
)
