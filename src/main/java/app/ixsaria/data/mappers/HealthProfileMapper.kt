/*
 * Copies a health profile field by field between the domain UserHealthProfile and the stored
 * HealthProfile, in both directions, with no unit, date or null conversion.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.HealthProfile
import app.ixsaria.domain.models.healthprofile.UserHealthProfile

@Suppress("WeakerAccess")
fun UserHealthProfile.toHealthProfile(): HealthProfile {
  return HealthProfile(
      gender = this.gender,
      dateOfBirth = this.dateOfBirth,
      heightCentimeters = this.heightCentimeters,
      weightKilograms = this.weightKilograms,
      createdOnUtc = this.createdOnUtc
  )
}

/**
 * Each field is passed through unchanged, so any check on height, weight or date of birth must
 * happen outside this mapper.
 */
fun HealthProfile.toUserHealthProfile(): UserHealthProfile {
  return UserHealthProfile(
      gender = this.gender,
      dateOfBirth = this.dateOfBirth,
      heightCentimeters = this.heightCentimeters,
      weightKilograms = this.weightKilograms,
      createdOnUtc = this.createdOnUtc
  )
}
