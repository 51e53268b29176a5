/*
 * Drives a NotificationManager's lifecycle from an Authentication model through an
 * RSActivePassiveObserverModel delegate, using the same two-phase starting() and one-shot
 * stopping() pattern. It also keeps a push-token pair and a notification intent for observers.
 * setTokenToUpload stores the current token, and register() hands it to the manager; when no token
 * is held, observers are first asked through didTokenRequested. The manager's didRegister callback
 * is reposted to the main thread, records the uploaded token on success and is forwarded to
 * observers. Errors cross between RemoteSupportError, used by the model and manager status, and
 * IxsaRiaError, used by observers and authentication.
 */
package com.galvemex.distancesupport.model.notification;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.notification.NotificationListener;
import com.galvemex.distancesupport.manager.notification.NotificationManager;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;

public class Notification implements NotificationListener, AuthenticationObserver, RSActivePassiveObserverModel.Delegate<NotificationObserver> {
    private static final String TAG = "Notification";


    private final NotificationManager notificationManager;
    private final Authentication authentication;
    private final Configuration configuration;
    /**
     * Created with its own main-looper Handler; the delegate is attached by a separate setDelegate
     * call in the constructor.
     */
    private final RSActivePassiveObserverModel<NotificationObserver> model;
    private final Handler handler;

    /**
     * Last authentication state given to setAuthenticationState, not the notification service
     * state.
     */
    private GeneralState generalState;
    private GeneralState notificationManagerState;
    private boolean didBindAuthentication;
    /**
     * Set once authentication reaches STARTED with a token or an error; later non-STARTED states
     * then produce an error until starting() clears it before rebinding.
     */
    private boolean authenticationStateLocked;
    private String authenticationToken;
    /**
     * With didStopManager, limits start and stop to one manager call each per cycle; both are
     * reset when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;

    /**
     * Null until setNotificationIntent is called; it accompanies every state sent to observers.
     */
    private NotificationObserver.NotificationIntent notificationIntent;

    /**
     * currentFCMToken is the token to register, and uploadedFCMToken is the one the manager
     * confirmed. An upload is needed while they differ, e.g. current "b" against uploaded "a".
     */
    private String currentFCMToken = null;
    private String uploadedFCMToken = null;

    public boolean isFCMTokenInitialized() {
        return currentFCMToken != null;
    }

    public Notification(NotificationManager notificationManager, Authentication authentication, Configuration configuration) {

        this.notificationManager = notificationManager;
        this.notificationManager.addListener(this);
        this.authentication = authentication;
        this.configuration = configuration;
        this.model = new RSActivePassiveObserverModel<>(TAG, new Handler(Looper.getMainLooper()));
        this.model.setDelegate(this);
        this.generalState = GeneralState.STOPPED;
        this.notificationManagerState = GeneralState.STOPPED;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public boolean bindObserver(NotificationObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(NotificationObserver observer) {
        return model.unbind(observer);
    }

    //
    // RSActivePassiveObserverModel.Delegate
    //

    @Override
    public boolean allStarted() {
        // Requires a bound authentication, a STARTED authentication state and a manager that
        // reported STARTED.
        return didBindAuthentication && generalState == GeneralState.STARTED &&
                notificationManagerState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Ignores generalState; only the binding and the manager's last reported state count.
        return !didBindAuthentication && notificationManagerState == GeneralState.STOPPED;
    }

    @Override
    public RemoteSupportError starting() {
        Log.d(TAG, "starting()");
        // When not bound, it binds and recurses once if generalState is already STARTED. When
        // bound but not STARTED, it returns null and waits. When STARTED, it starts the manager at
        // most once per cycle.
        if(didBindAuthentication && generalState == GeneralState.STARTED) {
            if (!didStartManager && !didStopManager) {
                notificationManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else {
            if(!didBindAuthentication) {
                // Cleared before rebinding so a new authentication session starts without the
                // lock.
                authenticationStateLocked = false;
                didBindAuthentication=  authentication.bindObserver(this);
                if (didBindAuthentication) {
                    if(generalState == GeneralState.STARTED) {
                        return starting();
                    }
                } else {
                    return new RemoteSupportError("didBindAuthentication failed");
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
        if(notificationManagerState != GeneralState.STOPPED && didStartManager && !didStopManager) {
            notificationManager.stop();
            didStopManager = true;
        }
        if(didBindAuthentication) {
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    //
    // RSActivePassiveObserverModel.Delegate
    //

    @Override
    public boolean initialize(NotificationObserver observer, GeneralState modelGeneralState) {
        // Maps the four known states one-to-one and hands the current intent along; any other
        // value is logged and rejected with false.
        GeneralState notificationObserverGeneralState;

        switch (modelGeneralState) {
            case STARTED:
                notificationObserverGeneralState = GeneralState.STARTED;
                break;
            case STOPPED:
                notificationObserverGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                notificationObserverGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                notificationObserverGeneralState = GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }

        return observer.initializeNotificationState(notificationObserverGeneralState,notificationIntent);
    }

    @Override
    public void didChange(GeneralState modelGeneralState) {
    }

    @Override
    public void notify(NotificationObserver notificationObserver, GeneralState modelGeneralState, RemoteSupportError error) {
        // Observers receive IxsaRiaError, so the model's RemoteSupportError is converted. The
        // current intent goes along with every state.
        IxsaRiaError myError = (null == error ? null : new IxsaRiaError(error));
        GeneralState notificationObserverGeneralState;

        switch (modelGeneralState) {
            case STARTED:
                notificationObserverGeneralState = GeneralState.STARTED;
                break;
            case STOPPED:
                notificationObserverGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                notificationObserverGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                notificationObserverGeneralState = GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }

        notificationObserver.didChangeNotificationState(notificationObserverGeneralState,notificationIntent,myError);
    }

    @Override
    public boolean isInVerificationState() {
        return false;
    }

    @Override
    public int getStoppingDelayMs() {
        return 200;
    }

    //
    // NotificationListener
    //

    @Override
    public void didRegister(final String notificationToken, IxsaRiaError error) {
        // Posting keeps uploadedFCMToken updates and observer callbacks on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutCreateAndActivateNotification(notificationToken, error);
            }
        });
    }

    //
    // AuthenticationObserver
    //
    /**
     * @param generalState        the generalState
     * @param authenticationToken the current authenticationToken at the time at it was created
     * @return true if it was fine, false otherwise
     */
    @Override
    public boolean initializeAuthenticationState(GeneralState generalState, String authenticationToken) {
        // Applied directly, not posted; true only when setAuthenticationState accepts the state
        // and token combination.
        IxsaRiaError error = setAuthenticationState(generalState, authenticationToken, null);

        return error == null;
    }

    /**
     * get the current GeneralState from the Authentication Model
     */
    @Override
    public void didChangeAuthenticationState(GeneralState authenticationState, String authenticationToken, IxsaRiaError error) {
        // Checked before posting and again in the runnable, since stopping() may unbind in
        // between; a stale change is then ignored.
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
                // The authentication error is converted to the RemoteSupportError type the model
                // carries.
                RemoteSupportError rsError = e == null ? null : e.toRemoteSupportError();
                model.update(rsError, false);
            }
        });
    }

    /**
     * Same rules as in Logger. STARTED stores the token, or reports "No authenticationToken" when
     * it is null and no error was given. Other known states clear the token and report a set lock
     * or a non-null token. Example: STARTING with "t1" and no lock gives "AuthenticationToken not
     * valid in this state".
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
                error = new IxsaRiaError("Invalid case reached for GeneralState: " + this.generalState);
        }

        return error;
    }

    @Override
    public void didChangeState(GeneralStatus notificationStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChange notificationManagerState" + notificationStatus.getState());

                // The manager's error is passed on unchanged unless the state is unknown.
                RemoteSupportError rsError = notificationStatus.getError();
                switch (notificationStatus.getState()) {
                    // Falls through on purpose: clearing both flags lets the next starting() start
                    // the manager again before the state is recorded.
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                    case STARTING:
                    case STARTED:
                    case STOPPING:
                        notificationManagerState = notificationStatus.getState();
                        break;
                    default:
                        // notificationManagerState is left unchanged for an unknown state.
                        rsError = new RemoteSupportError("Invalid case reached for GeneralStatus: " + notificationStatus.getState());
                }
                model.update(rsError, false);

            }
        });
    }

    /**
     * Logs only whether each token is set, never its value.
     */
    private void LogLocalTokens() {
        Log.d(TAG, "currentFCMToken set : " + (currentFCMToken != null));
        Log.d(TAG, "uploadedFCMToken set : " + (uploadedFCMToken != null));
    }

    /**
     * Only stores the token; nothing is sent until register() is called.
     */
    public void setTokenToUpload(String token) {
        LogLocalTokens();
        Log.d(TAG, "setTokenToUpload : " + (token != null));
        currentFCMToken = token;
    }

    public boolean isTokenUploadNeeded() {
        LogLocalTokens();
        // With no token, observers are asked for one, and true is returned even though there is
        // nothing to upload yet.
        if (currentFCMToken == null) {
            notifyObserversGetToken();
            return true;
        }
        return !currentFCMToken.equals(uploadedFCMToken);
    }

    public void register() {
        // didTokenRequested runs synchronously, so the manager receives a token only if an
        // observer called setTokenToUpload during that callback; otherwise null is passed.
        if (currentFCMToken == null) notifyObserversGetToken();
        notificationManager.register(currentFCMToken);
    }

    public void unvalidateToken() {
        // Clearing both tokens makes the next isTokenUploadNeeded request a token and report an
        // upload as needed.
        currentFCMToken = uploadedFCMToken = null;
        notificationManager.unregister();

    }

    public void setNotificationIntent( NotificationObserver.NotificationIntent notificationIntent) {
        this.notificationIntent = notificationIntent;
        // Observers are told right away, always as STARTED, regardless of the model's actual
        // state.
        notifyObserversAboutChangedNotificationState();
    }

    public NotificationObserver.NotificationIntent getNotificationIntent() {
        return this.notificationIntent;
    }

    private void notifyObserversGetToken() {

        for (NotificationObserver observer : model.getObservers()
        ) {
            observer.didTokenRequested();
        }
    }

    private void notifyObserversAboutCreateAndActivateNotification(String newToken, IxsaRiaError error) {
        // Only a successful registration records the uploaded token; after a failure the previous
        // value stays, so an upload is still reported as needed.
        if (error == null) uploadedFCMToken = newToken;
        for (NotificationObserver observer : model.getObservers()
             ) {
            observer.didRegister(newToken, error);
        }
    }

    void notifyObserversAboutChangedNotificationState() {
        for (NotificationObserver observer : model.getObservers())  {
            // Sends a fixed STARTED state with no error, carrying just the new intent.
            observer.didChangeNotificationState(GeneralState.STARTED, notificationIntent,null);
        }
    }

    private String createWrongStateErrorMsg() {
        return "model state not started exception, current state is " + notificationManagerState;
    }
}
