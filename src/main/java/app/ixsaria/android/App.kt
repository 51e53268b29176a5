/*
 * Sets up the process when Android creates the application. Unless a restart is in progress, it
 * installs a crash handler and runs three App Startup initializers in a fixed order. It then calls
 * the Hilt base onCreate, registers three injected managers on the process lifecycle and applies
 * the night mode setting. It also builds the Coil image loader.
 */
package app.ixsaria.android

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.ixsaria.android.activities.AppRestartingActivity
import app.ixsaria.android.componentmanager.HiComponentLiveHeartRateSubscriptionManager
import app.ixsaria.android.componentmanager.HiComponentSubscriptionAppLifecycleObserver
import app.ixsaria.android.componentmanager.LocationPermissionSubscriptionManager
import app.ixsaria.android.extensions.setApplicationNightModeSetting
import app.ixsaria.android.initializers.AppUpdateInitializer
import app.ixsaria.android.initializers.HiltWorkManagerInitializer
import app.ixsaria.data.logger.CrashHandler
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.request.CachePolicy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App() : Hilt_App(), ImageLoaderFactory {
    @Inject
    lateinit var hiComponentSubscriptionAppLifecycleObserver: HiComponentSubscriptionAppLifecycleObserver

    @Inject
    lateinit var hiComponentLiveHeartRateSubscriptionObserver: HiComponentLiveHeartRateSubscriptionManager

    @Inject
    lateinit var locationPermissionSubscriptionManager: LocationPermissionSubscriptionManager

    override fun onCreate() {
        // When the restart check is true, this returns before every step below, including
        // super.onCreate, so the fields stay uninjected in this process.
        if (AppRestartingActivity.isAppRestarting(applicationContext)) return

        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        // initializeComponent runs each initializer at most once, so the order of these calls sets
        // which one runs first.
        AppInitializer.getInstance(this).apply {
            initializeComponent(HiltWorkManagerInitializer::class.java)
            initializeComponent(app.ixsaria.android.initializers.AppInitializer::class.java)
            initializeComponent(AppUpdateInitializer::class.java)
        }.also {
            // Hilt fills the @Inject fields during this call, so the managers below can only be
            // read after it.
            super.onCreate()

            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            // Hi Component
            lifecycle.addObserver(hiComponentSubscriptionAppLifecycleObserver)
            lifecycle.addObserver(hiComponentLiveHeartRateSubscriptionObserver)
            lifecycle.addObserver(locationPermissionSubscriptionManager)

            setApplicationNightModeSetting()
        }
    }

    /**
     * Caches in memory and on disk; respectCacheHeaders(false) makes the disk cache ignore HTTP
     * cache headers.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .respectCacheHeaders(false)
            .build()
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory
}
