package com.galvemex.platformabstraction.applicationstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.galvemex.mobilesdk.platformabstraction.applicationstate.ApplicationState;
import com.galvemex.mobilesdk.platformabstraction.applicationstate.ApplicationStateObserver;
import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.platformabstraction.logging.PlatformLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class responsible for:
 * <ul>
 *     <li>Determining current app state (foreground / background).</li>
 *     <li>Notifying observers about status changes</li>
 * </ul>
 *
 * Application needs to be registered with class instance to allow detection of lifecycle callbacks.
 * To avoid systematically triggering background detection when changing app configurations (screen
 * orientation for instance), an arbitrary delay of 2 seconds is applied before evaluating the
 * foreground / background state.
 *
 * You can observe application state changes by registering your observer via {@link #registerObserver}.
 */
public final class ApplicationStateProvider implements Application.ActivityLifecycleCallbacks {

    /**
     * When changing configurations (screen orientation change for instance) {@link #onActivityPaused}
     * is called and quickly followed by {@link #onActivityResumed}. To avoid generating background
     * evaluation each time we have a delay before sending notifications.
     */
    private static final long ON_PAUSE_DELAY = 2000;

    /**
     * Null until init() runs. After that it stays the same instance for the life of the process.
     */
    private static ApplicationStateProvider instance;

    /** Provides a simple way to log with dynamic tag. */
    private final PlatformLogger platformLogger;

    /** List of registered observers. */
    private List<ApplicationStateObserver> observers = new ArrayList<>();

    /** Reference to current app state. */
    private ApplicationState applicationState = ApplicationState.FOREGROUND;

    /** Handler of the thread that created the provider. */
    private Handler handler = new Handler();

    /** Delayed task responsible for handling onPause events, in particular when changing screen orientation. */
    private Runnable pendingOnPauseNotification;

    /** Reference to current activity to ensure consistency. */
    private Activity currentActivity;

    /**
     * Returns the unique instance of application state provider.<br>
     * Application state provider should be previously initialized by {@link #init(Application)}.
     *
     * @return Instance to unique instance to application state provider or {@code null} when not
     * previously {@link #init(Application) initialized}.
     */
    public static ApplicationStateProvider getInstance() {
        return instance;
    }

    /**
     * Initialize <code>ApplicationState</code>. This method does nothing if
     * application state provider was already initialized.
     *
     * @param app Application reference.
     * @return Instance unique instance to application state provider.
     */
    public static ApplicationStateProvider init(Application app) {
        // Only the first call uses its argument. Later calls return the existing instance even if
        // they pass a different Application.
        if (instance == null) {
            // The package name becomes the prefix of every log line from this provider.
            PlatformLogger platformLogger = new PlatformLogger(app.getPackageName());
            instance = new ApplicationStateProvider(platformLogger);

            // Important: Activity only!
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** Private constructor. */
    private ApplicationStateProvider(PlatformLogger platformLogger) {
        this.platformLogger = platformLogger;
    }

    /** @return Current application state. */
    public ApplicationState getApplicationState() {
        return applicationState;
    }

    /**
     * Registers observer to be notified about application state changes.<br>
     * Note: Observers have to unregister themselves from the provider when not observing changes
     * anymore.
     *
     * @param observer Application state observer.
     */
    public void registerObserver(ApplicationStateObserver observer) {
        // Duplicates are allowed: an observer added twice is notified twice, and
        // unregisterObserver removes only one occurrence.
        observers.add(observer);
    }

    /**
     * Unregisters registered observer.
     *
     * @param observer Application state observer.
     */
    public void unregisterObserver(ApplicationStateObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only onActivityStarted updates this. A stop or delayed pause from any other activity
        // cannot move the app to the background.
        currentActivity = activity;
        handleActivityMovedToForeground(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop supersedes the delayed pause check: the pending check is cancelled and background
        // is evaluated at once.
        removePendingOnPauseNotifications();
        handleActivityMovedToBackground(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        handleActivityMovedToForeground(activity);
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        // A pause caused by rotation or another configuration change is ignored. No delayed check
        // is scheduled for it.
        if (activity.isChangingConfigurations()) {
            return;
        }

        // Evaluate the background transition only after a delay; a following resume cancels it.
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        pendingOnPauseNotification = new Runnable() {
            @Override
            public void run() {
                handleActivityMovedToBackground(activityWeakReference.get());
            }
        };
        // Runs on the Looper of the thread that built the provider, so init() must be called on a
        // thread with a Looper, normally the main thread.
        handler.postDelayed(pendingOnPauseNotification, ON_PAUSE_DELAY);
    }

    private void setApplicationState(ApplicationState newState) {
        // Repeated transitions to the same state log nothing and notify no one.
        if (applicationState == newState) {
            return;
        }

        platformLogger.log(LogLevel.INFO, "ApplicationStateProvider: state changed to: " + newState);
        applicationState = newState;

        // Observers are called synchronously while the list is being iterated. A callback must not
        // register or unregister observers.
        for (ApplicationStateObserver observer : observers) {
            observer.onApplicationStateChanged(applicationState);
        }
    }

    private void removePendingOnPauseNotifications() {
        if (pendingOnPauseNotification != null) {
            handler.removeCallbacks(pendingOnPauseNotification);
            pendingOnPauseNotification = null;
        }
    }

    private void handleActivityMovedToForeground(Activity activity) {
        // This runs before the early return, so any start or resume cancels a pending pause check
        // even when the app is already in the foreground.
        removePendingOnPauseNotifications();

        // The initial state is FOREGROUND, so the first start or resume after init() sends no
        // notification.
        if (applicationState == ApplicationState.FOREGROUND) {
            return;
        }

        if (activity == null || activity.isChangingConfigurations()) {
            return;
        }

        setApplicationState(ApplicationState.FOREGROUND);
    }

    private void handleActivityMovedToBackground(Activity activity) {
        if (applicationState != ApplicationState.FOREGROUND) {
            return;
        }

        // When moving from activity A to activity B, B starts before A stops. This check keeps A's
        // stop from reporting background.
        if (activity != currentActivity) {
            return;
        }

        if (activity == null || activity.isChangingConfigurations()) {
            return;
        }

        setApplicationState(ApplicationState.BACKGROUND);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
