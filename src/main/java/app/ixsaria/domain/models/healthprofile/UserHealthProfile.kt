/*
 * Holds a user's gender, birth date, height and weight; isEmptyProfile returns true if any of
 * these four is null.
 */
package app.ixsaria.domain.models.healthprofile

data class UserHealthProfile(
    val gender: Gender? = null,
    val dateOfBirth: String? = null,
    val heightCentimeters: Double? = null,
    val weightKilograms: Double? = null,
    val createdOnUtc: String? = null,
) {
    // createdOnUtc is not required for a complete profile
    fun isEmptyProfile(): Boolean =
        gender == null || dateOfBirth == null || heightCentimeters == null || weightKilograms == null
    companion object {
        /**
         * All-null instance, so isEmptyProfile returns true for it.
         */
        val NO_DATA = UserHealthProfile()
    }
}
