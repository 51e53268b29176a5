/*
 * Exposes subscription operations to model observers, starting the `SubscriptionManager` only
 * after a bound authentication reports STARTED with a token. As the observer model's Delegate, it
 * provides readiness checks in `allStarted`/`allStopped`. `starting` binds authentication and then
 * starts the manager once; `stopping` stops the manager and unbinds. Authentication and manager
 * callbacks are posted to a main-looper handler, where they update the flags and states and pass
 * any error to `model.update`. Each request method first checks that the manager is STARTED.
 * Otherwise it sends a wrong-state error down the same observer path as a real result, and manager
 * `SubscriptionInfo` objects are mapped to the model type on the way.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.SubscriptionInfo;
import com.galvemex.distancesupport.manager.SubscriptionListener;
import com.galvemex.distancesupport.manager.SubscriptionManager;
import com.galvemex.distancesupport.manager.SubscriptionStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscription model class. Allow to deal with all subscription features.
 */
public class Subscription implements AuthenticationObserver, SubscriptionListener, ActivePassiveObserverModel.Delegate<SubscriptionObserver> {
    private static final String TAG = Subscription.class.getSimpleName();
    /**
     * Returned as the stopping delay in milliseconds.
     */
    private static final int DELAY = 200; // ms
    private final SubscriptionManager subscriptionManager;
    private final Authentication authentication;
    private final Configuration configuration;
    private final ActivePassiveObserverModel<SubscriptionObserver> model;
    private final Handler handler;
    /**
     * Set only when authentication is STARTED with a token, cleared in every other state, and
     * passed to `subscriptionManager.start`.
     */
    private String authenticationToken;
    /**
     * Set once a STARTED state with a token arrives and cleared before each new bind. While it is
     * set, a later non-started state without its own error is reported as an error.
     */
    private boolean authenticationStateLocked;
    private boolean didBindAuthentication;
    /**
     * Together with `didStopManager`, ensures start and stop are each issued at most once per
     * cycle; both are cleared only when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    private AuthenticationState authenticationState;
    private SubscriptionStatus.SubscriptionState subscriptionManagerState;

    public Subscription(SubscriptionManager subscriptionManager, Authentication authentication, Configuration configuration) {
        this.subscriptionManager = subscriptionManager;
        // Registers for manager callbacks for this object's whole life, independent of observer
        // binding.
        this.subscriptionManager.addListener(this);
        this.authentication = authentication;
        this.configuration = configuration;

        // Passes this object as the delegate, with a name.
        this.model = new ActivePassiveObserverModel<>(this, "Subscription");

        this.authenticationState = AuthenticationState.STOPPED;
        this.subscriptionManagerState = SubscriptionStatus.SubscriptionState.STOPPED;

        this.handler = new Handler(Looper.getMainLooper());
    }

    public boolean bindObserver(final SubscriptionObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(final SubscriptionObserver observer) {
        return model.unbind(observer);
    }

    // region ActivePassiveObserverModel.Delegate<SubscriptionObserver>
    public boolean allStarted() {
        // Ready only when authentication is bound and both authentication and the manager are
        // STARTED.
        return didBindAuthentication &&
                this.authenticationState == AuthenticationState.STARTED &&
                this.subscriptionManagerState == SubscriptionStatus.SubscriptionState.STARTED;
    }

    public boolean allStopped() {
        // Stopped means authentication is unbound and the manager is STOPPED; the authentication
        // state is not checked.
        return !didBindAuthentication && this.subscriptionManagerState == SubscriptionStatus.SubscriptionState.STOPPED;
    }

    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");
        if (didBindAuthentication && authenticationState == AuthenticationState.STARTED) {
            // A stop already issued in this cycle blocks a restart until the manager reports
            // STOPPED and the flags clear.
            if ((!this.didStartManager) && (!this.didStopManager)) {
                subscriptionManager.start(configuration.cloneAllParameters(), authenticationToken);
                this.didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            // Unlocks before binding so that the state delivered on binding is not treated as a
            // drop from a locked STARTED.
            this.authenticationStateLocked = false;
            didBindAuthentication = authentication.bindObserver(this);
            if (!didBindAuthentication) {
                return new IxsaRiaError("didBindAuthentication failed");
            } else if (authenticationState == AuthenticationState.STARTED) {
                return starting();
            }
        }
        return null;
    }

    public int getStoppingDelayMs() {
        return DELAY;
    }

    public void stopping() {
        Log.d(TAG, "stopping()");
        // Stops the manager only if this object started it, has not stopped it yet, and the
        // manager is not already STOPPED.
        if ((this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STOPPED) & (this.didStartManager) & (!this.didStopManager)) {
            subscriptionManager.stop();
            this.didStopManager = true;
        }

        if (didBindAuthentication) {
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    public boolean initialize(SubscriptionObserver observer, ActivePassiveObserverModel.State state) {
        SubscriptionObserver.SubscriptionState subModelState;
        // Maps the model state to the observer's own enum; an unknown state is logged and the
        // observer is rejected.
        switch (state) {
            case STARTED:
                subModelState = SubscriptionObserver.SubscriptionState.STARTED;
                break;
            case STOPPED:
                subModelState = SubscriptionObserver.SubscriptionState.STOPPED;
                break;
            case STARTING:
                subModelState = SubscriptionObserver.SubscriptionState.STARTING;
                break;
            case STOPPING:
                subModelState = SubscriptionObserver.SubscriptionState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelState=" + state);
                return false;
        }
        return observer.initializeSubscriptionState(subModelState);
    }

    public void notify(SubscriptionObserver observer, ActivePassiveObserverModel.State state, IxsaRiaError error) {
        SubscriptionObserver.SubscriptionState subModelState;
        // Uses the same mapping as `initialize`, then forwards the error; an unknown state is
        // logged and no one is notified.
        switch (state) {
            case STARTED:
                subModelState = SubscriptionObserver.SubscriptionState.STARTED;
                break;
            case STOPPED:
                subModelState = SubscriptionObserver.SubscriptionState.STOPPED;
                break;
            case STARTING:
                subModelState = SubscriptionObserver.SubscriptionState.STARTING;
                break;
            case STOPPING:
                subModelState = SubscriptionObserver.SubscriptionState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelState=" + state);
                return;
        }
        observer.didChangeSubscriptionState(subModelState, error);
    }

    public void didChange(ActivePassiveObserverModel.State state) {
    }

    // endregion

    public void quickListSubscriptionInfos() {
        // When the manager is not STARTED, observers get a wrong-state error with an empty list,
        // delivered synchronously.
        if (this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STARTED) {
            notifyObserversAboutGetSubscriptionInfoList(null, createWrongStateErrorMsg());
        } else {
            this.subscriptionManager.quickListSubscriptionInfos();
        }
    }

    public void listSubscriptionInfos() {
        if (this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STARTED) {
            notifyObserversAboutGetSubscriptionInfoList(null, createWrongStateErrorMsg());
        } else {
            this.subscriptionManager.listSubscriptionInfos();
        }
    }

    public void addSubscriptionWithCode(String inviteCode, boolean isPaired) {
        if (this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STARTED) {
            // Routes the wrong-state error through the callback method, so it is posted to the
            // handler and arrives asynchronously like a real result.
            didAddSubscription(null, createWrongStateErrorMsg());
        } else {
            this.subscriptionManager.addSubscriptionWithCode(inviteCode, isPaired);
        }
    }

    public void addSubscriptionWithSignedSubscriptionId(String signedSubscriptionId, boolean isPaired) {
        if (this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STARTED) {
            didAddSubscription(null, createWrongStateErrorMsg());
        } else {
            this.subscriptionManager.addSubscriptionWithSignedSubscriptionId(signedSubscriptionId, isPaired);
        }
    }

    public void updateDeviceStateForSubscription(String subscriptionId, boolean isPaired,
                                                 boolean doUpdated) {
        if (this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STARTED) {
            // Wraps the requested id in a `SubscriptionInfo` so observers can match the error to
            // their request.
            didUpdateDeviceStateForSubscription(new SubscriptionInfo(subscriptionId),
                    createWrongStateErrorMsg());
        } else {
            this.subscriptionManager.updateDeviceStateForSubscription(subscriptionId,
                    isPaired, doUpdated);
        }
    }

    public void assignSubscriptionToUser(String signedSubscriptionId, boolean isPaired) {
        if (this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STARTED) {
            didAssignSubscriptionToUser(new SubscriptionInfo(signedSubscriptionId),
                    createWrongStateErrorMsg());
        } else {
            this.subscriptionManager.assignSubscriptionToUser(signedSubscriptionId, isPaired);
        }
    }

    public void deleteSubscription(String subscriptionId) {
        if (this.subscriptionManagerState != SubscriptionStatus.SubscriptionState.STARTED) {
            didDeleteSubscription(new SubscriptionInfo(subscriptionId),
                    createWrongStateErrorMsg());
        } else {
            this.subscriptionManager.deleteSubscription(subscriptionId);
        }
    }

    // region AuthenticationObserver
    public boolean initializeAuthenticationState(AuthenticationState authenticationState, String authenticationToken) {
        // Accepts only if the state is consistent; for example, STARTED with a null token yields
        // an error, and the result is false.
        IxsaRiaError error = setAuthenticationState(authenticationState, authenticationToken, null);
        return (error == null);
    }

    public void didChangeAuthenticationState(final AuthenticationState authenticationState,
                                             final String authenticationToken, final IxsaRiaError error) {
        // The outer check skips posting when authentication is unbound; the inner check catches an
        // unbind that happens before the task runs.
        if (didBindAuthentication) {
            handler.post(new Runnable() {
                public void run() {
                    if (!didBindAuthentication) {
                        Log.w(TAG, "Authentication not bound");
                    } else {
                        model.update(setAuthenticationState(authenticationState, authenticationToken, error));
                    }
                }
            });
        }
    }

    private IxsaRiaError setAuthenticationState(AuthenticationState authenticationState, String authenticationToken,
                                                 IxsaRiaError error) {
        Log.i(TAG, "setAuthenticationState " + authenticationState + " Error:" + error);
        // For non-started states an incoming error takes priority, then the locked error, then the
        // token-present error. For example, a STOPPED state arriving while locked with no error
        // returns "state is locked".
        IxsaRiaError retError = error;
        switch (authenticationState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                this.authenticationState = authenticationState;
                this.authenticationToken = null;
                if (authenticationStateLocked && (retError == null)) {
                    retError = new IxsaRiaError("invalid AuthenticationState because state is locked");
                }
                if ((authenticationToken != null) && (retError == null)) {
                    retError = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;
            case STARTED:
                this.authenticationState = authenticationState;
                this.authenticationToken = authenticationToken;
                // A null token replaces any incoming error with "No authenticationToken"; a valid
                // token locks the state.
                if (authenticationToken == null) {
                    retError = new IxsaRiaError("No authenticationToken");
                } else {
                    this.authenticationStateLocked = true;
                }
                break;
            default:
                retError = new IxsaRiaError("Invalid case reached for AuthenticationState: "
                        + this.authenticationState);
                break;
        }
        return retError;
    }
    // endregion

    // region SubscriptionListener
    public void didChangeState(final SubscriptionStatus subscriptionStatus) {
        handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "didChangeState " + subscriptionStatus.getState());
                IxsaRiaError error = subscriptionStatus.getError();
                switch (subscriptionStatus.getState()) {
                    // STOPPED clears both manager flags so the next `starting()` can start the
                    // manager again, then falls through to store the state.
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                    case STARTING:
                    case STOPPING:
                    case STARTED:
                        subscriptionManagerState = subscriptionStatus.getState();
                        break;
                    default:
                        error = new IxsaRiaError("Invalid case reached for SubscriptionStatus: "
                                + subscriptionStatus.getState());
                        break;
                }
                // Forwards either the status error or the invalid-state error to the model.
                model.update(error);
            }
        });
    }

    public void didGetSubscriptionInfoList(final List<SubscriptionInfo> subscriptionInfos, final IxsaRiaError error) {
        // Manager results are moved to the main thread before observers are notified.
        handler.post(new Runnable() {
            public void run() {
                notifyObserversAboutGetSubscriptionInfoList(subscriptionInfos, error);
            }
        });
    }

    public void didAddSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error) {
        handler.post(new Runnable() {
            public void run() {
                notifyObserversAboutAddSubscription(subscriptionInfo, error);
            }
        });
    }

    public void didDeleteSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error) {
        handler.post(new Runnable() {
            public void run() {
                notifyObserversAboutDeleteSubscription(subscriptionInfo, error);
            }
        });
    }

    public void didAssignSubscriptionToUser(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error) {
        handler.post(new Runnable() {
            public void run() {
                notifyObserversAboutAssignSubscriptionToUser(subscriptionInfo, error);
            }
        });
    }

    public void didUpdateDeviceStateForSubscription(final SubscriptionInfo subscriptionInfo, final IxsaRiaError error) {
        handler.post(new Runnable() {
            public void run() {
                notifyObserversAboutUpdateDeviceStateForSubscription(subscriptionInfo, error);
            }
        });
    }

    // endregion

    // region helper

    private void notifyObserversAboutUpdateDeviceStateForSubscription(
            SubscriptionInfo subscriptionInfo, IxsaRiaError error) {
        for (SubscriptionObserver obs : this.model.getObservers()) {
            // Each observer receives its own newly mapped `SubscriptionInfo`.
            obs.didUpdateDeviceStateForSubscription(mapSubscriptionInfo(subscriptionInfo), error);
        }
    }

    private void notifyObserversAboutAssignSubscriptionToUser(
            SubscriptionInfo subscriptionInfo, IxsaRiaError error) {
        for (SubscriptionObserver obs : this.model.getObservers()) {
            obs.didAssignSubscriptionToUser(mapSubscriptionInfo(subscriptionInfo), error);
        }
    }

    private void notifyObserversAboutGetSubscriptionInfoList(
            List<SubscriptionInfo> subscriptionInfos, IxsaRiaError error) {
        for (SubscriptionObserver obs : this.model.getObservers()) {
            obs.didGetSubscriptionInfoList(mapSubscriptionInfos(subscriptionInfos), error);
        }
    }

    private void notifyObserversAboutAddSubscription(
            SubscriptionInfo subscriptionInfo, IxsaRiaError error) {
        for (SubscriptionObserver obs : this.model.getObservers()) {
            obs.didAddSubscription(mapSubscriptionInfo(subscriptionInfo), error);
        }
    }

    private void notifyObserversAboutDeleteSubscription(
            SubscriptionInfo subscriptionInfo, IxsaRiaError error) {
        for (SubscriptionObserver obs : this.model.getObservers()) {
            obs.didDeleteSubscription(mapSubscriptionInfo(subscriptionInfo), error);
        }
    }

    private List<com.galvemex.distancesupport.model.SubscriptionInfo> mapSubscriptionInfos(
            List<SubscriptionInfo> subscriptionInfos) {
        List<com.galvemex.distancesupport.model.SubscriptionInfo> modelSubscriptionInfos = new ArrayList<>();
        if (subscriptionInfos != null) {
            for (SubscriptionInfo si : subscriptionInfos) {
                modelSubscriptionInfos.add(mapSubscriptionInfo(si));
            }
        }
        return modelSubscriptionInfos;
    }

    private com.galvemex.distancesupport.model.SubscriptionInfo mapSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        // A null info maps to null; for example, a wrong-state add reports null with the error.
        return (subscriptionInfo != null)
                ? new com.galvemex.distancesupport.model.SubscriptionInfo(
                subscriptionInfo.getSubscriptionId(),
                subscriptionInfo.getClinicName(),
                subscriptionInfo.getClinicStreet(),
                subscriptionInfo.getClinicTown(),
                subscriptionInfo.getClinicStateCode(),
                subscriptionInfo.getClinicZip(),
                subscriptionInfo.getCountryCode(),
                subscriptionInfo.getClinicPhone(),
                subscriptionInfo.getClinicEmail(),
                subscriptionInfo.getClinicWeb(),
                subscriptionInfo.getInvitationDate()) : null;
    }

    private IxsaRiaError createWrongStateErrorMsg() {
        // The message includes the current manager state, for example "current state is STOPPED".
        return new IxsaRiaError("model state not started exception, current state is "
                + this.subscriptionManagerState);
    }
    // endregion

}
