/*
 * Declares reading, updating and deleting the user's health profile, plus bulk writes and deletes
 * of its dated history.
 */
package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import java.util.Date

/**
 * The user's health profile and its history.
 */
interface HealthUserProfileProvider {
    /**
     * date defaults to null, and the result is null when no profile is returned.
     */
    fun getUserProfile(date: Date? = null): HealthUserProfile?

    fun updateUserProfile(userProfile: HealthUserProfile)

    fun deleteCurrentUserProfile()

    /**
     * preserveCurrentUserProfile chooses whether the current profile survives.
     */
    fun deleteUserProfileHistory(preserveCurrentUserProfile: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * A date in the history map may map to a null profile.
     */
    fun writeUserProfileHistory(history: Map<Date, HealthUserProfile?>, result: (AsyncResult<Unit, SMError>) -> Unit)
}
