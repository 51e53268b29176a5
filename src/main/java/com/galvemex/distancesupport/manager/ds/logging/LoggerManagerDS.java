/*
 * Routes app log events to Firebase Analytics and, for conference status events, to a
 * participant-event API. Every public call posts a Runnable onto one background HandlerThread, so
 * listener registration, API setup in start, stop and event handling run one at a time in posting
 * order and share the listeners list and the ParticipantEventApi without locks. start must run
 * before FSR events are sent, so that the API has its base path, headers and Bearer token.
 * Listeners learn of STARTED or STOPPED through didChangeState.
 */
package com.galvemex.distancesupport.manager.ds.logging;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.manager.logger.LoggerListener;
import com.galvemex.distancesupport.manager.logger.LoggerManager;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.api.ParticipantEventApi;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.auth.Authentication;
import io.swagger.client.model.reporting.ParticipantEventRequest;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class LoggerManagerDS implements LoggerManager {

    private static final String TAG = LoggerManagerDS.class.getSimpleName();

    /**
     * Header name under which initParticipantEventApi sends the API key.
     */
    private static final String APIKEY = "apiKey";
    /**
     * Key in the invoker's authentication map where the Bearer auth is stored; putting under it
     * replaces any earlier entry.
     */
    private static final String API_KEY_AUTH_TYPE = "oauth2";
    private static final String API_KEY_AUTH_LOCATION = "header";
    private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
    private static final String API_KEY_AUTH_PREFIX = "Bearer";

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Instance id, app version, build and session id are appended to the params of each analytics
     * event.
     */
    private String instanceId;
    private String appVersion;
    private int appBuild;
    private String appSessionId;

    /**
     * Read and written only from Runnables running on the handler thread.
     */
    private List<LoggerListener> listeners;
    private Handler handler;
    private ParticipantEventApi participantEventApi;
    private Context context;
    /**
     * Subject claim of the JWT given to start.
     */
    private String user;

    public LoggerManagerDS(FirebaseAnalytics firebaseAnalytics, String instanceId, String appVersion,
                           int appBuild, Context context, String appSessionId) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.instanceId = instanceId;
        this.appVersion = appVersion;
        this.appBuild = appBuild;
        this.appSessionId = appSessionId;
        // Each Runnable posted to this handler runs on this one thread, in posting order.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.context = context;
        handler = new Handler(handlerThread.getLooper());
        participantEventApi = new ParticipantEventApi();
        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(LoggerListener loggerListener) {
        Log.d(TAG, "addListener() called with: loggerListener = [" + loggerListener + "]");
        // Adding through the handler orders the change with start and stop posts, so a listener
        // added before start hears its STARTED event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(loggerListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters, final String authenticationToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both values are cast to String; a missing key gives null.
                String basePath = (String) parameters.get("FSR_API_BASE_URL");
                String apiKey = (String) parameters.get("API_KEY");
                initParticipantEventApi(basePath, apiKey);
                try {
                    // new JWT throws DecodeException for a token that is not a well-formed JWT;
                    // listeners then get STOPPED with the wrapped error and STARTED is not sent.
                    user = setAuthenticationTokenAndGetUser(participantEventApi.getInvoker(), authenticationToken);
                } catch (DecodeException e) {
                    notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED,
                            new IxsaRiaError(e).log(TAG).toRemoteSupportError()));
                    return;
                }
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
            }
        });
    }

    private void initParticipantEventApi(String basePath, String apiKey) {
        participantEventApi.setBasePath(basePath);
        participantEventApi.addHeader(APIKEY, apiKey);
        // The consent value is read when start runs; later changes reach this header only through
        // another start.
        participantEventApi.addHeader(
                "Galvemex-Allow-Analytics",
                String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context))
        );
    }

    private String setAuthenticationTokenAndGetUser(ApiInvoker apiInvoker, String authenticationToken) {
        // Inject the authentication token as a Bearer token in the 'Authorization' header.
        Map<String, Authentication> hashMapAuth = apiInvoker.getAuthentications();
        ApiKeyAuth apiKeyAuth = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
        apiKeyAuth.setApiKey(authenticationToken);
        apiKeyAuth.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
        // Stored under the oauth2 key, so calling start again swaps in the new token.
        hashMapAuth.put(API_KEY_AUTH_TYPE, apiKeyAuth);
        // The token is installed before decoding, so a malformed token is already set on the
        // invoker when DecodeException reaches start.
        return getUser(authenticationToken);

    }

    private String getUser(String authenticationToken) {
        JWT jwt = new JWT(authenticationToken);
        // Returns the sub claim, or null if the token has none.
        return jwt.getSubject();
    }

    @Override
    public void stop() {
        // Only reports STOPPED to listeners; the API client and its token stay as they are.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
            }
        });
    }

    @Override
    public void logEvent(String event, Bundle params) {
        // This form sends to analytics only, never to the FSR API.
        logEvent(EnumSet.of(LoggerType.ANALYTICS), event, params);
    }

    @Override
    public void logEvent(final EnumSet<LoggerType> loggerTypes, final String event, final Bundle params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "loggerType: "+loggerTypes + ", event: " +event +", params: "+ params.toString());

                // If the LoggerType is for FSR, report the participant event to the FSR backend.
                if(loggerTypes.contains(LoggerType.FSR)){
                    try {
                        // The session id comes from FittingSessionReportingSessionIdKey. A request
                        // is posted only for the listed ConferenceStatusKey values, for example
                        // ConferenceError maps to the stopped endpoint. Any other status sends
                        // nothing.
                        ParticipantEventRequest participantEventRequest = new ParticipantEventRequest();
                        participantEventRequest.setSessionId(params.getString("FittingSessionReportingSessionIdKey"));
                        if("ConferenceUserAccepted".equals(params.getString("ConferenceStatusKey"))){
                            participantEventApi.participantEventAcceptedPost(participantEventRequest);
                        }else if("ConferenceUserDeclined".equals(params.getString("ConferenceStatusKey"))){
                            participantEventApi.participantEventDeclinedPost(participantEventRequest);
                        }else if("ConferenceStarted".equals(params.getString("ConferenceStatusKey"))){
                            participantEventApi.participantEventStartedPost(participantEventRequest);
                        }else if(("ConferenceStopped".equals(params.getString("ConferenceStatusKey"))) ||
                                ("ConferenceUserStopped".equals(params.getString("ConferenceStatusKey"))) ||
                                ("ConferenceError".equals(params.getString("ConferenceStatusKey")))){
                            participantEventApi.participantEventStoppedPost(participantEventRequest);
                        }
                    }catch (ApiException e){
                        // Failures are only logged, so an FSR reporting problem never blocks the
                        // analytics step below.
                        if (e.getMessage() == null) {
                            Log.e(TAG, "The API exception message is null !");
                            Log.e(TAG, e.toString());
                        } else {
                            Log.e(TAG, e.getMessage());
                        }
                    }catch (Exception e) {
                        if (e.getMessage() == null) {
                            Log.e(TAG, "The exception message is null !");
                            Log.e(TAG, e.toString());
                        } else {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }

                // Then, we check if the LoggerType is for ANALYTICS.
                // In this case, we log into the ANALYTICS (Firebase).
                if (loggerTypes.contains(LoggerType.ANALYTICS)) {
                    // This changes the caller's Bundle; it runs after the FSR block, which has
                    // already read the key.
                    params.remove("FittingSessionReportingSessionIdKey");
                    params.putString("InstanceIdKey", instanceId);
                    params.putString("AppVersion", appVersion);
                    params.putString("AppBuild", String.valueOf(appBuild));
                    params.putString("ANALYTICS_KEY_APP_SESSION_ID", appSessionId);
                    // With a null FirebaseAnalytics the params are still changed, but nothing is
                    // logged.
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(event, params);
                    }
                }
            }
        });
    }

    /**
     * Runs only on the handler thread, so iterating listeners never overlaps an add from
     * addListener.
     */
    private void notifyDidChangeState(GeneralStatus state) {
        Log.i(TAG, "notifyChangeState " + state.getState());
        for (LoggerListener listener : listeners) {
            listener.didChangeState(state);
        }
    }
}
