package app.ixsaria.data.models

import app.ixsaria.domain.models.healthprofile.Gender
import kotlinx.serialization.Serializable

/**
 * HealthProfile
 *
 * Health profile data. Every field is optional.
 *
 * @property gender patient's gender.
 * @property dateOfBirth patient's date of birth.
 * @property heightCentimeters patient's height in centimeters.
 * @property weightKilograms patient's weight in kilograms.
 * @property createdOnUtc date and time of the health profile's creation.
 */
@Serializable
data class HealthProfile(
    val gender: Gender? = null,
    val dateOfBirth: String? = null,
    val heightCentimeters: Double? = null,
    val weightKilograms: Double? = null,
    val createdOnUtc: String? = null,
)
