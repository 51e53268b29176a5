/*
 * Puts a multi-observer front on a SubscriptionManager, gated by authentication. An
 * ActivePassiveObserverModel drives the lifecycle through the delegate methods. starting binds
 * this object to the Authentication and, once authentication reports STARTED with a token, starts
 * the manager with the configuration parameters and that token; stopping stops the manager and
 * unbinds. Authentication changes land in generalState and the manager's reports in
 * subscriptionManagerState, and both feed model.update. Every manager callback is reposted to a
 * main-looper Handler before observers hear of it, and each request is refused with a wrong-state
 * error unless the manager reports STARTED.
 */
package com.galvemex.distancesupport.model.invite;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.invite.SubscriptionListener;
import com.galvemex.distancesupport.manager.invite.SubscriptionManager;
import com.galvemex.distancesupport.model.activepassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscription model to handle multiple observers
 */
public class Subscription implements AuthenticationObserver, SubscriptionListener, ActivePassiveObserverModel.Delegate<SubscriptionObserver>
{
    /**
     * Used for logging and as the name passed to the observer model.
     */
    private static final String TAG = Subscription.class.getSimpleName();

    /**
     * Stopping delay in milliseconds, handed to the observer model through getStoppingDelayMs.
     */
    private static final int DELAY = 200;

    private final SubscriptionManager subscriptionManager;
    private final Authentication authentication;
    private final Configuration configuration;
    /**
     * Keeps the observer list and calls back into starting, stopping, allStarted, allStopped,
     * initialize and notify through the Delegate interface.
     */
    private final ActivePassiveObserverModel<SubscriptionObserver> model;
    /**
     * Last state reported by the Authentication, not the state of this model; starting and
     * allStarted need it to be STARTED.
     */
    private GeneralStatus.GeneralState generalState;
    /**
     * Last state the manager reported through didChangeState; every request method needs STARTED.
     */
    private GeneralStatus.GeneralState subscriptionManagerState;

    /**
     * Non-null only while authentication is STARTED; every other authentication state clears it.
     */
    private String authenticationToken;

    /**
     * True while this object is registered as an Authentication observer; the posted
     * authentication callback checks it again before applying an update.
     */
    private boolean didBindAuthentication;
    /**
     * Set once authentication reaches STARTED with a token. From then on, a STARTING, STOPPING or
     * STOPPED report without its own error is turned into an error. Cleared only in starting, just
     * before binding again.
     */
    private boolean authenticationStateLocked;
    /**
     * Guard the manager against a second start or stop. Both are reset only when the manager
     * reports STOPPED, so once stop has been issued, no new start happens until that report
     * arrives.
     */
    private boolean didStartManager;
    private boolean didStopManager;

    /**
     * Bound to the main looper, so posted callbacks and observer notifications run on the main
     * thread.
     */
    private final Handler handler;

    /**
     * create a new instance of Subscription model
     *
     * @param subscriptionManager SubscriptionManager
     * @param authentication      Authentication
     * @param configuration       Configuration
     */
    public Subscription(SubscriptionManager subscriptionManager,
                        final Authentication authentication,
                        final Configuration configuration)
    {
        this.subscriptionManager = subscriptionManager;
        // Registers for manager callbacks at construction, independent of the start and stop
        // lifecycle.
        subscriptionManager.addListener(this);
        this.authentication = authentication;
        this.configuration = configuration;
        this.model = new ActivePassiveObserverModel<>(this, TAG);
        // Both states start STOPPED and nothing is bound, so allStarted is false and allStopped is
        // true right after construction.
        generalState = GeneralStatus.GeneralState.STOPPED;
        subscriptionManagerState = GeneralStatus.GeneralState.STOPPED;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * add Observer for Subscription
     *
     * @param callback SubcriptionObserver to add
     * @return boolean add succeeded
     */
    public boolean bindObserver(SubscriptionObserver callback)
    {
        return this.model.bind(callback);
    }

    /**
     * remove observer for subscription
     *
     * @param callback SubcriptionObserver to remove
     * @return boolean if removal succeeded
     */
    public boolean unbindObserver(SubscriptionObserver callback)
    {
        return this.model.unbind(callback);
    }

    @Override
    public boolean allStarted()
    {
        // All three must hold: bound to authentication, authentication STARTED and manager
        // STARTED.
        return this.didBindAuthentication
                && this.generalState == GeneralState.STARTED
                && this.subscriptionManagerState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped()
    {
        // Ignores the authentication state: being unbound and having the manager report STOPPED is
        // enough.
        return !this.didBindAuthentication
                && this.subscriptionManagerState == GeneralState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() //called by the observerModel when state changes to "STARTING"
    {
        Log.d(TAG, "starting()");

        // The first branch starts the manager once authentication is ready, and the second binds
        // to authentication when not yet bound. If bound but not yet authenticated, the method
        // falls through and returns null without starting anything.
        if (this.didBindAuthentication && this.generalState == GeneralState.STARTED)
        {
            // Skipped when a start was already issued, or when a stop was issued and the STOPPED
            // report has not arrived yet.
            if ((!this.didStartManager) && (!this.didStopManager))
            {
                // Passes the result of cloneAllParameters and the token stored when authentication
                // reached STARTED.
                this.subscriptionManager.start(this.configuration.cloneAllParameters(), this
                        .authenticationToken);
                this.didStartManager = true;
            }
        }
        else if (!this.didBindAuthentication)
        {
            // Unlocks before binding so the state delivered on a fresh binding is accepted again.
            this.authenticationStateLocked = false;
            this.didBindAuthentication = this.authentication.bindObserver(this);
            if (!this.didBindAuthentication)
            {
                return new IxsaRiaError("didBindAuthentication failed");
            }
            else if (this.generalState == GeneralState.STARTED)
            {
                return this.starting();
            }

        }

        return null;
    }

    @Override
    public void stopping() //called by the observerModel when state changes to "STOPPING"
    {
        Log.d(TAG, "stopping()");
        // Stops only a manager this model started, that has not been stopped already and has not
        // reported STOPPED.
        if ((this.subscriptionManagerState != GeneralState.STOPPED)
                && this.didStartManager && !this.didStopManager)
        {
            this.subscriptionManager.stop();
            this.didStopManager = true;
        }

        // Then detaches from authentication if bound; the flag takes whatever unbindObserver
        // returns.
        if (this.didBindAuthentication)
        {
            this.didBindAuthentication = this.authentication.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(SubscriptionObserver callback, GeneralState modelGeneralState)
    {
        GeneralState state;

        // Each of the four states maps to itself; any other constant is logged and makes
        // initialization fail with false. Otherwise the result is the observer's own answer from
        // initializeSubscriptionState.
        switch (modelGeneralState)
        {
            case STARTED:
                state = GeneralState.STARTED;
                break;
            case STOPPED:
                state = GeneralState.STOPPED;
                break;
            case STARTING:
                state = GeneralState.STARTING;
                break;
            case STOPPING:
                state = GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }

        return callback.initializeSubscriptionState(state);
    }

    @Override
    public void notify(SubscriptionObserver callback, GeneralState modelGeneralState,
                       IxsaRiaError error)
    {
        GeneralState state;

        // Same mapping as initialize; for any other constant the observer is not called at all.
        switch (modelGeneralState)
        {
            case STARTED:
                state = GeneralState.STARTED;
                break;
            case STOPPED:
                state = GeneralState.STOPPED;
                break;
            case STARTING:
                state = GeneralState.STARTING;
                break;
            case STOPPING:
                state = GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }

        callback.didChangeSubscriptionState(state, error);
    }

    @Override
    public int getStoppingDelayMs()
    {
        return DELAY;
    }

    @Override
    public void didChange(GeneralState state) //not needed, as we observe the authentication model directly

    {

    }

    /**
     * fetch subscription infos without detailed infos
     */
    public void quickListSubscriptionInfos()
    {
        // Unlike the request methods further down, the wrong-state error here goes straight to the
        // observers on the calling thread, not through a posted callback, with an empty list in
        // place of the missing result.
        if (this.subscriptionManagerState != GeneralState.STARTED)
        {
            notifyObserversAboutGetSubscriptionInfoList(null, createWrongStateErrorMsg());
            return;
        }

        this.subscriptionManager.quickListSubscriptionInfos();
    }

    /**
     * list subscription infos requested by an observer
     */
    public void listSubscriptionInfos()
    {
        // Same check and same synchronous empty-list error as quickListSubscriptionInfos.
        if (this.subscriptionManagerState != GeneralState.STARTED)
        {
            notifyObserversAboutGetSubscriptionInfoList(null, createWrongStateErrorMsg());
            return;
        }

        this.subscriptionManager.listSubscriptionInfos();
    }

    /**
     * add subscription with code requested by an observer
     *
     * @param code         subscription code
     * @param addAppDevice if this app should be added as communication partner to this subscription
     */
    public void addSubscriptionWithCode(String code, boolean addAppDevice)
    {
        // The wrong-state error goes through didAddSubscription, so observers receive it later on
        // the main thread with a null subscription info.
        if (this.subscriptionManagerState != GeneralState.STARTED)
        {
            didAddSubscription(null, createWrongStateErrorMsg());
            return;
        }

        this.subscriptionManager.addSubscriptionWithCode(code, addAppDevice);
    }

    /**
     * add subscription with signed subscription requested by an observer
     *
     * @param signedSubscriptionId SubscriptionInfo id
     * @param addAppDevice         if this app should be added as communication partner to this subscription
     */
    public void addSubscriptionWithSignedSubscriptionId(String signedSubscriptionId, boolean addAppDevice)
    {
        if (this.subscriptionManagerState != GeneralState.STARTED)
        {
            didAddSubscription(null, createWrongStateErrorMsg());
            return;
        }

        this.subscriptionManager.addSubscriptionWithSignedSubscriptionId(signedSubscriptionId, addAppDevice);
    }

    /**
     * enable or disable this device as subscription device and communication partner for a
     * subscription requested by an observer
     *
     * @param subscriptionInfoId      SubscriptionInfo id
     * @param enableSubscriptionState enable or disable subscription state
     * @param addAppDevice            if this device should be added to subscription
     */
    public void updateDeviceStateForSubscription(String subscriptionInfoId, boolean enableSubscriptionState, boolean addAppDevice)
    {
        if (this.subscriptionManagerState != GeneralState.STARTED)
        {
            // Builds a SubscriptionInfo from the id alone so observers can tell which subscription
            // the error refers to. Like the other refusals below, it is delivered through the
            // posted callback.
            didUpdateDeviceStateForSubscription(new SubscriptionInfo(subscriptionInfoId), createWrongStateErrorMsg());
            return;
        }

        this.subscriptionManager.updateDeviceStateForSubscription(subscriptionInfoId, enableSubscriptionState, addAppDevice);
    }

    /**
     * assign subscription to a user requested by an observer
     *
     * @param subscriptionInfoId SubscriptionInfo id
     * @param addAppDevice       if this device should be added to subscription
     */
    public void assignSubscriptionToUser(String subscriptionInfoId, boolean addAppDevice)
    {
        if (this.subscriptionManagerState != GeneralState.STARTED)
        {
            didAssignSubscriptionToUser(new SubscriptionInfo(subscriptionInfoId), createWrongStateErrorMsg());
            return;
        }

        this.subscriptionManager.assignSubscriptionToUser(subscriptionInfoId, addAppDevice);
    }

    /**
     * delete a subscription requested by an observer
     *
     * @param subscriptionInfoId SubscriptionInfo id
     */
    public void deleteSubscription(String subscriptionInfoId)
    {
        if (this.subscriptionManagerState != GeneralState.STARTED)
        {
            didDeleteSubscription(new SubscriptionInfo(subscriptionInfoId), createWrongStateErrorMsg());
            return;
        }

        this.subscriptionManager.deleteSubscription(subscriptionInfoId);
    }

    //SUBSCRIPTION MANAGER DELEGATE METHODS

    @Override
    public boolean initializeAuthenticationState(GeneralState authenticationState, String authenticationToken)
    {
        // Applies the initial authentication state at once, without model.update. Returns true
        // only if that produced no error, so STARTED with a null token returns false.
        return setAuthenticationState(authenticationState, authenticationToken, null) == null;
    }

    @Override
    public void didChangeAuthenticationState(final GeneralState authenticationState, final String authenticationToken, final IxsaRiaError error)
    {

        // Events that arrive while unbound are dropped at once.
        if (this.didBindAuthentication)
        {

            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked again on the main thread because stopping may have unbound this
                    // object between posting and running.
                    if (!didBindAuthentication)
                    {
                        Log.w(TAG, "Authentication not bound");
                        return;
                    }
                    IxsaRiaError error_ = setAuthenticationState(authenticationState, authenticationToken, error);
                    // The error from setAuthenticationState, incoming or generated, is what the
                    // observer model receives.
                    Subscription.this.model.update(error_);
                }
            });
        }
    }

    private IxsaRiaError setAuthenticationState(GeneralState authenticationState, String authenticationToken, IxsaRiaError error)

    {

        Log.i(TAG, "setAuthenticationState " + authenticationState + " Error:"
                + error);

        // An incoming error is replaced only for STARTED with a null token and in the default
        // case; elsewhere it is returned as is. Example: STARTED with token t stores t, locks, and
        // returns the incoming error. STOPPING after the lock with no incoming error returns the
        // locked-state error. STOPPED with a token while unlocked returns the token-not-valid
        // error.
        switch (authenticationState)
        {
            case STARTED:
                this.generalState = authenticationState;
                this.authenticationToken = authenticationToken;
                // generalState is STARTED even when the token is missing; only the lock is
                // withheld.
                if (this.authenticationToken == null)
                {
                    error = new IxsaRiaError("No authenticationToken");
                }
                else
                {
                    this.authenticationStateLocked = true;
                }
                break;

            case STARTING:
            case STOPPED:
            case STOPPING:
                this.generalState = authenticationState;
                this.authenticationToken = null;
                // At most one error is generated here: the lock check runs first, and the token
                // check only if error is still null.
                if (this.authenticationStateLocked && error == null)
                {
                    error = new IxsaRiaError("invalid GeneralState because state is locked");
                }
                if (authenticationToken != null && error == null)
                {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;

            default:
                error = new IxsaRiaError("Invalid case reached for GeneralState: "
                        + this.generalState);
        }
        return error;
    }

    @Override
    public void didChangeState(final GeneralStatus subscriptionStatus)
    {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeState " + subscriptionStatus.getState());

                IxsaRiaError error_ = null;
                // The status error is wrapped in an IxsaRiaError for observers; null means no
                // error.
                if (subscriptionStatus.getError() != null) {
                    error_ = new IxsaRiaError(subscriptionStatus.getError());
                }

                switch (subscriptionStatus.getState()) {

                    // Falls through so the state is recorded as well. STOPPED also clears both
                    // start and stop guards, so the next starting can start the manager again.
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                    case STARTED:
                    case STARTING:
                    case STOPPING:
                        subscriptionManagerState = subscriptionStatus.getState();
                        break;

                    // Any other constant leaves subscriptionManagerState unchanged and only
                    // reports an error.
                    default:
                        error_ = new IxsaRiaError("Invalid case reached for GeneralStatus: "
                                + subscriptionStatus.getState());
                }

                // Every report, valid or not, ends in model.update with the wrapped or generated
                // error.
                Subscription.this.model.update(error_);
            }
        });
    }

    @Override
    public void didGetSubscriptionInfoList(final List<SubscriptionInfo> subscriptionInfos, final IxsaRiaError error)
    {
        // Result callbacks from the manager, and the refusals routed through them, are posted to
        // the main thread before observers see them.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutGetSubscriptionInfoList(subscriptionInfos,error);
            }
        });
    }

    @Override
    public void didAddSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutAddSubscription(subscriptionInfo,error);
            }
        });
    }

    @Override
    public void didDeleteSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutDeleteSubscription(subscriptionInfo,error);
            }
        });
    }

    @Override
    public void didAssignSubscriptionToUser(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutAssignSubscriptionToUser(subscriptionInfo,error);
            }
        });
    }

    @Override
    public void didUpdateDeviceStateForSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutUpdateDeviceStateForSubscription(subscriptionInfo,error);
            }
        });
    }

    // HELP METHODS

    private void notifyObserversAboutUpdateDeviceStateForSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        // Iterates the observers the model holds at the moment the posted task runs.
        for (SubscriptionObserver observer : this.model.getObservers())
        {
            observer.didUpdateDeviceStateForSubscription(subscriptionInfo, error);
        }
    }

    private void notifyObserversAboutAssignSubscriptionToUser(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        for (SubscriptionObserver observer : this.model.getObservers())
        {
            observer.didAssignSubscriptionToUser(subscriptionInfo, error);
        }
    }

    private void notifyObserversAboutGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfos, IxsaRiaError error)
    {
        // Observers never receive a null list; a missing result becomes an empty list while the
        // error explains why.
        if (subscriptionInfos == null)
        {
            subscriptionInfos = new ArrayList<>();
        }
        for (SubscriptionObserver observer : this.model.getObservers())
        {
            observer.didGetSubscriptionInfoList(subscriptionInfos, error);
        }
    }

    private void notifyObserversAboutAddSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        for (SubscriptionObserver observer : this.model.getObservers())
        {
            observer.didAddSubscription(subscriptionInfo, error);
        }
    }

    private void notifyObserversAboutDeleteSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error)
    {
        for (SubscriptionObserver observer : this.model.getObservers())
        {
            observer.didDeleteSubscription(subscriptionInfo, error);
        }
    }

    private IxsaRiaError createWrongStateErrorMsg()
    {
        // Names the manager state that caused the refusal, such as STARTING or STOPPED.
        return new IxsaRiaError("model state not started exception, current state is " + subscriptionManagerState);
    }
}
