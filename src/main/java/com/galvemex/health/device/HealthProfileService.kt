/*
 * Reads, stores and replaces the user's health profile and its dated history through
 * DataCoordinator. It pushes the current profile to every device that DeviceManager lists, by
 * serial number. The property and the suspend reads return directly. The history methods launch on
 * the service's own scope and report through a completion callback, with failures caught by
 * runCatching. Setting a profile and overwriting the history both end by sending the current
 * profile to the devices.
 */
package com.galvemex.health.device

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.extensions.toHealthError
import com.galvemex.health.profile.HealthProfile
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The user's health profile: kept with its history, and sent to the hearing aids, which need it
 * for their energy values.
 */
internal class HealthProfileService(
    override val coroutineContext: CoroutineContext,
    private val deviceManager: DeviceManager,
    private val dataCoordinator: DataCoordinator,
) : CoroutineScope {

    /**
     * The current profile. Setting one stores it and sends it to the devices; setting null clears
     * the history.
     */
    var userProfile: HealthProfile?
        get() = dataCoordinator.getCurrentHealthProfile()?.profile
        set(value) {
            // runBlocking holds the calling thread until storing and sending finish. The save
            // comes first, so the profile sent is the one just stored.
            runBlocking {
                if (value != null) {
                    dataCoordinator.saveHealthProfile(value)
                    sendHealthProfileToAllDevices(value)
                } else {
                    // Clearing also drops the current profile, and nothing is sent to the devices.
                    dataCoordinator.deleteProfileHistory(preserveCurrentProfile = false)
                }
            }
        }

    suspend fun getUserProfile(): HealthProfile? = dataCoordinator.getCurrentHealthProfileSuspend()?.profile

    /** The profile that was current on [date]. */
    fun getHealthProfile(date: Date): HealthProfile? = dataCoordinator.getHealthProfileOn(date.toInstant())?.profile

    /**
     * Entries without a profile are skipped, and entries sharing a creation instant keep the last
     * one. Any failure reaches completion as null rather than as an error.
     */
    fun getHealthProfileHistory(completion: (Map<Date, HealthProfile>?) -> Unit) {
        launch {
            completion(
                runCatching {
                    dataCoordinator.getAllProfileHistory()
                        .mapNotNull { dated -> dated.profile?.let { Date.from(dated.createdAt) to it } }
                        .toMap()
                }.getOrNull()
            )
        }
    }

    /**
     * The history is overwritten before the send. An error can therefore come from the send after
     * the stored history has already changed.
     */
    fun writeHealthProfileHistory(history: Map<Date, HealthProfile>, completion: (HealthError?) -> Unit) {
        launch {
            completion(
                runCatching {
                    dataCoordinator.overwriteHealthProfileHistory(history.mapKeys { it.key.toInstant() })
                    sendCurrentHealthProfileToAllDevices()
                }.exceptionOrNull()?.toHealthError()
            )
        }
    }

    fun deleteHealthProfileHistory(preserveCurrentProfile: Boolean, completion: (HealthError?) -> Unit) {
        launch {
            completion(
                runCatching { dataCoordinator.deleteProfileHistory(preserveCurrentProfile) }.exceptionOrNull()?.toHealthError()
            )
        }
    }

    /**
     * Does nothing when no current profile is stored.
     */
    suspend fun sendCurrentHealthProfileToAllDevices() {
        getUserProfile()?.let { sendHealthProfileToAllDevices(it) }
    }

    /**
     * Targets only the serial numbers DeviceManager knows at the moment of the call.
     */
    private suspend fun sendHealthProfileToAllDevices(profile: HealthProfile) =
        dataCoordinator.sendHealthProfileToDevices(profile, deviceManager.devicesInfo.map { it.serialNumber })
}
