/*
 * Runs a two-step token fetch on a private handler thread and reports each state change to
 * registered listeners. start reads URLs and client data from the parameter map, then either sends
 * a B2C token request (when a username is present) or a machine-to-machine eSolutions request.
 * When the B2C answer arrives, its access token is used to request the eSolutions token, and a
 * successful eSolutions answer produces STARTED with that token. Retrofit callbacks, start, stop
 * and addListener all repost their work to the same handler, so the flags and the listener list
 * change on one thread in call order.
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

/**
 * Implementation of the {@link AuthenticationManager}.
 */
public class AnyAuthenticationManagerDS implements AuthenticationManager, Callback<Response> {
    /**
     * Also used as the name of the handler thread.
     */
    private static final String TAG = AnyAuthenticationManagerDS.class.getSimpleName();
    private static final String SCOPE = "";
    /**
     * Only added to and iterated inside handler runnables, so no locking is used.
     */
    private List<AuthenticationListener> listeners;

    /**
     * Filled by start from the parameter map; each auth URL is split into a base for
     * Service.Factory.create and a path for Authentication.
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
    private String rid;
    /**
     * When non-null and userAsAcceptedPricacyVersion is true, the eSolutions request after B2C is
     * the accept-privacy variant carrying this version.
     */
    private String eSolutionsToAcceptPrivacyVersion;
    /**
     * Set from whether the parameter key is present, whatever its value.
     */
    private boolean userAsAcceptedPricacyVersion;
    /**
     * Set by stop and cleared only when a STOPPED state is notified; while set, start does nothing
     * and any token answer ends as STOPPED.
     */
    private boolean stopRequested;
    /**
     * These two flags tell onResponse and onFailure which request an answer belongs to, since both
     * requests share one callback; the code never leaves both true at once.
     */
    private boolean waitingForB2CAnswer;
    private boolean waitingForEsolAnswer;
    private HandlerThread thread;
    private Handler handler;


    /**
     * Instantiates a new any authentication manager ds.
     */
    public AnyAuthenticationManagerDS() {
        // The thread must be started before getLooper so the handler has a live looper to post to.
        thread = new HandlerThread(TAG);
        thread.start();

        handler = new Handler(thread.getLooper());

        Log.d(TAG, "AnyAuthenticationManagerDS() called");

        listeners = new ArrayList<>();
    }

    /**
     * Returns null when the body is not JSON or lacks the key, since getString throws then and the
     * exception is only logged.
     */
    private static String extractPrivacyVersionFromJsonString(String jsonString) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            result = jsonObject.getString("latest_privacy_notice");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Keeps only the scheme, host and any explicit port, so any path or query in the URL is dropped here.
     */
    private static String getBaseUrl(String url) throws MalformedURLException {
        // getPort returns -1 when the URL has no explicit port, so e.g. port 8443 adds ":8443"
        // while a default-port URL gets no colon part.
        URL urlObject = new URL(url);
        return urlObject.getProtocol() + "://" + urlObject.getHost()
                + (urlObject.getPort() != -1 ? ":" + urlObject.getPort() : "");
    }

    /**
     * Only the path is kept; a query string in the configured URL is not sent.
     */
    private static String getRelativeUrl(String url) throws MalformedURLException {
        return new URL(url).getPath();
    }

    @Override
    public void addListener(final AuthenticationListener authenticationListener) {
        Log.d(TAG, "addListener()");

        // Posting the add keeps it ordered with start: a listener added before start is called is
        // in the list before STARTING is sent.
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
                    // A start posted after stop is dropped until a STOPPED notification clears
                    // stopRequested.
                    if (stopRequested) {
                        return;
                    }
                    // Clears any answer still expected from an earlier start, so a late reply to
                    // it is ignored by onResponse.
                    waitingForB2CAnswer = false;
                    waitingForEsolAnswer = false;
                    // b2c parameters
                    String b2cAuthUrl = (String) parameters.get("B2C_AUTH_URL");
                    // A bad URL jumps to the catch, which reports STOPPED with the error and never
                    // sends STARTING.
                    b2cBaseUrl = getBaseUrl(b2cAuthUrl);
                    b2cRelativeUrl = getRelativeUrl(b2cAuthUrl);
                    b2cGrantType = (String) parameters.get("B2C_GRANT_TYPE_ACCESS_TOKEN");
                    b2cClientId = (String) parameters.get("B2C_CLIENT_ID");
                    b2cClientSecret = (String) parameters.get("B2C_CLIENT_SECRET");

                    // eSolutions parameters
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
                    Log.e(TAG, Log.getStackTraceString(e));
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(e));
                    return;
                }

                notifyResult(AuthenticationInfo.AuthenticationState.STARTING, null, null);

                Authentication authentication = new Authentication(Service.Factory.create(b2cBaseUrl), b2cRelativeUrl);

                // Read from parameters each start, so values from a previous start do not carry
                // over.
                userAsAcceptedPricacyVersion = parameters.get("DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION") != null;
                eSolutionsToAcceptPrivacyVersion = (String) parameters.get("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION");

                // if we have a username then we retrieve the token of the b2c api and then the eSolutions access token
                if (parameters.get("DSM_PARAM_AUTHENTICATION_B2C_USERNAME") != null) {

                    // Set before sending so the B2C answer is routed to the B2C branch of
                    // onResponse.
                    waitingForB2CAnswer = true;
                    authentication.sendRequest(
                            new RetrieveB2CTokenRequest(
                                    b2cGrantType,
                                    b2cClientId,
                                    b2cClientSecret,
                                    (String) parameters.get("DSM_PARAM_AUTHENTICATION_B2C_USERNAME"),
                                    (String) parameters.get("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD")
                            ).toMap(),
                            AnyAuthenticationManagerDS.this);
                } else {
                    // otherwise we retrieve the machine-to-machine token of the auth api
                    waitingForEsolAnswer = true;
                    // Uses the M2M grant and client fields; its answer goes straight to the
                    // eSolutions branch, yielding STARTED or STOPPED.
                    Authentication esolAuthentication = new Authentication(Service.Factory.create(eSolutionsBaseUrl), eSolutionsRelativeUrl);
                    esolAuthentication.sendRequest(
                            new RetrieveESolutionsTokenRequestM2M(
                                    eSolutionsGrantTypeM2M,
                                    eSolutionsClientIdM2M,
                                    eSolutionsClientSecretM2M,
                                    SCOPE
                            ).toMap(),
                            AnyAuthenticationManagerDS.this
                    );
                }

            }
        });
    }

    @Override
    public void checkRIDConfiguration(Map<String, Object> parameters, final AuthenticationConfigCheckListener listener) {
        Log.e(TAG, "checkRIDConfiguration() not supported on this manager");
    }

    @Override
    public void stop() {

        Log.d(TAG, "stop()");
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopRequested = true;
                // With a request in flight, only STOPPING is sent now; the pending answer then
                // fails the stopRequested check and produces STOPPED.
                if (waitingForEsolAnswer || waitingForB2CAnswer) {
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPING, null, null);
                } else {
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, null);
                }

            }
        });
    }


    private void notifyResult(AuthenticationInfo.AuthenticationState state, String eSolutionsAccessToken, IxsaRiaError error) {
        Log.i(TAG, "notifyResult " + state);

        // Clearing here lets a later start run again after any path that ends in STOPPED.
        if (state == AuthenticationInfo.AuthenticationState.STOPPED) {
            stopRequested = false;
        }

        // Each listener gets its own AuthenticationInfo instance.
        for (AuthenticationListener listener : listeners) {
            listener.receivedAuthenticationInfo(
                    new AuthenticationInfo(
                            state,
                            eSolutionsAccessToken,
                            error
                    )
            );
        }
    }

    @Override
    public void onResponse(Call<Response> call, final retrofit2.Response<Response> response) {
        Log.d(TAG, "onResponse()");
        // The callback is reposted so the flags below are read and changed on the handler thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clears the flag before deciding, so a second answer to the same request is
                // ignored.
                if (waitingForB2CAnswer) {
                    waitingForB2CAnswer = false;
                    Log.d(TAG, "onResponse() B2CAnswer");
                    // If stop was requested, even a successful reply ends as STOPPED; with no
                    // error body, getError reports "unknown" with the response code.
                    if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {

                        Authentication authentication = new Authentication(Service.Factory.create(eSolutionsBaseUrl), eSolutionsRelativeUrl);
                        waitingForEsolAnswer = true;

                        // b2c token used to retrieve the eSol token
                        final Response b2cAccessToken = response.body();

                        // check which eSol request to send
                        Map<String, String> esolRequest;
                        // The accept-privacy request needs both a version to accept and the flag;
                        // otherwise the plain token request is sent.
                        if (eSolutionsToAcceptPrivacyVersion != null && userAsAcceptedPricacyVersion) {
                            esolRequest = new RetrieveESolutionsTokenRequestForAcceptPrivacy(
                                    eSolutionsGrantType,
                                    eSolutionsClientId,
                                    eSolutionsClientSecret,
                                    SCOPE,
                                    b2cAccessToken.getAccessToken(),
                                    eSolutionsToAcceptPrivacyVersion
                            ).toMap();
                        } else {
                            esolRequest = new RetrieveESolutionsTokenRequest(
                                    eSolutionsGrantType,
                                    eSolutionsClientId,
                                    eSolutionsClientSecret,
                                    SCOPE,
                                    b2cAccessToken.getAccessToken()
                            ).toMap();
                        }

                        // send the token retrieving request to the auth api
                        authentication.sendRequest(
                                esolRequest,
                                AnyAuthenticationManagerDS.this
                        );
                    } else {
                        // Covers an unsuccessful reply, a body without an access token, and a
                        // pending stop.
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, getError(response));
                    }
                } else if (waitingForEsolAnswer) {
                    waitingForEsolAnswer = false;
                    Log.d(TAG, "onResponse() ESolutionAnswer");
                    if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {
                        // Only this path delivers a token; every other outcome passes null.
                        notifyResult(AuthenticationInfo.AuthenticationState.STARTED, response.body().getAccessToken(), null);
                    } else {
                        IxsaRiaError ixsaRiaError = getError(response);
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, ixsaRiaError);
                    }
                }
            }
        });
    }

    /**
     * Builds the error from the error body text and HTTP code; a read failure of the body uses the
     * IOException message instead.
     */
    private IxsaRiaError getError(retrofit2.Response<Response> response) {
        String message;
        try {
            if (response.errorBody() != null) {
                message = response.errorBody().string();
                // For the privacy-not-accepted code, the body is also parsed for the latest
                // privacy version, which may come back null.
                if (IxsaRiaError.isPrivacyNotAccepted(response.code())) {
                    return new PrivacyPolicyNotAcceptedError(message, response.code(), extractPrivacyVersionFromJsonString(message)).log(TAG);
                }
            } else {
                message = "unknown";
            }
        } catch (IOException e) {
            message = e.getMessage();
        }

        // Reached for every case except the privacy one, including a successful response rejected
        // for lacking a token or for a pending stop.
        return new IxsaRiaError(message, response.code()).log(TAG);
    }

    @Override
    public void onFailure(Call<Response> call, final Throwable t) {
        Log.d(TAG, "onFailure():" + t.getMessage());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any transport failure ends the whole flow, whichever step was pending.
                waitingForB2CAnswer = false;
                waitingForEsolAnswer = false;
                notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(t));
            }
        });
    }

    /**
     * Both checks are needed because a successful response can still have an empty body or a body
     * without a token.
     */
    private boolean containsAccessToken(retrofit2.Response<Response> response) {
        return response.body() != null && response.body().getAccessToken() != null;
    }
}
