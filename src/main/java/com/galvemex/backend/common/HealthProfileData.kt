/*
 * Same fields as HealthProfile, except the required timestamp is named createdOnUtc.
 */
package com.galvemex.backend.common

data class HealthProfileData(
    val dateOfBirth: String? = null,
    val heightCentimeters: Double? = null,
    val weightKilograms: Double? = null,
    val gender: AccountGender? = null,
    val createdOnUtc: String
)
