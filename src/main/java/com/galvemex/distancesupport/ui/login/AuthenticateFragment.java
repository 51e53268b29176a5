/*
 * Shows login progress with a spinner and starts the actual login only once connectivity is known.
 * A ReachabilityPresenter, bound on attach and at view setup, reports the initial offline state.
 * If the device is online, the fragment creates an AuthenticatePresenter and calls authenticate
 * with the email and password arguments, or the privacy-notice variant when either is null.
 * Presenter results either update the spinner, text and retry button or go straight to the hosting
 * activity's Callback. Every result path and going offline unbind reachability first, so later
 * connectivity changes no longer act on this screen.
 */
package com.galvemex.distancesupport.ui.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_login_authenticate")
public class AuthenticateFragment extends Fragment implements AuthenticateContract.View, ReachabilityPresenter.InternetOnOfflineView {

    private final static String TAG = AuthenticateFragment.class.getSimpleName();

    /**
     * Implemented by the hosting activity; onAttach casts the context to it, so attaching to any
     * other host throws ClassCastException.
     */
    public interface Callback {
        void authenticated();

        void onTryAgain();

        void onOutdatedPrivacyPolicy();

        void noInviteCode();

        void onOffline();
    }

    @ViewById
    SpinnerTextView spinner;

    @ViewById
    TextView textView1;

    @ViewById
    Button tryAgain;

    private Callback callback;
    /**
     * Set by loginError and inviteCodeMissing; onTryAgain reads both flags to pick which callback
     * the retry button triggers.
     */
    private boolean loginError;
    private boolean inviteMissing;

    /**
     * Created lazily in initialOfflineState once the device is known to be online, and cleared
     * both when going offline and on detach.
     */
    protected AuthenticateContract.Presenter presenter;

    private String email, password;
    private ReachabilityPresenter reachabilityPresenter;

    /**
     * The FragmentArg setters let the generated builder pass credentials; both fields stay null
     * when none are passed, which selects the privacy-notice login.
     */
    @FragmentArg
    void setEmail(String email) {
        this.email = email;
    }

    @FragmentArg
    void setPassword(String password) {
        this.password = password;
    }

    @AfterViews
    void init() {
        // Binding here as well as in onAttach matters because onTryAgain calls init again after a
        // result has already unbound reachability.
        bindReachability();
        doInit();
    }

    protected void doInit() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        tryAgain.setVisibility(android.view.View.INVISIBLE);
        loginError = false;
        inviteMissing = false;
    }

    private void bindReachability() {
        // The null check keeps onAttach and init, which both call this, from creating two
        // reachability presenters.
        if (reachabilityPresenter == null) {
            reachabilityPresenter = new ReachabilityPresenter(this);
        }
    }

    private void unbindReachability() {
        if (reachabilityPresenter != null) {
            reachabilityPresenter.destroyPresenter();
            reachabilityPresenter = null;
        }
    }

    private void onOffline( ) {
        Log.d(TAG, "initialOfflineState");
        unbindReachability();
        // Dropping the presenter means the next online initial state creates a fresh
        // AuthenticatePresenter.
        presenter = null;
        callback.onOffline();
    }

    // AuthenticateContract.View implementation
    @Override
    public void authenticated() {
        unbindReachability();

        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        // The host is told only after the spinner's success state has been visible for two
        // seconds.
        notifyCallerAfterDelay();
    }

    /**
     * AndroidAnnotations runs this on the UI thread 2000 ms after the call; the null check covers
     * a detach in the meantime, because onDetach clears callback.
     */
    @UiThread(delay = 2000)
    public void notifyCallerAfterDelay() {
        if (callback != null) {
            callback.authenticated();
        }
    }

    @Override
    public void connectionError(IxsaRiaError error) {
        unbindReachability();

        if (error != null) {
            error.log(TAG);
        }

        // Failure display shared with loginError and inviteCodeMissing: a FAIL spinner with
        // specific titles, text size 20, a body message and a visible retry button. Here neither
        // flag is set, so retry re-runs init.
        spinner.setTitles(getResources().getStringArray(R.array.login_connection_error_spinner_titles));
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setTextSize(20);
        textView1.setText(R.string.error_screen_server_error_body);
        tryAgain.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void loginError() {
        unbindReachability();

        spinner.setTitles(getResources().getStringArray(R.array.login_spinner_titles));
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setTextSize(20);
        textView1.setText(R.string.error_screen_connection_error_body);
        tryAgain.setVisibility(android.view.View.VISIBLE);

        // Makes the retry button return to the credentials screen through callback.onTryAgain
        // instead of retrying in place.
        loginError = true;
    }

    @Override
    public void authenticationFailureOutdatedPrivacy() {
        unbindReachability();
        if (callback != null) {
            callback.onOutdatedPrivacyPolicy();
        }
    }

    @Override
    public void inviteCodeMissing() {
        unbindReachability();

        spinner.setTitles(getResources().getStringArray(R.array.login_invite_code_missing_spinner_titles));
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setTextSize(20);
        textView1.setText(R.string.error_screen_invite_code_missing_body);
        // The retry button is relabelled, and the inviteMissing flag makes it open the invite flow
        // through noInviteCode.
        tryAgain.setText(R.string.error_screen_invite_code_missing_action);
        tryAgain.setVisibility(android.view.View.VISIBLE);

        inviteMissing = true;
    }

    @Click(resName = "tryAgain")
    void onTryAgain() {
        if (callback != null) {
            if (inviteMissing) {
                callback.noInviteCode();
            } else if (loginError) {
                callback.onTryAgain();
            } else {
                init();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callback = (Callback) context;
        bindReachability();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding on detach stops reachability from calling back into a fragment that has no
        // host.
        unbindReachability();
        this.callback = null;
        this.presenter = null;
    }


    // Reachability callbacks

    @Override
    public void onInternetOnline() {
    }

    @Override
    public void onInternetOffline() {
        // Losing connectivity at any point while bound abandons the login and hands control to the
        // host's offline screen.
        onOffline();
    }

    @Override
    public void initialOfflineState(boolean isOffline) {
        // A login attempt begins only here, after reachability reports an online initial state.
        if (isOffline) {
            onOffline();
        } else {
            if (presenter == null) {
                presenter = new AuthenticatePresenter(this);
            }
            // Either value being null selects the privacy-notice login, which does not set
            // credentials.
            if (email == null || password == null) {
                presenter.authenticateWithPrivacyNoticeVersion();
            } else {
                presenter.authenticate(email, password);
            }
        }
    }
}
