/*
 * Wires Firebase-backed logging and remote notification tokens into the graph. One FirebaseLogger
 * is built from the Firebase crashlytics, analytics and performance entry points plus app version
 * data. Five providers then hand that same object out as ExceptionLogger, ScreenLogger,
 * EventLogger, AuthErrorLogger and StatisticsSharingConsentRepository. Each of those providers
 * takes the FirebaseLogger as a parameter, so Dagger builds the logger first, and with @Singleton
 * on every provider all six types resolve to one instance within the component. The notification
 * token manager gets a lambda that looks up FirebaseMessaging rather than a ready instance.
 */
package app.ixsaria.android.di

import android.content.Context

import app.ixsaria.android.extensions.getApplicationVersionInformation
import app.ixsaria.android.notifications.RemoteNotificationTokenManager
import app.ixsaria.android.utils.FirebaseLogger
import app.ixsaria.appauth.AuthErrorLogger
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.repositories.StatisticsSharingConsentRepository
import app.ixsaria.domain.usecases.logging.GetInstallationInstanceIdUseCase

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.performance

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
internal object FirebaseModule {

    /**
     * No new object is created here: the shared FirebaseLogger is returned typed as
     * ExceptionLogger, so exception reports go through the same instance as screen and event
     * logging.
     */
    @Singleton
    @Provides
    // Named as the Dagger factories beside this file call it (internal, mangled with the app module's name).
    @JvmName("providesCrashLogger\$app_ixsariaRestofworldProductionRelease")
    internal fun providesCrashLogger(firebaseLogger: FirebaseLogger): ExceptionLogger = firebaseLogger

    @Singleton
    @Provides
    @JvmName("providesScreenLogger\$app_ixsariaRestofworldProductionRelease")
    internal fun providesScreenLogger(firebaseLogger: FirebaseLogger): ScreenLogger = firebaseLogger

    @Singleton
    @Provides
    @JvmName("providesEventLogger\$app_ixsariaRestofworldProductionRelease")
    internal fun providesEventLogger(firebaseLogger: FirebaseLogger): EventLogger = firebaseLogger

    @Singleton
    @Provides
    @JvmName("providesAuthErrorLogger\$app_ixsariaRestofworldProductionRelease")
    internal fun providesAuthErrorLogger(firebaseLogger: FirebaseLogger): AuthErrorLogger = firebaseLogger

    /**
     * Statistics sharing consent is served by the same FirebaseLogger, so whatever state the
     * consent calls set lives on the very object that does the logging.
     */
    @Singleton
    @Provides
    @JvmName("providesStatisticsSharingConsentRepository\$app_ixsariaRestofworldProductionRelease")
    internal fun providesStatisticsSharingConsentRepository(firebaseLogger: FirebaseLogger): StatisticsSharingConsentRepository =
        firebaseLogger

    /**
     * The coroutine scope and IO dispatcher are injected, not created, so any work the logger
     * launches in externalScope lasts only as long as that injected scope.
     */
    @Singleton
    @Provides
    @JvmName("providesFirebaseLogger\$app_ixsariaRestofworldProductionRelease")
    internal fun providesFirebaseLogger(
            @ApplicationContext context: Context,
            installationInstanceIdUseCase: GetInstallationInstanceIdUseCase,
            debugLoggingRepository: DebugLoggingRepository,
            ioDispatcher: CoroutineDispatcher,
            externalScope: CoroutineScope,
            logger: AppLogger,
    ): FirebaseLogger {
        // Destructuring is by position: the first component becomes the version name and the
        // second the version code, and both are read once here and stay fixed for the logger's
        // lifetime.
        val (appVersionName, appVersionCode) = context.getApplicationVersionInformation()

        // Firebase.crashlytics, Firebase.analytics and Firebase.performance return the default-app
        // instances, so the default FirebaseApp must already be initialized when this provider
        // runs.
        return FirebaseLogger(
                crashlytics = Firebase.crashlytics,
                firebaseAnalytics = Firebase.analytics,
                firebasePerformance = Firebase.performance,
                debugLoggingRepository = debugLoggingRepository,
                logger = logger,
                externalScope = externalScope,
                ioDispatcher = ioDispatcher,
                getInstallationInstanceIdUseCase = installationInstanceIdUseCase,
                versionName = appVersionName,
                versionCode = appVersionCode,
        )
    }

    /**
     * Dagger matches this provider by its RemoteNotificationTokenManager return type. The lambda
     * defers FirebaseMessaging.getInstance() until the manager invokes it, so building the manager
     * does not touch Firebase Messaging.
     */
    @Singleton
    @Provides
    @JvmName("provideNotificationManager\$app_ixsariaRestofworldProductionRelease")
    internal fun provideNotificationManager(): RemoteNotificationTokenManager {
        return RemoteNotificationTokenManager { FirebaseMessaging.getInstance() }
    }
}
