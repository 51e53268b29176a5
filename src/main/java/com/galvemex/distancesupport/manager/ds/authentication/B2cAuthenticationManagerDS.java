/*
 * Runs a two-step token exchange: a request to the B2C endpoint built from the B2C credentials and
 * user name and password, then, if that reply carries an access token, a request to the eSolutions
 * identity endpoint that passes that token, whose own access token is reported to listeners as
 * STARTED. Every public entry point and both Retrofit callbacks post their work to one private
 * HandlerThread, so the listener list, configuration fields and flags are only touched there, one
 * runnable at a time. The two waitingFor flags tell onResponse which reply it is handling, and
 * stopRequested lets stop() turn the outcome of an in-flight request into STOPPED.
 */
package com.galvemex.distancesupport.manager.ds.authentication;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.AuthenticationInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.error.PrivacyPolicyNotAcceptedError;
import com.galvemex.distancesupport.manager.authentication.AuthenticationConfigCheckListener;
import com.galvemex.distancesupport.manager.authentication.AuthenticationListener;
import com.galvemex.distancesupport.manager.authentication.AuthenticationManager;
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveB2CTokenRequest;
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveESolutionsTokenRequest;
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveESolutionsTokenRequestForAcceptPrivacy;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Authentication for DS
 * <p>
 * Related params are expected to be provided: <br>
 * {@code B2C_AUTH_URL}, <br>
 * {@code B2C_GRANT_TYPE_ACCESS_TOKEN}, <br>
 * {@code B2C_CLIENT_ID}, <br>
 * {@code B2C_CLIENT_SECRET}, <br>
 * {@code ESOL_IDENTITY_AUTH_URL}, <br>
 * {@code ESOL_IDENTITY_GRANT_TYPE}, <br>
 * {@code ESOL_IDENTITY_CLIENT_ID}, <br>
 * {@code ESOL_IDENTITY_CLIENT_SECRET}, <br>
 * {@code DSM_PARAM_AUTHENTICATION_B2C_USERNAME}, <br>
 * {@code DSM_PARAM_AUTHENTICATION_B2C_PASSWORD}, <br>
 * <p>
 * Related params can be provided: <br>
 * {@code DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION}, <br>
 * {@code DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION}, <br>
 * <p>
 */
public class B2cAuthenticationManagerDS implements AuthenticationManager, Callback<Response> {

    private static final String TAG = B2cAuthenticationManagerDS.class.getSimpleName();

    private static final String SCOPE = "";

    /**
     * Only read or changed inside runnables on the handler thread, so this plain ArrayList is
     * never accessed from two threads at once.
     */
    private List<AuthenticationListener> listeners;

    /**
     * Each auth URL is split into a base and a path because Service.Factory.create takes the base
     * and Authentication takes the path.
     */
    private String b2cBaseUrl;
    private String b2cRelativeUrl;
    private String b2cGrantType;
    private String b2cClientId;
    private String b2cClientSecret;

    private String eSolutionsBaseUrl;
    private String eSolutionsRelativeUrl;
    private String eSolutionsGrantType;
    private String eSolutionsClientId;
    private String eSolutionsClientSecret;

    /**
     * When this is non-null and userAsAcceptedPricacyVersion is true, the eSolutions request is
     * the privacy-accepting variant carrying this version.
     */
    private String eSolutionsToAcceptPrivacyVersion;
    /**
     * True when the is-accepted parameter is present with any non-null value, so even
     * Boolean.FALSE counts as accepted.
     */
    private boolean userAsAcceptedPricacyVersion;

    private String rid;
    /**
     * onResponse tests this flag before waitingForEsolAnswer, so the first reply after start()
     * goes down the B2C branch.
     */
    private boolean waitingForB2CAnswer;
    private boolean waitingForEsolAnswer;
    /**
     * Set by stop() and cleared only by notifyResult when STOPPED is reported; while set, start()
     * is ignored and a successful reply is reported as STOPPED.
     */
    private boolean stopRequested;

    private HandlerThread thread;
    private Handler handler;

    /**
     * The thread is started before the Handler is built because getLooper() blocks until the
     * started thread has a Looper.
     */
    public B2cAuthenticationManagerDS() {
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        Log.d(TAG, "B2cAuthenticationManagerDS() called");
        listeners = new ArrayList<>();
    }

    /**
     * Reads latest_privacy_notice from the error body; a body that is not JSON or lacks the key
     * gives null, with the exception only logged.
     */
    private static String extractPrivacyVersionFromJsonString(final String jsonMessage) {
        String privacyVersion = null;
        try {
            final JSONObject jObjectError = new JSONObject(jsonMessage);
            privacyVersion = jObjectError.getString("latest_privacy_notice");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return privacyVersion;
    }

    /**
     * Keeps the scheme, host and any explicit port; path and query are dropped.
     */
    private static String getBaseUrl(String urlString) throws MalformedURLException {
        URL tempURL = new URL(urlString);
        return tempURL.getProtocol() + "://" + tempURL.getHost() + (tempURL.getPort() != -1 ? ":" + tempURL.getPort() : "");
    }

    private static String getRelativeUrl(String urlString) throws MalformedURLException {
        URL tempURL = new URL(urlString);
        return tempURL.getPath();
    }

    @Override
    public void addListener(final AuthenticationListener authenticationListener) {
        Log.d(TAG, "addListener()");

        // Posting keeps the list on the handler thread and orders the add with start and stop
        // calls, so a listener added before start() sees STARTING.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(authenticationListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters) {
        Log.d(TAG, "start()");

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A start queued while a stop is still pending is dropped without any
                    // notification.
                    if (stopRequested) {
                        return;
                    }

                    // Cleared first so flags left from an earlier run cannot route the new
                    // replies.
                    waitingForB2CAnswer = false;
                    waitingForEsolAnswer = false;

                    // A malformed URL in either auth parameter jumps to the catch below and
                    // reports STOPPED without STARTING; the other parameters are not checked here.
                    String b2cAuthUrl = (String) parameters.get("B2C_AUTH_URL");
                    b2cBaseUrl = getBaseUrl(b2cAuthUrl);
                    b2cRelativeUrl = getRelativeUrl(b2cAuthUrl);
                    b2cGrantType = (String) parameters.get("B2C_GRANT_TYPE_ACCESS_TOKEN");
                    b2cClientId = (String) parameters.get("B2C_CLIENT_ID");
                    b2cClientSecret = (String) parameters.get("B2C_CLIENT_SECRET");
                    String eSolutionsAuthUrl = (String) parameters.get("ESOL_IDENTITY_AUTH_URL");
                    eSolutionsBaseUrl = getBaseUrl(eSolutionsAuthUrl);
                    eSolutionsRelativeUrl = getRelativeUrl(eSolutionsAuthUrl);
                    eSolutionsGrantType = (String) parameters.get("ESOL_IDENTITY_GRANT_TYPE");
                    eSolutionsClientId = (String) parameters.get("ESOL_IDENTITY_CLIENT_ID");
                    eSolutionsClientSecret = (String) parameters.get("ESOL_IDENTITY_CLIENT_SECRET");

                } catch (MalformedURLException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(e));
                    return;
                }

                notifyResult(AuthenticationInfo.AuthenticationState.STARTING, null, null);

                Service serviceB2c = Service.Factory.create(b2cBaseUrl);
                Authentication authenticationB2c = new Authentication(serviceB2c, b2cRelativeUrl);

                // Presence check only; the value itself is not read.
                userAsAcceptedPricacyVersion = parameters.get("DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION") != null;
                eSolutionsToAcceptPrivacyVersion = (String) parameters.get("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION");
                // Set before sending so the reply, posted back to this thread, finds the B2C
                // branch active.
                waitingForB2CAnswer = true;
                // Passing this as the callback routes the reply into onResponse or onFailure.
                authenticationB2c.sendRequest(new RetrieveB2CTokenRequest(b2cGrantType, b2cClientId, b2cClientSecret,
                        (String) parameters.get("DSM_PARAM_AUTHENTICATION_B2C_USERNAME"),
                        (String) parameters.get("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD")).toMap(), B2cAuthenticationManagerDS.this);
            }
        });
    }

    @Override
    public void checkRIDConfiguration(final Map<String, Object> parameters, final AuthenticationConfigCheckListener listener) {
        // Only logs; the given listener is not called.
        Log.e(TAG, "checkRIDConfiguration() not supported on this manager");
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop()");

        handler.post(new Runnable() {
            @Override
            public void run() {
                stopRequested = true;

                // With nothing in flight STOPPED is reported at once, which also clears
                // stopRequested; otherwise STOPPING is reported and the pending reply's handling
                // reports STOPPED because stopRequested blocks its success branch.
                if (!waitingForEsolAnswer && !waitingForB2CAnswer) {
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, null);
                } else {
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPING, null, null);
                }
            }
        });
    }

    private void notifyResult(AuthenticationInfo.AuthenticationState state, String token, IxsaRiaError error) {
        Log.i(TAG, "notifyResult " + state);
        // Clearing here re-enables start() once the stop has completed.
        if (state == AuthenticationInfo.AuthenticationState.STOPPED) {
            stopRequested = false;
        }
        for (AuthenticationListener authenticationListener : listeners) {
            // Each listener receives its own AuthenticationInfo instance.
            authenticationListener.receivedAuthenticationInfo(new AuthenticationInfo(state, token, error));
        }
    }

    @Override
    public void onResponse(Call<Response> call, final retrofit2.Response<Response> response) {
        Log.d(TAG, "onResponse()");

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (waitingForB2CAnswer) {
                    waitingForB2CAnswer = false;
                    Log.d(TAG, "onResponse() B2CAnswer");
                    // Non-success status, a missing token or a pending stop all end in STOPPED;
                    // for example a stop during the B2C request followed by a 200 reply with no
                    // error body yields IxsaRiaError("unknown", 200).
                    if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {
                        Service serviceESolutions = Service.Factory.create(eSolutionsBaseUrl);
                        Authentication authenticationESolutions = new Authentication(serviceESolutions, eSolutionsRelativeUrl);
                        waitingForEsolAnswer = true;
                        // Uses the privacy-accepting request only when both a version to accept
                        // and the accepted flag were given in start().
                        RetrieveESolutionsTokenRequest request =
                                eSolutionsToAcceptPrivacyVersion != null && userAsAcceptedPricacyVersion
                                        ? new RetrieveESolutionsTokenRequestForAcceptPrivacy(eSolutionsGrantType, eSolutionsClientId, eSolutionsClientSecret, SCOPE, response.body().getAccessToken(), eSolutionsToAcceptPrivacyVersion)
                                        : new RetrieveESolutionsTokenRequest(eSolutionsGrantType, eSolutionsClientId, eSolutionsClientSecret, SCOPE, response.body().getAccessToken());
                        authenticationESolutions.sendRequest(request.toMap(), B2cAuthenticationManagerDS.this);
                    } else {
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, getError(response));
                    }
                } else if (waitingForEsolAnswer) {
                    waitingForEsolAnswer = false;
                    Log.d(TAG, "onResponse() ESolutionAnswer");
                    if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {
                        notifyResult(AuthenticationInfo.AuthenticationState.STARTED, response.body().getAccessToken(), null);
                    } else {
                        IxsaRiaError error = getError(response);
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, error);
                    }
                }
            }
        });
    }

    /**
     * The error body is read once with string(); a privacy-not-accepted code yields a
     * PrivacyPolicyNotAcceptedError carrying the version from the body, a read failure uses the
     * IOException message, and no error body leaves "unknown".
     */
    private IxsaRiaError getError(retrofit2.Response<Response> response) {
        String errorMessage = "unknown";
        try {
            if (response.errorBody() != null) {
                errorMessage = response.errorBody().string();
                if (IxsaRiaError.isPrivacyNotAccepted(response.code())) {
                    PrivacyPolicyNotAcceptedError error = new PrivacyPolicyNotAcceptedError(errorMessage, response.code(), extractPrivacyVersionFromJsonString(errorMessage));
                    return error.log(TAG);
                }

            }
        } catch (IOException e) {
            errorMessage = e.getMessage();
        }

        IxsaRiaError error = new IxsaRiaError(errorMessage, response.code());
        return error.log(TAG);
    }

    @Override
    public void onFailure(Call<Response> call, final Throwable t) {
        Log.d(TAG, "onFailure():" + t.getMessage());

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both flags are cleared because the failed call may be either request, and
                // STOPPED carries the throwable.
                waitingForB2CAnswer = false;
                waitingForEsolAnswer = false;
                notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(t));
            }
        });
    }

    /**
     * Both the body and its token must be non-null before getAccessToken() is used as a result.
     */
    private boolean containsAccessToken(final retrofit2.Response<Response> response) {
        return response.body() != null && response.body().getAccessToken() != null;
    }
}
