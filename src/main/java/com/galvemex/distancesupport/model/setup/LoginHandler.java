/*
 * Logs in through the B2C authentication service and can optionally check the subscriptions
 * afterwards. Both the authentication result and the subscription check's result arrive through
 * finished. authenticationDone tells the two apart: the first success starts the subscription
 * check, or ends the login when no check is wanted. Anything after that, and any error, unbinds
 * the authentication observer, saves or clears credentials, and reports to the caller.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;

public class LoginHandler implements SetupInteractorCallback {

    private static final String TAG = LoginHandler.class.getSimpleName();

    public interface Observer {
        void bind(SetupInteractorCallback callback);
    }
    private SetupInteractorCallback callback;
    private Context context;
    private boolean checkSubscriptionExists;
    private LoginAuthenticationObserver authenticationObserver;
    private Observer subscriptionObserver;
    private Handler handler;
    /**
     * False until the first successful result. After that, every call to finished is treated as
     * the end of the whole login.
     */
    private boolean authenticationDone;

    public LoginHandler(Context context, boolean checkSubscriptionExists, SetupInteractorCallback callback) {
        this.context = context;
        this.checkSubscriptionExists = checkSubscriptionExists;
        this.callback = callback;
        this.authenticationDone = false;
        this.handler = new Handler();
        this.authenticationObserver = new LoginAuthenticationObserver(this);
        // Binding may deliver the current state at once through LoginAuthenticationObserver, so
        // finished can be posted before the constructor returns.
        Factory.instance.getB2cAuthentication().bindObserver(authenticationObserver);
    }

    @Override
    public void finished(IxsaRiaError error) {
        // Posting keeps both phases and authenticationDone on the constructing thread's looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null && !authenticationDone) {
                    Log.d(TAG, "authenticationDone");
                    authenticationDone = true;
                    // A fresh login drops any pending privacy-policy version and acceptance flag.
                    AuthenticationHelper.clearPrivacyPolicyVersionToAccept();
                    if (checkSubscriptionExists) {
                        SubscriptionAccountInfo subscriptionAccountInfo = SetupProgress.getSubscriptionAccountInfo();
                        // When setup has recorded an account, only that subscription id is
                        // checked. Otherwise the list of subscriptions is fetched.
                        if (subscriptionAccountInfo != null) {
                            Log.d(TAG, "found new subscription");
                            subscriptionObserver = new SubscriptionObserverUpdateDeviceState(new String[]{subscriptionAccountInfo.getSubscriptionId()}, true);
                        } else {
                            Log.d(TAG, "get list of subscriptions");
                            subscriptionObserver = new SubscriptionObserverQuickList();
                        }
                        // This handler is the check's callback, so its result re-enters finished
                        // with authenticationDone already set.
                        subscriptionObserver.bind(LoginHandler.this);
                    } else { // no check with list subscription, finish login
                        AuthenticationHelper.saveCredentials(context);
                        Factory.instance.getB2cAuthentication().unbindObserver(authenticationObserver);
                        Log.d(TAG, "login successful, no subscription check done");
                        callback.finished(error);
                    }
                } else { // login failed, or the subscription check has finished
                    // The authentication observer is released on both success and failure.
                    Factory.instance.getB2cAuthentication().unbindObserver(authenticationObserver);
                    if (error == null) {
                        AuthenticationHelper.saveCredentials(context);
                        Log.d(TAG, "login successful");
                    } else {
                        // A failed login removes both the saved preferences and the configuration
                        // credentials, not just the in-memory ones.
                        AuthenticationHelper.clearCredentials(context);
                        Log.e(TAG, "login failed: " + error);
                    }
                    callback.finished(error);
                }
            }
        });
    }
}
