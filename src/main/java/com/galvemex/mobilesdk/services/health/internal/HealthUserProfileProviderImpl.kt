package com.galvemex.mobilesdk.services.health.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.HealthUserProfile
import com.galvemex.mobilesdk.services.health.HealthUserProfileProvider

import java.util.Date

/**
 * @suppress
 */
internal class HealthUserProfileProviderImpl internal constructor(
    private val serviceImpl: HealthServiceImpl,
    private val healthCompProfile: HealthCompProfile
) : HealthUserProfileProvider {
    /**
     * Every profile read and write below runs through syncCond on the service's handler rather
     * than on the caller's thread.
     */
    private val handler: Handler = serviceImpl.handler

    /**
     * Returns the user profile of the health model which is valid at the given date.
     * If no health model is available at the given date, the current health model is returned as fallback.
     *
     * @param date The date for which the health model is required.
     *       If no date is given, the current health model is returned.
     *
     * @return The valid user profile at the given date.
     */
    @Throws(SMException::class)
    override fun getUserProfile(date: Date?): HealthUserProfile? {
        // A disposed service throws SMException here, before any work is handed to the handler.
        serviceImpl.throwIfDisposed(TAG, "getUserProfile()")
        return syncCond(handler) {
            if (date != null) {
                // A dated profile that converts to null does not end the lookup; it falls through
                // to the current profile below.
                healthCompProfile.getHealthProfile(date).toSdkProfile()?.let {
                    return@syncCond it
                }
            }

            // This can still return null when no current profile exists, which the nullable return
            // type allows.
            return@syncCond healthCompProfile.profile.toSdkProfile()
        }
    }

    /**
     * Updates the user's health model.
     *
     * @param userProfile The user's new health model.
     */
    override fun updateUserProfile(userProfile: HealthUserProfile) {
        serviceImpl.throwIfDisposed(TAG, "updateUserProfile()")
        syncCond(handler) {
            healthCompProfile.profile = userProfile.toComponentProfile()
        }
    }

    /**
     * Deletes the health profile of the current user.
     */
    override fun deleteCurrentUserProfile() {
        serviceImpl.throwIfDisposed(TAG, "deleteCurrentUserProfile()")
        syncCond(handler) {
            // Setting null is how the current profile is removed; there is no separate delete call
            // on the component.
            healthCompProfile.profile = null
        }
    }

    /**
     * Deletes any historical user profile data of the current user.
     *
     * @param preserveCurrentUserProfile whether the current user profile is kept.
     * @param result reports success or the error that occurred while deleting.
     */
    override fun deleteUserProfileHistory(preserveCurrentUserProfile: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // This method checks disposal through asyncCondCheckDisposed, unlike the other methods,
        // which call throwIfDisposed first.
        serviceImpl.asyncCondCheckDisposed(TAG, "deleteUserProfileHistory()") {
            healthCompProfile.deleteHealthProfileHistory(preserveCurrentUserProfile) { error ->
                result(
                    error?.let {
                        // A null error from the component means success.
                        AsyncResult.Failure(it.toSMError())
                    } ?: AsyncResult.Success(Unit)
                )
            }
        }
    }

    /**
     * Imports the given user profile history.
     *
     * @param result reports success or the error that occurred while writing.
     */
    override fun writeUserProfileHistory(history: Map<Date, HealthUserProfile?>, result: (AsyncResult<Unit, SMError>) -> Unit) {
        serviceImpl.throwIfDisposed(TAG, "writeUserProfileHistory()")

        // The history contents go only into the Private argument; the Public part is a fixed
        // label.
        PrivacyLoggerImpl.verbose(TAG, Public("writeUserProfileHistory history:"), Private(history.toString()))

        // The component keeps no empty (null) profiles, so those dates are left out.
        healthCompProfile.writeHealthProfileHistory(history.mapNotNull { (date, profile) -> profile?.let { date to it.toComponentProfile() } }.toMap()) { error ->
            result(
                if (error != null) {
                    AsyncResult.Failure(error.toSMError())
                } else {
                    AsyncResult.Success(Unit)
                }
            )
            // This logs after the result callback has returned. The error is converted again here
            // only to get its description.
            PrivacyLoggerImpl.debug(TAG, Public("writeUserProfileHistory result: " + (error?.toSMError()?.description ?: "Success")))
        }
    }
}
