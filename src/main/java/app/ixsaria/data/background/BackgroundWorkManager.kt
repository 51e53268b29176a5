/*
 * Schedules and cancels the app's background jobs through WorkManager and reports whether the app
 * process is in the foreground. Each public method picks a worker class and a string constant. It
 * then either builds the request inline or calls shared helpers that add exponential backoff and,
 * in most cases, a connected-network constraint. Every request is enqueued as unique work whose
 * name equals its tag, so cancelling by unique name or by tag reaches the same jobs. Opposing
 * operations, such as sending versus deleting a goal, cancel each other's tags before enqueuing.
 * Foreground state is read from the process lifecycle owner, either as a one-shot check or as a
 * flow of changes.
 */
package app.ixsaria.data.background

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import app.ixsaria.data.background.workers.ConnectivityDataLoggingNotTriggeredWorker
import app.ixsaria.data.background.workers.CreateHealthDataAccountWorker
import app.ixsaria.data.background.workers.CreateHealthProfileWorker
import app.ixsaria.data.background.workers.DeleteHealthDataAccountWorker
import app.ixsaria.data.background.workers.DeleteHealthProfileWorker
import app.ixsaria.data.background.workers.DeleteStepGoalWorker
import app.ixsaria.data.background.workers.DeleteUsageTimeGoalWorker
import app.ixsaria.data.background.workers.DisableHealthDataTrackingSyncWorker
import app.ixsaria.data.background.workers.EnableHealthDataTrackingSyncWorker
import app.ixsaria.data.background.workers.FileToFolderMigrationWorker
import app.ixsaria.data.background.workers.GetHealthProfileWorker
import app.ixsaria.data.background.workers.GetStepGoalWorker
import app.ixsaria.data.background.workers.GetUsageTimeGoalWorker
import app.ixsaria.data.background.workers.GetUserConsentsWorker
import app.ixsaria.data.background.workers.HealthDataLoggingNotTriggeredWorker
import app.ixsaria.data.background.workers.HiInformationWorker
import app.ixsaria.data.background.workers.LogConnectivityDataWorker
import app.ixsaria.data.background.workers.LogHealthDataWorker
import app.ixsaria.data.background.workers.LogMonitoringDataWorker
import app.ixsaria.data.background.workers.MonitoringDataLoggingNotTriggeredWorker
import app.ixsaria.data.background.workers.SendStepGoalWorker
import app.ixsaria.data.background.workers.SendUsageTimeGoalWorker
import app.ixsaria.data.background.workers.SyncHealthDataWorker
import app.ixsaria.data.background.workers.SyncHiInformationWorker
import app.ixsaria.data.background.workers.SyncRendezvousIdsWorker
import app.ixsaria.data.background.workers.SyncUserWorker
import app.ixsaria.data.background.workers.UpdateMeasurementSystemWorker
import app.ixsaria.data.background.workers.UpdateTimestampWorker
import app.ixsaria.data.background.workers.UpdateUserConsentsWorker
import app.ixsaria.data.background.workers.UploadLogsWorker
import app.ixsaria.data.background.workers.uploadhealthdata.UploadHealthDataWorker
import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea

import dagger.Lazy

import javax.inject.Provider

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Implements BackgroundManager on top of a single WorkManager instance. The lifecycle owner is
 * wrapped in a Provider and resolved on every use, and mainDispatcher is used only to add and
 * remove the lifecycle observer.
 */
class BackgroundWorkManager(
    workManager: Lazy<WorkManager>,
    internal val processLifecycleOwner: Provider<LifecycleOwner>,
    private val mainDispatcher: CoroutineDispatcher,
    private val logger: AppLogger,
) : BackgroundManager {
    /**
     * Resolving the Lazy here obtains WorkManager when this class is constructed rather than on
     * first use, and every method afterwards shares this one instance.
     */
    private val workManager: WorkManager = workManager.get()

    /**
     * Shared by all network-bound requests. NetworkType.CONNECTED lets work run on any connected
     * network and keeps it queued while the device is offline.
     */
    private val networkConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Existing sync jobs under the tag are cancelled before the new request is built. The request
     * carries no network constraint, so it may run offline, and its retries back off exponentially
     * from 30 seconds.
     */
    override fun setupHealthDataSync() {
        logger.v(FunctionalArea.WORK_MANGER, "Setup health data sync")
        cancelAllWorkByTag(HEALTH_SYNC_TAG)
        logger.v(FunctionalArea.WORK_MANGER, "Create one time work request for - $HEALTH_SYNC_TAG")
        val work =
            OneTimeWorkRequest.Builder(SyncHealthDataWorker::class.java)
                .addTag(HEALTH_SYNC_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )

        // KEEP means that if unfinished work already holds this unique name, the new request is
        // dropped instead of replacing it.
        enqueueUniqueWork(
            work,
            HEALTH_SYNC_TAG,
            ExistingWorkPolicy.KEEP,
        )
    }

    /**
     * Uploads health data every 4 hours while a network is connected. UPDATE changes an existing
     * periodic entry in place instead of cancelling it, so calling this again does not interrupt
     * an upload that is already running.
     */
    override fun setupHealthUpload() {
        val frequency = UPLOAD_HEALTH_DATA_INTERVAL.toJavaDuration()

        val uploadHealthData =
            PeriodicWorkRequestBuilder<UploadHealthDataWorker>(frequency)
                .setConstraints(networkConstraints)
                .addTag(UPLOAD_HEALTH_DATA_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )
                .build()

        logger.v(FunctionalArea.WORK_MANGER, "Create periodic work request for $UPLOAD_HEALTH_DATA_TAG")
        workManager.enqueueUniquePeriodicWork(
            UPLOAD_HEALTH_DATA_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            uploadHealthData,
        )
    }

    /**
     * Cancels pending fetches and deletes of the same goal, so that only the send remains queued
     * for the usage time goal; REPLACE also drops any earlier send that is still unfinished.
     */
    override fun sendUsageTimeGoal() {
        cancelAllWorkByTag(GET_USAGE_TIME_GOAL, DELETE_USAGE_TIME_GOAL)
        createOneTimeNetworkWorkRequest<SendUsageTimeGoalWorker>(SEND_USAGE_TIME_GOAL)
    }

    override fun sendStepGoal() {
        cancelAllWorkByTag(GET_STEP_GOAL, DELETE_STEP_GOAL)
        createOneTimeNetworkWorkRequest<SendStepGoalWorker>(SEND_STEP_GOAL)
    }

    /**
     * Same pattern as the other goal methods: the send and delete tags for the step goal are
     * cancelled, so only the fetch is left for that goal.
     */
    override fun getStepGoal() {
        cancelAllWorkByTag(SEND_STEP_GOAL, DELETE_STEP_GOAL)
        createOneTimeNetworkWorkRequest<GetStepGoalWorker>(GET_STEP_GOAL)
    }

    override fun getUsageTimeGoal() {
        cancelAllWorkByTag(DELETE_USAGE_TIME_GOAL, SEND_USAGE_TIME_GOAL)
        createOneTimeNetworkWorkRequest<GetUsageTimeGoalWorker>(GET_USAGE_TIME_GOAL)
    }

    override fun deleteStepGoal() {
        cancelAllWorkByTag(GET_STEP_GOAL, SEND_STEP_GOAL)
        createOneTimeNetworkWorkRequest<DeleteStepGoalWorker>(DELETE_STEP_GOAL)
    }

    /**
     * The wearing time goal shares the usage time tags, so this delete cancels usage time fetch
     * and send work.
     */
    override fun deleteWearingTimeGoal() {
        cancelAllWorkByTag(GET_USAGE_TIME_GOAL, SEND_USAGE_TIME_GOAL)
        createOneTimeNetworkWorkRequest<DeleteUsageTimeGoalWorker>(DELETE_USAGE_TIME_GOAL)
    }

    /**
     * Runs three steps in order: health sync cancellation, which spares a running sync, then the
     * listed unique jobs, then the user-related jobs.
     */
    override fun cancelAllBackgroundOperations() {
        cancelHealthSyncBackgroundOperations()
        cancelUniqueWork(
            HI_INFORMATION_TAG,
            SYNC_RENDEZVOUS_IDS_TAG,
            CREATE_HEALTH_DATA_ACCOUNT_TAG,
            LOG_HEALTH_DATA_TAG,
            LOG_MONITORING_DATA_TAG,
        )
        cancelUserRelatedSync()
    }

    /**
     * Timestamp updates are always cancelled. The health sync is cancelled only when the last work
     * info for its tag is not RUNNING, so a sync in progress is allowed to finish.
     */
    override fun cancelHealthSyncBackgroundOperations() {
        cancelAllWorkByTag(HEALTH_SETUP_TIMESTAMP_TAG)
        // get() blocks the calling thread until WorkManager returns the list.
        val healthSyncWorkInfos =
            workManager
                .getWorkInfosByTag(HEALTH_SYNC_TAG)
                .get()
        // Only the last entry is checked. With [SUCCEEDED, RUNNING] the sync is left alone, and
        // with [RUNNING, ENQUEUED] everything under the tag is cancelled. For an empty list,
        // lastOrNull gives null, null differs from RUNNING, and the cancel runs with nothing to
        // act on.
        if (healthSyncWorkInfos.lastOrNull()?.state != WorkInfo.State.RUNNING) {
            cancelAllWorkByTag(HEALTH_SYNC_TAG)
        }
    }

    /**
     * Covers the user, consent and information jobs as well as the periodic health upload, which
     * also stops when user work is cancelled.
     */
    override fun cancelUserRelatedSync() {
        cancelUniqueWork(SYNC_USER_TAG, HI_INFORMATION_TAG, SYNC_HI_INFORMATION_TAG, UPLOAD_HEALTH_DATA_TAG, UPDATE_USER_CONSENTS_TAG, GET_USER_CONSENTS_TAG)
    }

    /**
     * Delegates entirely to health sync cancellation, so it stops timestamp updates and any health
     * sync that is not running.
     */
    override fun cancelBluetoothBackgroundOperations() {
        cancelHealthSyncBackgroundOperations()
    }

    /**
     * STARTED or RESUMED counts as foreground, while CREATED, the state after the app is stopped,
     * counts as background.
     */
    override suspend fun isAppInForeground(): Boolean = processLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun getIsAppInForegroundFlow(): Flow<Boolean> =
        callbackFlow {
            // Lifecycle callbacks cannot suspend, so trySend is used. onStart maps to true and
            // onStop maps to false.
            val foregroundObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    trySend(true)
                }

                override fun onStop(owner: LifecycleOwner) {
                    trySend(false)
                }
            }

            // The current state is emitted before the observer is added, so a collector gets a
            // value at once even if no lifecycle event follows.
            send(isAppInForeground())

            // Observers must be added on the main thread. A newly added observer is replayed the
            // events up to the current state, so if the app is already started, onStart sends true
            // again. The distinctUntilChanged at the end drops that repeat.
            withContext(mainDispatcher) {
                processLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
            }

            // awaitClose suspends until the collector cancels or the channel closes. Only then is
            // the observer removed.
            awaitClose {
                // The block runs while the producer scope is being cancelled. Adding
                // NonCancellable detaches the removal from that scope, so it still runs on the
                // main thread.
                launch(mainDispatcher + NonCancellable) {
                    processLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
                }
            }
        }.distinctUntilChanged()

    /**
     * Returns true when no work exists under the tag, because firstOrNull gives null and the elvis
     * falls back to true. Otherwise only the first entry is checked, and isFinished holds for
     * SUCCEEDED, FAILED and CANCELLED. The call blocks on get().
     */
    override fun isUpdateUserConsentsFinished(): Boolean {
        val workInfos =
            workManager
                .getWorkInfosByTag(UPDATE_USER_CONSENTS_TAG)
                .get()

        val workInfo = workInfos.firstOrNull()

        return workInfo?.state?.isFinished ?: true
    }

    /**
     * Applies the same rule to the consent fetch: no work under the tag counts as finished, and
     * only the first work info is checked.
     */
    override fun isGetUserConsentsFinished(): Boolean {
        val workInfos =
            workManager
                .getWorkInfosByTag(GET_USER_CONSENTS_TAG)
                .get()

        val workInfo = workInfos.firstOrNull()

        return workInfo?.state?.isFinished ?: true
    }

    /**
     * Enable and disable cancel each other's tag, so the one called last is the only one left
     * queued.
     */
    override fun enableHealthDataTracking() {
        cancelAllWorkByTag(DISABLE_HEALTH_DATA_TRACKING)
        createOneTimeNetworkWorkRequest<EnableHealthDataTrackingSyncWorker>(
            ENABLE_HEALTH_DATA_TRACKING,
        )
    }

    override fun disableHealthDataTracking() {
        cancelAllWorkByTag(ENABLE_HEALTH_DATA_TRACKING)
        createOneTimeNetworkWorkRequest<DisableHealthDataTrackingSyncWorker>(
            DISABLE_HEALTH_DATA_TRACKING,
        )
    }

    /**
     * Removes the delayed event set up by scheduleHealthDataLoggingNotTriggeredEvent before its
     * delay runs out.
     */
    override fun cancelHealthDataLoggingNotTriggeredEvent() {
        cancelUniqueWork(SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED)
    }

    override fun cancelMonitoringDataLoggingNotTriggeredEvent() {
        cancelUniqueWork(SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED)
    }

    /**
     * Logs monitoring data hourly while a network is connected. UPDATE keeps a single entry under
     * the tag no matter how often this is called.
     */
    override fun setupLogMonitoringData() {
        val frequency = LOG_MONITORING_DATA_INTERVAL.toJavaDuration()

        val logMonitoringData =
            PeriodicWorkRequestBuilder<LogMonitoringDataWorker>(frequency)
                .setConstraints(networkConstraints)
                .addTag(LOG_MONITORING_DATA_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )
                .build()

        logger.v(FunctionalArea.WORK_MANGER, "Create periodic work request for $LOG_MONITORING_DATA_TAG")
        workManager.enqueueUniquePeriodicWork(
            LOG_MONITORING_DATA_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            logMonitoringData,
        )
    }

    /**
     * Same as monitoring logging, but for health data, also hourly. The local name
     * uploadHealthData holds the health logging request.
     */
    override fun setupLogHealthData() {
        val frequency = LOG_HEALTH_DATA_INTERVAL.toJavaDuration()

        val uploadHealthData =
            PeriodicWorkRequestBuilder<LogHealthDataWorker>(frequency)
                .setConstraints(networkConstraints)
                .addTag(LOG_HEALTH_DATA_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )
                .build()

        logger.v(FunctionalArea.WORK_MANGER, "Create periodic work request for $LOG_HEALTH_DATA_TAG")
        workManager.enqueueUniquePeriodicWork(
            LOG_HEALTH_DATA_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            uploadHealthData,
        )
    }

    /**
     * Connectivity logging also runs hourly on a connected network under its own unique name.
     */
    override fun setupLogConnectivityData() {
        val frequency = LOG_CONNECTIVITY_DATA_INTERVAL.toJavaDuration()

        val uploadHealthData =
            PeriodicWorkRequestBuilder<LogConnectivityDataWorker>(frequency)
                .setConstraints(networkConstraints)
                .addTag(LOG_CONNECTIVITY_DATA_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )
                .build()

        logger.v(FunctionalArea.WORK_MANGER, "Create periodic work request for $LOG_CONNECTIVITY_DATA_TAG")
        workManager.enqueueUniquePeriodicWork(
            LOG_CONNECTIVITY_DATA_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            uploadHealthData,
        )
    }

    /**
     * Builds the same kind of periodic request as the setup methods. The default interval of 15
     * minutes is the shortest repeat interval WorkManager accepts.
     */
    private inline fun <reified W : ListenableWorker> createPeriodicWorkRequest(
        tag: String,
        repeatInterval: Duration = TIMESTAMP_UPDATE_INTERVAL,
    ) {
        val work =
            PeriodicWorkRequestBuilder<W>(repeatInterval.toJavaDuration())
                .setConstraints(networkConstraints)
                .addTag(tag)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )
                .build()

        logger.v(FunctionalArea.WORK_MANGER, "Create periodic work request for $tag")
        workManager.enqueueUniquePeriodicWork(
            tag,
            ExistingPeriodicWorkPolicy.UPDATE,
            work,
        )
    }

    /**
     * REPLACE cancels unfinished work with the same name, including a job that is running, and
     * enqueues this request in its place. With the default zero delay, the work becomes eligible
     * as soon as a network is connected.
     */
    private inline fun <reified W : ListenableWorker> createOneTimeNetworkWorkRequest(
        tag: String,
        delay: Duration = Duration.ZERO,
    ) {
        logger.v(FunctionalArea.WORK_MANGER, "Create one time network work request for - $tag")

        val builder =
            OneTimeWorkRequestBuilder<W>()
                .setConstraints(networkConstraints)
                .setInitialDelay(delay.toJavaDuration())
                .addTag(tag)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )

        enqueueUniqueWork(
            oneTimeWorkRequestBuilder = builder,
            uniqueWorkName = tag,
            existingWorkPolicy = ExistingWorkPolicy.REPLACE,
        )
    }

    /**
     * Has no network constraint and uses KEEP, so a second call is ignored while an earlier
     * request under the same name has not finished.
     */
    private inline fun <reified W : ListenableWorker> createOneTimeRequest(tag: String) {
        logger.v(FunctionalArea.WORK_MANGER, "Create one time work request for - $tag")

        val builder =
            OneTimeWorkRequestBuilder<W>()
                .addTag(tag)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )

        enqueueUniqueWork(
            oneTimeWorkRequestBuilder = builder,
            uniqueWorkName = tag,
            existingWorkPolicy = ExistingWorkPolicy.KEEP,
        )
    }

    /**
     * The builder is turned into a request only here, so each enqueue gets a new request built
     * from the builder it was given.
     */
    private fun enqueueUniqueWork(
        oneTimeWorkRequestBuilder: OneTimeWorkRequest.Builder,
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
    ) {
        logger.v(FunctionalArea.WORK_MANGER, "Enqueue unique work $uniqueWorkName")

        workManager.enqueueUniqueWork(
            uniqueWorkName,
            existingWorkPolicy,
            oneTimeWorkRequestBuilder.build(),
        )
    }

    /**
     * The fold starts from an empty string, so names "a" and "b" are logged as ", a, b". Each name
     * is then cancelled separately.
     */
    private fun cancelUniqueWork(vararg names: String) {
        logger.v(FunctionalArea.WORK_MANGER, "Cancel unique work ${names.fold("") { acc, name -> "$acc, $name" }}")
        names.forEach {
            workManager.cancelUniqueWork(it)
        }
    }

    /**
     * Uses the same log format as cancelUniqueWork. Every job carrying each tag is cancelled,
     * whatever its unique name.
     */
    private fun cancelAllWorkByTag(vararg tags: String) {
        logger.v(FunctionalArea.WORK_MANGER, "Cancel all work by tag ${tags.fold("") { acc, name -> "$acc, $name" }}")
        tags.forEach {
            workManager.cancelAllWorkByTag(it)
        }
    }

    /**
     * Refreshes the health timestamp every 15 minutes on a connected network.
     * cancelHealthSyncBackgroundOperations cancels this tag unconditionally.
     */
    override fun setupHealthTimestampUpdate() {
        val frequency = TIMESTAMP_UPDATE_INTERVAL.toJavaDuration()

        val work =
            PeriodicWorkRequestBuilder<UpdateTimestampWorker>(frequency)
                .setConstraints(networkConstraints)
                .addTag(HEALTH_SETUP_TIMESTAMP_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )
                .build()

        logger.v(FunctionalArea.WORK_MANGER, "Create periodic work request for $HEALTH_SETUP_TIMESTAMP_TAG")
        workManager.enqueueUniquePeriodicWork(
            HEALTH_SETUP_TIMESTAMP_TAG,
            ExistingPeriodicWorkPolicy.UPDATE,
            work,
        )
    }

    /**
     * These setup methods are thin wrappers: each one enqueues a network-bound one-time job with
     * REPLACE under its own tag.
     */
    override fun setupRendezvousIdsSync() {
        createOneTimeNetworkWorkRequest<SyncRendezvousIdsWorker>(
            SYNC_RENDEZVOUS_IDS_TAG,
        )
    }

    override fun setupHiInformationSync() {
        createOneTimeNetworkWorkRequest<SyncHiInformationWorker>(
            SYNC_HI_INFORMATION_TAG,
        )
    }

    /**
     * Unlike the other setup methods, this one runs without a network constraint and keeps an
     * unfinished earlier request instead of replacing it.
     */
    override fun setupHiInformation() {
        createOneTimeRequest<HiInformationWorker>(HI_INFORMATION_TAG)
    }

    override fun setupUserSync() {
        createOneTimeNetworkWorkRequest<SyncUserWorker>(SYNC_USER_TAG)
    }

    /**
     * The completion of this job can be polled with isUpdateUserConsentsFinished, which reads the
     * same tag.
     */
    override fun updateUserConsents() {
        createOneTimeNetworkWorkRequest<UpdateUserConsentsWorker>(UPDATE_USER_CONSENTS_TAG)
    }

    override fun createHealthDataAccount() {
        createOneTimeNetworkWorkRequest<CreateHealthDataAccountWorker>(CREATE_HEALTH_DATA_ACCOUNT_TAG)
    }

    override fun deleteHealthDataAccount() {
        createOneTimeNetworkWorkRequest<DeleteHealthDataAccountWorker>(DELETE_HEALTH_DATA_ACCOUNT_TAG)
    }

    /**
     * Its progress is read back through isGetUserConsentsFinished.
     */
    override fun getUserConsents() {
        createOneTimeNetworkWorkRequest<GetUserConsentsWorker>(GET_USER_CONSENTS_TAG)
    }

    override fun createHealthProfile() {
        createOneTimeNetworkWorkRequest<CreateHealthProfileWorker>(CREATE_HEALTH_PROFILE)
    }

    override fun getHealthProfile() {
        createOneTimeNetworkWorkRequest<GetHealthProfileWorker>(GET_HEALTH_PROFILE)
    }

    override fun deleteHealthProfile() {
        createOneTimeNetworkWorkRequest<DeleteHealthProfileWorker>(DELETE_HEALTH_PROFILE)
    }

    override fun updateMeasurementSystem() {
        createOneTimeNetworkWorkRequest<UpdateMeasurementSystemWorker>(UPDATE_MEASUREMENT_SYSTEM_TAG)
    }

    /**
     * Log upload reuses the 15-minute timestamp interval rather than an interval of its own.
     */
    override fun setupLogsUpload() {
        val frequency = TIMESTAMP_UPDATE_INTERVAL.toJavaDuration()

        val uploadLogs =
            PeriodicWorkRequestBuilder<UploadLogsWorker>(frequency)
                .setConstraints(networkConstraints)
                .addTag(UPLOAD_LOGS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )
                .build()

        logger.v(FunctionalArea.WORK_MANGER, "Create periodic work request for $UPLOAD_LOGS")
        workManager.enqueueUniquePeriodicWork(
            UPLOAD_LOGS,
            ExistingPeriodicWorkPolicy.UPDATE,
            uploadLogs,
        )
    }

    /**
     * The migration needs no network and uses KEEP, so repeated calls do not start a second
     * migration while one is pending or running.
     */
    override fun runFileToFolderMigration() {
        createOneTimeRequest<FileToFolderMigrationWorker>(RUN_FILE_TO_FOLDER_MIGRATION)
    }

    /**
     * REPLACE restarts the countdown on every call. Calling with 2 hours and then again 90 minutes
     * later with 2 hours makes the worker eligible 3.5 hours after the first call, or later if no
     * network is connected at that point.
     */
    override fun scheduleHealthDataLoggingNotTriggeredEvent(duration: Duration) {
        logger.v(FunctionalArea.WORK_MANGER, "Create one time network work request for - $SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED")
        val work =
            OneTimeWorkRequestBuilder<HealthDataLoggingNotTriggeredWorker>()
                .setConstraints(networkConstraints)
                .setInitialDelay(duration.toJavaDuration())
                .addTag(SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )

        enqueueUniqueWork(
            work,
            SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED,
            ExistingWorkPolicy.REPLACE,
        )
    }

    /**
     * Uses the same restart-on-call rule as the health event;
     * cancelMonitoringDataLoggingNotTriggeredEvent removes it early.
     */
    override fun scheduleMonitoringDataLoggingNotTriggeredEvent(duration: Duration) {
        logger.v(FunctionalArea.WORK_MANGER, "Create one time network work request for - $SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED")
        val work =
            OneTimeWorkRequestBuilder<MonitoringDataLoggingNotTriggeredWorker>()
                .setConstraints(networkConstraints)
                .setInitialDelay(duration.toJavaDuration())
                .addTag(SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )

        enqueueUniqueWork(
            work,
            SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED,
            ExistingWorkPolicy.REPLACE,
        )
    }

    /**
     * Connectivity logging gets the same restartable delay, under its own unique name.
     */
    override fun scheduleConnectivityDataLoggingNotTriggeredEvent(duration: Duration) {
        logger.v(FunctionalArea.WORK_MANGER, "Create one time network work request for - $SCHEDULE_CONNECTIVITY_DATA_LOGGING_NOT_TRIGGERED")
        val work =
            OneTimeWorkRequestBuilder<ConnectivityDataLoggingNotTriggeredWorker>()
                .setConstraints(networkConstraints)
                .setInitialDelay(duration.toJavaDuration())
                .addTag(SCHEDULE_CONNECTIVITY_DATA_LOGGING_NOT_TRIGGERED)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    BACKOFF_INITIAL_DELAY.toJavaDuration(),
                )

        enqueueUniqueWork(
            work,
            SCHEDULE_CONNECTIVITY_DATA_LOGGING_NOT_TRIGGERED,
            ExistingWorkPolicy.REPLACE,
        )
    }

    /**
     * Each string serves as both the tag and the unique work name of its job, so cancelling by
     * name or by tag reaches the same work.
     */
    companion object {
        const val HEALTH_SYNC_TAG = "health_sync"
        const val UPLOAD_HEALTH_DATA_TAG = "upload_health_data"
        const val HEALTH_SETUP_TIMESTAMP_TAG = "health_setup_timestamp"
        const val HI_INFORMATION_TAG = "hi_information_tag"
        const val SYNC_USER_TAG = "sync_user"
        const val SYNC_HI_INFORMATION_TAG = "sync_hi_information_tag"
        const val SYNC_RENDEZVOUS_IDS_TAG = "sync_rendezvous_ids_tag"
        const val UPDATE_USER_CONSENTS_TAG = "update_user_consents"
        const val GET_USER_CONSENTS_TAG = "get_user_contests"
        const val CREATE_HEALTH_DATA_ACCOUNT_TAG = "create_health_data_account"
        const val DELETE_HEALTH_DATA_ACCOUNT_TAG = "delete_health_data_account"
        const val CREATE_HEALTH_PROFILE = "create_health_profile"
        const val GET_HEALTH_PROFILE = "get_health_profile"
        const val DELETE_HEALTH_PROFILE = "delete_health_profile"
        const val SEND_USAGE_TIME_GOAL = "send_usage_time_goal"
        const val GET_USAGE_TIME_GOAL = "get_usage_time_goal"
        const val DELETE_USAGE_TIME_GOAL = "delete_usage_time_goal"
        const val SEND_STEP_GOAL = "send_step_goal"
        const val GET_STEP_GOAL = "get_step_goal"
        const val DELETE_STEP_GOAL = "delete_step_goal"
        const val UPDATE_MEASUREMENT_SYSTEM_TAG = "update_measurement_system"
        const val UPLOAD_LOGS = "upload_logs"
        const val SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED = "schedule_health_data_logging_not_triggered"
        const val SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED = "schedule_monitoring_data_logging_not_triggered"
        const val SCHEDULE_CONNECTIVITY_DATA_LOGGING_NOT_TRIGGERED = "schedule_connectivity_data_logging_not_triggered"
        const val LOG_MONITORING_DATA_TAG = "log_monitoring_data"
        const val LOG_HEALTH_DATA_TAG = "log_health_data"
        const val RUN_FILE_TO_FOLDER_MIGRATION = "run_file_to_folder_migration"
        const val ENABLE_HEALTH_DATA_TRACKING = "enable_health_data_tracking"
        const val DISABLE_HEALTH_DATA_TRACKING = "disable_health_data_tracking"
        const val LOG_CONNECTIVITY_DATA_TAG = "log_connectivity_data"
        /**
         * This 15-minute interval drives both timestamp updates and log uploads.
         */
        val TIMESTAMP_UPDATE_INTERVAL = 15.toDuration(DurationUnit.MINUTES)
        val LOG_CONNECTIVITY_DATA_INTERVAL = 1.toDuration(DurationUnit.HOURS)
        val LOG_MONITORING_DATA_INTERVAL = 1.toDuration(DurationUnit.HOURS)
        val LOG_HEALTH_DATA_INTERVAL = 1.toDuration(DurationUnit.HOURS)
        /**
         * Health uploads run every 4 hours, four times longer than the hourly logging jobs above.
         */
        val UPLOAD_HEALTH_DATA_INTERVAL = 4.toDuration(DurationUnit.HOURS)
        /**
         * With EXPONENTIAL backoff, retries wait 30 seconds, then 60, then 120, doubling each time
         * up to WorkManager's maximum backoff.
         */
        val BACKOFF_INITIAL_DELAY = 30.toDuration(DurationUnit.SECONDS)
    }
}
