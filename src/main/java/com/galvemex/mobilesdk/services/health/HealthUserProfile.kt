package com.galvemex.mobilesdk.services.health

import java.util.Date

/**
 * The user's body data that health values are computed with.
 */
data class HealthUserProfile(
    val dateOfBirth: Date,
    val heightCentimeters: Double,
    val weightKilograms: Double,
    val gender: Gender,
) {
    companion object {
        private const val ONE_DAY_IN_MS = 86_400_000L

        /**
         * The latest date of birth a profile may have: one day before the youngest age allowed.
         */
        val youngestDateOfBirth: Date
            get() = Date(com.galvemex.health.profile.HealthProfile.maxBirthDate().time - ONE_DAY_IN_MS)
    }
}
