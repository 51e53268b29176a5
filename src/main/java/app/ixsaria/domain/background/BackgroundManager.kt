/*
 * Interface through which domain code asks for background work to be set up, run, scheduled or
 * cancelled, without depending on how that work executes. Most methods return Unit, so a caller
 * only issues a request and gets no outcome back. Only the two consent status checks and the two
 * foreground queries return values. The schedule and cancel pairs for the not-triggered events
 * take a Duration.
 */
package app.ixsaria.domain.background

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow

interface BackgroundManager {
    fun setupLogHealthData()

    fun setupLogConnectivityData()

    fun setupLogMonitoringData()

    fun cancelMonitoringDataLoggingNotTriggeredEvent()

    fun scheduleMonitoringDataLoggingNotTriggeredEvent(duration: Duration)

    fun cancelHealthDataLoggingNotTriggeredEvent()

    fun scheduleHealthDataLoggingNotTriggeredEvent(duration: Duration)

    fun scheduleConnectivityDataLoggingNotTriggeredEvent(duration: Duration)

    fun cancelAllBackgroundOperations()

    fun cancelHealthSyncBackgroundOperations()

    fun cancelBluetoothBackgroundOperations()

    fun cancelUserRelatedSync()

    fun getUsageTimeGoal()

    fun sendUsageTimeGoal()

    fun getStepGoal()

    fun sendStepGoal()

    fun deleteStepGoal()

    fun setupUserSync()

    fun createHealthProfile()

    fun getHealthProfile()

    fun deleteHealthProfile()

    fun createHealthDataAccount()

    fun deleteHealthDataAccount()

    fun enableHealthDataTracking()

    fun disableHealthDataTracking()

    fun setupHiInformation()

    fun setupHealthUpload()

    fun setupLogsUpload()

    fun getUserConsents()

    fun updateUserConsents()

    fun deleteWearingTimeGoal()

    fun setupHiInformationSync()

    fun setupHealthTimestampUpdate()

    fun updateMeasurementSystem()

    fun setupRendezvousIdsSync()

    fun setupHealthDataSync()

    fun runFileToFolderMigration()

    /**
     * These let callers poll whether the consent fetch or update has completed, since the matching
     * trigger methods return nothing.
     */
    fun isGetUserConsentsFinished(): Boolean

    fun isUpdateUserConsentsFinished(): Boolean

    /**
     * The Flow lets observers follow foreground changes over time, while isAppInForeground
     * suspends to give one current answer.
     */
    fun getIsAppInForegroundFlow(): Flow<Boolean>

    suspend fun isAppInForeground(): Boolean

    companion object {
        /**
         * Lives on the companion, so callers can read this five-minute limit without any instance.
         */
        val backgroundLimit = 5.minutes
    }
}
