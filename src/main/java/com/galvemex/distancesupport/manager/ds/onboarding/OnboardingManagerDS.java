/*
 * Drives account onboarding against subscription and profile services. It accepts a subscription
 * invitation either by signed id or by invite code, and it creates user profiles, with or without
 * activating them for a subscription. Every public call posts a task to one private looper thread,
 * so configuration, backend calls and listener callbacks run one at a time in call order; start
 * must be posted before the other operations so the clients have base paths, headers and a token.
 * Each operation catches its own failures and reports to every listener with either an error or
 * null. An accepted subscription is flattened into a SubscriptionAccountInfo holding ids, end-user
 * details and left and right instrument data.
 */
package com.galvemex.distancesupport.manager.ds.onboarding;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.manager.onboarding.OnboardingListener;
import com.galvemex.distancesupport.manager.onboarding.OnboardingManager;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.api.LoginProfileApi;
import io.swagger.client.api.SubscriptionInformationApi;
import io.swagger.client.api.SubscriptionLifecycleApi;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.auth.Authentication;
import io.swagger.client.model.profile.PhonakCreateUser;
import io.swagger.client.model.profile.PhonakCreateUserBySubscriptionId;
import io.swagger.client.model.subscription.SubscriptionDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnboardingManagerDS implements OnboardingManager {
    private static final String TAG = OnboardingManagerDS.class.getSimpleName();

    private static final String APIKEY = "apiKey"; // Header name

    /**
     * Used by setAuthenticationToken: the token is stored under the oauth2 key of the invoker's
     * authentication map and sent in a header named Authorization with the Bearer prefix.
     */
    private static final String API_KEY_AUTH_PREFIX = "Bearer";
    private static final String API_KEY_AUTH_TYPE = "oauth2";
    private static final String API_KEY_AUTH_LOCATION = "header";
    private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
    private Context context;
    /**
     * The list is touched only on the handler thread, both when adding and when iterating in the
     * notify methods, so it is never modified during iteration.
     */
    private List<OnboardingListener> listeners;
    private Handler handler;

    // subscription api
    private SubscriptionInformationApi subscriptionInformationApi;
    private SubscriptionLifecycleApi subscriptionLifecycleApi;

    // profile api
    private LoginProfileApi loginProfileApi;

    public OnboardingManagerDS(Context context) {
        // One looper thread per instance. All posted tasks below run on it in posting order, and
        // listener callbacks are delivered on it rather than on the main thread.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.context = context;
        handler = new Handler(handlerThread.getLooper());

        subscriptionInformationApi = new SubscriptionInformationApi();
        subscriptionLifecycleApi = new SubscriptionLifecycleApi();
        loginProfileApi = new LoginProfileApi();

        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(final OnboardingListener onboardingListener) {
        Log.d(TAG, "addListener() called with: subscriptionListener = [" + onboardingListener + "]");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(onboardingListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters, final String authToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both subscription clients share one base URL, and every client gets the same API
                // key. A key missing from the map yields null, which is passed on as it is.
                String subscriptionApiBaseUrl = (String) parameters.get("SUBSCRIPTION_API_BASE_URL");
                String apiKey = (String) parameters.get("API_KEY");
                initSubscriptionInformationApi(subscriptionApiBaseUrl, apiKey);
                initSubscriptionLifecycleApi(subscriptionApiBaseUrl, apiKey);

                String profileApiBaseUrl = (String) parameters.get("PROFILE_API_BASE_URL");
                initLoginProfileApiApi(profileApiBaseUrl, apiKey);

                // The token is set on the invoker obtained from the information client and is not
                // decoded here, so start reports STARTED whatever the token contains.
                setAuthenticationToken(subscriptionInformationApi.getInvoker(), authToken);
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
            }
        });
    }

    @Override
    public void stop() {
        // stop only reports STOPPED; the configured clients and the worker thread stay as they
        // are.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDidChangeState(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
            }
        });
    }

    @Override
    public void acceptSubscription(final String signedSubscriptionId) {
        Log.d(TAG, "acceptSubscription() called with: signedSubscriptionId = [" + signedSubscriptionId + "]");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both results start as null, so after a failure listeners still get an info
                // object carrying the signed id, with its detail fields left null.
                SubscriptionDetails subscriptionDetails = null;
                IxsaRiaError errorMsg = null;
                try {
                    // The invitation is marked Accepted before its details are fetched. If the PUT
                    // throws, no details are requested. If only the GET fails, the acceptance has
                    // already been sent, yet listeners still see an error.
                    subscriptionLifecycleApi.invitationByReportedActionPut(signedSubscriptionId, "Accepted");
                    subscriptionDetails = subscriptionInformationApi.detailsGet(signedSubscriptionId).getSubscriptionDetails();
                } catch (ApiException e) {
                    errorMsg = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    errorMsg = new IxsaRiaError(e).log(TAG);
                }
                notifyAcceptSubscription(signedSubscriptionId, subscriptionDetails, errorMsg);
            }
        });
    }

    @Override
    public void acceptSubscriptionWithCode(final String inviteCode) {
        Log.d(TAG, "acceptSubscription() called with: inviteCode = [" + inviteCode + "]");
        handler.post(new Runnable() {
            @Override
            public void run() {
                IxsaRiaError errorMsg = null;
                SubscriptionDetails subscriptionDetails = null;
                String subscriptionId = null;
                try {
                    // The invite code is first resolved to a signed id. If that lookup fails,
                    // subscriptionId stays null, and listeners get an info object whose two ids
                    // are both null, along with the error. Otherwise the same accept-then-fetch
                    // sequence follows as in acceptSubscription.
                    subscriptionId = subscriptionInformationApi.resolveByInvitationCodeGet(inviteCode).getSignedSubscriptionId();
                    subscriptionLifecycleApi.invitationByReportedActionPut(subscriptionId, "Accepted");
                    subscriptionDetails = subscriptionInformationApi.detailsGet(subscriptionId).getSubscriptionDetails();
                } catch (ApiException e) {
                    errorMsg = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    errorMsg = new IxsaRiaError(e).log(TAG);
                }
                notifyAcceptSubscription(subscriptionId, subscriptionDetails, errorMsg);
            }
        });
    }

    @Override
    public void createAndActivateUserProfile(final String email, final String firstName, final String lastName,
                                             final String password, final String countryCode,
                                             final String language, final String signedSubscriptionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "createAndActivateUserProfile email:" + email + " firstName:" + firstName + " lastName:" + lastName
                        + " countryCode:" + countryCode + " language:" + language
                        + " signedSubscriptionId:" + signedSubscriptionId);

                // The request wraps the signed subscription id around the profile fields. The
                // email doubles as the username, and the consumer segment is set to UNDEFINED.
                PhonakCreateUserBySubscriptionId phonakCreateUserBySubscriptionId = new PhonakCreateUserBySubscriptionId();

                phonakCreateUserBySubscriptionId.setSignedSubscriptionId(signedSubscriptionId);

                PhonakCreateUser user = new PhonakCreateUser();
                user.setEmail(email);
                user.setFirstName(firstName);
                user.setLastName(lastName);
                user.setPassword(password);
                user.setUsername(email);
                user.setCountry(countryCode);
                user.setLanguage(language);
                user.setConsumerSegment(PhonakCreateUser.ConsumerSegmentEnum.UNDEFINED);
                phonakCreateUserBySubscriptionId.setPhonakUserProfileCreateDTO(user);

                IxsaRiaError errorMsg = null;
                try {
                    // An ApiException keeps its HTTP status code in the error, and any other
                    // exception is wrapped without one. Listeners receive the input values either
                    // way, with a null error on success.
                    loginProfileApi.createAndActivateUserProfileBySubscriptionIdUsingPOST(phonakCreateUserBySubscriptionId);
                } catch (ApiException e) {
                    errorMsg = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    errorMsg = new IxsaRiaError(e).log(TAG);
                }
                notifyDidCreateAndActivateUserProfile(email, firstName, lastName, password, signedSubscriptionId, errorMsg);
            }
        });
    }

    private void notifyDidCreateAndActivateUserProfile(String email, String firstName, String lastName, String password,
                                                       String signedSubscriptionId, IxsaRiaError errorMsg) {
        Log.d(TAG, "notifyDidCreateAndActivateUserProfile email:" + email + " firstName:" + firstName + " lastName:" + lastName
                + " errorMsg:" + errorMsg);
        for (OnboardingListener listener : listeners) {
            listener.didCreateAndActivateUserProfile(email, firstName, lastName, password, signedSubscriptionId, errorMsg);
        }
    }

    @Override
    public void createUserProfile(final String email, final String firstName, final String lastName,
                                  final String password, final String countryCode, final String language) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "createUserProfile email:" + email + " firstName:" + firstName + " lastName:" + lastName
                        + " countryCode:" + countryCode + " language:" + language);
                // Builds the same user fields as createAndActivateUserProfile, with the email as
                // username and the segment UNDEFINED, but posts them without any subscription id.
                PhonakCreateUser user = new PhonakCreateUser();
                user.setEmail(email);
                user.setFirstName(firstName);
                user.setLastName(lastName);
                user.setPassword(password);
                user.setUsername(email);
                user.setCountry(countryCode);
                user.setLanguage(language);
                user.setConsumerSegment(PhonakCreateUser.ConsumerSegmentEnum.UNDEFINED);

                IxsaRiaError errorMsg = null;
                try {
                    loginProfileApi.createUserProfileUsingPOST(user);
                } catch (ApiException e) {
                    errorMsg = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    errorMsg = new IxsaRiaError(e).log(TAG);
                }
                notifyDidCreateUserProfile(email, firstName, lastName, password, errorMsg);
            }
        });
    }

    private void notifyDidCreateUserProfile(String email, String firstName, String lastName,
                                            String password, IxsaRiaError errorMsg) {
        Log.d(TAG, "notifyDidCreateUserProfile email:" + email + " firstName:" + firstName + " lastName:" + lastName
                + " errorMsg:" + errorMsg);
        for (OnboardingListener listener : listeners) {
            listener.didCreateUserProfile(email, firstName, lastName, password, errorMsg);
        }
    }

    /**
     * Sets the base path, the API key header and the analytics flag header. The flag is read from
     * preferences on each call, so a start after the user changes the setting sends the new "true"
     * or "false".
     */
    private void initSubscriptionInformationApi(String baseUrlSuffix, String apiKey) {
        subscriptionInformationApi.setBasePath(baseUrlSuffix);

        subscriptionInformationApi.addHeader(APIKEY, apiKey);
        boolean isEnabled = AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context);
        subscriptionInformationApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(isEnabled));
    }

    /**
     * Same setup as initSubscriptionInformationApi, applied to the lifecycle client.
     */
    private void initSubscriptionLifecycleApi(String baseUrlSuffix, String apiKey) {
        subscriptionLifecycleApi.setBasePath(baseUrlSuffix);
        subscriptionLifecycleApi.addHeader(APIKEY, apiKey);
        boolean isEnabled = AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context);
        subscriptionLifecycleApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(isEnabled));
    }

    /**
     * Same setup again, applied to the profile client, whose base URL comes from
     * PROFILE_API_BASE_URL.
     */
    private void initLoginProfileApiApi(String baseUrlSuffix, String apiKey) {
        loginProfileApi.setBasePath(baseUrlSuffix);
        loginProfileApi.addHeader(APIKEY, apiKey);
        boolean isEnabled = AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context);
        loginProfileApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(isEnabled));
    }

    /**
     * put replaces any previous entry under the oauth2 key, so calling start again with a new
     * token swaps the credential instead of adding a second one.
     */
    private void setAuthenticationToken(ApiInvoker apiInvoker, String authToken) {
        Map<String, Authentication> authentications = apiInvoker.getAuthentications();
        ApiKeyAuth ApiKeyAuth = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
        ApiKeyAuth.setApiKey(authToken);
        ApiKeyAuth.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
        authentications.put(API_KEY_AUTH_TYPE, ApiKeyAuth);
    }

    /**
     * The signed id is decoded as a JWT and its "subscriptionId" claim is read. A value that is
     * not a JWT, like a missing claim, yields null, so that the listeners still get the error.
     */
    private String getSubscriptionId(String signedSubscriptionId) {
        if (signedSubscriptionId != null) {
            try {
                JWT jwt = new JWT(signedSubscriptionId);
                return jwt.getClaim("subscriptionId").asString();
            } catch (DecodeException e) {
                Log.w(TAG, "The subscription id is not a token", e);
                return null;
            }
        } else {
            return null;
        }
    }

    private void notifyDidChangeState(GeneralStatus generalStatus) {
        Log.i(TAG, "notifyChangeState " + generalStatus.getState());
        for (OnboardingListener listener : listeners) {
            listener.didChangeState(generalStatus);
        }
    }

    private void notifyAcceptSubscription(String signedSubscriptionId, SubscriptionDetails details,
                                          IxsaRiaError errorMsg) {
        Log.i(TAG, "notifyAcceptSubscription " + " subscriptionDetails: " + details + " errorMsg: " + errorMsg);
        for (OnboardingListener listener : listeners) {
            // createSubscriptionAccountInfo is called inside the loop, so each listener gets its
            // own freshly built object and the signed id is decoded once per listener.
            listener.didAcceptSubscription(createSubscriptionAccountInfo(signedSubscriptionId, details), errorMsg);
        }
    }

    private SubscriptionAccountInfo createSubscriptionAccountInfo(String signedSubscriptionId, SubscriptionDetails details) {
        // The plain subscription id comes from the signed id's claim. For example, a signed id
        // that is not a JWT gives a null subscriptionId, while the signed id itself is still
        // passed through.
        String subscriptionId = signedSubscriptionId != null ? getSubscriptionId(signedSubscriptionId) : null;

        String countryCode = null;
        String languageCode = null;

        String endUserFirstName = null;
        String endUserLastName = null;
        String endUserEmail = null;

        String leftSerialNumber = null;
        String leftSapMaterialNumber = null;
        String leftColorCode = null;

        String rightSerialNumber = null;
        String rightSapMaterialNumber = null;
        String rightColorCode = null;

        // Each field stays null unless its enclosing object is present. Without details all eleven
        // detail fields stay null, and details without end-user info still fill in country and
        // language.
        if (details != null) {
            countryCode = details.getCountryCode();
            languageCode = details.getLanguageCode();

            if (details.getEndUserInfo() != null) {
                endUserFirstName = details.getEndUserInfo().getFirstName();
                endUserLastName = details.getEndUserInfo().getLastName();
                endUserEmail = details.getEndUserInfo().getEmail();
            }

            // Left and right instruments are checked separately. A subscription with only a right
            // instrument yields a null left serial, material number and colour, and filled right
            // values.
            if (details.getProducts() != null) {
                if (details.getProducts().getLeftHearingInstrument() != null) {
                    leftSerialNumber = details.getProducts().getLeftHearingInstrument().getSerialNumber();
                    leftSapMaterialNumber = details.getProducts().getLeftHearingInstrument().getSapMaterialNumber();
                    leftColorCode = details.getProducts().getLeftHearingInstrument().getColorCode();
                }

                if (details.getProducts().getRightHearingInstrument() != null) {
                    rightSerialNumber = details.getProducts().getRightHearingInstrument().getSerialNumber();
                    rightSapMaterialNumber = details.getProducts().getRightHearingInstrument().getSapMaterialNumber();
                    rightColorCode = details.getProducts().getRightHearingInstrument().getColorCode();
                }
            }
        }

        // The constructor takes thirteen strings positionally: the signed id, the plain id, the
        // end-user first name, last name and email, the country and language, then the left and
        // right serial, material number and colour. Swapping two arguments would not be caught by
        // the compiler.
        return new SubscriptionAccountInfo(signedSubscriptionId, subscriptionId,
                endUserFirstName, endUserLastName, endUserEmail, countryCode, languageCode,
                leftSerialNumber, leftSapMaterialNumber, leftColorCode,
                rightSerialNumber, rightSapMaterialNumber, rightColorCode);
    }
}
