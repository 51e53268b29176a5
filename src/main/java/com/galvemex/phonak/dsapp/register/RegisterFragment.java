/*
 * Performs the final registration step. When the view is ready, it creates a presenter and starts
 * registration with the email, names and password it was given as fragment arguments, showing a
 * spinner meanwhile. The presenter reports back through registered or registrationFailure. On
 * success the spinner shows success and the host is told two seconds later. On failure the screen
 * shows either an account-exists message or a connection error with a try-again button; try again
 * asks the host to restart the wizard.
 */
package com.galvemex.phonak.dsapp.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register)
public class RegisterFragment extends Fragment implements RegisterFragmentContract.View {

    /**
     * Tested with contains, so the code only needs to appear somewhere in the failure message.
     */
    private static final String ACCOUNT_ALREADY_EXISTS_ERROR_CODE = "409";

    private RegisterFragmentContract.Presenter presenter;

    @SuppressWarnings("unused")
    @ViewById
    SpinnerTextView spinner;

    @ViewById
    TextView textView1;

    @SuppressWarnings("unused")
    @ViewById
    Button tryAgain;

    /**
     * Implemented by RegisterActivity, which finishes on registered and returns to the wizard
     * start on registrationFailed.
     */
    interface Callback {
        void registered();
        void registrationFailed();
    }
    private Callback callback;

    private String email;
    private String firstname;
    private String surname;
    private String password;

    /**
     * The four values come from the builder in RegisterActivity and must be set before init reads
     * them.
     */
    void setEmail(@FragmentArg String email) {
        this.email = email;
    }

    void setFirstname(@FragmentArg String firstname) {
        this.firstname = firstname;
    }

    void setSurname(@FragmentArg String surname) {
        this.surname = surname;
    }

    void setPassword(@FragmentArg String password) {
        this.password = password;
    }

    @SuppressWarnings("unused")
    @AfterViews
    void init() {
        // A new presenter is created and registration is started every time init runs.
        presenter = new RegisterFragmentPresenter(this);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        // Stays hidden unless a connection-type failure occurs.
        tryAgain.setVisibility(View.INVISIBLE);
        presenter.register(email, firstname, surname, password);
    }

    @Override
    public void registered() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        notifyCallerAfterDelay();
    }

    /**
     * The generated subclass posts this call to the UI thread 2000 ms later, so the success state
     * stays visible first. The callback is checked again because the fragment may have been
     * detached meanwhile.
     */
    @UiThread(delay = 2000L)
    public void notifyCallerAfterDelay() {
        if(callback != null) {
            callback.registered();
        }
    }

    @Override
    @UiThread
    public void registrationFailure(String msg) {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setTextSize(20);
        // a missing message is treated as a connection error
        if(msg != null && msg.contains(ACCOUNT_ALREADY_EXISTS_ERROR_CODE)) { // TODO is there a better way to detect an user-already-exists error?
            spinner.setText(R.string.error_screen_account_already_exists_title);
            textView1.setText(R.string.error_screen_account_already_exists_body);
        } else {
            spinner.setText(R.string.error_screen_connection_error_title);
            textView1.setText(R.string.error_screen_connection_error_body);
            tryAgain.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.tryAgain)
    @SuppressWarnings("unused")
    void onTryAgain() {
        // The host pops back to the privacy policy step, so retrying means going through every
        // step again.
        callback.registrationFailed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callback.
        callback = (Callback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        presenter = null;
    }
}
