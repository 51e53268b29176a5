/*
 * Groups normal and resting energy with automatic and manual exercise minutes as Int values.
 */
package com.galvemex.health.db.dto

data class EnergyDTO(
    val normal: Int,
    val resting: Int,
    val exerciseMinutesAutomatic: Int,
    val exerciseMinutesManual: Int
)
