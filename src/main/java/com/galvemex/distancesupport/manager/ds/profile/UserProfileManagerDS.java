/*
 * Fetches the signed-in user's profile from a remote profile API and reports lifecycle state and
 * results to registered listeners. Every public method posts its work to one background
 * HandlerThread, so listener registration, API setup and notifications run one at a time in the
 * order they were called. start configures the API client (base URL, API key, analytics-consent
 * header, bearer token) and must be queued before requestUserProfileDetails for that request to be
 * authenticated. Because queued work keeps call order, calling addListener before start means the
 * listener receives start's STARTED or STOPPED notification.
 */
package com.galvemex.distancesupport.manager.ds.profile;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.manager.profile.UserProfileListener;
import com.galvemex.distancesupport.manager.profile.UserProfileManager;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.api.CurrentLoginProfileApi;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.auth.Authentication;
import io.swagger.client.model.profile.PhonakUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserProfileManagerDS implements UserProfileManager {

    private static final String TAG = UserProfileManagerDS.class.getSimpleName();
    private static final String APIKEY = "apiKey";
    private static final String API_KEY_AUTH_TYPE = "oauth2";
    private static final String API_KEY_AUTH_LOCATION = "header";
    private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
    private static final String API_KEY_AUTH_PREFIX = "Bearer";

    /**
     * Single background looper that serializes all work; the listener list is only read or changed
     * on it, so the plain ArrayList needs no locking.
     */
    private Handler handler;
    private List<UserProfileListener> listeners;
    private Context context;
    private CurrentLoginProfileApi currentLoginProfileApi;

    /**
     * Subject claim of the token decoded by the last start that succeeded; it stays unchanged when
     * decoding fails.
     */
    private String user;

    public UserProfileManagerDS(final Context context) {
        final HandlerThread handlerThread = new HandlerThread(TAG);
        // The thread must be running before getLooper() can hand back its looper for the Handler
        // below.
        handlerThread.start();
        this.context = context;
        this.handler = new Handler(handlerThread.getLooper());
        currentLoginProfileApi = new CurrentLoginProfileApi();
        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(final UserProfileListener userProfileListener) {
        Log.d(TAG, "addListener() called with: subscriptionListener = [" + userProfileListener + "]");
        // Adding on the handler thread keeps the add in order with queued notifications, rather
        // than racing a loop over the list.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(userProfileListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters, final String authenticationToken) {
        Log.d(TAG, "start");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The map is read only when the runnable runs, so the caller must not change it
                // until then; a missing key yields null here.
                final String profileApiBaseUrl = (String) parameters.get("PROFILE_API_BASE_URL");
                final String apiKey = (String) parameters.get("API_KEY");
                currentLoginProfileApi.setBasePath(profileApiBaseUrl);
                currentLoginProfileApi.addHeader(APIKEY, apiKey);
                // The header carries "true" or "false" from the analytics preference as it stands
                // when start runs.
                currentLoginProfileApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
                try {
                    // The bearer token is registered before the JWT is decoded, so a token that
                    // fails to decode is still installed, yet listeners get STOPPED with an error
                    // and no STARTED.
                    user = setAuthenticationTokenAndGetUser(currentLoginProfileApi.getInvoker(), authenticationToken);
                } catch (DecodeException e) {
                    notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED,
                            new IxsaRiaError(e).log(TAG).toRemoteSupportError()));
                    return;
                }
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
            }
        });
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
            }
         });
    }

    /**
     * Stores the token as an "Authorization: Bearer <token>" header auth under the "oauth2" key;
     * Map.put replaces the entry from an earlier start, then the token's subject is returned.
     */
    private String setAuthenticationTokenAndGetUser(final ApiInvoker apiInvoker, final String authenticationToken) {
        final Map<String, Authentication> authentications = apiInvoker.getAuthentications();
        final ApiKeyAuth ordSubscriptionAuth = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
        ordSubscriptionAuth.setApiKey(authenticationToken);
        ordSubscriptionAuth.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
        authentications.put(API_KEY_AUTH_TYPE, ordSubscriptionAuth);
        return getUser(authenticationToken);
    }

    private String getUser(final String token) {
        // Only decodes the token's payload to read claims; getSubject() gives the "sub" claim, or
        // null when the token has none.
        final JWT jwt = new JWT(token);
        return jwt.getSubject();
    }

    @Override
    public void requestUserProfileDetails() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // On failure the error is set and the profile stays null; if the call returns null
                // without throwing, listeners receive null for both.
                PhonakUserModel userProfile = null;
                IxsaRiaError error = null;
                try {
                    userProfile = currentLoginProfileApi.getCurrentUserProfileUsingGET(null);
                } catch (final ApiException apiException) {
                    // API failures keep their HTTP status code; any other exception is wrapped
                    // without one.
                    error = new IxsaRiaError(apiException, apiException.getCode()).log(TAG);
                } catch (final Exception e) {
                    error = new IxsaRiaError(e).log(TAG);
                }
                notifyDidCreateAndActivateUserProfile(userProfile, error);
            }
        });
    }

    /**
     * Maps the API model to UserProfileDetails (first name, last name, email, mobile number,
     * country; two slots passed as null) and calls every listener, with null details on failure.
     */
    private void notifyDidCreateAndActivateUserProfile(final PhonakUserModel userProfile, final IxsaRiaError error) {
        UserProfileDetails userProfileDetails = null;
        if (userProfile != null) {
            userProfileDetails = new UserProfileDetails(userProfile.getFirstName(), userProfile.getLastName(), userProfile.getEmail(), null, null, userProfile.getMobileNumber(), userProfile.getCountry());
            Log.d(TAG, "notifyDidCreateAndActivateUserProfile " + userProfileDetails.toString());
        } else {
            Log.d(TAG, "notifyDidCreateAndActivateUserProfile Error:" + error);
        }
        for (final UserProfileListener listener : listeners) {
            listener.didGetUserProfileDetails(userProfileDetails, error);
        }
    }

    /**
     * Runs only from runnables on the handler thread, so the list cannot change while it is being
     * iterated.
     */
    private void notifyDidChangeState(final GeneralStatus generalStatus) {
        Log.i(TAG, "notifyChangeState " + generalStatus.getState());
        for (final UserProfileListener listener : listeners) {
            listener.didChangeState(generalStatus);
        }
    }

}
