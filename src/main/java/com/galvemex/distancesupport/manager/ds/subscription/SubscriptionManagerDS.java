/*
 * Runs subscription operations for the signed-in user against a remote subscription service and
 * reports their outcomes through registered listeners. Each public method posts its work to one
 * private background thread, so tasks run one at a time in the order they were posted, and every
 * listener callback fires on that thread. start has to run before the other operations: it sets
 * the base URL and key headers on both API clients, registers the bearer token, and stores the
 * token's subject as the user that the add, assign, update and list calls send to the service.
 * Failures are caught inside each task and handed to the listeners as an error object instead of
 * being thrown to the caller.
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
import io.swagger.client.model.subscription.ClinicAddress;
import io.swagger.client.model.subscription.ClinicDetails;
import io.swagger.client.model.subscription.EndUserAccountInfo;
import io.swagger.client.model.subscription.ListSubscriptionDetails;
import io.swagger.client.model.subscription.SignedSubscriptionResponse;
import io.swagger.client.model.subscription.SubscriptionIdentifier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SubscriptionManagerDS implements SubscriptionManager {

    /**
     * Used as the log tag and also as the name of the background thread started in the
     * constructor.
     */
    static private final String TAG = SubscriptionManagerDS.class.getSimpleName();

    /**
     * Header name under which the API_KEY value from the start parameters is sent by both clients.
     */
    private final static String APIKEY = "apiKey";
    /**
     * Key of the bearer-token entry in the invoker's authentication map; a later start replaces
     * the entry stored under this same key.
     */
    private static final String API_KEY_AUTH_TYPE = "oauth2";
    /**
     * Together with the prefix and location below, this makes the token travel in an Authorization
     * header with the Bearer prefix.
     */
    private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
    private static final String API_KEY_AUTH_PREFIX = "Bearer";
    private static final String API_KEY_AUTH_LOCATION = "header";

    /**
     * Only read and changed by tasks on the handler thread, so adding and notifying never overlap;
     * a listener added after an event's notify loop has run misses that event.
     */
    private List<SubscriptionListener> listeners;
    /**
     * Bound to the private thread's looper, so posted tasks form a serial queue.
     */
    private Handler handler;

    private SubscriptionInformationApi subscriptionInformationApi;
    private SubscriptionLifecycleApi subscriptionLifecycleApi;

    private Context context;
    /**
     * Subject claim of the token decoded by start; null until start succeeds, and it keeps its
     * previous value when a later token cannot be decoded.
     */
    private String user;

    public SubscriptionManagerDS(Context context) {
        // Each instance starts its own thread, whose looper backs the handler created below.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.context = context;
        this.handler = new Handler(handlerThread.getLooper());;
        this.subscriptionInformationApi = new SubscriptionInformationApi();
        this.subscriptionLifecycleApi = new SubscriptionLifecycleApi();
        this.listeners  = new ArrayList<>();
    }

    @Override
    public void addListener(final SubscriptionListener subscriptionListener) {
        Log.d(TAG, "addListener() called with: subscriptionListener = [" + subscriptionListener + "]");
        // Posting instead of adding directly keeps the list confined to the handler thread; the
        // listener is present for tasks posted after this one.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(subscriptionListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters, final String authToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both values are read by key and cast to String; a missing key yields null.
                String subscriptionApiBaseUrl = (String) parameters.get("SUBSCRIPTION_API_BASE_URL");
                String apiKey = (String) parameters.get("API_KEY");
                initSubscriptionInformationApi(subscriptionApiBaseUrl, apiKey);
                initSubscriptionLifecycleApi(subscriptionApiBaseUrl, apiKey);
                // The token is registered on the invoker of the information API, and the user
                // becomes the token's subject claim. If the token cannot be decoded, STOPPED with
                // the error is sent instead of STARTED.
                try {
                    user = setAuthenticationTokenAndGetUser(subscriptionInformationApi.getInvoker(), authToken);
                } catch (DecodeException e) {
                    // The base paths and headers set above stay in place even though STOPPED is
                    // reported.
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
                // Only notifies; the clients, token and user are left untouched, so operations
                // posted later still run with them.
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
            }
        });
    }

    @Override
    public void addSubscriptionWithCode(final String inviteCode, final boolean isPaired) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addSubscriptionWithCode " + inviteCode);
                // Both results start null; listeners get the info once an id is known, and an
                // error only if a step threw.
                IxsaRiaError ixsaRiaError = null;
                SubscriptionInfo subscriptionInfo = null;
                try {
                    SignedSubscriptionResponse signedSubscriptionResponse =
                            subscriptionInformationApi.resolveByInvitationCodeGet(inviteCode);
                    // Set before the lifecycle calls, so if accepting or updating fails afterwards
                    // the callback carries this info together with the error.
                    subscriptionInfo = new SubscriptionInfo(signedSubscriptionResponse.getSubscriptionId().toString());
                    Log.d(TAG, "addSubscriptionWithCode found subscriptionId:" + signedSubscriptionResponse.getSignedSubscriptionId());
                    // The invitation is accepted with the signed id, while the account and device
                    // calls below use the plain id parsed as a UUID; a non-UUID id fails there and
                    // is reported through the generic catch.
                    subscriptionLifecycleApi.invitationByReportedActionPut(signedSubscriptionResponse.getSignedSubscriptionId(),
                            "Accepted");
                    // add EndUserAccount with call to subscriptionLifecycleApi.byIdAccountByReportedActionPost
                    EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                    endUserAccountInfo.setB2CUserId(user);
                    // Links the account of the stored user; if start has not yet set it, null is
                    // sent.
                    subscriptionLifecycleApi.byIdAccountByReportedActionPost(UUID.fromString(signedSubscriptionResponse.getSubscriptionId().toString()),
                            "Updated", endUserAccountInfo);
                    // The device state is reported only when the caller says devices are paired;
                    // otherwise the flow ends after the account update.
                    if (isPaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(UUID.fromString(signedSubscriptionResponse.getSubscriptionId().toString()),
                                "ReadyWithDevicesPaired");
                    }
                } catch (ApiException e) {
                    // An ApiException keeps its status code in the error; anything else, such as a
                    // malformed UUID or a null field in the response, is wrapped without a code.
                    ixsaRiaError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    ixsaRiaError = new IxsaRiaError(e).log(TAG);
                }
                // Exactly one callback per call, on success and on failure alike.
                notifyDidAddSubscriptionForInviteCode(subscriptionInfo, inviteCode, ixsaRiaError);
            }
        });
    }

    @Override
    public void addSubscriptionWithSignedSubscriptionId(final String signedSubscriptionId, final boolean isPaired) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addSubscriptionWithSignedSubscriptionId " + signedSubscriptionId);
                IxsaRiaError ixsaRiaError = null;
                SubscriptionInfo subscriptionInfo = null;
                try {
                    // The plain id is read from the signed id's subscriptionId claim; a value that
                    // cannot be decoded throws here, before any request is sent.
                    String subscriptionId = getSubscriptionId(signedSubscriptionId); 
                    subscriptionInfo = new SubscriptionInfo(subscriptionId);
                    subscriptionLifecycleApi.invitationByReportedActionPut(signedSubscriptionId, "Accepted");
                    // add EndUserAccount with call to subscriptionLifecycleApi.byIdAccountByReportedActionPost
                    EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                    endUserAccountInfo.setB2CUserId(user);
                    subscriptionLifecycleApi.byIdAccountByReportedActionPost(UUID.fromString(subscriptionId),
                            "Updated", endUserAccountInfo);
                    if (isPaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(UUID.fromString(subscriptionId),
                                "ReadyWithDevicesPaired");
                    }
                } catch (ApiException e) {
                    ixsaRiaError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    ixsaRiaError = new IxsaRiaError(e).log(TAG);
                }
                // Reports through the same didAddSubscription callback as the invite-code path, so
                // listeners cannot tell the two apart.
                notifyDidAddSubscriptionForSinedSubscriptionId(subscriptionInfo, ixsaRiaError);
            }
        });
    }

    @Override
    public void assignSubscriptionToUser(final String signedSubscriptionId, final boolean isPaired) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "assignSubscriptionToUser " + signedSubscriptionId);
                IxsaRiaError ixsaRiaError = null;
                SubscriptionInfo subscriptionInfo = null;
                try {
                    // Unlike the add paths, no invitation is accepted here, and the account is
                    // reported as Created instead of Updated.
                    String subscriptionId = getSubscriptionId(signedSubscriptionId);
                    subscriptionInfo = new SubscriptionInfo(subscriptionId);
                    // add EndUserAccount with call to subscriptionLifecycleApi.byIdAccountByReportedActionPost
                    EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                    endUserAccountInfo.setB2CUserId(user);
                    subscriptionLifecycleApi.byIdAccountByReportedActionPost(UUID.fromString(subscriptionId),
                            "Created", endUserAccountInfo);
                    if (isPaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(UUID.fromString(subscriptionId),
                                "ReadyWithDevicesPaired");
                    }
                } catch (ApiException e) {
                    ixsaRiaError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    ixsaRiaError = new IxsaRiaError(e).log(TAG);
                }
                notifyDidAssignSubscriptionToUser(subscriptionInfo, ixsaRiaError);
            }
        });
    }

    @Override
    public void updateDeviceStateForSubscription(final String subscriptionId, final boolean isPaired, final boolean doUpdated) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "updateDeviceStateForSubscription " + subscriptionId );
                IxsaRiaError ixsaRiaError = null;
                SubscriptionInfo subscriptionInfo = null;
                try {
                    // The id is used as given, not decoded from a signed value; with both flags
                    // false no request is sent and listeners receive the info with no error.
                    subscriptionInfo = new SubscriptionInfo(subscriptionId);
                    // add EndUserAccount with call to subscriptionLifecycleApi.byIdAccountByReportedActionPost
                    if (doUpdated) {
                        EndUserAccountInfo endUserAccountInfo = new EndUserAccountInfo();
                        endUserAccountInfo.setB2CUserId(user);
                        subscriptionLifecycleApi.byIdAccountByReportedActionPost(UUID.fromString(subscriptionId),
                                "Updated", endUserAccountInfo);
                    }
                    if (isPaired) {
                        subscriptionLifecycleApi.byIdDeviceByReportedActionPut(UUID.fromString(subscriptionId),
                                "ReadyWithDevicesPaired");
                    }
                } catch (ApiException e) {
                    ixsaRiaError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    ixsaRiaError = new IxsaRiaError(e).log(TAG);
                }
                notifyDidUpdateDeviceStateForSubscription(subscriptionInfo, ixsaRiaError);
            }
        });
    }

    @Override
    public void deleteSubscription(final String subscriptionId) {
        Log.d(TAG, "deleteSubscription() called with: subscriptionId = [" + subscriptionId + "]");
        handler.post(new Runnable() {
            @Override
            public void run() {
                IxsaRiaError ixsaRiaError = null;
                try {
                    // A non-UUID id throws in UUID.fromString before any request and is reported
                    // through the generic catch.
                    subscriptionLifecycleApi.byIdCancelOwnerPost(UUID.fromString(subscriptionId));
                } catch (ApiException e) {
                    ixsaRiaError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    ixsaRiaError = new IxsaRiaError(e).log(TAG);
                }
                // The callback always gets an info built from the given id, even when cancelling
                // failed, so listeners have to check the error to know the outcome.
                notifyDidDeleteSubscription(new SubscriptionInfo(subscriptionId), ixsaRiaError);
            }
        });
    }

    @Override
    public void quickListSubscriptionInfos() {
        Log.d(TAG, "quickListSubscriptionInfos() called");
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SubscriptionInfo> subscriptionInfos = new ArrayList<SubscriptionInfo>();
                IxsaRiaError ixsaRiaError = null;
                try {
                    // Only the id and creation date are read from each returned entry.
                    List<SubscriptionIdentifier> subscriptionIdentifiers = subscriptionInformationApi.listIdsByUserGet(user);
                    for (SubscriptionIdentifier subscriptionIdentifier : subscriptionIdentifiers) {
                        Log.d(TAG, "SubscriptionIdentifier:" + subscriptionIdentifier.toString());
                        String subscriptionId = subscriptionIdentifier.getSubscriptionId().toString();
                        Date createdOn = subscriptionIdentifier.getCreatedOn();
                        // A new formatter per entry, giving month, day and year as two, two and
                        // four digits separated by slashes, in the device's default time zone; a
                        // null date makes format throw, which ends the loop early.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String createdOnString = simpleDateFormat.format(createdOn);
                        // Only the id and the formatted date are filled; the nine fields between
                        // them stay null.
                        subscriptionInfos.add(new SubscriptionInfo(subscriptionId, null, null, null, null, null,
                                null, null, null, null, createdOnString ));
                    }
                } catch (ApiException e) {
                    ixsaRiaError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    ixsaRiaError = new IxsaRiaError(e).log(TAG);
                }
                // The list is never null: it is empty, complete, or holds the entries built before
                // a failure, in which case the error is set too.
                notifyDidGetSubscriptionInfoList(subscriptionInfos, ixsaRiaError);
            }
        });
    }

    @Override
    public void listSubscriptionInfos() {
        Log.d(TAG, "listSubscriptionInfos() called");
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SubscriptionInfo> subscriptionInfos = new ArrayList<SubscriptionInfo>();
                IxsaRiaError ixsaRiaError = null;
                try {
                    // Same flow as the quick list, but each entry also carries the clinic's
                    // address and contact details.
                    List<ListSubscriptionDetails> listSubscriptionDetails =  subscriptionInformationApi.listByUserGet(user);
                    for (ListSubscriptionDetails listSubscriptionDetail: listSubscriptionDetails) {
                        Log.d(TAG, "listSubscriptionDetail:" + listSubscriptionDetail.toString());
                        String subscriptionId = listSubscriptionDetail.getSubscriptionId().toString();
                        ClinicDetails clinicDetails = listSubscriptionDetail.getClinicDetails();
                        Date createdOn = listSubscriptionDetail.getCreatedOn();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String createdOnString = simpleDateFormat.format(createdOn);
                        // All clinic fields stay null when an entry has no clinic details or its
                        // details have no address.
                        String clinic = null;
                        String address = null;
                        String city = null;
                        String state = null;
                        String zip = null;
                        String country = null;
                        String phone = null;
                        String email = null;
                        if (clinicDetails != null) {
                            ClinicAddress clinicAddress = clinicDetails.getAddress();
                            if (clinicAddress != null) {
                                clinic = clinicAddress.getCompany();
                                // The street number and a space come first only when a number is
                                // present: number 12 and name Main St give "12 Main St", a null
                                // number gives "Main St".
                                address = (clinicAddress.getStreetNumber() == null ? "" : clinicAddress.getStreetNumber() + " ") + clinicAddress.getStreetName();
                                city = clinicAddress.getCity();
                                state = clinicAddress.getStateCode();
                                zip = clinicAddress.getZip();
                                country = clinicAddress.getCountryCode();
                                phone = clinicAddress.getPhoneNumber();
                                email = clinicAddress.getEmail();
                            }
                        }
                        // The tenth slot stays null and the date goes last, matching the slot
                        // order of the quick list.
                        subscriptionInfos.add(new SubscriptionInfo(subscriptionId, clinic, address, city, state, zip,
                                        country, phone, email, null, createdOnString ));
                    }
                } catch (ApiException e) {
                    ixsaRiaError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    ixsaRiaError = new IxsaRiaError(e).log(TAG);
                }
                notifyDidGetSubscriptionInfoList(subscriptionInfos, ixsaRiaError);
            }
        });
    }

    /**
     * Runs on each start; the analytics header carries "true" or "false" from the stored
     * preference as read at that moment.
     */
    private void initSubscriptionInformationApi(String subscriptionApiBaseUrl, String apiKey) {
        subscriptionInformationApi.setBasePath(subscriptionApiBaseUrl);
        subscriptionInformationApi.addHeader(APIKEY,  apiKey);
        subscriptionInformationApi.addHeader("Galvemex-Allow-Analytics",
                String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
    }

    /**
     * Same setup as the information client, so both send the same base path, key and analytics
     * flag.
     */
    private void initSubscriptionLifecycleApi(String subscriptionApiBaseUrl, String apiKey) {
        subscriptionLifecycleApi.setBasePath(subscriptionApiBaseUrl);
        subscriptionLifecycleApi.addHeader(APIKEY,  apiKey);
        subscriptionLifecycleApi.addHeader("Galvemex-Allow-Analytics",
                String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
    }

    /**
     * Registers the token only on the information client's invoker, then decodes the same token
     * for its subject; registration happens first, so it stays in place even if decoding throws.
     */
    private String setAuthenticationTokenAndGetUser(ApiInvoker invoker, String authToken) {
        Map<String, Authentication> authentications = invoker.getAuthentications();
        ApiKeyAuth authentication = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
        authentication.setApiKey(authToken);
        authentication.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
        authentications.put(API_KEY_AUTH_TYPE, authentication);
        return getUser(authToken);
    }

    /**
     * Decodes the token's payload and returns its subject claim; a malformed token throws
     * DecodeException, which start turns into a STOPPED state.
     */
    private String getUser(String authToken) {
        String user = null;
        JWT jwt = new JWT(authToken);
        user = jwt.getSubject();
        return  user;
    }

    /**
     * A null signed id returns null without decoding; callers that parse the result as a UUID then
     * fail there and report that as an error.
     */
    private String getSubscriptionId(String signedSubscriptionId) {
        String subscriptionId = null;
        if (signedSubscriptionId != null) {
            JWT jwt = new JWT(signedSubscriptionId);
            subscriptionId = jwt.getClaim("subscriptionId").asString();
        }
        return  subscriptionId;
    }

    /**
     * Like the other notify helpers, runs on the handler thread and calls listeners in the order
     * they were added.
     */
    private void notifyDidChangeState(GeneralStatus state) {
        Log.i(TAG, "notifyChangeState " + state.getState());
        for (SubscriptionListener subscriptionListener : listeners) {
            subscriptionListener.didChangeState(state);
        }
    }

    private void notifyDidGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfos,
                                                  IxsaRiaError ixsaRiaError) {
        Log.i(TAG, "notifyDidGetSubscriptionInfoList ");
        for (SubscriptionListener subscriptionListener : listeners) {
            subscriptionListener.didGetSubscriptionInfoList(subscriptionInfos, ixsaRiaError);
        }
    }

    private void notifyDidUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo,
                                                           IxsaRiaError ixsaRiaError) {
        // Used only for the log line, which shows an empty id when no info was built.
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "" ;
        Log.i(TAG, "notifyDidUpdateDeviceStateForSubscription "
                + " subscriptionInfo: " + subscriptionId
                + " errorMsg: " + ixsaRiaError );
        for (SubscriptionListener subscriptionListener : listeners) {
            subscriptionListener.didUpdateDeviceStateForSubscription(subscriptionInfo, ixsaRiaError);
        }
    }

    private void notifyDidAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo,
                                                   IxsaRiaError ixsaRiaError) {
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "" ;
        Log.i(TAG, "notifyDidAssignSubscriptionToUser "
                + " subscriptionInfo: " + subscriptionId
                + " errorMsg: " + ixsaRiaError );
        for (SubscriptionListener subscriptionListener : listeners) {
            subscriptionListener.didAssignSubscriptionToUser(subscriptionInfo, ixsaRiaError);
        }
    }

    private void notifyDidAddSubscriptionForInviteCode(SubscriptionInfo subscriptionInfo,
                                                       String inviteCode,
                                                       IxsaRiaError ixsaRiaError) {
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "" ;
        Log.i(TAG, "notifyDidAddSubscriptionForInviteCode "
                + " subscriptionInfo: " + subscriptionId
                + " inviteCode: " + inviteCode
                + " errorMsg: " + ixsaRiaError );
        for (SubscriptionListener subscriptionListener : listeners) {
            // The invite code appears only in the log; listeners receive just the info and the
            // error.
            subscriptionListener.didAddSubscription(subscriptionInfo, ixsaRiaError);
        }
    }

    private void notifyDidAddSubscriptionForSinedSubscriptionId(SubscriptionInfo subscriptionInfo,
                                                          IxsaRiaError ixsaRiaError) {
        String subscriptionId = subscriptionInfo != null ? subscriptionInfo.getSubscriptionId() : "" ;
        Log.i(TAG, "notifyDidAddSubscriptionForSinedSubscriptionId "
                + " subscriptionInfo: " + subscriptionId
                + " errorMsg: " + ixsaRiaError);
        for (SubscriptionListener subscriptionListener : listeners) {
            subscriptionListener.didAddSubscription(subscriptionInfo, ixsaRiaError);
        }
    }

    private void notifyDidDeleteSubscription(SubscriptionInfo subscriptionInfo,
                                             IxsaRiaError ixsaRiaError) {
        // The info is read without a null check; deleteSubscription always passes a freshly built
        // one.
        Log.i(TAG, "notifyDidDeleteSubscription "
                + " subscriptionInfo: " + subscriptionInfo.getSubscriptionId()
                + " errorMsg: " + ixsaRiaError);
        for (SubscriptionListener subscriptionListener : listeners) {
            subscriptionListener.didDeleteSubscription(subscriptionInfo, ixsaRiaError);
        }
    }
}
