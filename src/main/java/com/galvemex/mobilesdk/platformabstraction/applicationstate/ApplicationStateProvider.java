package com.galvemex.mobilesdk.platformabstraction.applicationstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.mobilesdk.platformabstraction.logging.PlatformLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Provider class that provides the current application state
 * and notifies observers if the state changes.
 */
public final class ApplicationStateProvider implements Application.ActivityLifecycleCallbacks {

    /**
     * Milliseconds a pause waits before it counts as going to the background.
     */
    private static final long ON_PAUSE_DELAY = 2000;

    private static ApplicationStateProvider instance;

    private List<ApplicationStateObserver> observers = new ArrayList<>();
    /**
     * Starts as FOREGROUND, so the first started activity sends no notification.
     */
    private ApplicationState applicationState = ApplicationState.FOREGROUND;
    private Runnable pendingOnPauseNotification;
    /**
     * A Handler built without a Looper uses the constructing thread's Looper, so init must run on
     * a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    private final PlatformLogger platformLogger;
    private Activity currentActivity;

    private ApplicationStateProvider(PlatformLogger logger) {
        platformLogger = logger;
    }

    /**
     * Only the first call creates the instance and registers the callbacks; later calls return it
     * and ignore their argument. getInstance returns null until this has run.
     */
    public static ApplicationStateProvider init(Application application) {
        if (instance == null) {
            PlatformLogger logger = new PlatformLogger(application.getPackageName());
            instance = new ApplicationStateProvider(logger);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ApplicationStateProvider getInstance() {
        return instance;
    }

    /**
     * Returns the current application state.
     *
     * @return The current application state.
     */
    public ApplicationState getApplicationState() {
        return applicationState;
    }

    /**
     * Registers observer for application state changes.
     *
     * @param observer The observer.
     */
    public void registerObserver(ApplicationStateObserver observer) {
        // The same observer can be added twice and would then be notified twice.
        observers.add(observer);
    }

    /**
     * Unregisters observer for application state changes.
     *
     * @param observer The observer.
     */
    public void unregisterObserver(ApplicationStateObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Must be set before the foreground handling, because the background checks compare
        // against this activity.
        currentActivity = activity;
        handleActivityMovedToForeground(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop is final, so the delayed pause is dropped and the background check runs now.
        removePendingOnPauseNotifications();
        handleActivityMovedToBackground(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        handleActivityMovedToForeground(activity);
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        // if activity is only moved to back because of an screen orientation / language change, dont change the state
        if (!activity.isChangingConfigurations()) {
            // A weak reference keeps the delayed task from holding a finished activity. If the
            // activity has been collected, get returns null and the background check ignores it.
            final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
            pendingOnPauseNotification = new Runnable() {
                @Override
                public void run() {
                    handleActivityMovedToBackground(activityWeakReference.get());
                }
            };
            // because on new activity fast creation, onPause is called 1st and onStarted/onResume is called 2nd
            // some time has to pass, before we can really trigger the onPause notification
            handler.postDelayed(pendingOnPauseNotification, ON_PAUSE_DELAY);

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //ignore
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //ignore
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //ignore
    }

    private void setApplicationState(ApplicationState value) {
        // Observers are notified only on a real change; repeated values are ignored.
        if (applicationState != value) {
            platformLogger.log(LogLevel.INFO, "ApplicationStateProvider: state changed to: " + value);
            applicationState = value;
            // Observers must not register or unregister from inside the callback: changing the
            // ArrayList during this loop throws ConcurrentModificationException.
            for (ApplicationStateObserver observer : observers) {
                observer.onApplicationStateChanged(applicationState);
            }
        }
    }

    private void removePendingOnPauseNotifications() {
        if (pendingOnPauseNotification != null) {
            handler.removeCallbacks(pendingOnPauseNotification);
            pendingOnPauseNotification = null;
        }
    }

    private void handleActivityMovedToForeground(Activity activity) {
        // Any foreground event cancels a pending pause, even when the state is already FOREGROUND.
        removePendingOnPauseNotifications();
        if (applicationState != ApplicationState.FOREGROUND) {
            // if activity is only moved to front because of an screen orientation / language change, dont change the state
            if (activity != null && !activity.isChangingConfigurations()) {
                setApplicationState(ApplicationState.FOREGROUND);
            }
        }
    }

    private void handleActivityMovedToBackground(Activity activity) {
        //send BACKGROUND state, only if activity is last known current activity
        //if not it may be a other (e.g. webview for registration)
        if (applicationState == ApplicationState.FOREGROUND && activity == currentActivity) {
            //if activity gets background only because of language or screen change it doesnt change app state to BACKGROUND
            if (activity != null && !activity.isChangingConfigurations()) {
                setApplicationState(ApplicationState.BACKGROUND);
            }
        }
    }
}
