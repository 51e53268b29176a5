/*
 * Typed profile entry using Date and Float; every constructor argument must be passed.
 */
package com.galvemex.backend.common

import java.util.Date

data class HealthProfileItem(
    val gender: AccountGender?,
    val dateOfBirth: Date?,
    val heightCentimeters: Float?,
    val weightKilograms: Float?,
    val createdOnUtc: Date
)
