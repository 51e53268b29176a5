/*
 * Keeps a per-side map of location data in secure storage and converts between LocationInfo and
 * the stored form. Reads come through a flow that emits an empty map when storage holds nothing.
 * All writes pass through one private routine, which either checks the feature and mocking
 * preferences or, for mocked data, skips that check. Each write that reaches storage, and each
 * removal, is copied to the debug entries repository.
 */
package app.ixsaria.data.repositories.devicelocation

import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.DebugDeviceLocationRepository
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class SecureLocationRepository @Inject constructor(
  private val secureStorage: SecureStorage,
  private val preferencesRepository: PreferencesRepository,
  private val debugPreferencesRepository: DebugPreferencesRepository,
  private val debugHiLocationEntriesRepository: DebugHiLocationEntriesRepository
) : DebugDeviceLocationRepository, HiLocationInfoRepository {
  override val hisLocationMapFlow: Flow<Map<HiSide, LocationInfo>> =
    secureStorage.hisLocationMapFlow.map {
      // Storage may emit null, which becomes an empty map so collectors never see null.
      it?.mapValues { (_, value) ->
        value.toLocationInfo()
      } ?: emptyMap()
    }

  private suspend fun saveHiLocation(
    hiSideToLocationInfoMap: Map<HiSide, LocationInfo>,
    forceSaving: Boolean
  ) {
    // An empty map returns before any preference read or storage write, so nothing is stored or
    // mirrored.
    if (hiSideToLocationInfoMap.isEmpty()) return
    if (canSaveHiLocation()) {
      secureStorage.saveHiLocation(hiSideToLocationInfoMap.mapValues {
        it.value.toHiLocationInfo()
      })
    } else if (forceSaving) {
      secureStorage.saveHiLocation(hiSideToLocationInfoMap.mapValues {
        it.value.toHiLocationInfo()
      })
    } else return
    debugHiLocationEntriesRepository.save(hiSideToLocationInfoMap)
  }

  override suspend fun saveHiLocation(hiSideToLocationInfoMap: Map<HiSide, LocationInfo>) {
    saveHiLocation(hiSideToLocationInfoMap, forceSaving = false)
  }

  override suspend fun removeHisLocation() {
    secureStorage.removeHisLocation()
    debugHiLocationEntriesRepository.deleteAll()
  }

  override suspend fun saveMockedHisLocation(hiSideLocationInfoMap: Map<HiSide, LocationInfo>) {
    saveHiLocation(hiSideLocationInfoMap, forceSaving = true)
  }

  override suspend fun removeMockedHisLocation() {
    // Mocked and real locations share one storage slot, so this clears both.
    removeHisLocation()
  }

  // Real locations are saved only when the feature is enabled and location mocking is off.
  private suspend fun canSaveHiLocation(): Boolean {
    if (!preferencesRepository.isFindMyHearingAidsEnabled.getValue()) {
      return false
    }
    if (debugPreferencesRepository.mockingHisLocationEnabled.getValue()) {
      return false
    }
    return true
  }
}
