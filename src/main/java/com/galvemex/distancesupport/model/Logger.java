/*
 * Forwards analytics events to a LoggerManager, and starts and stops that manager through an
 * ActivePassiveObserverModel, which calls back into starting, stopping, allStarted and allStopped.
 * Starting first binds to Authentication. The manager is started only once an authentication state
 * of STARTED has been accepted, using a clone of the configuration parameters and the stored
 * token. Manager status changes and authentication changes are both posted to the main looper,
 * where they update the cached states and then pass any error to model.update. The didStartManager
 * and didStopManager flags limit the start call and the stop call to once per cycle, and both
 * flags are cleared when the manager reports STOPPED.
 */
package com.galvemex.distancesupport.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.LoggerListener;
import com.galvemex.distancesupport.manager.LoggerManager;
import com.galvemex.distancesupport.manager.LoggerStatus;

import java.util.EnumSet;

public class Logger implements AuthenticationObserver, LoggerListener, ActivePassiveObserverModel.Delegate<LoggerObserver> {
    private final static String TAG = Logger.class.getSimpleName();
    /**
     * Returned by getStoppingDelayMs, so the value is in milliseconds.
     */
    private static final int DELAY = 200;
    private final LoggerManager loggerManager;
    private final Authentication authentication;
    private final Configuration configuration;
    private boolean didStopManager;
    private boolean didStartManager;
    private boolean didBindAuthentication;
    /**
     * Set once a STARTED state carrying a token or an error is stored. While set, any later
     * non-STARTED authentication state that arrives without an error is answered with an error. It
     * is cleared only in starting(), just before binding again.
     */
    private boolean authenticationStateLocked;
    private String authenticationToken;
    private final ActivePassiveObserverModel<LoggerObserver> model;
    private LoggerStatus.LoggerState loggerManagerState;
    private AuthenticationObserver.AuthenticationState authenticationState;
    /**
     * Bound to the main looper; listener callbacks are posted here so the cached state fields are
     * written on the main thread.
     */
    private final Handler handler;
    /**
     * Checked by both logEvent overloads; while false, events are dropped without logging.
     */
    private boolean isEnabled = true;


    public Logger(LoggerManager loggerManager, final Authentication authentication, final Configuration configuration) {
        this.loggerManager = loggerManager;
        this.loggerManager.addListener(this);

        this.authentication = authentication;
        this.configuration = configuration;

        // Both cached states begin STOPPED, so allStopped() is true and allStarted() is false
        // until callbacks arrive.
        authenticationState = AuthenticationObserver.AuthenticationState.STOPPED;
        loggerManagerState = LoggerStatus.LoggerState.STOPPED;
        model = new ActivePassiveObserverModel<LoggerObserver>(Logger.this, "Logger");
        handler = new Handler(Looper.getMainLooper());

    }

    public boolean bindObserver(final LoggerObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(LoggerObserver observer) {
        return model.unbind(observer);
    }

    public void logEvent(final String eventName, final Bundle bundle) {
        if (isEnabled)
            loggerManager.logEvent(eventName, bundle);
    }

    /**
     * FSR events need the manager in STARTED. If the set contains FSR in any other state, the
     * whole call is dropped and logged, including its other types. Sets without FSR are forwarded
     * in every manager state.
     */
    public void logEvent(EnumSet<LoggerManager.LoggerType> types, final String eventName, final Bundle bundle) {
        if (isEnabled) {
            if (types.contains(LoggerManager.LoggerType.FSR) && loggerManagerState != LoggerStatus.LoggerState.STARTED) {
                Log.d(TAG, "logEvent() failed for loggerTypes " + types);
            } else {
                loggerManager.logEvent(types, eventName, bundle);
            }
        }
    }


    @Override
    public void didChangeState(final LoggerStatus loggerStatus) {
        // model.update runs for every status, with the status error, a replacement error, or null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeState " + loggerStatus.getState());
                IxsaRiaError error = loggerStatus.getError();
                switch (loggerStatus.getState()) {
                    // Clearing both flags lets the next starting() call loggerManager.start again,
                    // since didStopManager would otherwise block a restart.
                    case STOPPED:
                        loggerManagerState = loggerStatus.getState();
                        didStartManager = false;
                        didStopManager = false;
                        break;
                    case STARTING:
                    case STOPPING:
                    case STARTED:
                        loggerManagerState = loggerStatus.getState();
                        break;
                    // An unknown state leaves loggerManagerState unchanged and replaces whatever
                    // error the status carried.
                    default:
                        error = new IxsaRiaError("Invalid case reached for loggerStatus: " + loggerStatus.getState());
                }
                model.update(error);
            }
        });
    }

    @Override
    public boolean initializeAuthenticationState(AuthenticationState authState, String authToken) {
        // True only when the state is accepted without error. For example, STARTED with a null
        // token yields "No authenticationToken", so the result is false.
        return setAuthenticationState(authState, authToken, null) == null;
    }

    @Override
    public void didChangeAuthenticationState(final AuthenticationState authState, final String authToken, final IxsaRiaError error) {
        // Checked again inside the runnable because stopping() can clear didBindAuthentication
        // between the post and the run.
        if (didBindAuthentication) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!didBindAuthentication) {
                        Log.w(TAG, "Authentication not bound");
                    } else {
                        model.update(setAuthenticationState(authState, authToken, error));
                    }
                }
            });
        }
    }

    /**
     * Stores the reported state and returns an error, or null when the state is accepted.
     * Non-STARTED states clear the token and are rejected if the lock is set or a token was
     * supplied, though an incoming error takes precedence over both checks. STARTED stores the
     * token and sets the lock when a token or error is present. Example: STARTED with token "t"
     * locks and returns null; a following STOPPED with no error is still stored but returns the
     * lock error.
     */
    private IxsaRiaError setAuthenticationState(final AuthenticationState authenticationState, final String authenticationToken, IxsaRiaError error) {
        Log.i(TAG, "setAuthenticationState " + authenticationState + " Error:" + error);
        switch (authenticationState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                Logger.this.authenticationState = authenticationState;
                this.authenticationToken = null;
                if (authenticationStateLocked && error == null) {
                    error = new IxsaRiaError("invalid AuthenticationState because state is locked");
                }
                if (authenticationToken != null && error == null) {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");

                }
                break;
            case STARTED:
                Logger.this.authenticationState = authenticationState;
                this.authenticationToken = authenticationToken;
                if (authenticationToken != null || error!=null){
                    authenticationStateLocked = true;
                } else {
                    error = new IxsaRiaError("No authenticationToken");
                }
                break;
            default:
                error = new IxsaRiaError("Invalid case reached for AuthenticationState: " + Logger.this.authenticationState);

        }
        return error;
    }

    @Override
    public boolean allStarted() {
        return didBindAuthentication && authenticationState == AuthenticationState.STARTED && loggerManagerState == LoggerStatus.LoggerState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // The authentication state is not checked here; being unbound with the manager STOPPED is
        // enough.
        return !didBindAuthentication && loggerManagerState == LoggerStatus.LoggerState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");
        // Already authenticated: start the manager at most once per cycle, and not again after
        // stop() until the manager reports STOPPED.
        if (didBindAuthentication && authenticationState == AuthenticationState.STARTED) {
            if (!didStartManager && !didStopManager) {
                loggerManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            authenticationStateLocked = false;
            didBindAuthentication = authentication.bindObserver(this);
            if (!didBindAuthentication) {
                return new IxsaRiaError("didBindAuthentication failed");
            } else if (authenticationState == AuthenticationState.STARTED) {
                return starting();
            }
        }
        return null;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public void stopping() {
        Log.d(TAG, "stopping()");
        // Stops the manager only if this instance started it in the current cycle and has not
        // stopped it yet. A manager that is already STOPPED is left alone.
        if (loggerManagerState != LoggerStatus.LoggerState.STOPPED) {
            if (didStartManager && !didStopManager) {
                loggerManager.stop();
                didStopManager = true;
            }
        }
        if (didBindAuthentication) {
            // allStopped() requires this field to be false after unbinding.
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(LoggerObserver observer, ActivePassiveObserverModel.State state) {
        LoggerObserver.LoggerState loggerState;
        switch (state) {
            case STARTED:
                loggerState = LoggerObserver.LoggerState.STARTED;
                break;
            case STOPPED:
                loggerState = LoggerObserver.LoggerState.STOPPED;
                break;
            case STARTING:
                loggerState = LoggerObserver.LoggerState.STARTING;
                break;
            case STOPPING:
                loggerState = LoggerObserver.LoggerState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelState=" + state);
                return false;
        }
        return observer.initializeLoggerState(loggerState);
    }

    @Override
    public void notify(LoggerObserver observer, ActivePassiveObserverModel.State state, IxsaRiaError error) {
        LoggerObserver.LoggerState loggerState;
        switch (state) {
            case STARTED:
                loggerState = LoggerObserver.LoggerState.STARTED;
                break;
            case STOPPED:
                loggerState = LoggerObserver.LoggerState.STOPPED;
                break;
            case STARTING:
                loggerState = LoggerObserver.LoggerState.STARTING;
                break;
            case STOPPING:
                loggerState = LoggerObserver.LoggerState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelState=" + state);
                return;
        }
        observer.didChangeLoggerState(loggerState, error);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {

    }

    /**
     * Affects only logEvent; starting, stopping and state callbacks go on while disabled.
     */
    public void setAnalyticsEnabled(boolean flag) {
        isEnabled = flag;
    }
}
