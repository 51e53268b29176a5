/*
 * Bundles four health-sync use cases into one injectable object with no methods. The caller
 * decides the order of calls between the sync-time lookup, the need-sync check and the two sync
 * use cases.
 */
package app.ixsaria.domain.usecases.aggregates.health

import app.ixsaria.domain.usecases.health.healthdata.SyncNotSyncedHealthDataFromCloudUseCase
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase

import javax.inject.Inject

/**
 * This is a plain class rather than a data class, so two instances compare by identity, not by
 * their injected use cases.
 */
class SyncHealthDataAggregateUseCase @Inject constructor(
  val getHealthMetricsSyncTimeUseCase: GetHealthMetricsSyncTimeUseCase,
  val syncHealthDataUseCase: SyncAndUploadHealthDataUseCase,
  val needSyncHealthDataUseCase: NeedSyncHealthDataUseCase,
  val syncNotSyncedHealthDataFromCloudUseCase: SyncNotSyncedHealthDataFromCloudUseCase
)
