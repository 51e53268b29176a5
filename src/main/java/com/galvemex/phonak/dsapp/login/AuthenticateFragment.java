/*
 * Shows a spinner while logging in with the email and password passed as fragment arguments, then
 * reports the outcome to the hosting activity. Once views are bound, init creates the presenter
 * and starts authentication. The presenter answers through authenticated, authenticationFailure or
 * inviteCodeMissing, which set the spinner state and texts. Success reaches the host after a
 * two-second delay. Both failures show a try-again button whose target depends on the
 * invite-codes-missing flag in InviteCodePreferences. The host must implement Callback, which
 * onAttach sets and onDetach clears.
 */
package com.galvemex.phonak.dsapp.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.navigation.InviteCodePreferences;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_login_authenticate)
public class AuthenticateFragment extends Fragment implements AuthenticateContract.View {

    @ViewById
    SpinnerTextView spinner;
    @ViewById
    TextView textView1;
    @ViewById
    Button tryAgain;

    private AuthenticateContract.Presenter presenter;
    private Callback callback;

    private String email;
    private String password;

    /**
     * Filled from the fragment arguments built by the activity's builder call, before init uses
     * it.
     */
    void setEmail(@FragmentArg String email) {
        this.email = email;
    }

    void setPassword(@FragmentArg String password) {
        this.password = password;
    }

    /**
     * Authentication starts only after the views exist, because every presenter callback writes to
     * spinner, textView1 or tryAgain.
     */
    @AfterViews
    void init() {
        // A new presenter, and so a new authentication attempt, is created each time the view
        // hierarchy is bound.
        presenter = new AuthenticatePresenter(this);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        // INVISIBLE keeps the button's space in the layout, so revealing it on failure does not
        // shift the texts.
        tryAgain.setVisibility(View.INVISIBLE);
        presenter.authenticate(email, password);
    }

    @Override
    public void authenticated() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        // The success state stays on screen for the delay before the host finishes the activity.
        notifyCallerAfterDelay();
    }

    /**
     * The annotation reschedules this call onto the UI thread 2000 ms later, whether or not the
     * fragment is still attached, which is why the callback is checked first.
     */
    @UiThread(delay = 2000)
    public void notifyCallerAfterDelay() {
        // callback is null once the fragment has detached, and getContext() with it
        if (callback != null) {
            InviteCodePreferences.clear(getContext());
            callback.authenticated();
        }
    }

    @Override
    public void authenticationFailure(String errorMessage) {
        // Invite-code state is reset on a plain failure too, before the error texts are shown.
        InviteCodePreferences.clear(getContext());
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setTextSize(20);
        spinner.setText(R.string.error_screen_connection_error_title);
        textView1.setText(R.string.error_screen_connection_error_body);
        tryAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike authenticationFailure, this also relabels the try-again button, since it leads to the
     * invite-code flow rather than a retry.
     */
    @Override
    public void inviteCodeMissing() {
        // remembered so that the try-again button leads to the missing invite code flow
        InviteCodePreferences.setInviteCodesMissing(getContext());
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setTextSize(20);
        spinner.setText(R.string.error_screen_invite_code_missing_title);
        textView1.setText(R.string.error_screen_invite_code_missing_body);
        tryAgain.setText(R.string.error_screen_invite_code_missing_action);
        tryAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks while detached do nothing. The flag set in inviteCodeMissing sends the host to
     * noInviteCode; otherwise the host returns to the details form.
     */
    @Click(R.id.tryAgain)
    void onTryAgain() {
        if (callback != null) {
            if (InviteCodePreferences.getInviteCodesMissing(getContext())) {
                callback.noInviteCode();
            } else {
                callback.onTryAgain();
            }
        }
    }

    /**
     * Implemented by the hosting activity; onAttach casts the context to it, so a host without it
     * fails with ClassCastException on attach.
     */
    interface Callback {
        void authenticated();

        void onTryAgain();

        void noInviteCode();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (AuthenticateFragment.Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing both means a delayed notifyCallerAfterDelay or a late click becomes a no-op
        // after detach.
        callback = null;
        presenter = null;
    }
}
