/*
 * Routes the app's error, screen, event and consent calls to Firebase Crashlytics, Analytics and
 * Performance, and also to the app logger and a local debug log repository. At construction it
 * starts a background job that waits for the first non-empty installation instance ID. It then
 * sets that ID as the Crashlytics user ID and, with the version name, build code and a new random
 * session ID, as the default analytics event parameters. A consent change resets analytics data,
 * switches collection on or off and clears the locally saved events.
 */
package app.ixsaria.android.utils

import androidx.core.os.bundleOf
import app.ixsaria.appauth.AuthErrorLogger
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.repositories.StatisticsSharingConsentRepository
import app.ixsaria.domain.usecases.logging.GetInstallationInstanceIdUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class FirebaseLogger(
    private val crashlytics: FirebaseCrashlytics,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebasePerformance: FirebasePerformance,
    private val debugLoggingRepository: DebugLoggingRepository,
    private val logger: AppLogger,
    externalScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher,
    getInstallationInstanceIdUseCase: GetInstallationInstanceIdUseCase,
    versionName: String,
    versionCode: Long
) : ExceptionLogger, ScreenLogger, EventLogger, AuthErrorLogger, StatisticsSharingConsentRepository {

    init {
        // Runs on ioDispatcher in the caller's scope, so the constructor returns without waiting
        // for the instance ID.
        externalScope.launch(ioDispatcher) {
            // Empty IDs are skipped, and take(1) ends collection after the first real ID, so the
            // defaults are set once per logger.
            val returnedFlow = getInstallationInstanceIdUseCase.invoke()
                .filter { it.isNotEmpty() }
                .take( 1)
            // The session UUID is made inside this block, so each logger instance gets one session
            // ID.
            returnedFlow.collect { instanceId ->
                val bundle = bundleOf(
                    ANALYTICS_KEY_INSTANCE_ID to instanceId,
                    ANALYTICS_KEY_APP_VERSION to versionName,
                    ANALYTICS_KEY_APP_BUILD to versionCode.toString(),
                    ANALYTICS_KEY_APP_SESSION_ID to UUID.randomUUID().toString()
                )
                firebaseAnalytics.setDefaultEventParameters(bundle)
                crashlytics.setUserId(instanceId)
            }
        }
    }

    /**
     * Goes to Crashlytics as a log line only, not as a recorded exception.
     */
    override fun logMessage(errorMessage: String) {
        logger.e(errorMessage)
        crashlytics.log(errorMessage)
    }

    /**
     * A null message is logged locally as an empty string, and Crashlytics records the report as a
     * non-fatal exception.
     */
    override fun sendReport(errorReport: ErrorReport) {
        logger.e(errorReport.message.orEmpty(), errorReport)
        crashlytics.recordException(errorReport)
    }

    override fun logScreen(screenName: String, className: String?) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to className
            )
        )
        // Only the screen name is saved locally, while the class name goes only to analytics.
        debugLoggingRepository.save(EventLogItem.ScreenView(screenName))
    }

    override fun logEvent(eventName: String, eventData: Map<String, String>) {
        // An event with an empty map is passed to the vararg overload below, which logs events
        // with no data.
        if (eventData.isEmpty()) {
            logEvent(eventName, *emptyArray<Pair<String, String>>())
            return
        }
        // The verbose line joins pairs with ", ", so {a=1, b=2} logs as "Event: X, data: a=1,
        // b=2".
        logger.v(
            FunctionalArea.ANALYTICS,
            "Event: $eventName, data: ${
                eventData.entries.joinToString { "${it.key}=${it.value}" }
            }"
        )
        // The map is turned into pairs so every value goes into the bundle as a string.
        firebaseAnalytics.logEvent(eventName, bundleOf(*eventData.toList().toTypedArray()))
        debugLoggingRepository.save(EventLogItem.Log(eventName, eventData))
    }

    override fun logEvent(eventName: String, vararg eventData: Pair<String, String>) {
        logger.v(
            FunctionalArea.ANALYTICS,
            "Event: $eventName, data: ${
                eventData.joinToString { "${it.first}=${it.second}" }
            }"
        )
        firebaseAnalytics.logEvent(eventName, bundleOf(*eventData))
        // If the same key appears twice, the later pair wins in the saved map.
        debugLoggingRepository.save(EventLogItem.Log(eventName, mapOf(*eventData)))
    }

    override fun setSharingStatisticsEnabled(enabled: Boolean) {
        // Resetting first clears the existing analytics data whether collection is being enabled
        // or disabled.
        firebaseAnalytics.resetAnalyticsData()
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        // Only LOG and SCREEN_VIEW items are deleted, and other types stay in the repository.
        debugLoggingRepository.deleteAll(
            listOf(EventLogItem.Type.LOG, EventLogItem.Type.SCREEN_VIEW)
        )
        firebasePerformance.isPerformanceCollectionEnabled = enabled
    }

    override fun addCustomKeyValue(key: String, value: Any?) {
        // A null value is stored as the text "null".
        crashlytics.setCustomKey(key, value.toString())
    }

    /**
     * Keys of the default event parameters set in the init block.
     */
    companion object {
        @Deprecated("Need to reference the key used for the firebase call.")
        const val ANALYTICS_KEY_INSTANCE_ID = "InstanceIdKey"

        @Deprecated("Need to reference the key used for the firebase call.")
        const val ANALYTICS_KEY_APP_VERSION = "AppVersion"

        @Deprecated("Need to reference the key used for the firebase call.")
        const val ANALYTICS_KEY_APP_BUILD = "AppBuild"

        @Deprecated("Need to reference the key used for the firebase call.")
        const val ANALYTICS_KEY_APP_SESSION_ID = "ANALYTICS_KEY_APP_SESSION_ID"
    }
}
