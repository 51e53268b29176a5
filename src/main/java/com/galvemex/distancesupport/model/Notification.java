/*
 * Runs a NotificationManager in step with authentication, using the same
 * ActivePassiveObserverModel delegate cycle as Logger. starting binds to Authentication and, once
 * authentication is STARTED, starts the manager with cloned configuration parameters and the
 * token; stopping stops the manager and unbinds. Manager status changes, authentication changes
 * and registration results are all posted to the main looper before they touch state. A push token
 * is also tracked: currentFCMToken is what should be registered, uploadedFCMToken is the last
 * token the manager confirmed, and a difference between them drives isTokenUploadNeeded. The
 * current NotificationIntent travels with each state report to observers.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.NotificationListener;
import com.galvemex.distancesupport.manager.NotificationManager;
import com.galvemex.distancesupport.manager.NotificationStatus;

public class Notification implements NotificationListener, AuthenticationObserver, ActivePassiveObserverModel.Delegate<NotificationObserver> {
    private final static String TAG = Notification.class.getSimpleName();
    private static final int DELAY = 200;
    private final NotificationManager notificationManager;
    private final Authentication authentication;
    private final Configuration configuration;
    private final ActivePassiveObserverModel<NotificationObserver> model;
    private boolean didStopManager;
    private boolean didStartManager;
    private boolean didBindAuthentication;
    /**
     * Set when a STARTED state carrying a token or an error is stored, and cleared only in
     * starting() before binding. While set, a later non-STARTED state arriving without an error
     * produces an error.
     */
    private boolean authenticationStateLocked;
    private String authenticationToken;
    private AuthenticationState authenticationState;
    private NotificationStatus.NotificationState notificationManagerState;
    private final Handler handler;
    /**
     * Sent with every state report to observers; it stays null until setNotificationIntent is
     * called.
     */
    private NotificationObserver.NotificationIntent notificationIntent;

    /**
     * Token to register. While it is null, isTokenUploadNeeded and register ask observers for a
     * token through didTokenRequested.
     */
    private String currentFCMToken = null;
    /**
     * Last token that didRegister reported without error; unvalidateToken clears it.
     */
    private String uploadedFCMToken = null;

    public Notification(NotificationManager notificationManager, final Authentication authentication, final Configuration configuration) {
        this.notificationManager = notificationManager;
        this.notificationManager.addListener(this);

        this.authentication = authentication;
        this.configuration = configuration;

        model = new ActivePassiveObserverModel<NotificationObserver>(Notification.this, "Notification");
        authenticationState = AuthenticationState.STOPPED;
        notificationManagerState = NotificationStatus.NotificationState.STOPPED;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isFCMTokenInitialized(){
        // True after setTokenToUpload has stored a non-null token that unvalidateToken has not
        // since cleared.
        return currentFCMToken != null;
    }

    public boolean bindObserver(final NotificationObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(NotificationObserver observer) {
        return model.unbind(observer);
    }

    @Override
    public boolean allStarted() {
        return didBindAuthentication && authenticationState == AuthenticationState.STARTED && notificationManagerState == NotificationStatus.NotificationState.STARTED;
    }

    @Override
    public boolean allStopped() {
        return !didBindAuthentication && notificationManagerState == NotificationStatus.NotificationState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");
        // Already authenticated: start the manager at most once per cycle, and not again after
        // stop() until the manager reports STOPPED.
        if (didBindAuthentication && authenticationState == AuthenticationState.STARTED) {
            if (!didStartManager && !didStopManager) {
                notificationManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            // Not yet bound: clear the lock so a new authentication cycle may pass through
            // non-STARTED states, then bind.
            authenticationStateLocked = false;
            didBindAuthentication = authentication.bindObserver(this);
            if (!didBindAuthentication) {
                return new IxsaRiaError("didBindAuthentication failed");
            } else if (authenticationState == AuthenticationState.STARTED) {
                // Recurses once when authentication is already STARTED after binding, so the first
                // branch starts the manager. Otherwise null is returned.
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
        if (notificationManagerState != NotificationStatus.NotificationState.STOPPED) {
            // Stops only a manager this instance started in the current cycle, and at most once.
            if (didStartManager && !didStopManager) {
                notificationManager.stop();
                didStopManager = true;
            }
        }
        if (didBindAuthentication) {
            // allStopped() requires this field to be false after unbinding.
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(NotificationObserver observer, ActivePassiveObserverModel.State state) {
        NotificationObserver.NotificationState notificationState;
        switch (state) {
            case STARTED:
                notificationState = NotificationObserver.NotificationState.STARTED;
                break;
            case STOPPED:
                notificationState = NotificationObserver.NotificationState.STOPPED;
                break;
            case STARTING:
                notificationState = NotificationObserver.NotificationState.STARTING;
                break;
            case STOPPING:
                notificationState = NotificationObserver.NotificationState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelState=" + state);
                return false;
        }
        return observer.initializeNotificationState(notificationState, notificationIntent);
    }

    @Override
    public void notify(NotificationObserver observer, ActivePassiveObserverModel.State state, IxsaRiaError error) {
        NotificationObserver.NotificationState notificationState;
        switch (state) {
            case STARTED:
                notificationState = NotificationObserver.NotificationState.STARTED;
                break;
            case STOPPED:
                notificationState = NotificationObserver.NotificationState.STOPPED;
                break;
            case STARTING:
                notificationState = NotificationObserver.NotificationState.STARTING;
                break;
            case STOPPING:
                notificationState = NotificationObserver.NotificationState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelState=" + state);
                return;
        }
        observer.didChangeNotificationState(notificationState, notificationIntent, error);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {

    }

    @Override
    public boolean initializeAuthenticationState(AuthenticationState authState, String authToken) {
        // True only when the state is accepted; for example, STARTED with a null token returns
        // false.
        return setAuthenticationState(authState, authToken, null) == null;
    }

    @Override
    public void didChangeAuthenticationState(final AuthenticationState authState, final String authToken, final IxsaRiaError error) {
        // Checked again inside the runnable because stopping() can clear didBindAuthentication
        // before the posted task runs.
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
     * Returns an error or null, and stores the state either way. Non-STARTED states drop the token
     * and fail if the lock is set or a token is still supplied, with an incoming error taking
     * precedence over both. STARTED keeps the token and sets the lock when a token or error is
     * present; with neither, it returns "No authenticationToken".
     */
    private IxsaRiaError setAuthenticationState(AuthenticationState authenticationState, String authenticationToken, IxsaRiaError error) {
        Log.i(TAG, "setAuthenticationState " + authenticationState + " Error:" + error);
        switch (authenticationState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                this.authenticationState = authenticationState;
                this.authenticationToken = null;
                if (authenticationStateLocked && error == null) {
                    error = new IxsaRiaError("invalid AuthenticationState because state is locked");
                }
                if (authenticationToken != null && error == null) {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;
            case STARTED:
                this.authenticationState = authenticationState;
                this.authenticationToken = authenticationToken;
                if (authenticationToken != null || error != null) {
                    authenticationStateLocked = true;
                } else {
                    error = new IxsaRiaError("No authenticationToken");
                }
                break;
            default:
                error = new IxsaRiaError("Invalid case reached for AuthenticationState: " + this.authenticationState);

        }
        return error;
    }

    @Override
    public void didChangeState(final NotificationStatus notificationStatus) {
        // model.update runs for every status, passing on the status error or a replacement for an
        // unknown state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChange notificationManagerState" + notificationStatus.getState());
                IxsaRiaError errorMsg = notificationStatus.getError();
                switch (notificationStatus.getState()) {
                    // Clearing both flags lets a later starting() start the manager again.
                    case STOPPED:
                        notificationManagerState = notificationStatus.getState();
                        didStartManager = false;
                        didStopManager = false;
                        break;
                    case STARTING:
                    case STOPPING:
                    case STARTED:
                        notificationManagerState = notificationStatus.getState();
                        break;
                    default:
                        errorMsg = new IxsaRiaError("Invalid case reached for NotificationStatus: " + notificationStatus.getState());
                }
                model.update(errorMsg);
            }
        });
    }

    /**
     * Logs only whether each token is set, never its value.
     */
    private void LogLocalTokens(){
        Log.d(TAG, "currentFCMToken set : " + (currentFCMToken != null));
        Log.d(TAG, "uploadedFCMToken set : " + (uploadedFCMToken != null));
    }

    /**
     * Replaces only currentFCMToken, so a new token makes isTokenUploadNeeded true until
     * didRegister confirms it. A null argument clears the current token without unregistering.
     */
    public void setTokenToUpload(final String notificationToken){
        LogLocalTokens();
        Log.d(TAG, "setTokenToUpload : " + (notificationToken != null));
        currentFCMToken = notificationToken;
    }

    /**
     * With no current token, asks every bound observer for one and returns true. Otherwise returns
     * true exactly when the current token differs from the last confirmed one. Example: with
     * current "a" and uploaded null it returns true; after didRegister("a", null) it returns
     * false.
     */
    public boolean isTokenUploadNeeded(){
        LogLocalTokens();
        if(currentFCMToken == null){
            notifyObserversGetToken();
            return true;
        }
        return !(currentFCMToken.equals(uploadedFCMToken));
    }

    /**
     * Requests a token first when none is set. The register call then uses currentFCMToken as it
     * stands after the observers return, which is null unless one of them called setTokenToUpload
     * during didTokenRequested.
     */
    public void register(){
        if (currentFCMToken == null) {
            notifyObserversGetToken();
        }
        notificationManager.register(currentFCMToken);
    }

    /**
     * Clearing both tokens makes the next isTokenUploadNeeded or register ask observers for a new
     * token.
     */
    public void unvalidateToken(){
        currentFCMToken = null;
        uploadedFCMToken = null;
        notificationManager.unregister();
    }

    /**
     * Pushes the new intent at once to every bound observer as a STARTED report with no error,
     * without checking the model's state.
     */
    public void setNotificationIntent(final NotificationObserver.NotificationIntent notificationIntent) {
        this.notificationIntent = notificationIntent;
        notifyObserversAboutChangedNotificationState();
    }

    public NotificationObserver.NotificationIntent getNotificationIntent() {
        return notificationIntent;
    }

    private void notifyObserversGetToken(){
        for (NotificationObserver observer : model.getObservers()) {
            observer.didTokenRequested();
        }
    }

    /**
     * Records the token as uploaded only on success, so a failed registration keeps
     * isTokenUploadNeeded true. Observers are told about both outcomes.
     */
    private void notifyObserversAboutCreateAndActivateNotification(final String notificationToken, final IxsaRiaError error) {
        if(error == null){
            uploadedFCMToken = notificationToken;
        }
        for (NotificationObserver observer : model.getObservers()) {
            observer.didRegister(notificationToken, error);
        }
    }

    void notifyObserversAboutChangedNotificationState() {
        for (NotificationObserver observer : model.getObservers()) {
            observer.didChangeNotificationState(NotificationObserver.NotificationState.STARTED, notificationIntent, null);
        }
    }

    private String createWrongStateErrorMsg() {
        return "model state not started exception, current state is " + notificationManagerState;
    }

    @Override
    public void didRegister(final String notificationToken, final IxsaRiaError error) {
        // Posted to the main looper, so uploadedFCMToken is written there and observers are called
        // on that thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyObserversAboutCreateAndActivateNotification(notificationToken, error);
            }
        });
    }
}
