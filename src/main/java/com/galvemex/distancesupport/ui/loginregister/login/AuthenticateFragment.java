/*
 * Runs one login or registration attempt on a progress screen and shows its outcome. The KIND
 * argument picks the flow, and the request starts only when the reachability presenter reports an
 * online initial state. Going offline at any point drops both presenters and hands over to the
 * host. Results arrive through the contract View methods, which stop reachability, set the spinner
 * to success or failure and may show a button whose action depends on flags set by the failure.
 * The host activity must implement Callback; it hears of success after a two-second delay, and of
 * privacy, invite-code, retry and offline cases.
 */
package com.galvemex.distancesupport.ui.loginregister.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.invite.InviteActivity;
import com.galvemex.distancesupport.ui.loginregister.register.RegisterFragmentContract;
import com.galvemex.distancesupport.ui.loginregister.register.RegisterFragmentPresenter;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

public class AuthenticateFragment extends Fragment implements AuthenticateContract.View, ReachabilityPresenter.InternetOnOfflineView, RegisterFragmentContract.View {

    /**
     * Argument keys read in onCreateView; the bundle must hold a Kind under KIND, since both
     * switches on kind would throw on null.
     */
    public static final String EMAIL = "EMAIL";
    public static final String FIRSTNAME = "FIRSTNAME";
    public static final String LASTNAME = "LASTNAME";
    public static final String COUNTRYCODE = "COUNTRYCODE";
    public static final String PASSWORD = "PASSWORD";
    public static final String KIND = "KIND";
    private static final String TAG = AuthenticateFragment.class.getSimpleName();


    public enum Kind {
        Authenticate,
        Register;
    }

    public interface Callback {
        void onTryAgain();
        void onOutdatedPrivacyPolicy();
        void authenticated(boolean viaMagicLink);
        void noInviteCode();
        void onOffline();
    }

    protected AuthenticateContract.Presenter authenticatePresenter;
    SpinnerTextView spinner;
    Button tryAgain;
    TextView errorDescriptionTextView;
    ConstraintLayout registrationView;
    LinearLayout progressView;
    private Callback callback;
    /**
     * The three failure flags are reset in doInit and checked in a fixed order by onTryAgain to
     * choose what the button does.
     */
    private boolean loginError;
    private boolean inviteMissing;
    private boolean alreadyHaveAccountError;
    private String email;
    private String firstName;
    private String lastName;
    private String countryCode;
    private String password;
    private Kind kind;
    private ReachabilityPresenter reachabilityPresenter;
    private RegisterFragmentPresenter registerPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_authenticate, container, false);

        // getArguments must not be null here; email and password may be absent, which in
        // Authenticate mode selects the privacy-notice login.
        Bundle args = getArguments();
        email = args.getString(EMAIL);
        firstName = args.getString(FIRSTNAME);
        lastName = args.getString(LASTNAME);
        countryCode = args.getString(COUNTRYCODE);
        password = args.getString(PASSWORD);
        kind = (Kind) args.getSerializable(KIND);

        spinner = view.findViewById(R.id.spinner);
        tryAgain = view.findViewById(R.id.tryAgain);
        // This listener is replaced after a plain registration succeeds, so the button then pops
        // the back stack instead of calling onTryAgain.
        tryAgain.setOnClickListener(v -> onTryAgain());
        errorDescriptionTextView = view.findViewById(R.id.errorDescriptionTextView);
        registrationView = view.findViewById(R.id.registrationView);
        progressView = view.findViewById(R.id.progressView);

        init();

        return view;
    }

    /**
     * onAttach normally binds reachability before this runs, and the null check in
     * bindReachability keeps it to a single presenter.
     */
    private void init() {
        bindReachability();
        doInit();
    }

    /**
     * Clears the failure flags and hides the button so a retry starts from the plain progress
     * screen, with spinner titles chosen by kind.
     */
    protected void doInit() {
        tryAgain.setVisibility(View.INVISIBLE);
        loginError = false;
        inviteMissing = false;
        alreadyHaveAccountError = false;

        showRegistrationSuccess(false);

        switch (kind) {
            case Authenticate:
                showSpinner(R.array.login_spinner_titles);
                break;
            case Register:
                showSpinner(R.array.register_spinner_titles);
                break;
        }
    }

    /**
     * Creates a reachability presenter only when none is held; result paths unbind it, so a retry
     * through init gets a new one.
     */
    private void bindReachability() {
        if (reachabilityPresenter == null)
            reachabilityPresenter = new ReachabilityPresenter(this);
    }

    private void unbindReachability() {
        if (reachabilityPresenter != null) {
            reachabilityPresenter.destroyPresenter();
            reachabilityPresenter = null;
        }
    }

    /**
     * Clears both presenters so a later online attempt builds new ones, then leaves further
     * handling to the host.
     */
    private void onOffline() {
        Log.d(TAG, "initialOfflineState");
        unbindReachability();
        authenticatePresenter = null;
        registerPresenter = null;
        callback.onOffline();
    }

    private void showRegistrationSuccess(boolean success) {
        registrationView.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
        progressView.setVisibility(success ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Pops three back-stack entries from the host's fragment manager; used after a plain
     * registration succeeds or when the account already exists.
     */
    private void onRegisterOKClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * When the saved subscription info has the same email as this login, the invite screen starts
     * and the host is not notified; otherwise success is shown and the host is told after a delay
     * with viaMagicLink false.
     */
    @Override
    public void authenticated() {
        SubscriptionAccountInfo subscriptionAccountInfo = SetupProgress.getSubscriptionAccountInfo();
        if (subscriptionAccountInfo != null && email != null && email.equals(subscriptionAccountInfo.getEmail())) {
            Intent intent = InviteActivity.getStartActivityIntent(getContext(), subscriptionAccountInfo.getSignedSubscriptionId());
            startActivity(intent);
        } else {
            unbindReachability();
            showSuccess(R.array.login_spinner_titles);
            notifyCallerAfterDelay(false);
        }
    }

    /**
     * Posts to the main looper after 2000 ms; the null check matters because onDetach clears
     * callback, so a fragment detached during the wait notifies nobody.
     */
    public void notifyCallerAfterDelay(boolean viaMagicLink) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.authenticated(viaMagicLink);
            }
        }, 2000);
    }

    /**
     * error may be null and is only logged when present; with no flag set, the retry button reruns
     * init.
     */
    @Override
    public void connectionError(IxsaRiaError error) {
        unbindReachability();
        if (error != null)
            error.log(TAG);
        showError(R.array.login_connection_error_spinner_titles, R.string.error_screen_server_error_body);
        showTryAgainButton(R.string.login_process_error_try_again_button);
    }

    /**
     * Sets loginError so the button asks the host to retry rather than rerunning this screen.
     */
    @Override
    public void loginError() {
        unbindReachability();
        showError(R.array.login_spinner_titles, R.string.error_screen_connection_error_body);
        showTryAgainButton(R.string.login_process_error_try_again_button);
        loginError = true;
    }

    /**
     * Nothing is shown here; the host handles the outdated privacy notice.
     */
    @Override
    public void authenticationFailureOutdatedPrivacy() {
        unbindReachability();
        if (callback != null)
            callback.onOutdatedPrivacyPolicy();
    }

    /**
     * inviteMissing has top priority in onTryAgain, so the button reports the missing invite code
     * to the host.
     */
    @Override
    public void inviteCodeMissing() {
        unbindReachability();
        showError(R.array.login_invite_code_missing_spinner_titles, R.string.error_screen_invite_code_missing_body);
        showTryAgainButton(R.string.error_screen_invite_code_missing_action);
        inviteMissing = true;
    }

    /**
     * Flags are checked in priority order; with none set the whole flow restarts through init.
     * Nothing happens when no host is attached.
     */
    void onTryAgain() {
        if (callback != null){
            if (inviteMissing)
                callback.noInviteCode();
            else if (loginError)
                callback.onTryAgain();
            else if (alreadyHaveAccountError)
                onRegisterOKClicked(tryAgain);
            else
                init();
        }
    }

    /**
     * The host context must implement Callback, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;

        bindReachability();
    }

    /**
     * Clearing callback turns a pending delayed success notification into a no-op; presenters and
     * the reachability watch are released too.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        unbindReachability();
        callback = null;
        authenticatePresenter = null;
        registerPresenter = null;
    }

    @Override
    public void onInternetOffline() {
        onOffline();
    }

    @Override
    public void onInternetOnline() { }

    /**
     * Entry point for the actual request: offline hands over to the host, online runs the flow
     * picked by kind.
     */
    @Override
    public void initialOfflineState(boolean offline) {
        if (offline) {
            onOffline();
        } else {
            switch (kind) {
                case Authenticate:
                    authenticate();
                    break;
                case Register:
                    register();
                    break;
            }
        }
    }

    /**
     * The presenter is reused across retries. With both credentials present it logs in with them;
     * otherwise it takes the presenter's privacy-notice path.
     */
    private void authenticate() {
        if (authenticatePresenter == null)
            authenticatePresenter = new AuthenticatePresenter(this);
        if (email != null && password != null)
            authenticatePresenter.authenticate(email, password);
        else
            authenticatePresenter.authenticateWithPrivacyNoticeVersion();
    }

    private void register() {
        if (registerPresenter == null) {
            registerPresenter = new RegisterFragmentPresenter(this);
        }

        // Passes the saved subscription info only when an invite was accepted and its email equals
        // the entered one; otherwise registration runs without it.
        SubscriptionAccountInfo subscriptionAccountInfo = (SetupProgress.isInviteAccepted() &&
                SetupProgress.getSubscriptionAccountInfo().getEmail().equals(email))
                ? SetupProgress.getSubscriptionAccountInfo()
                : null;

        registerPresenter.register(email, firstName, lastName, countryCode, password, subscriptionAccountInfo);
    }

    /**
     * An invite-code registration is treated like a login and notifies the host with viaMagicLink
     * true; otherwise the confirmation view appears and the button becomes an OK that pops the
     * back stack.
     */
    @Override
    public void registered(boolean isInviteCodeTriggered) {
        unbindReachability();

        if (isInviteCodeTriggered) {
            showSuccess(R.array.login_spinner_titles);
            notifyCallerAfterDelay(true);
        } else {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            showRegistrationSuccess(true);
            tryAgain.setOnClickListener(v -> onRegisterOKClicked(v));
            showTryAgainButton(R.string.call_in_progress_alert_ok_button);
        }
    }

    @Override
    public void registrationFailure(IxsaRiaError error) {
        unbindReachability();
        // Error code 409 means the account exists, and the button then leads through
        // onRegisterOKClicked; any other failure shows an empty description and a plain retry.
        if (error != null && error.getErrorCode() == 409) {
            showError(R.array.register_account_already_exists_spinner_titles, R.string.error_screen_account_already_exists_body);
            showTryAgainButton(R.string.my_profile_register_already_have_account_login_button);
            alreadyHaveAccountError = true;
        } else {
            showError(R.array.register_spinner_titles, "");
            showTryAgainButton(R.string.login_process_error_try_again_button);
        }
    }

    /**
     * Progress state: titles from the array, text size 16, error description cleared.
     */
    private void showSpinner(int textArray) {
        spinner.setTitles(getResources().getStringArray(textArray));
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        spinner.setTextSize(16);
        errorDescriptionTextView.setText("");
    }

    private void showError(int textArray, int errorMessageID) {
        showError(textArray, getResources().getString(errorMessageID));
    }

    /**
     * Failure state uses a larger text size of 20 and shows the message under the spinner.
     */
    private void showError(int textArray, String errorMessage) {
        spinner.setTitles(getResources().getStringArray(textArray));
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setTextSize(20);
        errorDescriptionTextView.setText(errorMessage);
    }

    private void showSuccess(int textArray) {
        spinner.setTitles(getResources().getStringArray(textArray));
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        spinner.setTextSize(16);
        errorDescriptionTextView.setText("");
    }

    /**
     * title is a string resource id.
     */
    private void showTryAgainButton(int title) {
        tryAgain.setVisibility(View.VISIBLE);
        tryAgain.setText(title);
    }
}
