/*
 * Requests an RID access token over HTTP and reports the authentication lifecycle (STARTING,
 * STARTED, STOPPING, STOPPED) to registered listeners; checkRIDConfiguration instead reports only
 * whether the configured credentials yield a token. Every state change runs as a Runnable posted
 * to one HandlerThread, so the flags, the listener list and the notifications are handled on that
 * single thread, and Retrofit callbacks are re-posted there too. start and checkRIDConfiguration
 * build the same token request from the parameter map and pass this object as the callback.
 * onResponse and onFailure therefore tell the two requests apart only through the waiting flags.
 * stop yields STOPPING while a request is pending and STOPPED otherwise, and STOPPED clears
 * stopRequested.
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
import com.galvemex.distancesupport.manager.ds.authentication.requests.RetrieveRIDTokenRequest;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class RidAuthenticationManagerDS implements AuthenticationManager, Callback<Response>
{
    private static final String TAG = AuthenticationManagerDS.class.getSimpleName();

    /**
     * Started in the constructor; its looper runs every posted step one at a time in posting
     * order.
     */
    private HandlerThread thread = new HandlerThread(TAG);
    private Handler handler;
    private List<AuthenticationListener> listeners;
    private boolean stopRequested; // stopRequested == true implies that STOPPED has to be notified
    private AuthenticationConfigCheckListener checkConfigListener;

    /**
     * True from start() until its token request is answered or fails to be sent.
     */
    private boolean waitingForRidAnswer;
    /**
     * True from checkRIDConfiguration() until its answer arrives; onResponse and onFailure test
     * this flag before waitingForRidAnswer.
     */
    private boolean waitingForCheckConfigAnswer;

    public RidAuthenticationManagerDS() {
        thread.start();
        handler = new Handler(thread.getLooper());
        Log.d(TAG, "AuthenticationManagerDS() called");
        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(final AuthenticationListener authenticationListener)
    {
        Log.d(TAG, "addListener()");
        // The handler runs posts in order, so a listener added before start() is called is
        // registered before STARTING is sent.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                listeners.add(authenticationListener); //possible race here, make sure to first add the listeners
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters)
    {
        Log.d(TAG, "start()");
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Between stop() and the STOPPED notification, new start calls are dropped without
                // any notification.
                if(!stopRequested) {
                    waitingForRidAnswer = true;
                    notifyResult(AuthenticationInfo.AuthenticationState.STARTING, null, null);

                    try {
                        // A missing or non-String value makes the URL parsing or the cast throw,
                        // which the catch below turns into STOPPED with an error.
                        String ridUrl = (String) parameters.get("RID_AUTH_URL");

                        String ridGrantType = (String) parameters.get("RID_AUTH_GRANT_TYPE");
                        String ridClientId = (String) parameters.get("RID_AUTH_CLIENT_ID");
                        String ridClientSecret = (String) parameters.get("RID_AUTH_CLIENT_SECRET");
                        String ridAuthToken = (String) parameters.get("DSM_PARAM_RID");
                        String ridScope = (String) parameters.get("RID_AUTH_SCOPE");

                        String ridBaseUrl = getBaseUrl(ridUrl);
                        String ridRelativeUrl = getRelativeUrl(ridUrl);

                        Authentication ridAuth = new Authentication(Service.Factory.create(ridBaseUrl), ridRelativeUrl);
                        RetrieveRIDTokenRequest ridRequest = new RetrieveRIDTokenRequest(ridGrantType, ridClientId,
                                ridClientSecret, ridAuthToken, ridScope);
                        ridAuth.sendRequest(ridRequest.toMap(), RidAuthenticationManagerDS.this);

                    } catch (Exception e) {
                        // Clearing the flag lets a later stop() report STOPPED at once instead of
                        // STOPPING.
                        waitingForRidAnswer = false;
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(e));
                    }
                }
            }
        });
    }

    @Override
    public void checkRIDConfiguration(final Map<String, Object> parameters, AuthenticationConfigCheckListener listener) {
        Log.d(TAG, "checkRIDConfiguration()");
        // Assigned on the caller's thread and replaced on each call, so the most recent listener
        // gets the answer.
        checkConfigListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Unlike start(), no STARTING state is sent to listeners for a configuration
                // check.
                if (!stopRequested) {
                    waitingForCheckConfigAnswer = true;
                    try {
                        String ridUrl = (String) parameters.get("RID_AUTH_URL");
                        String ridGrantType = (String) parameters.get("RID_AUTH_GRANT_TYPE");
                        String ridClientId = (String) parameters.get("RID_AUTH_CLIENT_ID");
                        String ridClientSecret = (String) parameters.get("RID_AUTH_CLIENT_SECRET");
                        String ridAuthToken = (String) parameters.get("DSM_PARAM_RID");
                        String ridScope = (String) parameters.get("RID_AUTH_SCOPE");

                        String ridBaseUrl = getBaseUrl(ridUrl);
                        String ridRelativeUrl = getRelativeUrl(ridUrl);

                        Authentication ridAuth = new Authentication(Service.Factory.create(ridBaseUrl), ridRelativeUrl);
                        RetrieveRIDTokenRequest ridRequest = new RetrieveRIDTokenRequest(ridGrantType, ridClientId,
                                ridClientSecret, ridAuthToken, ridScope);
                        ridAuth.sendRequest(ridRequest.toMap(), RidAuthenticationManagerDS.this);

                    } catch (Exception e) {
                        waitingForCheckConfigAnswer = false;
                        checkConfigListener.authenticationConfigCheckResult(false, new IxsaRiaError(e));
                    }
                }
            }
        });
    }

    @Override
    public void stop()
    {
        Log.d(TAG, "stop()");
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                stopRequested = true;
                // With a request pending, the matching STOPPED is sent later from onResponse or
                // onFailure.
                if (waitingForRidAnswer || waitingForCheckConfigAnswer) {
                    // we allow normal callbacks of requests in the air to proceed!
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPING, null, null);
                } else { // no requests in the air, we can stop!
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, null);
                }
            }
        });
    }

    private void notifyResult(final AuthenticationInfo.AuthenticationState status, final String token, final IxsaRiaError error)
    {
        Log.i(TAG, "notifyResult " + status);
        // Clearing the flag makes start() and checkRIDConfiguration() work again after a completed
        // stop.
        if (status == AuthenticationInfo.AuthenticationState.STOPPED) {
            stopRequested = false; // reset here ! important!
        }
        // Each listener receives its own AuthenticationInfo instance built from the same values.
        for (AuthenticationListener hl : listeners) {
            hl.receivedAuthenticationInfo(new AuthenticationInfo(status, token, error));
        }
    }

    @Override
    public void onResponse(Call<Response> call, final retrofit2.Response<Response> response)
    {
        Log.d(TAG, "onResponse()");
        handler.post(new Runnable() {
            @Override
            public void run() {

                // If a configuration check and a token request are both pending, the first answer
                // is credited to the check.
                if (waitingForCheckConfigAnswer) {
                    waitingForCheckConfigAnswer = false;
                    Log.d(TAG, "onResponse() checkConfigAnswer");
                    if (response.isSuccessful() && containsAccessToken(response)) {
                        checkConfigListener.authenticationConfigCheckResult(true, null);
                    } else {
                        checkConfigListener.authenticationConfigCheckResult(false, getError(response));
                    }
                    // Completes a pending stop when no token request is left to do it.
                    if (stopRequested && !waitingForRidAnswer) {
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, null);
                    }

                } else if (waitingForRidAnswer){
                    waitingForRidAnswer = false;
                    Log.d(TAG, "onResponse() RidAnswer");
                    // A token that arrives after stop() is discarded and reported as STOPPED; a
                    // successful response has no error body, so its error text stays "unknown".
                    if (response.isSuccessful() && containsAccessToken(response) && !stopRequested) {
                        notifyResult(AuthenticationInfo.AuthenticationState.STARTED, response.body().getAccessToken(), null);
                    } else {
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, getError(response));
                    }
                }
            }
        });
    }

    /**
     * Builds the error from the HTTP code and the error body text. A code that IxsaRiaError
     * classifies as privacy-not-accepted yields a PrivacyPolicyNotAcceptedError carrying the
     * notice version. A missing body leaves the text "unknown", and a read failure uses the
     * exception message instead.
     */
    private IxsaRiaError getError(retrofit2.Response<Response> response) {
        String errorText = "unknown";

        try
        {
            if (response.errorBody() != null)
            {
                errorText = response.errorBody().string();
                if (IxsaRiaError.isPrivacyNotAccepted(response.code())) {
                    return new PrivacyPolicyNotAcceptedError(errorText, response.code(),
                            extractPrivacyVersionFromJsonString(errorText)).log(TAG);
                }
            }
        }
        catch (IOException e) {
            errorText = e.getMessage();
        }
        return new IxsaRiaError(errorText, response.code()).log(TAG);
    }

    /**
     * Returns the "latest_privacy_notice" string, or null (after logging) when the text is not
     * JSON or the key is absent.
     */
    private static String extractPrivacyVersionFromJsonString(String errorMsg) {
        String privacyVersion = null;
        try {
            JSONObject json = new JSONObject(errorMsg);
            privacyVersion = json.getString("latest_privacy_notice");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return privacyVersion;
    }

    @Override
    public void onFailure(Call<Response> call, final Throwable t) {
        Log.d(TAG, "onFailure():" + t.getMessage());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A failure is matched like a response: config check first, then the token
                // request. STOPPED also clears stopRequested.
                if (waitingForCheckConfigAnswer) {
                    waitingForCheckConfigAnswer = false;
                    checkConfigListener.authenticationConfigCheckResult(false, new IxsaRiaError(t));
                    if (stopRequested && !waitingForRidAnswer) {
                        notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, null);
                    }
                } else {
                    waitingForRidAnswer = false;
                    notifyResult(AuthenticationInfo.AuthenticationState.STOPPED, null, new IxsaRiaError(t));
                }
            }
        });
    }

    /**
     * Both the parsed body and its access token must be non-null.
     */
    private boolean containsAccessToken(retrofit2.Response<Response> response) {
        return response.body() != null && response.body().getAccessToken() != null;
    }

    private static String getBaseUrl(@NonNull String urlString) throws MalformedURLException {
        URL url = new URL(urlString);
        return url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "");
    }

    /**
     * For the same URL this gives "/oauth/token"; getPath() leaves out any query string.
     */
    private static String getRelativeUrl(@NonNull String urlString) throws MalformedURLException {
        URL url = new URL(urlString);
        return url.getPath();
    }

}
