/*
 * Acts as the delegate of an ActivePassiveObserverModel that starts and stops an
 * AuthenticationManager for the observers bound to it. Binding an observer moves the model to
 * STARTING, and the model then calls starting(), which starts the manager. The manager's reports
 * come back through receivedAuthenticationInfo, which records the state and token and calls
 * model.update. The model then uses allStarted and allStopped, which read that recorded state, to
 * advance and notify observers. The didStartManager and didStopManager flags limit start and stop
 * to one call each per cycle and are reset when the manager reports STOPPED.
 */
package com.galvemex.distancesupport.model.authentication;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.AuthenticationInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.error.PrivacyPolicyNotAcceptedError;
import com.galvemex.distancesupport.manager.authentication.AuthenticationListener;
import com.galvemex.distancesupport.manager.authentication.AuthenticationManager;
import com.galvemex.distancesupport.model.activepassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Authentication listens to the AuthenticationManager and propagates the authentication state
 * to the bound AuthenticationObservers through its ActivePassiveObserverModel.
 */
public class Authentication
        implements AuthenticationListener, ActivePassiveObserverModel.Delegate<AuthenticationObserver> {

    /**
     * Returned by getStoppingDelayMs, so the model runs its stop 200 ms after the last observer is
     * unbound, and skips that stop if another observer is bound first.
     */
    private final static int DELAY = 200;
    private static final String TAG = "Authentication";

    private final ActivePassiveObserverModel<AuthenticationObserver> model;
    /**
     * Starts as STOPPED, so allStopped is true before the manager reports anything.
     */
    private AuthenticationInfo.AuthenticationState managerAuthenticationState;
    /**
     * Holds a token only while the manager reports STARTED, and is given to observers only when
     * the model is also STARTED.
     */
    private String authenticationToken;
    private boolean didStartManager;
    private boolean didStopManager;

    private final Configuration configuration;
    private final AuthenticationManager authenticationManager;
    private final Handler handler;

    public Authentication(final AuthenticationManager authenticationManager,
                          final Configuration configuration) {
        Log.d(TAG, "Authentication constructed.");

        this.authenticationManager = authenticationManager;
        authenticationManager.addListener(this);

        this.configuration = configuration;

        model = new ActivePassiveObserverModel<>(this, "Authentication");
        managerAuthenticationState = AuthenticationInfo.AuthenticationState.STOPPED;
        // Uses the main looper, the same looper the model posts to, so manager reports and model
        // transitions run in one ordered sequence.
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean bindObserver( final AuthenticationObserver observer ) {
        return model.bind(observer);
    }
    /**
     * The model's unbind returns false in every branch, so this result is false whether or not the
     * observer was bound.
     */
    public boolean unbindObserver( final AuthenticationObserver observer ) {
        return model.unbind(observer);
    }

    /**
     * Method isPrivacyNoticeOutdated is called externally to discover if the privacy notice may be
     * outdated.  There is some indirection because the information is provided through an error
     * received by AuthenticationInfo.
     *
     * @return if a privacy version to accept has been stored in the configuration.
     */
    public boolean isPrivacyNoticeOutdated() {
        // Any non-null value counts; the parameter is written in receivedAuthenticationInfo when
        // the manager's error is a PrivacyPolicyNotAcceptedError.
        final String requiredVersion = configuration.getParameter("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION");
        return requiredVersion != null;
    }

    @Override
    public void receivedAuthenticationInfo( final AuthenticationInfo authenticationInfo) {
        // The report is handled later on the main looper, not on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final AuthenticationInfo.AuthenticationState managerAuthenticationState = authenticationInfo.getManagerAuthenticationState();
                Log.i(TAG, "receivedAuthenticationInfo() state=" + managerAuthenticationState);

                // Starts as the manager's own error; the checks below replace it only when it is
                // null, except in the default case, which always replaces it.
                IxsaRiaError error = authenticationInfo.getError();
                // keep new authentication state
                switch (managerAuthenticationState) {
                    // Clearing both flags lets the next starting() call start the manager again.
                    // The case then falls through to store the state and drop the token.
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                        // falls through
                    case STARTING:
                    case STOPPING:
                        Authentication.this.managerAuthenticationState = managerAuthenticationState;
                        authenticationToken = null;

                        // A token in a non-STARTED state is reported as an error only when the
                        // manager gave no error of its own.
                        if (authenticationInfo.getToken() != null && error== null) {
                            error = new IxsaRiaError("AuthenticationToken not valid in this state");
                        }
                        break;
                    case STARTED:
                        Authentication.this.managerAuthenticationState = managerAuthenticationState;
                        // Stored even when null; a null token with no error becomes an error. That
                        // error makes the model leave STARTING or STARTED for STOPPING, and
                        // stopping() then stops the manager.
                        authenticationToken = authenticationInfo.getToken();

                        if( authenticationInfo.getToken() == null && error == null ) {
                            error = new IxsaRiaError("authenticationToken=null");
                        }
                        break;
                    // The state field is not updated here, so allStarted and allStopped still see
                    // the last valid state.
                    default:
                        authenticationToken = null;
                        error = new IxsaRiaError("state=" + managerAuthenticationState);
                        break;
                }

                // Tests the manager's original error, so the privacy version is stored even when
                // the switch replaced the local error.
                if( authenticationInfo.getError() instanceof PrivacyPolicyNotAcceptedError) {
                    configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION", ((PrivacyPolicyNotAcceptedError) authenticationInfo.getError()).getPrivacyVersionToAccept());
                }

                // The model keeps only the first error it receives until it next leaves STOPPED; a
                // later error is only logged.
                model.update(error);
            }
        });
    }

    @Override
    public boolean allStarted() {
        return this.managerAuthenticationState == AuthenticationInfo.AuthenticationState.STARTED;
    }

    @Override
    public boolean allStopped() {
        return this.managerAuthenticationState == AuthenticationInfo.AuthenticationState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting: didStartManager:" + didStartManager + " didStopManager:" + didStopManager);

        // If a stop was issued but STOPPED has not arrived, start is skipped and the model stays
        // in STARTING. When the STOPPED report resets the flags, the following update calls
        // starting() again, which starts the manager.
        if( !didStartManager && !didStopManager ) {
            authenticationManager.start(configuration.cloneAllParameters());
            didStartManager = true;
        }
        // Always null, so start failures reach the model only through later manager reports.
        return null;
    }

    @Override
    public void stopping() {
        Log.d(TAG, "stopping() authenticationState:" + managerAuthenticationState + " didStartManager:" + didStartManager + " didStopManager:" + didStopManager);

        // Skipped when the manager already reports STOPPED or was never started by this object. In
        // that case the model sees allStopped and can reach STOPPED without a stop call.
        if (this.managerAuthenticationState != AuthenticationInfo.AuthenticationState.STOPPED && didStartManager && !didStopManager) {
            authenticationManager.stop();
            didStopManager = true;
        }
    }

    @Override
    public boolean initialize(AuthenticationObserver observer, GeneralStatus.GeneralState modelGeneralState) {
        // Maps the four model states one to one; a token goes to the observer only in STARTED.
        final GeneralStatus.GeneralState generalState;
        String token = null;
        switch (modelGeneralState) {
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                token = authenticationToken;
                break;
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                // should not be possible
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                // Returning false makes the model refuse to bind or register the observer.
                return false;
        }
        // The observer's result decides whether the model keeps it.
        return observer.initializeAuthenticationState(generalState, token);
    }

    @Override
    public void notify(AuthenticationObserver observer, GeneralStatus.GeneralState modelGeneralState, IxsaRiaError error) {
        final GeneralStatus.GeneralState generalState;
        String token = null;
        switch (modelGeneralState) {
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                token = authenticationToken;
                break;
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                // should not be possible
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }
        // The model passes a null error to active observers and the pending error to passive and
        // registered ones.
        observer.didChangeAuthenticationState(generalState, token, error);
    }

    @Override
    public void didChange(GeneralStatus.GeneralState state) {
        // no code to do after the change
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }
}
