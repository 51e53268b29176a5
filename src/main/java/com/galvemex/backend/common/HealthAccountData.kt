/*
 * Holds a health account profile. Birth date, weight and height default to null, but gender must
 * always be passed, even as null.
 */
package com.galvemex.backend.common

data class HealthAccountData(
    val dateOfBirth: String? = null,
    val weightKilograms: Double? = null,
    val heightCentimeters: Double? = null,
    val gender: AccountGender?,
    val healthPreferences: HealthPreferences,
    val collectHealthDataConsent: Boolean,
    val createdOn: String
)
