/*
 * Tracks the user-profile feature's lifecycle on top of authentication and a profile manager, and
 * passes results on to UserProfileObserver instances. An ActivePassiveObserverModel drives it
 * through the Delegate methods. starting() first binds to Authentication; once authentication
 * reports STARTED with a token, it starts the UserProfileManager with cloned configuration and
 * that token. stopping() stops the manager and unbinds. Callbacks from the manager and from
 * authentication are posted to the main looper, where they update the shared state fields and call
 * model.update with any error, and profile-detail replies reach each observer the model holds.
 */
package com.galvemex.distancesupport.model.profile;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.profile.UserProfileListener;
import com.galvemex.distancesupport.manager.profile.UserProfileManager;
import com.galvemex.distancesupport.model.activepassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;

public class UserProfile implements UserProfileListener, AuthenticationObserver, ActivePassiveObserverModel.Delegate<UserProfileObserver> {
    private static final String TAG = UserProfile.class.getSimpleName();

    /**
     * Returned by getStoppingDelayMs, so the model is given 200 ms as its stopping delay.
     */
    private static final int DELAY = 200;

    private final UserProfileManager userProfileManager;
    private final Authentication authentication;
    private final Configuration configuration;
    private final Handler handler;
    private final ActivePassiveObserverModel<UserProfileObserver> model;

    /**
     * Last state the manager reported through didChangeState; starts as STOPPED.
     */
    private GeneralState userProfileManagerState;
    /**
     * Authentication state as last applied by setAuthenticationState, not the model's own state.
     */
    private GeneralState generalState;

    /**
     * Kept only while authentication is STARTED; passed to the manager on start and set to null by
     * every other authentication state.
     */
    private String authenticationToken;
    private boolean didBindAuthentication;
    /**
     * Together with didStartManager, makes start() and stop() run at most once per manager cycle;
     * both flags are cleared only when the manager reports STOPPED, so no restart is issued while
     * a stop is still pending.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    /**
     * Set once authentication reaches STARTED with a token (or with an incoming error); after
     * that, any non-STARTED authentication state yields an error. It is cleared in starting()
     * before each new bind.
     */
    private boolean authenticationStateLocked;

    public UserProfile(final UserProfileManager userProfileManager,
                       Authentication authentication, Configuration configuration) {
        this.userProfileManager = userProfileManager;
        // Registering here means manager callbacks can arrive before any observer is bound; they
        // only update state and call model.update.
        userProfileManager.addListener(this);

        this.authentication = authentication;
        this.configuration = configuration;

        model = new ActivePassiveObserverModel<UserProfileObserver>(this, TAG);
        generalState = GeneralState.STOPPED;
        userProfileManagerState = GeneralState.STOPPED;
        // Manager and authentication callbacks are re-posted to this main-looper handler before
        // they touch any state.
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean bindObserver(final UserProfileObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(final UserProfileObserver observer) {
        return model.unbind(observer);
    }

    @Override
    public boolean allStarted() {
        // Needs the binding, an authenticated state and a running manager, whereas allStopped only
        // checks the binding and the manager and ignores generalState.
        return didBindAuthentication && generalState == GeneralState.STARTED && userProfileManagerState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        return !didBindAuthentication && userProfileManagerState == GeneralState.STOPPED;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");
        IxsaRiaError error = null;
        // Second phase: authentication is ready, so start the manager unless it is already
        // started, or unless a stop was issued and STOPPED has not come back yet.
        if (didBindAuthentication && generalState == GeneralState.STARTED) {
            if (!didStartManager && !didStopManager) {
                userProfileManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            authenticationStateLocked = false;
            didBindAuthentication = authentication.bindObserver(this);
            if (didBindAuthentication) {
                if (generalState == GeneralState.STARTED) {
                    // already received callback synchronously from above bind
                    error = starting();
                }
            } else {
                // A failed bind leaves the flag false, so the next starting() call tries to bind
                // again.
                error = new IxsaRiaError("didBindAuthentication failed");
            }
        }
        return error;
    }

    @Override
    public void stopping() {
        Log.d(TAG, "stopping()");
        // Stops only a manager this object started and has not already stopped, and only while it
        // has not reported STOPPED.
        if (userProfileManagerState != GeneralState.STOPPED) {
            if (didStartManager && !didStopManager) {
                userProfileManager.stop();
                didStopManager = true;
            }
        }
        if (didBindAuthentication) {
            // The flag takes whatever unbindObserver returns; allStopped needs it false together
            // with a STOPPED manager.
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(final UserProfileObserver observer, final GeneralState modelGeneralState) {
        GeneralState generalState;
        // Maps each known model state to the same observer state; any other value is logged and
        // initialization returns false.
        switch (modelGeneralState) {
            case STARTED:
                generalState = GeneralState.STARTED;
                break;
            case STOPPED:
                generalState = GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }
        return observer.initializeUserProfileState(generalState);
    }

    @Override
    public void notify(final UserProfileObserver observer, final GeneralState modelGeneralState, final IxsaRiaError error) {
        GeneralState generalState;
        // Same mapping as initialize; an unknown state is logged and the observer is not called.
        switch (modelGeneralState) {
            case STARTED:
                generalState = GeneralState.STARTED;
                break;
            case STOPPED:
                generalState = GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }
        observer.didChangeUserProfileState(generalState, error);
    }

    @Override
    public boolean initializeAuthenticationState(final GeneralState authenticationState, final String authenticationToken) {
        // Authentication reports its state here while binding, and the bind succeeds only when
        // state and token agree. For example, STARTED with a null token returns false.
        return setAuthenticationState(authenticationState, authenticationToken, null) == null;
    }

    @Override
    public void didChangeAuthenticationState(final GeneralState authenticationState, final String authenticationToken, final IxsaRiaError error) {
        // Changes that arrive while unbound are dropped.
        if (didBindAuthentication) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread because stopping() may have unbound between
                    // the post and the run.
                    if (!didBindAuthentication) {
                        Log.w(TAG, "Authentication not bound");
                        return;
                    }
                    model.update(setAuthenticationState(authenticationState, authenticationToken, error));
                }
            });
        }
    }

    /**
     * Applies an authentication state to generalState and authenticationToken and returns the
     * error to report; an incoming error takes precedence over its own checks.
     */
    private IxsaRiaError setAuthenticationState(final GeneralState authenticationState, final String authenticationToken, final IxsaRiaError error) {
        IxsaRiaError ixsaRiaError = error;
        Log.i(TAG, "setAuthenticationState " + authenticationState + " Error:" + error);
        switch (authenticationState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                generalState = authenticationState;
                this.authenticationToken = null;
                // Example: STARTED with a token set the lock, so a later STOPPED with no error
                // clears the token and returns the locked error.
                if (authenticationStateLocked && ixsaRiaError == null) {
                    ixsaRiaError = new IxsaRiaError("invalid GeneralState because state is locked");
                }
                // A token is only meaningful in STARTED, so any other state that carries one is an
                // error.
                if (authenticationToken != null && ixsaRiaError == null) {
                    ixsaRiaError = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;
            case STARTED:
                generalState = authenticationState;
                this.authenticationToken = authenticationToken;
                // STARTED with no token and no error is reported as an error and does not set the
                // lock; if an error came in, the lock is still set.
                if (authenticationToken == null && error == null) {
                    ixsaRiaError = new IxsaRiaError("No authenticationToken");
                    break;
                }
                authenticationStateLocked = true;
                break;
            default:
                ixsaRiaError = new IxsaRiaError("Invalid case reached for GeneralState: " + generalState);
                break;
        }
        return ixsaRiaError;
    }


    @Override
    public void didChangeState(final GeneralStatus generalStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChange userProfileManagerState" + generalStatus.getState());
                IxsaRiaError ixsaRiaError = null;
                // The manager's error is wrapped so the model receives an IxsaRiaError.
                if (generalStatus.getError() != null) {
                    ixsaRiaError = new IxsaRiaError(generalStatus.getError());
                }
                switch (generalStatus.getState()) {
                    // STOPPED clears the start/stop guards and falls through to record the state,
                    // so a later starting() can start the manager again.
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                    case STARTED:
                    case STARTING:
                    case STOPPING:
                        userProfileManagerState = generalStatus.getState();
                        break;
                    default:
                        // An unknown state leaves userProfileManagerState unchanged and is
                        // reported as an error.
                        ixsaRiaError = new IxsaRiaError("Invalid case reached for GeneralStatus: " + generalStatus.getState());
                        break;
                }
                // Called for every status, with null when nothing went wrong.
                model.update(ixsaRiaError);
            }
        });
    }

    public void requestUserProfileDetails() {
        // When the manager is not STARTED, the error goes through didGetUserProfileDetails with
        // null details, so observers still get their reply asynchronously on the main thread.
        if (userProfileManagerState != GeneralState.STARTED) {
            didGetUserProfileDetails(null, createWrongStateErrorMsg());
        } else {
            userProfileManager.requestUserProfileDetails();
        }
    }

    @Override
    public void didChange(GeneralState generalState) {
    }

    private void notifyObserversAboutCreateAndActivateUserProfile(UserProfileDetails userProfileDetails, IxsaRiaError ixsaRiaError) {
        // Delivers the same details and error to each observer returned by model.getObservers().
        for (UserProfileObserver userProfileObserver : model.getObservers()) {
            userProfileObserver.didGetUserProfileDetails(userProfileDetails, ixsaRiaError);
        }
    }

    private IxsaRiaError createWrongStateErrorMsg() {
        return new IxsaRiaError("model state not started exception, current state is " + userProfileManagerState);
    }

    @Override
    public void didGetUserProfileDetails(final UserProfileDetails userProfileDetails, final IxsaRiaError ixsaRiaError) {
        // Posting keeps delivery on the main thread for both manager replies and the wrong-state
        // path.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutCreateAndActivateUserProfile(userProfileDetails, ixsaRiaError);
            }
        });
    }
}
