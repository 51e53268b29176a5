/*
 * Runs the registration request and shows its progress with a spinner. Reachability is bound on
 * attach, and the first connectivity report either sends the four argument values through a lazily
 * created RegisterFragmentPresenter or hands off to the host's offline screen. The presenter
 * answers through registered or registrationFailure. Success shows the success state and tells the
 * host two seconds later; failure shows a fail state and a try-again button whose action depends
 * on whether the account already exists.
 */
package com.galvemex.distancesupport.ui.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Button;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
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

@EFragment(resName = "fragment_register")
public class RegisterFragment extends Fragment implements RegisterFragmentContract.View, ReachabilityPresenter.InternetOnOfflineView {
    private static final String TAG = RegisterFragment.class.getSimpleName();

    @ViewById
    SpinnerDoubleTextView spinner;

    @ViewById
    Button tryAgain;

    private Callback callback;
    private RegisterFragmentContract.Presenter presenter;
    /**
     * Set in registrationFailure: true when the account already exists, so try-again goes to login
     * instead of retrying.
     */
    private Boolean jumpToLogin;

    @FragmentArg
    void setEmail(String email) {
        this.email = email;
    }

    @FragmentArg
    void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    @FragmentArg
    void setSurname(String surname) {
        this.surname = surname;
    }

    @FragmentArg
    void setPassword(String password) {
        this.password = password;
    }

    private String email;
    private String firstname;
    private String surname;
    private String password;

    private ReachabilityPresenter reachabilityPresenter;

    @AfterViews
    void init() {
        bindReachability();
        // Starts in the ON spinner state, with try-again hidden until a failure arrives.
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        tryAgain.setVisibility(android.view.View.INVISIBLE);
    }

    private void bindReachability() {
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

    @Override
    public void registered() {
        // The spinner is null if the view is gone before the result arrives. In that case only an
        // error is logged, and the host is still notified.
        if (spinner != null) {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        } else {
            Log.e(TAG, "spinner is null whan registered() callback is called");
        }
        notifyCallerAfterDelay();
    }

    /**
     * The generated code posts this to the UI thread 2000 ms later, which leaves the success state
     * on screen first. The callback is checked because the fragment may detach in the meantime.
     */
    @UiThread(delay = 2000)
    public void notifyCallerAfterDelay() {
        if (callback != null) {
            callback.registered();
        }
    }

    @UiThread
    @Override
    public void registrationFailure(IxsaRiaError error) {
        if (spinner != null && tryAgain != null) {
            if (error.isAccountAlreadyExists()) {
                jumpToLogin = true;
                spinner.setTitles(getResources().getStringArray(R.array.register_account_already_exists_spinner_titles));
                spinner.setBodies(getResources().getStringArray(R.array.register_account_already_exists_spinner_bodies));
                // Only the existing-account branch changes the button label; the other branch
                // keeps the label it already has.
                tryAgain.setText(R.string.onboarding_invite_code_login_button);
            } else {
                jumpToLogin = false;
                spinner.setTitles(getResources().getStringArray(R.array.register_spinner_titles));
                spinner.setBodies(getResources().getStringArray(R.array.register_spinner_bodies));
            }
            tryAgain.setVisibility(android.view.View.VISIBLE);
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        } else {
            Log.e(TAG, "registrationFailure called when spinner or tryAgain button is not existing anymore");
        }
    }

    @Click(resName = "tryAgain")
    void onTryAgain() {
        if (jumpToLogin) {
            callback.onLogin();
        } else {
            callback.registrationFailed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
        bindReachability();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbindReachability();
        callback = null;
        presenter = null;
    }

    @Override
    public void onInternetOnline() {
    }

    @Override
    public void onInternetOffline() {
        // Losing the connection while the request is running switches to the offline screen.
        onOffline();
    }

    @Override
    public void initialOfflineState(boolean isOffline) {
        if (isOffline) {
            onOffline();
        } else {
            // Created once and reused. onDetach clears it, so a later attach gets a new presenter.
            if (presenter == null) {
                presenter = new RegisterFragmentPresenter(this);
            }
            presenter.register(email, firstname, surname, password);
        }
    }

    /**
     * Reachability is stopped before the handoff, so a further offline event cannot repeat it.
     */
    private void onOffline() {
        Log.d(TAG, "initialOfflineState");
        unbindReachability();
        if (presenter != null) {
            presenter.unbind();
        }
        callback.onOffline();
    }

    /**
     * Implemented by the host activity, which also uses onLogin for its own login link.
     */
    interface Callback {
        void onLogin();

        void registered();

        void registrationFailed();

        void onOffline();
    }
}
