/*
 * Wraps a LoggerManager so analytics events reach it only while enabled, and ties the manager's
 * lifecycle to an Authentication model through the callbacks of an ActivePassiveObserverModel
 * delegate. The first starting() call binds to Authentication. Once the authentication state is
 * STARTED, a later starting() call starts the manager with cloned configuration and the token.
 * stopping() stops the manager and unbinds. State changes reported by the manager or by
 * authentication are reposted to a main-looper Handler, which applies them and passes the
 * resulting error to model.update. Observers get the model state mapped through initialize and
 * notify.
 */
package com.galvemex.distancesupport.model.logger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.parameters.ParameterDefinition;
import com.galvemex.distancesupport.manager.logger.LoggerListener;
import com.galvemex.distancesupport.manager.logger.LoggerManager;
import com.galvemex.distancesupport.manager.logger.LoggerManager.LoggerType;
import com.galvemex.distancesupport.model.activepassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class Logger implements AuthenticationObserver, LoggerListener, ActivePassiveObserverModel.Delegate<LoggerObserver> {

    private static final String TAG = "Logger";

    private final LoggerManager loggerManager;
    private final Authentication authentication;
    private final Configuration configuration;
    /**
     * The model is built with this object as its delegate, so allStarted, allStopped, starting,
     * stopping, initialize, notify and getStoppingDelayMs below are the model's callbacks into
     * this class.
     */
    private final ActivePassiveObserverModel<LoggerObserver> model;
    /**
     * Bound to the main looper, so runnables posted from manager or authentication callbacks run
     * on the main thread, whatever thread those callbacks arrive on.
     */
    private final Handler handler;
    /**
     * Holds the last authentication state given to setAuthenticationState, not the logger's own
     * state.
     */
    private GeneralState generalState;
    /**
     * Last state reported by loggerManager through didChangeState; FSR logging and
     * allStarted/allStopped depend on it.
     */
    private GeneralState loggerManagerState;
    private boolean didBindAuthentication;
    /**
     * Set once authentication reaches STARTED with a token or an error. While it is set, any later
     * non-STARTED authentication state yields an error. starting() clears it only right before
     * rebinding.
     */
    private boolean authenticationStateLocked;
    /**
     * Together with didStopManager this limits start and stop to one manager call each per cycle;
     * both are cleared only when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    private String authenticationToken;
    /**
     * Defaults to true; when false, every logEvent overload returns without doing anything.
     */
    private boolean isEnabled = true;


    public Logger(LoggerManager loggerManager, Authentication authentication, Configuration configuration) {
        this.loggerManager = loggerManager;
        loggerManager.addListener(this);
        this.authentication = authentication;
        this.configuration = configuration;
        this.generalState = GeneralState.STOPPED;
        this.loggerManagerState = GeneralState.STOPPED;
        this.model = new ActivePassiveObserverModel<>(this, TAG);
        this.handler = new Handler(Looper.getMainLooper());

    }

    public boolean bindObserver(LoggerObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(LoggerObserver observer) {
        return model.unbind(observer);
    }

    /**
     * A null bundle is dropped silently; a non-null one is wrapped in a one-element list so the
     * list overload applies filtering and the upload rule.
     */
    public void logEvent(String eventName, Bundle logEventData) {
        if (logEventData != null) {
            List<Bundle> logEventDataList = new ArrayList<>();
            logEventDataList.add(logEventData);
            logEvent(eventName, logEventDataList);
        }
    }

    /**
     * Empty bundles are filtered out first. Each remaining bundle goes to the manager as its own
     * clone, while the uploader receives the unclonned bundles. Example: ["Volume", [empty,
     * {level=3}]] gives one manager call and an upload of a one-element list; with only empty
     * bundles nothing is sent anywhere.
     */
    public void logEvent(String eventName, List<Bundle> logEventDataList) {
        if (isEnabled && logEventDataList != null) {
            List<Bundle> validLogEvents = new ArrayList<>();
            // skip empty bundles
            for (Bundle bundle : logEventDataList) {
                // A null element in the list throws NullPointerException here.
                if (!bundle.isEmpty()) {
                    validLogEvents.add(bundle);
                }
            }

            for (Bundle logEventData : validLogEvents) {
                loggerManager.logEvent(eventName, (Bundle) logEventData.clone());
            }
            if (hasToSendToDataLake(eventName) && !validLogEvents.isEmpty()) {
                Factory.instance.getUploader().sendRemoteControlEvent(eventName, validLogEvents);
            }
        }
    }

    /**
     * Typed overload with no empty-bundle filtering and no upload. Only sets containing FSR are
     * held back until the manager has reported STARTED; other types are forwarded in any state.
     */
    public void logEvent(EnumSet<LoggerType> loggerTypes, String eventName, Bundle logEventData) {
        if (!isEnabled) {
            return;
        }

        // If FSR is combined with other types, the whole call is dropped, not just the FSR part.
        if (loggerTypes.contains(LoggerType.FSR) && loggerManagerState != GeneralState.STARTED) {
            Log.d(TAG, "logEvent() failed for loggerTypes " + loggerTypes);
        } else {
            loggerManager.logEvent(loggerTypes, eventName, logEventData);
        }
    }

    @Override
    public void didChangeState(GeneralStatus loggerStatus) {
        // Posting keeps loggerManagerState, the start/stop flags and model.update on the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeState " + loggerStatus.getState());

                IxsaRiaError error = loggerStatus.getError() == null ? null : new IxsaRiaError(loggerStatus.getError());
                switch (loggerStatus.getState()) {
                    // Falls through on purpose: clearing both flags on STOPPED lets the next
                    // starting() start the manager again, and the state is then recorded like the
                    // other cases.
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                    case STOPPING:
                    case STARTING:
                    case STARTED:
                        loggerManagerState = loggerStatus.getState();
                        break;
                    default:
                        // loggerManagerState is left unchanged for an unknown state; only an error
                        // is reported.
                        error = new IxsaRiaError("Invalid case reached for loggerStatus: " + loggerStatus.getState());
                }
                // Called for every status, with null when the manager gave no error.
                model.update(error);
            }
        });
    }

    /**
     * @param generalState        the generalState
     * @param authenticationToken the current authenticationToken at the time at it was created
     * @return true if it was fine, false otherwise
     */
    @Override
    public boolean initializeAuthenticationState(GeneralState generalState, String authenticationToken) {
        // Applied directly, not posted. Returns true only when the state and token combination is
        // accepted by setAuthenticationState.
        IxsaRiaError error = setAuthenticationState(generalState, authenticationToken, null);
        return error == null;
    }

    /**
     * get the current GeneralState from the Authentication Model
     */
    @Override
    public void didChangeAuthenticationState(GeneralState authenticationState, String authenticationToken, IxsaRiaError error) {
        // Checked before posting and again inside the runnable, because stopping() may unbind
        // between the post and its run; a stale authentication change is then ignored.
        if (!didBindAuthentication) {
            return;
        }

        final GeneralState tmpAuthenticationState = authenticationState;
        final String tmpAuthenticationToken = authenticationToken;
        final IxsaRiaError tmpError = error;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!didBindAuthentication) {
                    Log.w(TAG, "Authentication not bound");
                    return;
                }

                IxsaRiaError e = setAuthenticationState(tmpAuthenticationState, tmpAuthenticationToken, tmpError);
                model.update(e);
            }
        });
    }

    /**
     * Records the state and returns an error, or the caller's error, without throwing. STARTED
     * keeps the token; a null token with no prior error gives "No authenticationToken" and leaves
     * the lock unset. Other known states clear the token and reject a set lock or a non-null
     * token. Example: STARTED "t1", then STOPPED null gives the locked error, and generalState is
     * still STOPPED.
     */
    private IxsaRiaError setAuthenticationState(GeneralState generalState, String authenticationToken, IxsaRiaError error) {
        Log.i(TAG, "setAuthenticationState " + generalState + " Error:" + error);

        switch (generalState) {
            case STARTED:
                this.generalState = generalState;
                this.authenticationToken = authenticationToken;
                if (authenticationToken == null && error == null) {
                    error = new IxsaRiaError("No authenticationToken");
                } else {
                    authenticationStateLocked = true;
                }
                break;
            case STOPPED:
            case STOPPING:
            case STARTING:
                this.generalState = generalState;
                this.authenticationToken = null;
                if (authenticationStateLocked && error == null) {
                    error = new IxsaRiaError("invalid GeneralState because state is locked");
                }
                if (authenticationToken != null && error == null) {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;
            default:
                // The message shows the previously stored this.generalState, not the argument that
                // failed.
                error = new IxsaRiaError("Invalid case reached for GeneralState: " + this.generalState);
        }

        return error;
    }

    @Override
    public boolean allStarted() {
        // Requires a bound authentication, an authenticated STARTED state and a manager that
        // reported STARTED.
        return didBindAuthentication && generalState == GeneralState.STARTED &&
                loggerManagerState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Ignores generalState; only the binding and the manager's last reported state count.
        return !didBindAuthentication && loggerManagerState == GeneralState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");
        // Works in two phases. When not yet bound, it binds; if generalState is already STARTED
        // after binding, it recurses once into the start branch. When bound but not STARTED, it
        // returns null and waits for a later call.
        if(didBindAuthentication && generalState == GeneralState.STARTED) {
            // The didStopManager check blocks a restart after stopping() until the manager reports
            // STOPPED, which clears both flags.
            if (!didStartManager && !didStopManager) {
                loggerManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else {
            if(!didBindAuthentication) {
                // Cleared before rebinding so a new authentication session can pass through
                // non-STARTED states without a lock error.
                authenticationStateLocked = false;
                didBindAuthentication =  authentication.bindObserver(this);
                if (didBindAuthentication) {
                    if(generalState == GeneralState.STARTED) {
                        return starting();
                    }
                } else {
                    return new IxsaRiaError("didBindAuthentication failed");
                }
            }
        }
        return null;
    }

    @Override
    public void stopping() {
        Log.d(TAG, "stopping()");
        // Stops only a manager this object started, once, and not after it has already reported
        // STOPPED.
        if(loggerManagerState != GeneralState.STOPPED && didStartManager && !didStopManager) {
            loggerManager.stop();
            didStopManager = true;
        }
        if(didBindAuthentication) {
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    //
    // ActivePassiveObserverModel.Delegate
    //

    @Override
    public boolean initialize(LoggerObserver observer, GeneralState modelGeneralState) {
        // Maps the four known states one-to-one; any other value is logged and the observer is
        // rejected with false.
        GeneralState loggerObserverGeneralState;
        switch (modelGeneralState) {
            case STOPPED:
                loggerObserverGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                loggerObserverGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                loggerObserverGeneralState = GeneralState.STOPPING;
                break;
            case STARTED:
                loggerObserverGeneralState = GeneralState.STARTED;
                break;
            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }
        return observer.initializeLoggerState(loggerObserverGeneralState);
    }

    @Override
    public void didChange(GeneralState modelGeneralState) {
    }

    @Override
    public void notify(LoggerObserver loggerObserver, GeneralState modelGeneralState, IxsaRiaError error) {
        GeneralState loggerObserverGeneralState;

        switch (modelGeneralState) {
            case STOPPED:
                loggerObserverGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                loggerObserverGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                loggerObserverGeneralState = GeneralState.STOPPING;
                break;
            case STARTED:
                loggerObserverGeneralState = GeneralState.STARTED;
                break;
            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }
        loggerObserver.didChangeLoggerState(loggerObserverGeneralState, error);
    }

    @Override
    public int getStoppingDelayMs() {
        return 200;
    }


    /**
     * Only gates the logEvent overloads; the manager lifecycle is unaffected.
     */
    public void setAnalyticsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Exact, case-sensitive match against nine AnalyticsConstants event names and eight literal
     * names; a null key throws NullPointerException.
     */
    private boolean hasToSendToDataLake(String key) {
        return key.equals(ParameterDefinition.AnalyticsConstants.PROGRAM_VOLUME.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.AMBIENT_BALANCE.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.FREQUENCY_BASS.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.SPEECH_FOCUS.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.FREQUENCY_MIDDLE.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.NOISE_REDUCTION.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.DYNAMIC.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.TINNITUS.eventName) ||
                key.equals(ParameterDefinition.AnalyticsConstants.FREQUENCY_TREBLE.eventName) ||
                key.equals("ModifierUpdate") ||
                key.equals("ProgramNameSaved") ||
                key.equals("ConnectionStatus") || key.equals("Modifier") || key.equals("Mute") || key.equals("ProgramSelected") ||
                key.equals("Slider") || key.equals("Volume");
    }
}
