/*
 * Reads and writes the user's health profile: the current one as a mutable property, past ones
 * looked up by date, and history edits reported through nullable-error callbacks.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.profile.HealthProfile
import java.util.Date

/**
 * The user's health profile and its history.
 */
internal interface HealthCompProfile {
    var profile: HealthProfile?

    fun getHealthProfile(date: Date): HealthProfile?

    fun deleteHealthProfileHistory(preserveCurrentProfile: Boolean, result: (HealthError?) -> Unit)

    fun writeHealthProfileHistory(history: Map<Date, HealthProfile>, result: (HealthError?) -> Unit)
}
