/*
 * Coordinates an onboarding flow. It binds to an anonymous Authentication to get a token, then
 * starts the OnboardingManager with a copy of the configuration parameters and that token, and
 * passes manager results on to bound OnboardingObservers. As delegate of an
 * ActivePassiveObserverModel, it answers allStarted/allStopped, does the starting/stopping steps
 * and maps states for observers. Authentication and manager callbacks are posted to a main-looper
 * Handler before they touch the shared state: generalState, onboardingManagerState, the
 * bind/start/stop flags and the token. Requests reach the manager only while its state is STARTED;
 * otherwise observers get an error.
 */
package com.galvemex.distancesupport.model.onboarding;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.onboarding.OnboardingListener;
import com.galvemex.distancesupport.manager.onboarding.OnboardingManager;
import com.galvemex.distancesupport.model.activepassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;

public class Onboarding implements AuthenticationObserver,
                                   OnboardingListener,
                                   ActivePassiveObserverModel.Delegate<OnboardingObserver>
{
    public Onboarding(final OnboardingManager onboardingManager,
                      final Authentication anonymousAuthentication,
                      final Configuration configuration)
    {
        this.onboardingManager = onboardingManager;
        // Registered once here; didChangeState and the result callbacks below arrive through this
        // listener.
        this.onboardingManager.addListener(this);

        this.anonymousAuthentication = anonymousAuthentication;
        this.configuration = configuration;

        this.model = new ActivePassiveObserverModel<OnboardingObserver>(this, "Onboarding");

        // Both states begin STOPPED and didBindAuthentication defaults to false, so allStopped()
        // is true right after construction.
        this.generalState = GeneralState.STOPPED;
        this.onboardingManagerState = GeneralState.STOPPED;

        // Every posted callback runs on the main thread, so the mutable fields are changed there
        // and observers are notified there.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public boolean bindObserver(final OnboardingObserver observer)
    {
        return this.model.bind(observer);
    }

    public boolean unbindObserver(final OnboardingObserver observer)
    {
        return this.model.unbind(observer);
    }

    @Override
    public boolean allStarted()
    {
        // All three conditions are needed: authentication bound, authentication STARTED (which
        // means a token was accepted), and manager STARTED.
        return this.didBindAuthentication && this.generalState.equals(GeneralState.STARTED) && this.onboardingManagerState.equals(GeneralState.STARTED);
    }

    @Override
    public boolean allStopped()
    {
        // generalState is ignored here; stopped means unbound from authentication and manager
        // STOPPED.
        return !this.didBindAuthentication && this.onboardingManagerState.equals(GeneralState.STOPPED);
    }

    @Override
    public int getStoppingDelayMs()
    {
        return DELAY;
    }

    @Override
    public IxsaRiaError starting()
    {
        Log.d(TAG, "starting()");

        // Two phases. First bind to authentication and wait for it to reach STARTED. Once both
        // hold, the else branch starts the manager.
        if (!this.didBindAuthentication || !this.generalState.equals(GeneralState.STARTED))
        {
            if (!this.didBindAuthentication)
            {
                // Cleared before a fresh bind, so non-STARTED states from the new binding are not
                // reported as a locked-state error.
                this.authenticationStateLocked = false;

                // The bind result is stored in the flag. On failure the flag stays false and the
                // error goes back to the caller.
                if (!(this.didBindAuthentication = this.anonymousAuthentication.bindObserver(this)))
                {
                    return new IxsaRiaError("didBindAuthentication failed");
                }
                else if (this.generalState.equals(GeneralState.STARTED))
                {
                    // If generalState is already STARTED after binding, the second call takes the
                    // else branch and starts the manager in the same pass.
                    return starting();
                }
            }
        }
        else if (!this.didStartManager && !this.didStopManager)
        {
            // authenticationToken is the value stored when authentication reported STARTED.
            this.onboardingManager.start(this.configuration.cloneAllParameters(), this.authenticationToken);
            this.didStartManager = true;
        }

        return null;
    }

    @Override
    public void stopping()
    {
        Log.d(TAG, "stopping()");

        // Stops the manager only if this object started it, has not already stopped it, and the
        // manager has not reported STOPPED.
        if (!this.onboardingManagerState.equals(GeneralState.STOPPED) && this.didStartManager && !this.didStopManager)
        {
            this.onboardingManager.stop();
            this.didStopManager = true;
        }

        if (this.didBindAuthentication)
        {
            this.didBindAuthentication = this.anonymousAuthentication.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(final OnboardingObserver observer, final GeneralStatus.GeneralState modelGeneralState)
    {
        GeneralState generalState;

        // One-to-one mapping; any other value is logged and reported as false without calling the
        // observer.
        switch (modelGeneralState)
        {
            case STARTED:       { generalState = GeneralState.STARTED;  break; }
            case STOPPED:       { generalState = GeneralState.STOPPED;  break; }
            case STARTING:      { generalState = GeneralState.STARTING; break; }
            case STOPPING:      { generalState = GeneralState.STOPPING; break; }

            default:
            {
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
            }
        }

        return observer.initializeOnboardingState(generalState);
    }

    @Override
    public void notify(final OnboardingObserver observer, final GeneralState modelGeneralState, IxsaRiaError error)
    {
        GeneralState generalState;

        // Same mapping as initialize, passing the error through; other values are logged and the
        // observer is not called.
        switch (modelGeneralState)
        {
            case STARTED:       { generalState = GeneralState.STARTED;  break; }
            case STOPPED:       { generalState = GeneralState.STOPPED;  break; }
            case STARTING:      { generalState = GeneralState.STARTING; break; }
            case STOPPING:      { generalState = GeneralState.STOPPING; break; }
            default:
            {
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
            }
        }

        observer.didChangeOnboardingState(generalState, error);
    }

    public void acceptSubscriptionWithCode(String accessCode)
    {
        // Rejected requests are answered right away on the caller's thread, whereas manager
        // results arrive through a posted Runnable.
        if (!this.onboardingManagerState.equals(GeneralState.STARTED))
        {
            IxsaRiaError error = createWrongStateErrorMsg();
            // All thirteen fields are null because no subscription data exists on this path.
            final SubscriptionAccountInfo subscriptionAccountInfo = new SubscriptionAccountInfo(null, null, null, null, null, null, null, null, null, null, null, null, null);
            notifyObserversAboutAcceptSubscription(subscriptionAccountInfo, error);
            return;
        }
        this.onboardingManager.acceptSubscriptionWithCode(accessCode);
    }

    public void acceptSubscription(String subscriptionId)
    {
        if (!this.onboardingManagerState.equals(GeneralState.STARTED))
        {
            IxsaRiaError error = createWrongStateErrorMsg();
            // Echoes the requested subscriptionId back so observers can tell which request failed.
            final SubscriptionAccountInfo subscriptionAccountInfo = new SubscriptionAccountInfo(subscriptionId, null, null, null, null, null, null, null, null, null, null, null, null);
            notifyObserversAboutAcceptSubscription(subscriptionAccountInfo, error);
            return;
        }
        this.onboardingManager.acceptSubscription(subscriptionId);
    }

    public void createAndActivateUserProfile(String firstName, String lastName, String email, String password, String subscriptionId)
    {
        if (!this.onboardingManagerState.equals(GeneralState.STARTED))
        {
            // Goes through the listener callback, so the error reaches observers on the main
            // thread like a normal manager result.
            didCreateAndActivateUserProfile(null, null, null, null, subscriptionId, createWrongStateErrorMsg());
            return;
        }

        String countryCode = null;
        String languageCode = null;

        // Country and language come from saved setup progress; if nothing is saved, both are
        // passed as null.
        final SubscriptionAccountInfo subscriptionAccountInfo = SetupProgress.getSubscriptionAccountInfo();

        if (null != subscriptionAccountInfo)
        {
            countryCode = subscriptionAccountInfo.getCountryCode();
            languageCode = subscriptionAccountInfo.getLanguageCode();
        }

        this.onboardingManager.createAndActivateUserProfile(firstName, lastName, email, password, countryCode, languageCode, subscriptionId);
    }

    public void createUserProfile(String firstName, String lastName, String email, String password, String countryCode, String languageCode)
    {
        if (!this.onboardingManagerState.equals(GeneralState.STARTED))
        {
            didCreateUserProfile(null, null, null, null, createWrongStateErrorMsg());
            return;
        }
        this.onboardingManager.createUserProfile(firstName, lastName, email, password, countryCode, languageCode);
    }

    @Override
    public boolean initializeAuthenticationState(GeneralState authenticationModelGeneralState, String authenticationToken)
    {
        // True only when the state/token pair produces no error, e.g. STARTED with a non-null
        // token.
        return setAuthenticationState(authenticationModelGeneralState, authenticationToken, null) == null;
    }

    @Override
    public void didChangeAuthenticationState(final GeneralState authenticationModelGeneralState, final String authenticationToken, final IxsaRiaError error)
    {
        // Callbacks are dropped while unbound. The check is repeated inside run() because
        // stopping() may unbind between post and run.
        if (!this.didBindAuthentication)
        {
            return;
        }
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!didBindAuthentication)
                {
                    Log.w(TAG, "Authentication not bound");
                    return;
                }
                // update receives null when the transition is valid, otherwise the error built by
                // setAuthenticationState.
                model.update(setAuthenticationState(authenticationModelGeneralState, authenticationToken, error));
            }
        });
    }

    /**
     * Records the authentication state and returns an error (or the incoming one) when the pair is
     * inconsistent. An incoming error is never replaced.
     */
    private IxsaRiaError setAuthenticationState(GeneralState authenticationModelGeneralState, String authenticationToken, IxsaRiaError error)
    {
        Log.i(TAG, "didChangeAuthenticationState " + authenticationModelGeneralState + " Error:" + error);

        switch (authenticationModelGeneralState)
        {
            case STARTED:
            {
                this.generalState = authenticationModelGeneralState;
                this.authenticationToken = authenticationToken;

                // Example: STARTED with token null and no error gives "No authenticationToken" and
                // leaves the lock off. With a token, the lock is set.
                if (this.authenticationToken == null && error == null)
                {
                    error = new IxsaRiaError("No authenticationToken");
                }
                else
                {
                    this.authenticationStateLocked = true;
                }
                break;
            }

            case STOPPED:
            case STARTING:
            case STOPPING:
            {
                this.generalState = authenticationModelGeneralState;
                // The stored token is always cleared when leaving STARTED, even if a token was
                // supplied.
                this.authenticationToken = null;

                // Example: after STARTED with a token sets the lock, a later STOPPED returns the
                // locked-state error until starting() clears the lock on a fresh bind.
                if (this.authenticationStateLocked && error == null)
                {
                    error = new IxsaRiaError("invalid GeneralState because state is locked");
                }
                if (authenticationToken != null && error == null)
                {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;
            }

            default:
            {
                error = new IxsaRiaError("Invalid case reached for GeneralState: " + this.generalState);
            }
        }

        return error;
    }

    @Override
    public void didChangeState(final GeneralStatus onboardingStatus)
    {
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Log.i(TAG, "didChangeState " + onboardingStatus.getState());

                // The manager's error is wrapped in IxsaRiaError; null stays null.
                IxsaRiaError error = onboardingStatus.getError() == null ? null : new IxsaRiaError(onboardingStatus.getError());

                switch (onboardingStatus.getState())
                {
                    case STARTED:
                    case STARTING:
                    case STOPPING:
                    {
                        Onboarding.this.onboardingManagerState = onboardingStatus.getState();
                        break;
                    }

                    case STOPPED:
                    {
                        // Clearing both flags lets the next starting() start the manager again.
                        Onboarding.this.didStartManager = false;
                        Onboarding.this.didStopManager = false;
                        Onboarding.this.onboardingManagerState = onboardingStatus.getState();
                        break;
                    }
                    default:
                    {
                        error = new IxsaRiaError("Invalid case reached for GeneralStatus: " + onboardingStatus.getState());
                        break;
                    }
                }
                // The model is updated even in the default case, carrying the invalid-state error.
                Onboarding.this.model.update(error);
            }
        });
    }

    @Override
    public void didChange(GeneralState state)
    {
        // Not used
    }

    @Override
    public void didAcceptSubscription(final SubscriptionAccountInfo subscriptionAccountInfo, final IxsaRiaError error)
    {
        // Posted to the main thread before the observers are iterated.
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                notifyObserversAboutAcceptSubscription(subscriptionAccountInfo, error);
            }
        });
    }

    @Override
    public void didCreateAndActivateUserProfile(final String firstName,
                                                final String lastName,
                                                final String email,
                                                final String password,
                                                final String signedSubscriptionId,
                                                final IxsaRiaError error)
    {
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Only the signed subscription id and the error reach observers; the name, email
                // and password are dropped.
                notifyObserversAboutCreateAndActivateUserProfile(signedSubscriptionId, error);
            }
        });
    }

    @Override
    public void didCreateUserProfile(final String firstName,
                                     final String lastName,
                                     final String email,
                                     final String password,
                                     final IxsaRiaError error)
    {
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                notifyObserversAboutCreateUserProfile(error);
            }
        });
    }

    private void notifyObserversAboutCreateUserProfile(IxsaRiaError error)
    {
        // Observers are taken from the model, so only currently bound observers get results.
        for (final OnboardingObserver observer : model.getObservers())
        {
            observer.didCreateUserProfile(error);
        }
    }

    private void notifyObserversAboutCreateAndActivateUserProfile(final String signedSubscriptionId, final IxsaRiaError error)
    {
        for (final OnboardingObserver observer : model.getObservers())
        {
            observer.didCreateAndActivateUserProfile(signedSubscriptionId, error);
        }
    }

    private void notifyObserversAboutAcceptSubscription(final SubscriptionAccountInfo subscriptionAccountInfo, final IxsaRiaError error)
    {
        for (final OnboardingObserver observer : model.getObservers())
        {
            observer.didAcceptSubscription(subscriptionAccountInfo, error);
        }
    }

    private IxsaRiaError createWrongStateErrorMsg()
    {
        // Includes the manager state in the message, e.g. "... current state is STOPPED".
        return new IxsaRiaError("model state not started exception, current state is " + this.onboardingManagerState);
    }

    private final ActivePassiveObserverModel<OnboardingObserver> model;
    private final OnboardingManager onboardingManager;
    private final Authentication anonymousAuthentication;
    private final Configuration configuration;

    /**
     * Milliseconds, returned by getStoppingDelayMs.
     */
    private static final int DELAY = 200;

    /**
     * Last state reported by anonymous authentication, set in setAuthenticationState.
     */
    private GeneralState generalState;
    /**
     * Last state reported by the manager through didChangeState.
     */
    private GeneralState onboardingManagerState;

    private boolean didBindAuthentication;
    /**
     * Set once a token is accepted. Any later non-STARTED authentication state is then reported as
     * an error.
     */
    private boolean authenticationStateLocked;

    /**
     * Set in starting() and stopping() and cleared only when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;

    /**
     * Non-null only while authentication is STARTED with a token. It is passed to the manager on
     * start.
     */
    private String authenticationToken;

    private final Handler handler;

    private static final String TAG = "Onboarding";
}
