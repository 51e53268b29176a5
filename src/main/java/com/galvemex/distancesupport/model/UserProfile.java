/*
 * Links the user-profile manager to authentication and reports its state to UserProfileObserver
 * instances through an ActivePassiveObserverModel. When the model calls starting(), the class
 * first binds to authentication; once authentication is STARTED with a token, it starts the
 * manager with a copy of the configuration parameters and that token. Manager and authentication
 * callbacks are posted to the main looper, where they update the stored states and pass any error
 * to model.update. stopping() stops the manager and unbinds authentication, and the
 * started/stopped flags keep the manager from being started or stopped twice in one cycle.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.UserProfileListener;
import com.galvemex.distancesupport.manager.UserProfileManager;
import com.galvemex.distancesupport.manager.UserProfileStatus;

public class UserProfile implements UserProfileListener, AuthenticationObserver, ActivePassiveObserverModel.Delegate<UserProfileObserver>{

    private static final String TAG = UserProfile.class.getSimpleName();
    /**
     * Stopping delay in milliseconds, returned by getStoppingDelayMs().
     */
    private static final int DELAY = 200;

    private final ActivePassiveObserverModel<UserProfileObserver> model;
    private final UserProfileManager userProfileManager;
    private final Authentication authentication;
    private final Configuration configuration;

    private UserProfileStatus.UserProfileState userProfileManagerState;
    private AuthenticationObserver.AuthenticationState authenticationState;
    /**
     * Holds the token only while authentication is STARTED; every other authentication state
     * clears it.
     */
    private String authenticationToken;

    /**
     * didStartManager and didStopManager make start and stop happen at most once each per cycle;
     * both are reset only when the manager reports STOPPED.
     */
    private boolean didStartManager, didStopManager;
    /**
     * Set once authentication reaches STARTED, so a later non-STARTED state without its own error
     * is reported as an error; cleared whenever starting() binds authentication again.
     */
    private boolean authenticationStateLocked;
    private boolean didBindAuthentication;

    private final Handler handler;

    public UserProfile(final UserProfileManager userProfileManager, Authentication authentication, final Configuration configuration) {
        this.userProfileManager = userProfileManager;
        this.userProfileManager.addListener(this);
        this.authentication = authentication;
        this.configuration = configuration;

        model = new ActivePassiveObserverModel<>(this, "UserProfile");
        authenticationState = AuthenticationObserver.AuthenticationState.STOPPED;
        userProfileManagerState = UserProfileStatus.UserProfileState.STOPPED;

        // Callbacks are posted here so that every state change and observer notification runs on
        // the main thread.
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
        // Counts as started only when authentication is bound and STARTED and the manager reports
        // STARTED.
        return (didBindAuthentication
                && authenticationState == AuthenticationObserver.AuthenticationState.STARTED
                && userProfileManagerState == UserProfileStatus.UserProfileState.STARTED);
    }

    @Override
    public boolean allStopped() {
        // The authentication state is not checked here; being unbound is enough on that side.
        return (!didBindAuthentication
                && userProfileManagerState == UserProfileStatus.UserProfileState.STOPPED);
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG,"starting()");
        // First case: authentication is ready, so the manager is started unless it was already
        // started or stopped in this cycle.
        if (didBindAuthentication && authenticationState == AuthenticationObserver.AuthenticationState.STARTED) {
            if (!didStartManager && !didStopManager) {
                userProfileManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            authenticationStateLocked = false;
            // Second case: not bound yet, so bind now; this returns an error only when binding
            // fails.
            didBindAuthentication = authentication.bindObserver(this);
            if (!didBindAuthentication) {
                return new IxsaRiaError("didBindAuthentication failed");
            }
            // If authentication is already STARTED after binding, calling starting() again takes
            // the first case and starts the manager; that second call cannot recurse again because
            // didBindAuthentication is now true.
            if (authenticationState == AuthenticationObserver.AuthenticationState.STARTED) {
                return starting();
            }
        }

        return null;
    }

    @Override
    public int getStoppingDelayMs() {
        return UserProfile.DELAY;
    }
    @Override
    public void stopping() {
        Log.d(TAG,"stopping()");
        // The manager is stopped only if it was started in this cycle, has not already been
        // stopped, and has not reported STOPPED.
        if (userProfileManagerState != UserProfileStatus.UserProfileState.STOPPED && didStartManager && !didStopManager) {
            userProfileManager.stop();
            didStopManager = true;
        }
        if (didBindAuthentication) {
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }
    @Override
    public boolean initialize(UserProfileObserver observer, ActivePassiveObserverModel.State state) {
        // Maps the generic model state to the observer's own enum, and lets the observer accept or
        // refuse the pending change.
        UserProfileObserver.UserProfileState s;

        switch (state) {
            case STARTED:
                s = UserProfileObserver.UserProfileState.STARTED;
                break;
            case STOPPED:
                s = UserProfileObserver.UserProfileState.STOPPED;
                break;
            case STARTING:
                s = UserProfileObserver.UserProfileState.STARTING;
                break;
            case STOPPING:
                s = UserProfileObserver.UserProfileState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelState=" + state);
                return false;
        }
        return observer.initializeUserProfileState(s);
    }
    @Override
    public void notify(UserProfileObserver observer, ActivePassiveObserverModel.State state, IxsaRiaError error) {
        UserProfileObserver.UserProfileState s;

        switch (state) {
            case STARTED:
                s = UserProfileObserver.UserProfileState.STARTED;
                break;
            case STOPPED:
                s = UserProfileObserver.UserProfileState.STOPPED;
                break;
            case STARTING:
                s = UserProfileObserver.UserProfileState.STARTING;
                break;
            case STOPPING:
                s = UserProfileObserver.UserProfileState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelState=" + state);
                return;
        }
        observer.didChangeUserProfileState(s, error);
    }
    @Override
    public void didChange(ActivePassiveObserverModel.State state) {}

    @Override
    public boolean initializeAuthenticationState(AuthenticationObserver.AuthenticationState state, String authToken) {
        // Accepts the state only when setAuthenticationState reports no error, for example STARTED
        // with a non-null token.
        return setAuthenticationState(state, authToken, null) == null;
    }

    @Override
    public void didChangeAuthenticationState(final AuthenticationObserver.AuthenticationState state, final String authToken, final IxsaRiaError error) {
        if (didBindAuthentication){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because authentication may be unbound
                    // between posting and running.
                    if (!didBindAuthentication) {
                        Log.w(TAG, "Authentication not bound");
                    } else {
                        model.update(setAuthenticationState(state, authToken, error));
                    }
                }
            });
        }
    }

    /**
     * Records the authentication state and returns an error for combinations that are not allowed.
     * For example, STARTED with token "t" stores the token and sets the lock; a later STOPPING
     * with no error then returns the "locked" error. A passed-in error is returned unchanged,
     * because checks only add an error when none exists yet.
     */
    private IxsaRiaError setAuthenticationState (final AuthenticationObserver.AuthenticationState state, final String authToken, IxsaRiaError error) {
        Log.i(TAG, "setAuthenticationState " + state + " Error:" + error);
        switch (state) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                authenticationState = state;
                authenticationToken = null;
                if (authenticationStateLocked && error == null) {
                    error = new IxsaRiaError("invalid AuthenticationState because state is locked");
                }
                if (authToken != null && error == null) {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;
            case STARTED:
                authenticationState = state;
                authenticationToken = authToken;
                // STARTED without a token is an error; in every other STARTED case the state is
                // locked.
                if (authToken == null && error == null) {
                    error = new IxsaRiaError("No authenticationToken");
                } else {
                    authenticationStateLocked = true;
                }
                break;
            default:
                error = new IxsaRiaError("Invalid case reached for AuthenticationState: " + authenticationState);
                break;
        }
        return error;
    }

    @Override
    public void didChangeState(final UserProfileStatus userProfileStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChange userProfileManagerState" + userProfileStatus.getState());
                IxsaRiaError error = userProfileStatus.getError();

                switch (userProfileStatus.getState()) {
                    case STOPPED:
                        // No break here on purpose: STOPPED resets the start/stop flags and then
                        // falls through so its state is stored like the other states.
                        didStartManager = false;
                        didStopManager = false;
                    case STARTING:
                    case STOPPING:
                    case STARTED:
                        userProfileManagerState = userProfileStatus.getState();
                        break;
                    default:
                        error = new IxsaRiaError("Invalid case reached for SubscriptionStatus: " + userProfileStatus.getState());
                        break;
                }
                // Runs after every manager status change, with the manager's own error or the
                // invalid-case error.
                model.update(error);
            }
        });
    }

    public void requestUserProfileDetails(){
        // When the manager is not STARTED, observers get null details and a wrong-state error
        // through the same posted path as real results.
        if (userProfileManagerState != UserProfileStatus.UserProfileState.STARTED){
            didGetUserProfileDetails (null, createWrongStateErrorMsg());
        } else {
            userProfileManager.requestUserProfileDetails();
        }
    }

    private void notifyObserversAboutCreateAndActivateUserProfile(final com.galvemex.distancesupport.common.dto.UserProfileDetails userProfileDetails, final IxsaRiaError error) {
        // Each observer gets its own copy of the details, made by mapUserProfileDetails; a null
        // input gives null to every observer.
        for (UserProfileObserver observer : model.getObservers()) {
            observer.didGetUserProfileDetails(mapUserProfileDetails(userProfileDetails), error);
        }
    }

    private IxsaRiaError createWrongStateErrorMsg() {
        return new IxsaRiaError("model state not started exception, current state is " + userProfileManagerState);
    }

    @Override
    public void didGetUserProfileDetails(final com.galvemex.distancesupport.common.dto.UserProfileDetails userProfileDetails, final IxsaRiaError error) {
        // Manager results are moved to the main thread before the observers are notified.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutCreateAndActivateUserProfile(userProfileDetails, error);
            }
        });
    }

    /**
     * Copies the manager's UserProfileDetails, so each observer gets its own instance.
     */
    private UserProfileDetails mapUserProfileDetails(final com.galvemex.distancesupport.common.dto.UserProfileDetails userProfileDetails) {
        return (userProfileDetails != null
                ? new UserProfileDetails(
                userProfileDetails.getFirstName(),
                userProfileDetails.getLastName(),
                userProfileDetails.getEmail(),
                userProfileDetails.getAddress1(),
                userProfileDetails.getAddress2(),
                userProfileDetails.getPhone(),
                userProfileDetails.getCountry()
        )
                : null);
    }
}
