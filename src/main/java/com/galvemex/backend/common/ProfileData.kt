/*
 * All profile fields are optional; gender defaults to AccountGender.NotShared when omitted.
 */
package com.galvemex.backend.common

data class ProfileData(
    val dateOfBirth: String? = null,
    val weightKilograms: Double? = null,
    val heightCentimeters: Double? = null,
    val gender: AccountGender = AccountGender.NotShared
)
