/*
 * Routes the launch activity: the constructor reads the starting intent and opens either the
 * invite screen for a magic link or the screen chosen from setup progress and authentication
 * flags. Each finished screen comes back through onActivityResult, which ends the flow on cancel,
 * hands completed setup steps to the onboarding progress screen, or picks the next screen again.
 * Separately, once setup is connected and a token upload is pending, the navigator binds itself as
 * a notification observer, registers when the service reports STARTED, and unbinds on the handler
 * after registration, a stop or an error; the started flag links these callbacks.
 */
package com.galvemex.phonak.dsapp.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.Contract;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.NotificationObserver;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.model.setup.SetupProgressStatus;
import com.galvemex.distancesupport.ui.hearingdiary.addfeedback.SendFeedbackActivity;
import com.galvemex.distancesupport.ui.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.distancesupport.ui.remotesupport.RemoteSupportHomeActivity;
import com.galvemex.distancesupport.ui.login.AuthErrorActivity_;
import com.galvemex.distancesupport.ui.login.LoginActivity_;
import com.galvemex.distancesupport.ui.onboarding.IntroductionActivity_;
import com.galvemex.distancesupport.ui.privacy.PrivacyNoticeUpdateActivity_;
import com.galvemex.distancesupport.ui.register.RegisterActivity_;
import com.galvemex.phonak.dsapp.settings.view.SettingsActivity;
import com.galvemex.pairing.ui.discoverpair.DiscoveryThenPairingActivity;

/**
 * Picks the next screen for the launch activity from setup progress and the authentication state.
 * It also uploads the notification token once setup reaches IxsaRiaConnected.
 */
public class ActivityNavigator implements Contract.MainActivtyNavigator, NotificationObserver {


    private static final String TAG = ActivityNavigator.class.getSimpleName();

    // tracks whether the notification service has started
    private boolean started = false;

    /**
     * Launch activity being driven: it supplies the context and intent and receives the
     * startActivityForResult and finish calls.
     */
    private final Contract.View view;

    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * navigator; it is used only to defer unbinding.
     */
    private final Handler handler;
    private com.galvemex.distancesupport.ui.navigation.ActivityNavigator dsActivityNavigator;

    public ActivityNavigator(Contract.View view){
        // Distance-support navigator built from the same view, with this instance as its second
        // argument.
        dsActivityNavigator = new com.galvemex.distancesupport.ui.navigation.ActivityNavigator(view,this);
        this.view = view;
        handler = new Handler();
        // Routing begins inside the constructor, so the view must already return its intent and be
        // able to start activities.
        Intent intent = view.getIntent();
        handleIntent(intent);
    }

    public void handleIntent(Intent i) {

        // Is app handling a magic link...
        String uri;

        String action = i.getAction();
        // A null result is treated as an ordinary launch, and any other value is passed to the
        // invite screen as its URI.
        uri = MagicLinkParser.parse(view.getContext(), action, i.getData());

        if(uri == null) {
            // No... App started as usual.
            startNextActivityWhen(false);
        } else {
            // Yes... start and show the invitation screen.
            startInviteActivityWith(uri);
        }
    }

    private void startNextActivityWhen(boolean privacyNoticeChanged) {
        Class nextActivity = getNextActivity(privacyNoticeChanged);

        Intent intent ;
        // The home screen comes from getHomeActivityIntent; every other screen gets a plain
        // explicit intent.
        if(nextActivity == RemoteSupportHomeActivity.class){
            intent = getHomeActivityIntent();
        }else {
            intent = new Intent(view.getContext(), nextActivity);
        }

        // CLEAR_TOP removes activities above an existing instance of the target, so returning to
        // an earlier screen does not stack a duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code depends on the activity class, which lets onActivityResult and
        // startOnboardingProgressActivityIfRequired tell which screen just ended.
        int requestCode = NavigationHelper.getRequestCode(nextActivity);
        view.startActivityForResult(intent, requestCode);
    }


    private Class getNextActivity(boolean privacyNoticeChanged) {
        // Reads the saved setup progress each time, so the choice follows the latest saved step.
        SetupProgressStatus state = SetupProgress.getStatus(view.getContext());

        // This relies on the declaration order of SetupProgressStatus. Every state declared at or
        // after IxsaRiaConnected counts as connected.
        if(state.ordinal() >= SetupProgressStatus.IxsaRiaConnected.ordinal()) {
            // upload the FCM token to the backend if needed
            checkFCMtokenAndUpdate();
        }

        boolean isPrivacyNoticeOutdated = isPrivacyPolicyVersionRequested();
        if(!isPrivacyNoticeOutdated) {
            // Credentials are applied only when the privacy notice is current; an outdated notice
            // routes to the update screen before anything else.
            AuthenticationHelper.applySavedCredentials(view.getContext());
        }
        // The wrong-password flag is read after the saved credentials are applied, and the static
        // overload then decides from these plain values alone.
        return getNextActivity(state, isPrivacyNoticeOutdated, isWrongPassword(),privacyNoticeChanged);
    }

    private static boolean isPrivacyPolicyVersionRequested() {
        return Factory.instance.getAuthentication().isPrivacyNoticeOutdated();
    }

    private static boolean isWrongPassword() {
        return Factory.instance.getAuthentication().isWrongPassword();
    }

    private Intent getHomeActivityIntent(){
        return new Intent(view.getContext(), RemoteSupportHomeActivity.class);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Got here after an activity ended. A number of situations:
        // - Canceled => Are done
        // - We were finishing the setup and successfully finished
        // - We were finishing the setup but hit an error
        // - We were finishing the setup but cancelled
        // - Setup not finished and we just successfully finished an activity
        if(resultCode == Activity.RESULT_CANCELED) {
            // A cancelled result from any screen ends the whole flow by finishing the launch
            // activity.
            view.finish();
        } else {
            // A completed setup step goes to the onboarding progress screen; otherwise the next
            // screen is picked as at launch.
            if(!startOnboardingProgressActivityIfRequired(view.getContext(), SetupProgress.getStatus(view.getContext()), requestCode)) {
                // Only a result code of 4001 sets privacyNoticeChanged, which routes to login
                // unless the notice is outdated or the password is wrong.
                startNextActivityWhen(4001 == resultCode);
            }
        }
    }

    /**
     * Starts the onboarding progress screen and returns true for three pairings: login or register
     * ended with the state at or past IxsaRiaConnected, introduction ended at InviteAccepted, or
     * discovery and pairing ended at PairingStatusTransfered. For example, InviteAccepted with the
     * register request code matches none of them, because that state is below IxsaRiaConnected, so
     * the method returns false.
     */
    static boolean startOnboardingProgressActivityIfRequired(final Context context, SetupProgressStatus state, int requestCode) {
        Log.d(TAG, "startOnboardingProgressActivityIfRequired() called with: context = [" + context + "], state = [" + state + "], requestCode = [" + requestCode + "]");
        int loginRequestCode = NavigationHelper.getRequestCode(LoginActivity_.class);
        int registerRequestCode = NavigationHelper.getRequestCode(RegisterActivity_.class);
        int consentRequestCode = NavigationHelper.getRequestCode(IntroductionActivity_.class);
        int discoverDeviceRequestCode = NavigationHelper.getRequestCode(DiscoveryThenPairingActivity.class);

        boolean onboardingProgressActivityStarted = false;

        if((state.ordinal() >= SetupProgressStatus.IxsaRiaConnected.ordinal() && (loginRequestCode == requestCode || registerRequestCode == requestCode))
                || (state == SetupProgressStatus.InviteAccepted && consentRequestCode == requestCode)
                || (state == SetupProgressStatus.PairingStatusTransfered && discoverDeviceRequestCode == requestCode)) {
            startOnboardingProgressActivity(context, state);
            onboardingProgressActivityStarted = true;
        }

        return onboardingProgressActivityStarted;
    }

    private static void startOnboardingProgressActivity(Context context, SetupProgressStatus state) {
        com.galvemex.distancesupport.ui.navigation.ActivityNavigator.startOnboardingProgressActivity(context, state);
    }

    /**
     * Priority is: outdated notice, then wrong password, then changed notice, then setup progress.
     * Below IxsaRiaConnected, InviteAccepted leads to registration and every other state to the
     * introduction. At or above it, PairingStatusTransfered leads home and every other state to
     * discovery and pairing. For example, IxsaRiaConnected with all flags false gives
     * DiscoveryThenPairingActivity.
     */
    static Class getNextActivity(SetupProgressStatus state, boolean isPrivacyNoticeOutdated, boolean isWrongPassword,boolean privacyNoticeChanged) {
        Class ref;
        if(isPrivacyNoticeOutdated) {
            ref = PrivacyNoticeUpdateActivity_.class;
        } else if(isWrongPassword) {
            ref = AuthErrorActivity_.class;
        } else if(privacyNoticeChanged) {
            ref = LoginActivity_.class;
        } else {
            if(state.ordinal() < SetupProgressStatus.IxsaRiaConnected.ordinal()) {
                if (state == SetupProgressStatus.InviteAccepted) {
                    ref = RegisterActivity_.class;
                } else {
                    ref = IntroductionActivity_.class;
                }
            } else if (state == SetupProgressStatus.PairingStatusTransfered){
                ref = RemoteSupportHomeActivity.class;
            } else {
                ref = DiscoveryThenPairingActivity.class;
            }
        }

        Log.d(TAG, "getNextActivity() returned "+ref);
        return ref;
    }

    private void startInviteActivityWith(String magicUri) {
        Intent intent = com.galvemex.distancesupport.ui.navigation.ActivityNavigator.getInviteActivityIntent(view.getContext(),magicUri);
        // The invite screen's result also comes back through onActivityResult, with request code
        // 0.
        view.startActivityForResult(intent, 0);
    }

    private void checkFCMtokenAndUpdate(){
        // The navigator binds only while an upload is pending. If the service already reported
        // STARTED, it registers at once; otherwise didChangeNotificationState registers when the
        // service starts.
        if(Factory.instance.getNotification().isTokenUploadNeeded()) {
            Factory.instance.getNotification().bindObserver(this);
            if (started)
                Factory.instance.getNotification().register();
        }
    }

    //Notification oberver methods

    @Override
    public boolean initializeNotificationState(final NotificationState notificationState, NotificationIntent notificationIntent) {
        // Only STARTED sets the flag; any other initial state leaves it unchanged.
        if(notificationState == NotificationState.STARTED)
            started = true;
        return true;
    }

    @Override
    public void didChangeNotificationState(final NotificationState notificationState, NotificationIntent notificationIntent, IxsaRiaError ixsaRiaError) {
        // A start without an error triggers the token upload; a stop or any error unbinds instead,
        // and the log then runs even for a plain stop where the error is null.
        if(notificationState == NotificationState.STARTED && ixsaRiaError == null) {
            Factory.instance.getNotification().register();
        } else if (notificationState == NotificationState.STOPPED || ixsaRiaError != null) {
                unbindNotificationAsync();
            Log.e(TAG, "from didchangeMotificationState : "+ ixsaRiaError);
        }
    }

    @Override
    public void didRegister(String notificationToken, IxsaRiaError error) {
        if(error != null) {
            Log.e(TAG, "Registration (upload FCM token) failed : "+error);
        } else {
            Log.d(TAG,"token Successfully register in backened");
        }
        // The navigator unbinds after either outcome, so one bind leads to at most one
        // registration from here.
        unbindNotificationAsync();
    }

    @Override
    public void didTokenRequested() {
        // The service asks for a token here, and the current Firebase token is handed back for
        // upload.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Factory.instance.getNotification().setTokenToUpload(refreshedToken);
    }

    // Release the notification observer
    private void unbindNotificationSync() {
        // Resetting the flag makes a later bind wait for a fresh STARTED before registering.
        started = false;
        Factory.instance.getNotification().unbindObserver(this);
    }

    public void unbindNotificationAsync() {
        // Posting defers the unbind to the handler's thread, so it runs after the current
        // notification callback returns rather than during it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                unbindNotificationSync();
            }
        });
    }

    // main activity navigator methods

    @Override
    public void goToRC() {
    }

    @Override
    public void goToDS() {
    }
}
