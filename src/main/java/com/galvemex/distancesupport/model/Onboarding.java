/*
 * Coordinates onboarding by chaining an anonymous authentication session to an onboarding manager
 * and reporting one combined state to observers through an ActivePassiveObserverModel, which
 * drives this class via starting(), stopping(), allStarted() and allStopped(). Starting first
 * binds to the authentication. Once it reports STARTED with a token, the manager is started with
 * the configuration's cloneAllParameters() result and that token. Authentication and manager
 * callbacks are re-posted to the main looper, where they update the stored states and pass any
 * error to model.update. Subscription and profile requests reach the manager only while its state
 * is STARTED; otherwise observers receive a wrong-state error.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.OnboardingListener;
import com.galvemex.distancesupport.manager.OnboardingManager;
import com.galvemex.distancesupport.manager.OnboardingStatus;
import com.galvemex.distancesupport.model.setup.SetupProgress;

public class Onboarding
        implements AuthenticationObserver, OnboardingListener,
        ActivePassiveObserverModel.Delegate<OnboardingObserver>
{
    private static final String TAG = Onboarding.class.getSimpleName();
    /**
     * Value returned by getStoppingDelayMs(); nothing in this class waits on it.
     */
    private static final int DELAY = 200; // stopping delay in ms

    /**
     * Bound to the main looper so authentication and manager callbacks, whatever thread they
     * arrive on, change the fields below on the main thread.
     */
    private final Handler handler;
    private final Authentication anonymousAuthentication;
    private final Configuration configuration;
    private final ActivePassiveObserverModel<OnboardingObserver> model;
    /**
     * Last authentication state seen; it starts as STOPPED and is written only by
     * setAuthenticationState.
     */
    private AuthenticationObserver.AuthenticationState authenticationState;
    /**
     * Last state the manager reported through didChangeState; the subscription and profile
     * requests check it for STARTED.
     */
    private OnboardingStatus.OnboardingState onboardingManagerState;
    private final OnboardingManager onboardingManager;
    /**
     * Set when authentication reports STARTED, unless that report has a null token and no error.
     * While it is set, any later non-STARTED authentication state produces an error. It is cleared
     * only in starting(), just before a new bind.
     */
    private boolean authenticationStateLocked;
    /**
     * True while this object is registered as an authentication observer; allStarted(),
     * allStopped() and the posted authentication callback all read it.
     */
    private boolean didBindAuthentication;
    /**
     * This flag and didStopManager let start and stop each run at most once per manager cycle;
     * didChangeState clears both when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    /**
     * Token from the latest STARTED authentication report, passed to onboardingManager.start; it
     * is cleared for any other state.
     */
    private String authenticationToken;

    public Onboarding(
            OnboardingManager onboardingManager, Authentication anonymousAuthentication,
            Configuration configuration)
    {
        this.onboardingManager = onboardingManager;
        // Registered at construction, so didChangeState can arrive before starting() is ever
        // called.
        this.onboardingManager.addListener(this);
        this.anonymousAuthentication = anonymousAuthentication;
        this.configuration = configuration;
        model = new ActivePassiveObserverModel<OnboardingObserver>(this, "Onboarding");
        authenticationState = AuthenticationObserver.AuthenticationState.STOPPED;
        onboardingManagerState = OnboardingStatus.OnboardingState.STOPPED;
        handler = new Handler(Looper.getMainLooper());
    }

    /*===============================================================================================
     *   ActivePassiveObserverModel Delegate methods
     *=============================================================================================*/
    public boolean bindObserver(final OnboardingObserver observer)
    {
        return model.bind(observer);
    }

    public boolean unbindObserver(final OnboardingObserver observer)
    {
        return model.unbind(observer);
    }

    /**
     * A manager that is still STARTING keeps this false, even when authentication is already
     * STARTED.
     */
    public boolean allStarted()
    {
        return didBindAuthentication &&
                AuthenticationState.STARTED == authenticationState &&
                OnboardingStatus.OnboardingState.STARTED == onboardingManagerState;
    }

    /**
     * Authentication state is not checked here; being unbound and having a manager in STOPPED are
     * enough.
     */
    public boolean allStopped()
    {
        return !didBindAuthentication && OnboardingStatus.OnboardingState.STOPPED == onboardingManagerState;
    }

    /**
     * Can take two passes: the first binds to authentication, and if the state is then already
     * STARTED, the recursive call takes the first branch and starts the manager. When bound but
     * not yet STARTED, it returns null and waits for didChangeAuthenticationState.
     */
    public IxsaRiaError starting()
    {
        Log.d(TAG, "starting()");

        if (didBindAuthentication && AuthenticationState.STARTED == authenticationState) {
            if (!didStartManager && !didStopManager) {
                // Skipped once a start or stop was issued this cycle, so repeated starting() calls
                // do not restart the manager before it reports STOPPED.
                onboardingManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            // Unlocks before binding so the non-STARTED states that follow a new bind are not
            // rejected as locked.
            authenticationStateLocked = false;
            didBindAuthentication = anonymousAuthentication.bindObserver(this);
            if (!didBindAuthentication) {
                return new IxsaRiaError("didBindAuthentication failed");
            } else if (AuthenticationState.STARTED == authenticationState) {
                // Recursion happens at most once, because didBindAuthentication is now true and
                // the next call takes the first branch.
                return starting();
            }
        }

        return null;
    }

    public int getStoppingDelayMs()
    {
        return DELAY;
    }

    public void stopping()
    {
        Log.d(TAG, "stopping()");

        // Stops only a manager this object started and has not yet stopped, and only while its
        // last known state is not STOPPED.
        if (OnboardingStatus.OnboardingState.STOPPED != onboardingManagerState && didStartManager && !didStopManager) {
            onboardingManager.stop();
            didStopManager = true;
        }

        if (didBindAuthentication) {
            // The flag takes the value returned by unbindObserver, and allStopped() then reads it.
            didBindAuthentication = anonymousAuthentication.unbindObserver(this);
        }
    }

    public boolean initialize(
            OnboardingObserver observer, ActivePassiveObserverModel.State modelState)
    {
        final OnboardingObserver.OnboardingState state;
        // Maps the model's four states one to one onto the observer's enum; any other value is
        // logged and reported as a failed initialization.
        switch (modelState) {
        case STARTED:
            state = OnboardingObserver.OnboardingState.STARTED;
            break;
        case STOPPED:
            state = OnboardingObserver.OnboardingState.STOPPED;
            break;
        case STARTING:
            state = OnboardingObserver.OnboardingState.STARTING;
            break;
        case STOPPING:
            state = OnboardingObserver.OnboardingState.STOPPING;
            break;
        default:
            Log.e(TAG, "initialize() modelState=" + modelState);
            return false;
        }

        return observer.initializeOnboardingState(state);
    }

    public void notify(
            OnboardingObserver observer,
            ActivePassiveObserverModel.State modelState, IxsaRiaError error)
    {
        final OnboardingObserver.OnboardingState state;
        // Same mapping as initialize(); for an unknown model state the observer is not notified.
        switch (modelState) {
        case STARTED:
            state = OnboardingObserver.OnboardingState.STARTED;
            break;
        case STOPPED:
            state = OnboardingObserver.OnboardingState.STOPPED;
            break;
        case STARTING:
            state = OnboardingObserver.OnboardingState.STARTING;
            break;
        case STOPPING:
            state = OnboardingObserver.OnboardingState.STOPPING;
            break;
        default:
            Log.e(TAG, "notify() modelState=" + modelState);
            return;
        }

        observer.didChangeOnboardingState(state, error);
    }

    public void didChange(final ActivePassiveObserverModel.State modelState)
    {
        /* intentionally left empty */
    }

    /*===============================================================================================
     *              Methods to call
     *=============================================================================================*/
    public void acceptSubscriptionWithCode(final String inviteCode)
    {
        if (OnboardingStatus.OnboardingState.STARTED != onboardingManagerState) {
                // When the manager is not STARTED, the request is answered at once on the calling
                // thread with an account info whose fields are all null and a wrong-state error.
                // Otherwise the answer arrives later through didAcceptSubscription.
                notifyObserversAboutAcceptSubscription(
                        new com.galvemex.distancesupport.manager.SubscriptionAccountInfo(null, null, null, null, null, null, null,
                                null, null, null, null, null, null),
                        createWrongStateErrorMsg());
        } else {
            onboardingManager.acceptSubscriptionWithCode(inviteCode);
        }
    }

    public void acceptSubscription(final String signedSubscriptionId)
    {
        if (OnboardingStatus.OnboardingState.STARTED != onboardingManagerState) {
            // Same as acceptSubscriptionWithCode, except that the rejected answer echoes the
            // signed subscription id in the first field.
            notifyObserversAboutAcceptSubscription(
                    new com.galvemex.distancesupport.manager.SubscriptionAccountInfo(signedSubscriptionId, null, null, null, null,
                            null, null, null, null, null, null, null, null),
                    createWrongStateErrorMsg());
        } else {
            onboardingManager.acceptSubscription(signedSubscriptionId);
        }
    }

    public void createAndActivateUserProfile(final String email, final String firstName,
                                             final String lastName, final String password,
                                             final String signedSubscriptionId)
    {
        if (OnboardingStatus.OnboardingState.STARTED != onboardingManagerState) {
            // The rejection goes through didCreateAndActivateUserProfile, which posts to the main
            // thread, so observers hear of it asynchronously, unlike the subscription calls.
            didCreateAndActivateUserProfile(null, null, null, null, signedSubscriptionId,
                    createWrongStateErrorMsg());
        } else {
            // Country and language come from the account info kept by SetupProgress; when none is
            // stored, both are passed as null.
            String countryCode = null;
            String language = null;
            final com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo accountInfo =
                    SetupProgress.getSubscriptionAccountInfo();
            if (accountInfo != null) {
                countryCode = accountInfo.getCountryCode();
                language = accountInfo.getLanguageCode();
            }
            onboardingManager.createAndActivateUserProfile(
                    email, firstName, lastName, password, countryCode, language,
                    signedSubscriptionId);
        }
    }

    /*===============================================================================================
     *              AuthenticationObserver implementation
     *=============================================================================================*/
    public boolean initializeAuthenticationState(
            AuthenticationState authenticationState, String authenticationToken)
    {
        // True only when the reported state and token are consistent, for example STARTED with a
        // non-null token; unlike the change callback, this does not call model.update.
        return setAuthenticationState(authenticationState, authenticationToken, null) == null;
    }

    public void didChangeAuthenticationState(
            final AuthenticationObserver.AuthenticationState authenticationState,
            final String authenticationToken, final IxsaRiaError error)
    {
        if (didBindAuthentication) {
            // Callbacks that arrive while unbound are dropped.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked again on the main thread because stopping() may have unbound between
                    // the post and this run; such a late callback only logs.
                    if (didBindAuthentication) {
                        final IxsaRiaError err = setAuthenticationState(
                                authenticationState, authenticationToken, error);
                        // Passes the resulting error, which is null when state and token are
                        // consistent, to the model.
                        model.update(err);
                    } else {
                        Log.w(TAG, "Authentication not bound");
                    }
                }
            });
        }
    }

    /**
     * @param authenticationState   based on enum
     * @param error    if not null, error will be returned
     * @return          passed or set IxsaRiaError
     */
    private IxsaRiaError setAuthenticationState(
            AuthenticationState authenticationState, String authenticationToken,
            IxsaRiaError error)
    {
        Log.i(TAG, "didChangeAuthenticationState " +
                authenticationState + " Error:" + error);

        // Always records the new state, then turns any inconsistency into an error unless one was
        // passed in. Example: STARTED with token "abc" sets the lock, and a following STOPPED with
        // no error returns the "state is locked" error.
        switch (authenticationState) {
        case STARTED:
            this.authenticationState = authenticationState;
            this.authenticationToken = authenticationToken;

            // A STARTED report with no token and no error becomes an error and does not lock; any
            // other STARTED report locks, including one that already carries an error.
            if (authenticationToken == null && error == null) {
                error = new IxsaRiaError("No authenticationToken");
            } else {
                authenticationStateLocked = true;
            }
            break;
        case STOPPED:
        case STARTING:
        case STOPPING:
            this.authenticationState = authenticationState;
            this.authenticationToken = null;

            // Precedence: a passed-in error wins, then the lock, then an unexpected token.
            if (authenticationStateLocked && error == null) {
                error = new IxsaRiaError("invalid AuthenticationState because state is locked");
            }

            if (authenticationToken != null && error == null) {
                error = new IxsaRiaError("AuthenticationToken not valid in this state");
            }
            break;
        default:
            error = new IxsaRiaError(
                    "Invalid case reached for AuthenticationState: " + this.authenticationState);
            break;
        }

        return error;
    }

    /*===============================================================================================
     *              OnboardingListener implementation
     *=============================================================================================*/
    @Override
    public void didChangeState(final OnboardingStatus onboardingStatus)
    {
        // Posted so the manager state and the start/stop flags change only on the main thread.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Log.i(TAG, "didChangeState " + onboardingStatus.getState());
                IxsaRiaError error = onboardingStatus.getError();

                switch (onboardingStatus.getState()) {
                // No break here: STOPPED clears the start/stop flags and then falls through to
                // record the state like the other cases, which lets starting() start the manager
                // again.
                case STOPPED:
                    didStartManager = false;
                    didStopManager = false;

                case STARTING:
                case STOPPING:
                case STARTED:
                    onboardingManagerState = onboardingStatus.getState();
                    break;
                default:
                    // An unknown state leaves onboardingManagerState unchanged and reaches the
                    // model as an error.
                    error = new IxsaRiaError("Invalid case reached for SubscriptionStatus: "
                            + onboardingStatus.getState());
                    break;
                }

                model.update(error);
            }
        });
    }

    @Override
    public void didAcceptSubscription(
            final com.galvemex.distancesupport.manager.SubscriptionAccountInfo subscriptionAccountInfo,
            final IxsaRiaError error)
    {
        // Posted to the main thread before fanning out to the observers.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutAcceptSubscription(subscriptionAccountInfo, error);
            }
        });
    }

    @Override
    public void didCreateAndActivateUserProfile(
            final String email, final String firstName, final String lastName, final String password,
            final String signedSubscriptionId, final IxsaRiaError error)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the subscription id and the error reach observers; the email, names and
                // password are dropped.
                notifyObserversAboutCreateAndActivateUserProfile(signedSubscriptionId, error);
            }
        });
    }

    private void notifyObserversAboutCreateAndActivateUserProfile(
            final String signedSubscriptionId, final IxsaRiaError error)
    {
        for (final OnboardingObserver observer : model.getObservers()) {
            observer.didCreateAndActivateUserProfile(signedSubscriptionId, error);
        }
    }

    private void notifyObserversAboutAcceptSubscription(
            final com.galvemex.distancesupport.manager.SubscriptionAccountInfo subscriptionAccountInfo,
            final IxsaRiaError error)
    {
        for (final OnboardingObserver observer : model.getObservers()) {
            // The mapping runs once per observer; a null account info maps to null.
            observer.didAcceptSubscription(mapSubscriptionAccountInfo(subscriptionAccountInfo),
                    error);
        }
    }

    private SubscriptionAccountInfo mapSubscriptionAccountInfo(
            final com.galvemex.distancesupport.manager.SubscriptionAccountInfo
                    subscriptionAccountInfo)
    {
        SubscriptionAccountInfo subscriptionAccountInfoRes = null;
        if (subscriptionAccountInfo != null) {
            // Copies seven fields of the manager's record into this package's
            // SubscriptionAccountInfo.
            subscriptionAccountInfoRes = new SubscriptionAccountInfo(
                    subscriptionAccountInfo.getSignedSubscriptionId(),
                    subscriptionAccountInfo.getSubscriptionId(),
                    subscriptionAccountInfo.getFirstName(),
                    subscriptionAccountInfo.getLastName(),
                    subscriptionAccountInfo.getEmail(),
                    subscriptionAccountInfo.getCountryCode(),
                    subscriptionAccountInfo.getLanguage());
        }
        return subscriptionAccountInfoRes;
    }

    private IxsaRiaError createWrongStateErrorMsg()
    {
        // Includes the manager's current state, for example "current state is STARTING".
        return new IxsaRiaError(
                "model state not started exception, current state is " + onboardingManagerState);
    }
}
