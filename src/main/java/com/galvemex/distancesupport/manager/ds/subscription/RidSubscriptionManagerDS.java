/*
 * Manages remote-support subscriptions through two generated REST clients, one that resolves
 * invitation codes and one that reports lifecycle actions. Every network operation is posted to
 * one private HandlerThread, so operations run one at a time in the order they were requested, and
 * each reports back to the registered listeners. start must be queued before the other operations,
 * because it sets the base path, headers and bearer token, and it derives the user id that later
 * account reports send. The two list methods skip the queue and return one entry built from the
 * stored rId and today's date.
 */
package com.galvemex.distancesupport.manager.ds.subscription;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.manager.invite.SubscriptionListener;
import com.galvemex.distancesupport.manager.invite.SubscriptionManager;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.api.SubscriptionInformationApi;
import io.swagger.client.api.SubscriptionLifecycleApi;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.auth.Authentication;
import io.swagger.client.model.subscription.EndUserAccountInfo;
import io.swagger.client.model.subscription.SignedSubscriptionResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RidSubscriptionManagerDS implements SubscriptionManager {

    private final static String TAG = SubscriptionManagerDS.class.getSimpleName();
    private SubscriptionInformationApi subscriptionInformationApi;
    private SubscriptionLifecycleApi subscriptionLifecycleApi;
    /**
     * Written on the handler thread by start and read on the caller's thread by the list methods,
     * so it is volatile; it stays null until start has run.
     */
    private volatile String rId;
    /**
     * A CopyOnWriteArrayList, so the notify loops iterate a snapshot even if another thread adds a
     * listener during dispatch.
     */
    private List<SubscriptionListener> listeners;
    /**
     * A serial queue: runnables posted here run one after another on the thread created in the
     * constructor.
     */
    private Handler handler;

    /**
     * Key under which the bearer credential is stored in the invoker's authentication map; a later
     * start with a new token replaces the entry under the same key.
     */
    private static final String API_KEY_AUTH_TYPE = "oauth2";
    private static final String API_KEY_AUTH_PREFIX = "Bearer";
    private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
    private static final String API_KEY_AUTH_LOCATION = "header";
    private static final String APIKEY = "apiKey";

    /**
     * Subject of the authentication JWT, set by start and sent as the B2C user id in every account
     * report; it is null until start succeeds.
     */
    private String user;
    private Context context;

    /**
     * Each instance starts its own HandlerThread named after TAG, and all work posted through
     * handler runs on it.
     */
    public RidSubscriptionManagerDS(Context context) {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.context = context;
        handler = new Handler(handlerThread.getLooper());
        subscriptionInformationApi = new SubscriptionInformationApi();
        subscriptionLifecycleApi = new SubscriptionLifecycleApi();
        listeners = new CopyOnWriteArrayList<>();
    }


    @Override
    public void addListener(final SubscriptionListener subscriptionListener) {
        Log.d(TAG, "addListener() called with: subscriptionListener = [" + subscriptionListener + "]");
        handler.post(new Runnable() {

            @Override
            public void run() {
                listeners.add(subscriptionListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameterMap, final String authenticationToken) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                String basePath = (String) parameterMap.get("SUBSCRIPTION_API_BASE_URL");
                String apiKey = (String) parameterMap.get("API_KEY");
                rId = (String) parameterMap.get("DSM_PARAM_RID");

                // The analytics header is computed here from the current preference and is not
                // refreshed until start runs again.
                initSubscriptionInformationApi(basePath, apiKey);
                initSubscriptionLifecycleApi(basePath, apiKey);
                try {
                    // Only a token that fails to parse as a JWT is caught. That case reports
                    // STOPPED with the error and returns early, so STARTED is never sent for it.
                    user = setAuthenticationTokenAndGetUser(subscriptionInformationApi.getInvoker(), authenticationToken);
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
        handler.post(new Runnable() {

            @Override
            public void run() {
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
            }
        });
    }

    @Override
    public void addSubscriptionWithCode(final String inviteCode, final boolean deviceStateNotUnpaired) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "addSubscriptionWithCode " + inviteCode);
                IxsaRiaError error = null;
                SubscriptionInfo subscriptionInfo = null;
                try {
                    // The server returns both the plain id, used to build UUIDs, and the signed
                    // id, which the accept call needs.
                    SignedSubscriptionResponse signedSubscriptionResponse = subscriptionInformationApi
                            .resolveByInvitationCodeGet(inviteCode);
                    // subscriptionInfo is set before the later calls. If, say, the accept call
                    // fails with HTTP 404, listeners still get this info along with an error
                    // carrying code 404.
                    subscriptionInfo = new SubscriptionInfo(signedSubscriptionResponse.getSubscriptionId().toString());
                    Log.d(TAG, "addSubscriptionWithCode found subscriptionId:" + signedSubscriptionResponse.getSignedSubscriptionId());
                    subscriptionLifecycleApi.invitationByReportedActionPut(
                            signedSubscriptionResponse.getSignedSubscriptionId(),
                            "Accepted");

                    EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                    endUserAccountInfo.setB2CUserId(user);
                    subscriptionLifecycleApi.byIdAccountByReportedActionPost(
                            UUID.fromString(signedSubscriptionResponse.getSubscriptionId().toString()),
                            "Updated",
                            endUserAccountInfo);

                    if (deviceStateNotUnpaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(
                                UUID.fromString(signedSubscriptionResponse.getSubscriptionId().toString()),
                                "ReadyWithDevicesPaired");
                    }
                } catch (ApiException e) {
                    // An ApiException keeps its HTTP status in the error; any other exception,
                    // such as a bad UUID, is wrapped without a code.
                    error = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    error = new IxsaRiaError(e).log(TAG);
                }
                notifyDidAddSubscriptionForInviteCode(subscriptionInfo, inviteCode, error);
            }
        });
    }


    @Override
    public void addSubscriptionWithSignedSubscriptionId(final String signedSubscriptionId, final boolean deviceStateNotUnpaired) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addSubscriptionWithSignedSubscriptionId " + signedSubscriptionId);
                IxsaRiaError error = null;
                SubscriptionInfo subscriptionInfo = null;

                try {
                    // A malformed token throws while it is decoded here. The generic catch turns
                    // that into an error, and subscriptionInfo stays null.
                    String subscriptionId = getSubscriptionId(signedSubscriptionId);
                    subscriptionInfo = new SubscriptionInfo(subscriptionId);
                    subscriptionLifecycleApi.invitationByReportedActionPut(signedSubscriptionId,
                            "Accepted");


                    EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                    endUserAccountInfo.setB2CUserId(user);

                    subscriptionLifecycleApi.byIdAccountByReportedActionPost(
                            UUID.fromString(subscriptionId),
                            "Updated",
                            endUserAccountInfo);

                    if (deviceStateNotUnpaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(
                                UUID.fromString(subscriptionId),
                                "ReadyWithDevicesPaired");
                    }
                } catch (ApiException e) {
                    error = new IxsaRiaError(e, e.getCode()).log(TAG);

                } catch (Exception e) {
                    error = new IxsaRiaError(e).log(TAG);
                }

                notifyDidAddSubscriptionForSinedSubscriptionId(subscriptionInfo, error);
            }
        });
    }

    @Override
    public void assignSubscriptionToUser(final String signedSubscriptionId, final boolean deviceStateNotUnpaired) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "assignSubscriptionToUser " + signedSubscriptionId);
                IxsaRiaError error = null;
                SubscriptionInfo subscriptionInfo = null;
                // A null signed id gives a null id, which
                // UUID.fromString then rejects inside the try, so it is reported as an error.
                try {
                    String subscriptionId = getSubscriptionId(signedSubscriptionId);
                    subscriptionInfo = new SubscriptionInfo(subscriptionId);
                    EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                    endUserAccountInfo.setB2CUserId(user);

                    subscriptionLifecycleApi.byIdAccountByReportedActionPost(UUID.fromString(subscriptionId),
                            "Created", endUserAccountInfo);

                    if (deviceStateNotUnpaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(UUID.fromString(subscriptionId),
                                "ReadyWithDevicesPaired");
                    }

                } catch (ApiException e) {
                    error = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    error = new IxsaRiaError(e).log(TAG);
                }

                notifyDidAssignSubscriptionToUser(subscriptionInfo, error);
            }
        });
    }

    @Override
    public void updateDeviceStateForSubscription(final String subscriptionId, final boolean isPaired, final boolean doUpdated) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "updateDeviceStateForSubscription " + subscriptionId);
                IxsaRiaError error = null;
                SubscriptionInfo subscriptionInfo = null;

                try {
                    subscriptionInfo = new SubscriptionInfo(subscriptionId);
                    if (doUpdated) {
                        EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                        endUserAccountInfo.setB2CUserId(user);
                        subscriptionLifecycleApi.byIdAccountByReportedActionPost(
                                UUID.fromString(subscriptionId),
                                "Updated",
                                endUserAccountInfo);
                    }

                    if (isPaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(
                                UUID.fromString(subscriptionId),
                                "ReadyWithDevicesPaired");
                    }

                } catch (ApiException e) {
                    error = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    error = new IxsaRiaError(e).log(TAG);
                }

                notifyDidUpdateDeviceStateForSubscription(subscriptionInfo, error);
            }
        });
    }

    @Override
    public void deleteSubscription(final String subscriptionId) {
        Log.d(TAG, "deleteSubscription() called with: subscriptionId = [" + subscriptionId + "]");
        handler.post(new Runnable() {
            @Override
            public void run() {
                IxsaRiaError error = null;
                try {
                    subscriptionLifecycleApi.byIdCancelOwnerPost(UUID.fromString(subscriptionId));
                } catch (ApiException e) {
                    error = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    error = new IxsaRiaError(e).log(TAG);
                }

                // The notification is built from the caller's id whatever the outcome, so its info
                // is never null; success is told apart only by a null error.
                notifyDidDeleteSubscription(new SubscriptionInfo(subscriptionId), error);
            }
        });
    }

    @Override
    public void quickListSubscriptionInfos() {
        Log.d(TAG, "quickListSubscriptionInfos() called");
        List<SubscriptionInfo> list = new ArrayList<>();
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String strDate = dateFormat.format(date);
        SubscriptionInfo info = new SubscriptionInfo(rId, null, null, null, null, null, null, null, null, null, strDate);
        list.add(info);
        notifyDidGetSubscriptionInfoList(list, null);
    }

    @Override
    public void listSubscriptionInfos() {
        Log.d(TAG, "listSubscriptionInfos() called");
        List<SubscriptionInfo> list = new ArrayList<>();
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String strDate = dateFormat.format(date);
        SubscriptionInfo info = new SubscriptionInfo(rId, null, null, null, null, null, null, null, null, null, strDate);
        list.add(info);
        notifyDidGetSubscriptionInfoList(list, null);
    }


    private void initSubscriptionInformationApi(String basePath, String apiKey) {
        // Sets the base URL, the API key header and the analytics header, whose value is the text
        // true or false.
        subscriptionInformationApi.setBasePath(basePath);

        subscriptionInformationApi.addHeader(APIKEY, apiKey);
        subscriptionInformationApi.addHeader("Galvemex-Allow-Analytics",
                String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
    }

    private void initSubscriptionLifecycleApi(String basePath, String apiKey) {
        subscriptionLifecycleApi.setBasePath(basePath);

        subscriptionLifecycleApi.addHeader(APIKEY, apiKey);
        subscriptionLifecycleApi.addHeader("Galvemex-Allow-Analytics",
                String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
    }

    /**
     * Puts a header-based key auth into the invoker's authentication map. The header is
     * Authorization, the prefix is Bearer and the key is the raw token. It then decodes the same
     * token to find the user.
     */
    private String setAuthenticationTokenAndGetUser(ApiInvoker apiInvoker, String authorizationToken) {
        Map<String, Authentication> authentications = apiInvoker.getAuthentications();

        ApiKeyAuth secondAuthentication = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
        secondAuthentication.setApiKey(authorizationToken);
        secondAuthentication.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
        authentications.put(API_KEY_AUTH_TYPE, secondAuthentication);

        // A DecodeException from here propagates to start, which turns it into STOPPED.
        return getUser(authorizationToken);
    }

    /**
     * The token must parse as a JWT. If it does not, start() reports STOPPED with the error
     * instead of STARTED.
     */
    private String getUser(String authorizationToken) {
        JWT jwt = new JWT(authorizationToken);
        // The subject is the token's sub claim. It can be null when the claim is missing, and
        // start still reports STARTED in that case.
        return jwt.getSubject();
    }

    /**
     * Decodes the signed id as a JWT and returns its subscriptionId claim as a string. It returns
     * null when the input is null or the claim is absent, and throws DecodeException when the
     * input is not a JWT.
     */
    private String getSubscriptionId(String signedSubscriptionId) {
        String subscriptionId = null;
        if (signedSubscriptionId != null) {
            JWT jwt = new JWT(signedSubscriptionId);
            subscriptionId = jwt.getClaim("subscriptionId").asString();
        }
        return subscriptionId;
    }


    /**
     * Like the other notify methods, this runs on the caller's thread. For every queued operation
     * that is the handler thread, so listeners must hand off to another thread themselves if they
     * need one.
     */
    private void notifyDidChangeState(GeneralStatus state) {
        Log.i(TAG, "notifyChangeState " + state.getState());
        for (SubscriptionListener listener : listeners) {
            listener.didChangeState(state);
        }
    }

    private void notifyDidGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfoList, IxsaRiaError ixsaRiaError) {
        Log.i(TAG, "notifyDidGetSubscriptionInfoList ");
        for (SubscriptionListener listener : listeners) {
            listener.didGetSubscriptionInfoList(subscriptionInfoList, ixsaRiaError);
        }
    }

    private void notifyDidUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {
        // A null info is logged as an empty id, but listeners still receive the null itself.
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "";
        Log.i(TAG, "notifyDidUpdateDeviceStateForSubscription " + " subscriptionInfo: " + subscriptionId + " errorMsg: " + ixsaRiaError);
        for (SubscriptionListener listener : listeners) {
            listener.didUpdateDeviceStateForSubscription(subscriptionInfo, ixsaRiaError);
        }
    }

    private void notifyDidAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "";
        Log.i(TAG, "notifyDidAssignSubscriptionToUser " + " subscriptionInfo: " + subscriptionId + " errorMsg: " + ixsaRiaError);
        for (SubscriptionListener listener : listeners) {
            listener.didAssignSubscriptionToUser(subscriptionInfo, ixsaRiaError);
        }
    }

    /**
     * The invite code appears only in the log; listeners get the same didAddSubscription callback
     * as for signed ids, so they cannot tell the two paths apart.
     */
    private void notifyDidAddSubscriptionForInviteCode(SubscriptionInfo subscriptionInfo, String inviteCode, IxsaRiaError ixsaRiaError) {
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "";
        Log.i(TAG, "notifyDidAddSubscriptionForInviteCode " + " subscriptionInfo: " + subscriptionId + " inviteCode: " + inviteCode + " errorMsg: " + ixsaRiaError);
        for (SubscriptionListener listener : listeners) {
            listener.didAddSubscription(subscriptionInfo, ixsaRiaError);
        }
    }

    /**
     * Shares its listener callback with notifyDidAddSubscriptionForInviteCode; only the log text
     * differs.
     */
    private void notifyDidAddSubscriptionForSinedSubscriptionId(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "";
        Log.i(TAG, "notifyDidAddSubscriptionForSinedSubscriptionId " + " subscriptionInfo: " + subscriptionId + " errorMsg: " + ixsaRiaError);
        for (SubscriptionListener listener : listeners) {
            listener.didAddSubscription(subscriptionInfo, ixsaRiaError);
        }
    }

    private void notifyDidDeleteSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {
        // Reads the id without a null check; this relies on deleteSubscription always passing a
        // newly built info.
        Log.i(TAG, "notifyDidDeleteSubscription " + " subscriptionInfo: " + subscriptionInfo.getSubscriptionId() + " errorMsg: " + ixsaRiaError);
        for (SubscriptionListener listener : listeners) {
            listener.didDeleteSubscription(subscriptionInfo, ixsaRiaError);
        }
    }


}
