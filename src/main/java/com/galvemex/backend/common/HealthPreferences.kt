/*
 * Holds a user's health settings; every field is nullable and defaults to null, so any subset can
 * be given.
 */
package com.galvemex.backend.common

data class HealthPreferences(
    val healthDataTracking: Boolean? = null,
    val weightMeasurementSystem: String? = null,
    val heightMeasurementSystem: String? = null,
    val distanceMeasurementSystem: String? = null,
    val firstDayOfWeek: String? = null,
    val units: String? = null,
    val healthNotifications: HealthNotifications? = null,
    val updatedOnUtc: String? = null
)
