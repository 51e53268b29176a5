/*
 * Runs login in two stages against the model singleton Factory.instance. authenticate puts the
 * credentials into configuration and binds an observer to the authentication model. On success the
 * credentials are saved and a second-stage observer is chosen from the onboarding configuration.
 * One observer reports the device pairing state for an accepted invite's subscription. The other
 * requests the quick list of subscriptions. Each second-stage observer unbinds itself and then
 * calls the view with authenticated, inviteCodeMissing or authenticationFailure. Binding and
 * unbinding work is posted to a Handler tied to the thread that built the presenter.
 */
package com.galvemex.phonak.dsapp.login;

import android.os.Bundle;
import android.os.Handler;

import com.galvemex.distancesupport.model.DefaultSubscriptionObserverImpl;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;

import java.util.List;

class AuthenticatePresenter implements AuthenticateContract.Presenter, LoginAuthenticationObserver.Callback {

    private AuthenticateContract.View view;
    /**
     * Registered in authenticate and unbound in the posted step after either authentication
     * outcome.
     */
    private LoginAuthenticationObserver authenticationObserver;
    /**
     * Holds whichever second-stage observer onAuthenticated picked; it is replaced on each
     * successful authentication.
     */
    private Observer subscriptionObserver;
    /**
     * new Handler() uses the Looper of the constructing thread; the fragment builds this presenter
     * in its after-views method, so posted runnables run on that UI thread.
     */
    private Handler handler;

    AuthenticatePresenter(AuthenticateContract.View view) {
        this.view = view;
        this.authenticationObserver = new LoginAuthenticationObserver(this);
        this.handler = new Handler();
    }


    @Override
    public void authenticate(String username, String password) {
        // The credentials are set before the observer is bound, so any attempt the binding starts
        // reads these values.
        AuthenticationHelper.setCredentials(username, password);
        Factory.instance.getAuthentication().bindObserver(authenticationObserver);
    }

    // Observer Callback: onAuthenticated of model.Authentication
    @Override
    public void onAuthenticated() {
        // Copies the configuration values set in authenticate into preferences, so the details
        // form can prefill them next time.
        AuthenticationHelper.saveCredentials(view.getContext());
        logAnalytics("LoginSuccess", null);
        // continue on the handler's thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // check if an invite was accepted during onboarding
                String inviteAccepted =  Factory.instance.getConfiguration().getParameter("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_ACCEPTED");
                // Boolean.parseBoolean gives false for null or any text other than "true" in any
                // case, so a missing parameter takes the quick-list path.
                if (Boolean.parseBoolean(inviteAccepted)) {
                    String subscriptionId = Factory.instance.getConfiguration().getParameter("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_SUBSCRIPTION_ID");
                    subscriptionObserver = new SubscriptionObserverUpdateDeviceState(subscriptionId);
                } else {
                    subscriptionObserver = new SubscriptionObserverQuickList();
                }
                // The subscription observer is bound before the authentication observer is
                // released.
                subscriptionObserver.bind();

                // don't need the authentication observer anymore
                Factory.instance.getAuthentication().unbindObserver(authenticationObserver);
            }
        });
    }


    // Observer Callback: onAuthenticationFailure of model.Authentication
    @Override
    public void onAuthenticationFailure(String message) {
        logAnalytics("LoginError", null);
        // continue on the handler's thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // don't need the authentication observer anymore
                Factory.instance.getAuthentication().unbindObserver(authenticationObserver);
                // The model's failure message is passed to the view unchanged.
                view.authenticationFailure(message);
            }
        });
    }


    /**
     * The event is always named Login. The bundle always carries LoginStatusKey, and carries
     * LoginErrorKey only when reason is non-null.
     */
    private void logAnalytics(String event, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("LoginStatusKey", event);
        if (reason != null) {
            bundle.putString("LoginErrorKey", reason);
        }
        Factory.instance.getLogger().logEvent("Login", bundle);
    }

    
    /**
     * Common start call, so onAuthenticated can bind either second-stage observer through the one
     * field.
     */
    private interface Observer {
        void bind();
    }

    
    /**
     * Second stage without an accepted invite: once the subscription model has started, it asks
     * for the quick list and turns an empty or missing list into inviteCodeMissing.
     */
    class SubscriptionObserverQuickList extends DefaultSubscriptionObserverImpl implements Observer {

        /**
         * Set during bindObserver if the model reports an already started subscription through
         * initializeSubscriptionState.
         */
        private boolean started;
        /**
         * Kept as a field because inside the anonymous Runnable in unbindObserver, this would
         * refer to the Runnable rather than the observer.
         */
        private SubscriptionObserver subscriptionObserver = this;

        @Override
        public boolean initializeSubscriptionState(SubscriptionObserver.SubscriptionState subscriptionState) {
            if (subscriptionState == SubscriptionObserver.SubscriptionState.STARTED) {
                this.started = true;
            }
            // Returns true for every state.
            return true;
        }

        @Override
        public void didChangeSubscriptionState(SubscriptionObserver.SubscriptionState subscriptionState, String s) {
            // STARTED without an error requests the list. STOPPED, or any state with an error
            // text, fails the login. Any other error-free state is ignored.
            if (subscriptionState == SubscriptionObserver.SubscriptionState.STARTED && s == null) {
                Factory.instance.getSubscription().quickListSubscriptionInfos();
            } else if (subscriptionState == SubscriptionObserver.SubscriptionState.STOPPED || s != null) {
                unbindObserver();
                // The view gets the error text when present; otherwise it gets the state's name,
                // for example STOPPED.
                String msg = (s == null) ? subscriptionState.toString() : s;
                view.authenticationFailure(msg);
            }
        }

        @Override
        public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfos, String s) {
            // The unbind is only posted, so the view is told before the observer is actually
            // removed.
            unbindObserver();
            if (s != null) {
                view.authenticationFailure(s);
            } else {
                // Both null and zero entries count as no subscription, for example after the list
                // comes back empty for a new account.
                if (subscriptionInfos == null || subscriptionInfos.size() == 0) {
                    view.inviteCodeMissing();
                } else {
                    view.authenticated();
                }
            }
        }

        private void unbindObserver() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Factory.instance.getSubscription().unbindObserver(subscriptionObserver);
                }
            });
        }

        @Override
        public void bind() {
            // The flag is reset before binding. If the model reports STARTED through
            // initializeSubscriptionState during bindObserver, the list is requested right away
            // instead of waiting for didChangeSubscriptionState.
            this.started = false;
            Factory.instance.getSubscription().bindObserver(subscriptionObserver);
            if (this.started) {
                Factory.instance.getSubscription().quickListSubscriptionInfos();
            }
        }

    }


    /**
     * Second stage after an accepted onboarding invite: once the subscription model has started,
     * it reports whether any device is paired for the invited subscription. Any error-free reply
     * counts as authenticated.
     */
    class SubscriptionObserverUpdateDeviceState extends DefaultSubscriptionObserverImpl implements Observer {

        /**
         * Read from the onboarding invite configuration parameter in onAuthenticated.
         */
        private String signedSubscriptionId;
        /**
         * Set to this in the constructor for the same reason as in the quick-list observer: the
         * posted Runnable needs the observer, not itself.
         */
        private SubscriptionObserver subscriptionObserver;
        private boolean started;

        SubscriptionObserverUpdateDeviceState(String signedSubscriptionId) {
            this.signedSubscriptionId = signedSubscriptionId;
            this.subscriptionObserver = this;
        }

        @Override
        public boolean initializeSubscriptionState(SubscriptionObserver.SubscriptionState subscriptionState) {
            if (subscriptionState == SubscriptionObserver.SubscriptionState.STARTED) {
                started = true;
            }
            return true;
        }

        @Override
        public void didChangeSubscriptionState(SubscriptionObserver.SubscriptionState subscriptionState, String s) {
            if (subscriptionState == SubscriptionObserver.SubscriptionState.STARTED && s == null) {
                // Paired means the pairing model reports at least one device; the third argument
                // is always true.
                boolean isDevicePaired = (Factory.instance.getPairing().devicesSize() > 0);
                Factory.instance.getSubscription().updateDeviceStateForSubscription(this.signedSubscriptionId, isDevicePaired, true);
            } else if (subscriptionState == SubscriptionObserver.SubscriptionState.STOPPED || s != null) {
                unbindObserver();
                String msg = (s == null) ? subscriptionState.toString() : s;
                view.authenticationFailure(msg);
            }
        }

        @Override
        public void didUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo, String s) {
            unbindObserver();
            if (s != null) {
                view.authenticationFailure(s);
            } else {
                // The returned SubscriptionInfo is not inspected; a null error alone means
                // success.
                view.authenticated();
            }
        }

        private void unbindObserver() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Factory.instance.getSubscription().unbindObserver(subscriptionObserver);
                }
            });
        }

        @Override
        public void bind() {
            this.started = false;
            Factory.instance.getSubscription().bindObserver(subscriptionObserver);
            if (this.started) {
                // The same request as didChangeSubscriptionState sends, made here when the
                // subscription was already started at bind time.
                boolean isDevicePaired = (Factory.instance.getPairing().devicesSize() > 0);
                Factory.instance.getSubscription().updateDeviceStateForSubscription(this.signedSubscriptionId, isDevicePaired, true);
            }
        }

    }
}
