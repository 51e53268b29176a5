/*
 * Bundles the user's goals with their health notification settings.
 */
package com.galvemex.backend.common

data class ConfirmHealthPreferencesData (

    val goals: Goals,
    val healthNotifications: HealthNotifications
)
