/*
 * Registers this device's push token with a subscription backend and reports lifecycle state to
 * listeners. Each public call except unregister posts a task to one private looper thread, so
 * listener registration, client setup, uploads and callbacks run one at a time in the order they
 * were called. start configures the profile and subscription clients from the parameter map and
 * the bearer token, then reports STARTED, or STOPPED with an error if the token cannot be decoded.
 * register then looks up the logged-in user's profile id and uploads the token under it, telling
 * listeners the outcome.
 */
package com.galvemex.distancesupport.manager.ds.notification;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.google.firebase.iid.FirebaseInstanceId;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.manager.notification.NotificationListener;
import com.galvemex.distancesupport.manager.notification.NotificationManager;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.api.CurrentLoginProfileApi;
import io.swagger.client.api.SubscriptionCommunicationApi;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.model.subscription.TokenRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationManagerDS implements NotificationManager {
    private static final String TAG = NotificationManagerDS.class.getSimpleName();

    private static final String APIKEY = "apiKey"; // Header name

    /**
     * These four values build the credential in setAuthenticationTokenAndGetUser: the token is
     * stored under the oauth2 key and sent in a header named Authorization with the Bearer prefix.
     */
    private static final String API_KEY_AUTH_PREFIX = "Bearer";
    private static final String API_KEY_AUTH_TYPE = "oauth2";
    private static final String API_KEY_AUTH_LOCATION = "header";
    private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
    private Context context;
    /**
     * The list is only read and written on the handler thread, so a plain ArrayList is enough. A
     * listener added before start is queued ahead of it and therefore receives its state change.
     */
    private List<NotificationListener> listeners;
    private Handler handler;

    private CurrentLoginProfileApi currentLoginProfileApi;
    private SubscriptionCommunicationApi subscriptionCommunicationApi;

    public NotificationManagerDS(Context context) {
        // Each instance owns a dedicated looper thread, and the Handler built from its looper is
        // what serialises every posted task.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.context = context;
        handler = new Handler(handlerThread.getLooper());

        currentLoginProfileApi = new CurrentLoginProfileApi();
        subscriptionCommunicationApi = new SubscriptionCommunicationApi();

        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(final NotificationListener notificationListener) {
        Log.d(TAG, "addListener() called with: subscriptionListener = [" + notificationListener + "]");
        // Posting the add instead of doing it directly keeps the list confined to the worker
        // thread, so it is never changed while a notify loop iterates over it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(notificationListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters, final String authToken) {
        Log.d(TAG, "start");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A key absent from the map gives null, which is then passed on unchanged as the
                // base path or header value.
                String profileApiBaseUrl = (String) parameters.get("PROFILE_API_BASE_URL");
                String apiKey = (String) parameters.get("API_KEY");

                //currentLoginProfileApi
                currentLoginProfileApi.setBasePath(profileApiBaseUrl);
                currentLoginProfileApi.addHeader(APIKEY, apiKey);
                // The analytics preference is read at start time, so the header carries "true" or
                // "false" as the setting was then; a later change takes effect only after another
                // start.
                boolean isEnabled = AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context);
                currentLoginProfileApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(isEnabled));
                // Only the profile client gets the bearer token, so a malformed token makes the
                // JWT decode fail here, and STOPPED with the error is sent instead of STARTED. The returned subject is ignored.
                try {
                    setAuthenticationTokenAndGetUser(currentLoginProfileApi.getInvoker(), authToken);
                } catch (DecodeException e) {
                    notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED,
                            new IxsaRiaError(e).log(TAG).toRemoteSupportError()));
                    return;
                }

                // The subscription client is configured only once the token has decoded, so after
                // a decode failure it keeps whatever settings it had before.
                String subscriptionApiBaseUrl = (String) parameters.get("SUBSCRIPTION_API_BASE_URL");
                subscriptionCommunicationApi.setBasePath(subscriptionApiBaseUrl);
                subscriptionCommunicationApi.addHeader(APIKEY, apiKey);
                subscriptionCommunicationApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));

                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
            }
        });
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        // stop only reports STOPPED: the clients keep their base paths, headers and token, and the
        // worker thread keeps running.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
            }
        });
    }

    /**
     * Installs the token on the given invoker's authentication map, replacing any earlier oauth2
     * entry, then decodes it as a JWT. The decode runs after the map is updated and is what throws
     * the DecodeException that start catches.
     */
    private String setAuthenticationTokenAndGetUser(ApiInvoker apiInvoker, String authToken) {
        ApiKeyAuth ApiKeyAuth = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
        ApiKeyAuth.setApiKey(authToken);
        ApiKeyAuth.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
        apiInvoker.getAuthentications().put(API_KEY_AUTH_TYPE, ApiKeyAuth);
        return getUser(authToken);
    }

    private String getUser(String authToken) {
        // Decoding throws DecodeException for a string that is not a JWT; a valid token without a
        // subject claim gives null.
        JWT jwt = new JWT(authToken);
        return jwt.getSubject();
    }

    @Override
    public void register(final String notificationToken) {
        // Relies on start having configured both clients. Because tasks run in posting order,
        // calling start before register is enough.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "managerDS is going to upload FCM token : " + notificationToken);
                IxsaRiaError error = null;
                try {
                    // the FCM token is registered for the profile id of the logged-in user
                    String userName = currentLoginProfileApi.getCurrentUserProfileUsingGET(null).getUserProfileId();

                    TokenRequest tokenRequest = new TokenRequest();
                    tokenRequest.setFcmToken(notificationToken);
                    subscriptionCommunicationApi.userByIdTokenPost(userName, tokenRequest);
                    Log.d(TAG, "FCM Token sent to backend");
                } catch (ApiException e) {
                    // An ApiException keeps its HTTP status code in the error, while any other
                    // failure is wrapped without one. Either way listeners are told once, with the
                    // token and either the error or null on success.
                    error = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    error = new IxsaRiaError(e).log(TAG);
                }
                notifyDidCreateAndActivateNotification(notificationToken, error);
            }
        });
    }

    @Override
    public void unregister() {
        // deleteInstanceId is a blocking call, so it runs on its own thread instead of the
        // handler. It is therefore not ordered with the queued tasks, no listener is notified, and
        // an IOException is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void notifyDidCreateAndActivateNotification(String notificationToken,
                                                        IxsaRiaError errorMsg) {
        // Called only from tasks on the worker thread, so listeners run there too; a listener that
        // updates UI has to switch to the main thread itself.
        for (NotificationListener listener : listeners) {
            listener.didRegister(notificationToken, errorMsg);
        }
    }

    private void notifyDidChangeState(GeneralStatus generalStatus) {
        Log.i(TAG, "notifyChangeState " + generalStatus.getState());
        for (NotificationListener listener : listeners) {
            listener.didChangeState(generalStatus);
        }
    }
}
