package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toHiSyncState

import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState

/**
 * Converts a [HealthSyncEnabledState] to a [Boolean].
 */
val syncEnabledStateFlag = HealthSyncEnabledState::toHiSyncState
