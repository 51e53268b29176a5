/*
 * Copies live heart-rate readings and health preferences between the stored data models and the
 * domain models, one extension function per direction. A heart-rate reading is stored with only
 * its rate and quality factor. Each preference measurement system is stored as its
 * humanReadableName string and is turned back into a MeasurementSystem with
 * MeasurementSystem.fromName. Only the field names and those string conversions link the two
 * sides.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.HealthPreferences
import app.ixsaria.data.models.health.PersistedLiveHeartRateData
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences

fun SmoothedLiveHeartRateData.toPersistedLiveHeartRateData(): PersistedLiveHeartRateData {
  return PersistedLiveHeartRateData(
      heartRate = heartRate,
      qualityFactor = qualityFactor
  )
}

@Suppress("unused")
fun PersistedLiveHeartRateData.toSmoothedLiveHeartRateData(): SmoothedLiveHeartRateData {
  // The stored model has no type, so every restored reading is marked INVALID whatever type it had
  // before it was saved.
  return SmoothedLiveHeartRateData(
      heartRate = heartRate,
      qualityFactor = qualityFactor,
      type = SmoothedLiveHeartRateData.Type.INVALID
  )
}


@Suppress("WeakerAccess")
fun HealthPreferences.toDataHealthPreferences(): UserHealthPreferences {
  // A round trip keeps a measurement system only if fromName accepts the humanReadableName strings
  // that toHealthPreferences writes.
  return UserHealthPreferences(
      healthDataTracking = this.healthDataTracking,
      weightMeasurementSystem = MeasurementSystem.fromName(this.weightMeasurementSystem),
      heightMeasurementSystem = MeasurementSystem.fromName(this.heightMeasurementSystem),
      distanceMeasurementSystem = MeasurementSystem.fromName(this.distanceMeasurementSystem),
      firstDayOfWeek = this.firstDayOfWeek,
      units = this.units
  )
}

@Suppress("WeakerAccess")
fun UserHealthPreferences.toHealthPreferences(): HealthPreferences {
  // The safe calls keep an unset measurement system as null in storage instead of failing.
  return HealthPreferences(
      healthDataTracking = this.healthDataTracking,
      weightMeasurementSystem = this.weightMeasurementSystem?.humanReadableName,
      heightMeasurementSystem = this.heightMeasurementSystem?.humanReadableName,
      distanceMeasurementSystem = this.distanceMeasurementSystem?.humanReadableName,
      firstDayOfWeek = this.firstDayOfWeek,
      units = this.units
  )
}
