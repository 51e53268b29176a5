/*
 * Obtains a machine-to-machine access token with a single request to the eSolutions identity
 * endpoint using the M2M client credentials, reporting STARTING and then STARTED with the token or
 * STOPPED with an error to listeners. All public entry points and both Retrofit callbacks post
 * their work to one private HandlerThread, so the listener list, configuration fields and flags
 * are only touched on that thread in posting order. waitingForEsolAnswer marks the single request
 * in flight, and stopRequested lets stop() turn a pending reply into STOPPED.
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

public class M2mAuthenticationManagerDS implements AuthenticationManager, Callback<Response> {
    private static final String TAG = M2mAuthenticationManagerDS.class.getSimpleName();

    private static final String SCOPE = "";

    /**
     * Changed and iterated only on the handler thread, so it needs no locking.
     */
    private List<AuthenticationListener> listeners;

    /**
     * Parsed from B2C_AUTH_URL in start(), so a malformed value there also stops the run with an
     * error.
     */
    private String b2cBaseUrl;
    private String b2cRelativeUrl;

    private String eSolutionsBaseUrl;
    private String eSolutionsRelativeUrl;
    private String eSolutionsGrantTypeM2M;
    private String eSolutionsClientIdM2M;
    private String eSolutionsClientSecretM2M;
    /**
     * Set just before the token request is sent and cleared by onResponse or onFailure; stop()
     * uses it to choose between STOPPING and STOPPED.
     */
    private boolean waitingForEsolAnswer;
    /**
     * Set by stop() and cleared only when notifyResult reports STOPPED; while set, start() is
     * ignored and a successful reply becomes STOPPED.
     */
    private boolean stopRequested;

    private HandlerThread thread;
    private Handler handler;

    /**
     * The thread is started before the Handler is built because getLooper() waits for the started
     * thread's Looper.
     */
    public M2mAuthenticationManagerDS() {
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        Log.d(TAG, "M2mAuthenticationManagerDS() called");
        listeners = new ArrayList<>();
    }

    /**
     * Returns latest_privacy_notice from the error body, or null when the body is not JSON or
     * lacks that key.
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
     * Keeps scheme, host and any explicit port; path and query are dropped.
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

        // Posting orders the add with queued start and stop work, so a listener added before
        // start() receives STARTING.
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
                    // A start queued behind an unfinished stop is dropped without notifying
                    // listeners.
                    if (stopRequested) {
                        return;
                    }

                    waitingForEsolAnswer = false;

                    String b2cAuthUrl = (String) parameters.get("B2C_AUTH_URL");
                    b2cBaseUrl = getBaseUrl(b2cAuthUrl);
                    b2cRelativeUrl = getRelativeUrl(b2cAuthUrl);
                    String eSolutionsAuthUrl = (String) parameters.get("ESOL_IDENTITY_AUTH_URL");
                    eSolutionsBaseUrl = getBaseUrl(eSolutionsAuthUrl);
                    eSolutionsRelativeUrl = getRelativeUrl(eSolutionsAuthUrl);

                    eSolutionsGrantTypeM2M = (String) parameters.get("ESOL_IDENTITY_GRANT_TYPE_M2M");
                    eSolutionsClientIdM2M = (String) parameters.get("ESOL_IDENTITY_CLIENT_ID_M2M");
                    eSolutionsClientSecretM2M = (String) parameters.get("ESOL_IDENTITY_CLIENT_SECRET_M2M");

                } catch (MalformedURLException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(e));
                    return;
                }

                notifyResult(AuthenticationInfo.AuthenticationState.STARTING, null, null);

                Service serviceB2c = Service.Factory.create(b2cBaseUrl);
                Authentication authenticationB2c = new Authentication(serviceB2c, b2cRelativeUrl);

                // Set before sending so the posted reply is handled as the pending answer.
                waitingForEsolAnswer = true;
                Service serviceESolutions = Service.Factory.create(eSolutionsBaseUrl);
                Authentication authenticationESolutions = new Authentication(serviceESolutions, eSolutionsRelativeUrl);
                authenticationESolutions.sendRequest(new RetrieveESolutionsTokenRequestM2M(eSolutionsGrantTypeM2M, eSolutionsClientIdM2M, eSolutionsClientSecretM2M, SCOPE).toMap(), M2mAuthenticationManagerDS.this);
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

                // A pending request gets STOPPING now and STOPPED when its reply or failure is
                // handled; otherwise STOPPED is sent at once, which clears stopRequested.
                if (waitingForEsolAnswer) {
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPING, null, null);
                } else {
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, null);
                }
            }
        });
    }

    private void notifyResult(AuthenticationInfo.AuthenticationState state, String token, IxsaRiaError error) {
        Log.i(TAG, "notifyResult " + state);
        // Clearing here lets the next start() proceed after a completed stop.
        if (state == AuthenticationInfo.AuthenticationState.STOPPED) {
            stopRequested = false;
        }
        for (AuthenticationListener authenticationListener : listeners) {
            authenticationListener.receivedAuthenticationInfo(new AuthenticationInfo(state, token, error));
        }
    }

    @Override
    public void onResponse(Call<Response> call, final retrofit2.Response<Response> response) {
        Log.d(TAG, "onResponse()");

        handler.post(new Runnable() {
            @Override
            public void run() {
                waitingForEsolAnswer = false;
                Log.d(TAG, "onResponse() ESolutionAnswer");
                // A non-success status, a missing token or a pending stop all report STOPPED; a
                // stop followed by a 200 reply with no error body gives IxsaRiaError("unknown",
                // 200).
                if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {
                    notifyResult(AuthenticationInfo.AuthenticationState.STARTED, response.body().getAccessToken(), null);
                } else {
                    IxsaRiaError error = getError(response);
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, error);
                }
            }
        });
    }

    /**
     * Reads the error body once; a privacy-not-accepted code yields PrivacyPolicyNotAcceptedError
     * with the extracted version, a read failure uses the IOException message, and no body leaves
     * "unknown".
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
                // Clears the pending flag and reports STOPPED carrying the throwable, whatever
                // thread delivered the failure.
                waitingForEsolAnswer = false;
                notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(t));
            }
        });
    }

    /**
     * Both the body and its token must be present for the reply to count as carrying a token.
     */
    private boolean containsAccessToken(final retrofit2.Response<Response> response) {
        return response.body() != null && response.body().getAccessToken() != null;
    }
}
