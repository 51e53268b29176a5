package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.domain.models.SyncTimeState

import java.util.Date

/**
 * Function to define the sync state for a given date and syncTimeEnabled flag.
 */
fun defineSyncStateFor(repository: HealthRepository, date: Date?, syncTimeEnabled: Boolean): SyncTimeState = repository.defineSyncState(syncTimeEnabled, date)
