/*
 * Single entry point that starts login, logout, subscription, account and password operations.
 * Each public method logs the request and posts a Runnable to one shared handler. The Runnable
 * constructs a dedicated handler object that receives the caller's callback and is not kept here,
 * so results arrive only through that callback. Logout is the exception: it clears local state
 * directly and then reports success itself.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.preferences.FeedbackPreferences;
import com.galvemex.distancesupport.common.preferences.LastFeedbackPreferences;
import com.galvemex.distancesupport.model.factory.Factory;

public class SetupInteractor {
    /**
     * Created lazily on the first getInstance call, so the handler field is bound to the Looper of
     * the thread making that first call.
     */
    private static SetupInteractor instance;
    private static final String TAG = SetupInteractor.class.getSimpleName();
    private Handler handler = new Handler();

    private SetupInteractor() {
    }

    public static SetupInteractor getInstance() {
        if (instance == null) {
            instance = new SetupInteractor();
        }
        return instance;
    }

    /**
     * Clears local session state in sequence. It clears the in-memory account info, so
     * SetupProgress.isInviteAccepted returns false, then stored credentials, both feedback
     * preference stores, the notification token, pending monitoring requests and the uploader.
     */
    private static void logoutAndCleanup(Context context) {
        SetupProgress.setSubscriptionAccountInfo(null);
        AuthenticationHelper.clearCredentials(context);
        LastFeedbackPreferences.clear(context);
        FeedbackPreferences.clear(context);
        Factory.instance.getNotification().unvalidateToken();
        // Monitoring is reached through the remotesupport factory's static accessor, unlike the
        // distancesupport Factory.instance used on the neighbouring lines.
        com.galvemex.remotesupport.model.factory.Factory.getMonitoring().cancelAllRequests();
        Factory.instance.getUploader().reset();
    }

    public void login(final Context context, final boolean checkSubscriptionExists, final SetupInteractorCallback c) {
        Log.d(TAG, "login");
        // Work runs later on the handler's thread rather than inside the caller's call; the
        // LoginHandler instance drives itself and reports through c.
        handler.post(new Runnable() {

            @Override
            public void run() {
                new LoginHandler(context, checkSubscriptionExists, c);
            }
        });
    }

    public void logout(final Context context, final SetupInteractorCallback c) {
        Log.d(TAG, "logout");
        handler.post(new Runnable() {

            @Override
            public void run() {
                logoutAndCleanup(context);
                // Logout always reports success with a null error once cleanup has run; no step
                // here reports a failure.
                c.finished(null);
            }
        });
    }

    public void acceptSubscription(final String signedSubscriptionId, final SetupInteractorCallback c) {
        Log.d(TAG, "acceptSubscription signedSubscriptionId = " + signedSubscriptionId);
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The invite code argument is null here and the signed id argument is null in
                // acceptSubscriptionWithCode; the add-subscription pair below follows the same
                // pattern with AddSubscriptionHandler.
                new AcceptSubscriptionHandler(null, signedSubscriptionId, c);
            }
        });
    }

    public void acceptSubscriptionWithCode(final String inviteCode, final SetupInteractorCallback c) {
        Log.d(TAG, "acceptSubscriptionWithCode inviteCode = " + inviteCode);
        handler.post(new Runnable() {

            @Override
            public void run() {
                new AcceptSubscriptionHandler(inviteCode, null, c);
            }
        });
    }

    public void addSubscription(final String signedSubscriptionId, final SetupInteractorCallback c) {
        Log.d(TAG, "addSubscription signedSubscriptionId = " + signedSubscriptionId);
        handler.post(new Runnable() {

            @Override
            public void run() {
                new AddSubscriptionHandler(null, signedSubscriptionId, c);
            }
        });
    }

    public void addSubscriptionWithCode(final String inviteCode, final SetupInteractorCallback c) {
        Log.d(TAG, "addSubscriptionWithCode inviteCode = " + inviteCode);
        handler.post(new Runnable() {

            @Override
            public void run() {
                new AddSubscriptionHandler(inviteCode, null, c);
            }
        });
    }

    public void fetchSubscriptionInfos(final SetupInteractorCallbackForSubscriptionList c) {
        Log.d(TAG, "fetchSubscriptionInfos");
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Results reach c through SubscriptionListHandler, which binds its own observer in
                // its constructor.
                new SubscriptionListHandler(c);
            }
        });
    }

    public void fetchSubscriptionIds(final Context context, final SetupInteractorCallbackForSubscriptionIds c) {
        Log.d(TAG, "fetchSubscriptionIds");
        handler.post(new Runnable() {

            @Override
            public void run() {
                // SubscriptionIdsHandler decides from the stored login state whether to query
                // subscriptions or only rendezvous ids.
                new SubscriptionIdsHandler(context, c);
            }
        });
    }

    public void removeSubscription(final String subscriptionId, final SetupInteractorCallback c) {
        Log.d(TAG, "removeSubscription subscriptionId = " + subscriptionId);
        handler.post(new Runnable() {

            @Override
            public void run() {
                new DeleteSubscriptionHandler(subscriptionId, c);
            }
        });
    }

    public void createAccount(final String email, final String firstName, final String lastName, final String countryCode, final String password, final String signedSubscriptionId, final Context context, final SetupInteractorCallback callback) {
        // The password is masked in the log while the other fields, including the email, are
        // logged as given.
        Log.d(TAG, "createAccount: email = [" + email + "], firstName = [" + firstName + "], lastName = [" + lastName + "], countryCode = [" + countryCode + "], password = [***], signedSubscriptionId = [" + signedSubscriptionId + "]");
        handler.post(new Runnable() {

            @Override
            public void run() {
                new CreateAccountHandler(email, firstName, lastName, countryCode, password, signedSubscriptionId, context, callback);
            }
        });
    }

    public void transferPairingStatus(final Context context, final SetupInteractorCallback callback) {
        Log.d(TAG, "transferPairingStatus");
        handler.post(new Runnable() {

            @Override
            public void run() {
                new TransferPairingHandler(context, callback);
            }
        });
    }

    public void resetPassword(final String email, final String lanuage, final String country, final SetupInteractorCallback callback) {
        Log.d(TAG, "resetPassword");
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Unlike the other handlers, this one is started by an explicit execute call with
                // an empty-string argument.
                new ResetPasswordHandler(email, lanuage, country, callback).execute("");
            }
        });
    }

}
