/*
 * Body measurements record; only createdOn must be given, the other fields default to null.
 */
package com.galvemex.backend.common

data class HealthProfile(
    val dateOfBirth: String? = null,
    val heightCentimeters: Double? = null,
    val weightKilograms: Double? = null,
    val gender: AccountGender? = null,
    val createdOn: String
)
