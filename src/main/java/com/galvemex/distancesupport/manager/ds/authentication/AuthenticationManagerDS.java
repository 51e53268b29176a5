/*
 * Obtains an access token in one or two HTTP steps and reports progress to registered listeners as
 * AuthenticationInfo states. When the start parameters contain a B2C username, it first requests a
 * B2C token and then exchanges that token for an eSolutions token; otherwise it sends a single
 * machine-to-machine eSolutions request. Every public call and every Retrofit callback posts its
 * work to one private HandlerThread. As a result, the waiting flags, stopRequested and the
 * listener list are read and written only on that thread, in post order, and listeners are called
 * there. The two waiting flags route each onResponse to the step that is pending.
 */
package com.galvemex.distancesupport.manager.ds.authentication;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.error.PrivacyPolicyNotAcceptedError;
import com.galvemex.distancesupport.manager.AuthenticationConfigCheckListener;
import com.galvemex.distancesupport.manager.AuthenticationInfo;
import com.galvemex.distancesupport.manager.AuthenticationListener;
import com.galvemex.distancesupport.manager.AuthenticationManager;
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveB2CTokenRequest;
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveESolutionsTokenRequest;
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveESolutionsTokenRequestForAcceptPrivacy;
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveESolutionsTokenRequestM2M;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/// The AuthenticationManager retrieves an access token from the B2C and
/// eSolutions identity services.
///
public class AuthenticationManagerDS implements AuthenticationManager, Callback<Response> {
    /**
     * Passed as the scope argument of both the user and the machine-to-machine eSolutions token
     * requests.
     */
    private static final String SCOPE = "";
    private static final String TAG = AuthenticationManagerDS.class.getSimpleName();
    /**
     * Registered listeners; the list is added to and iterated only inside tasks posted to handler,
     * so it needs no locking.
     */
    private List<AuthenticationListener> listeners;
    private HandlerThread thread = new HandlerThread(TAG);
    private Handler handler;

    /**
     * True from the moment a token request is sent until its onResponse or onFailure task runs; at
     * most one of the two is set at a time, and stop() reads them to choose STOPPING over STOPPED.
     */
    private boolean waitingForB2CAnswer;
    private boolean waitingForEsolAnswer;
    /**
     * Set by stop(); while it is true, start() is ignored and a pending response ends in STOPPED
     * instead of moving on. It is cleared only when STOPPED is notified.
     */
    private boolean stopRequested;

    /**
     * Connection settings copied from the start() parameters; each auth URL is split into a base
     * URL for the Retrofit service and a relative path for the request.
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
    private String eSolutionsGrantTypeM2M;
    private String eSolutionsClientIdM2M;
    private String eSolutionsClientSecretM2M;

    /**
     * True whenever the privacy-accepted parameter key is present at all, whatever its value;
     * together with a non-null version below, it selects the privacy-accepting eSolutions request.
     */
    private boolean userAsAcceptedPricacyVersion;
    private String eSolutionsToAcceptPrivacyVersion;

    /**
     * The worker thread is started before the Handler is built, because HandlerThread.getLooper()
     * returns a looper only once the thread is running.
     */
    public AuthenticationManagerDS() {
        thread.start();
        handler = new Handler(thread.getLooper());

        Log.d(TAG, "AuthenticationManagerDS() called");
        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(final AuthenticationListener authenticationListener) {
        Log.d(TAG, "addListener()");
        // Tasks run in post order, so a listener added after start() was called is registered only
        // after that start task has run and sent its STARTING notification.
        handler.post(new Runnable() {
             public void run() {
                 listeners.add(authenticationListener);
             }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters) {
        Log.d(TAG, "start()");
        handler.post(new Runnable() {
             public void run() {
                 // A start posted while a stop is still pending is dropped without any
                 // notification; start works again only after STOPPED has reset stopRequested.
                 if(stopRequested)
                 {
                     return;
                 }

                 try {
                     // Both flags are reset so that only the request sent by this start decides
                     // how the next response is routed.
                     waitingForB2CAnswer = false;
                     waitingForEsolAnswer = false;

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

                     eSolutionsGrantTypeM2M = (String) parameters.get("ESOL_IDENTITY_GRANT_TYPE_M2M");
                     eSolutionsClientIdM2M = (String) parameters.get("ESOL_IDENTITY_CLIENT_ID_M2M");
                     eSolutionsClientSecretM2M = (String) parameters.get("ESOL_IDENTITY_CLIENT_SECRET_M2M");

                 } catch (MalformedURLException e) {
                     // A malformed auth URL ends the start with STOPPED carrying the exception,
                     // before STARTING is reported or any request is sent.
                     Log.e(TAG, Log.getStackTraceString(e));
                     notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(e));
                     return;
                 }

                 notifyResult(AuthenticationInfo.AuthenticationState.STARTING, null, null);
                 Authentication auth = new Authentication(Service.Factory.create(b2cBaseUrl), b2cRelativeUrl);

                 userAsAcceptedPricacyVersion = parameters.get("DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION") != null;
                 eSolutionsToAcceptPrivacyVersion = (String) parameters.get(
                         "DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION");

                 // The presence of a B2C username selects the two-step user flow; the password is
                 // read under its own key and is null if that key is absent.
                 if (parameters.get("DSM_PARAM_AUTHENTICATION_B2C_USERNAME")!= null) {
                     // Set before sending so that the callback is routed to the B2C branch of
                     // onResponse.
                     waitingForB2CAnswer = true;
                     RetrieveB2CTokenRequest request = new RetrieveB2CTokenRequest(
                             b2cGrantType,
                             b2cClientId,
                             b2cClientSecret,
                             (String)parameters.get("DSM_PARAM_AUTHENTICATION_B2C_USERNAME"),
                             (String) parameters.get("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD")
                     );
                     auth.sendRequest(request.toMap(), AuthenticationManagerDS.this);
                 } else {
                     // Without user credentials a machine-to-machine token is requested
                     waitingForEsolAnswer = true;
                     Authentication eSolAuth = new Authentication(Service.Factory.create(eSolutionsBaseUrl), eSolutionsRelativeUrl);
                     RetrieveESolutionsTokenRequestM2M eSolutionsM2MRequest = new RetrieveESolutionsTokenRequestM2M(
                             eSolutionsGrantTypeM2M,
                             eSolutionsClientIdM2M,
                             eSolutionsClientSecretM2M,
                             SCOPE
                     );
                     eSolAuth.sendRequest(eSolutionsM2MRequest.toMap(), AuthenticationManagerDS.this);
                 }
             }
        });
    }

    @Override
    public void checkRIDConfiguration(Map<String, Object> parameters, AuthenticationConfigCheckListener listener) {
        // Only logs; this implementation never calls the given listener.
        Log.e(TAG, "checkRIDConfiguration() not supported on this manager");
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop()");
        handler.post(new Runnable() {
             public void run() {
                 stopRequested = true;

                 // With no request in flight, STOPPED is sent at once, which also clears
                 // stopRequested. Otherwise STOPPING is sent and the in-flight callback reports
                 // STOPPED later, because both branches of onResponse refuse to continue while
                 // stopRequested is set and onFailure always reports STOPPED.
                 if (!waitingForEsolAnswer && ! waitingForB2CAnswer) {
                     notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, null);
                 }
                 else {
                     notifyResult(AuthenticationInfo.AuthenticationState.STOPPING, null, null);
                 }
             }
        });
    }

    private void notifyResult(AuthenticationInfo.AuthenticationState status, String token, IxsaRiaError error) {
        Log.i(TAG, "notifyResult " + status);

        // Clearing the stop flag on every STOPPED, whether it comes from stop(), an error or a
        // failure, lets start() run again.
        if(status == AuthenticationInfo.AuthenticationState.STOPPED)
        {
            stopRequested = false;
        }

        // Each listener receives its own AuthenticationInfo instance built from the same status,
        // token and error.
        for (AuthenticationListener listener: listeners) {
            listener.receivedAuthenticationInfo(new AuthenticationInfo(status, token, error));
        }
    }

    @Override
    public void onResponse(Call<Response> call, final retrofit2.Response<Response> response) {
        Log.d(TAG, "onResponse()");
        // Retrofit delivers callbacks outside this HandlerThread, so the work is re-posted to keep
        // all state access on one thread.
        handler.post(new Runnable() {
             public void run() {
                // The pending flag, not the call object, tells which step answered; if neither
                // flag is set, the response is ignored.
                if (waitingForB2CAnswer) {
                    waitingForB2CAnswer = false;
                    // We just got the B2CToken
                    Log.d(TAG, "onResponse() B2CAnswer");
                    // Example: a successful reply that carries an access token, with no stop
                    // pending, sends the eSolutions request; the same reply arriving after stop()
                    // reports STOPPED with an error built from the response.
                    if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {
                        Authentication eSolAuth = new Authentication(Service.Factory.create(eSolutionsBaseUrl), eSolutionsRelativeUrl);
                        // Set before sending so that the next response is routed to the eSolutions
                        // branch.
                        waitingForEsolAnswer = true;

                        RetrieveESolutionsTokenRequest eSolutionsRequest;

                        // The privacy-accepting variant is used only when a version to accept was
                        // supplied and the accepted flag is set; if either is missing, the plain
                        // exchange of the B2C token is sent.
                        if (eSolutionsToAcceptPrivacyVersion != null && userAsAcceptedPricacyVersion) {
                            eSolutionsRequest = new RetrieveESolutionsTokenRequestForAcceptPrivacy(
                                    eSolutionsGrantType,
                                    eSolutionsClientId,
                                    eSolutionsClientSecret,
                                    SCOPE,
                                    response.body().getAccessToken(),
                                    eSolutionsToAcceptPrivacyVersion);
                        } else {
                            eSolutionsRequest = new RetrieveESolutionsTokenRequest(
                                    eSolutionsGrantType,
                                    eSolutionsClientId,
                                    eSolutionsClientSecret,
                                    SCOPE,
                                    response.body().getAccessToken());
                        }
                        eSolAuth.sendRequest(eSolutionsRequest.toMap(), AuthenticationManagerDS.this);
                    } else {
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED,
                                null,
                                getError(response));
                    }
                } else if (waitingForEsolAnswer) {
                    waitingForEsolAnswer = false;
                    Log.d(TAG, "onResponse() ESolutionAnswer");

                    // Only this path reports STARTED, and it passes the eSolutions access token as
                    // the token.
                    if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {
                        notifyResult(AuthenticationInfo.AuthenticationState.STARTED,
                                response.body().getAccessToken(),
                                null);
                    } else {
                        IxsaRiaError error = getError(response);

                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED,
                                null,
                                error);
                    }
                }
             }
        });
    }

    /**
     * The message stays "unknown" when there is no error body, such as a successful reply without
     * a token, and an IOException while reading the body replaces it with the exception message. A
     * status code that IxsaRiaError classes as privacy-not-accepted yields a
     * PrivacyPolicyNotAcceptedError carrying the latest privacy version parsed from the body.
     */
    private IxsaRiaError getError(retrofit2.Response<Response> response) {
        String errorMsg = "unknown";
        try {
            if (response.errorBody() != null) {
                errorMsg = response.errorBody().string();

                if (IxsaRiaError.isPrivacyNotAccepted(response.code())) {
                    return new PrivacyPolicyNotAcceptedError(
                            errorMsg,
                            response.code(),
                            extractPrivacyVersionFromJsonString(errorMsg))
                            .log(TAG);
                }
            }
        } catch (IOException e) {
            errorMsg = e.getMessage();
        }
        return new IxsaRiaError(errorMsg, response.code()).log(TAG);
    }

    /**
     * Returns null when the body is not JSON or lacks a latest_privacy_notice string; the
     * exception is only logged.
     */
    private static String extractPrivacyVersionFromJsonString(String errorMsg) {
        String latestPrivacyVersion = null;
        try {
            JSONObject errorJson = new JSONObject(errorMsg);
            latestPrivacyVersion = errorJson.getString("latest_privacy_notice");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return latestPrivacyVersion;
    }

    @Override
    public void onFailure(Call<Response> call, final Throwable t) {
        Log.d(TAG, "onFailure():" + t.getMessage());
        handler.post(new Runnable() {
             public void run() {
                 // Both flags are cleared because a failure in either step ends the flow; the
                 // STOPPED notification then also clears stopRequested.
                 waitingForB2CAnswer = false;
                 waitingForEsolAnswer = false;

                 notifyResult(AuthenticationInfo.AuthenticationState.STOPPED,
                        null,
                        new IxsaRiaError(t));
             }
        });
    }

    /**
     * Protects the getAccessToken() reads in onResponse from a missing body or a missing token.
     */
    private boolean containsAccessToken(retrofit2.Response<Response> response) {
        return response.body() != null && response.body().getAccessToken() != null;
    }

    private static String getBaseUrl(@NonNull String urlString) throws MalformedURLException {
        URL url = new URL(urlString);
        return url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "");
    }

    /**
     * Returns only the path, /a/b in the example above; any query or fragment is dropped.
     */
    private static String getRelativeUrl(@NonNull String urlString) throws MalformedURLException {
        URL url = new URL(urlString);
        return url.getPath();
    }
}
