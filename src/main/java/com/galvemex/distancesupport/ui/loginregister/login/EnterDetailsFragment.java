/*
 * Collects email and password for login, keeping the continue button and forgot-password link in
 * step with live validation. Text changes feed reactive streams that cache whether the form is
 * valid, and the button is enabled only when the form is valid and the check-inbox notice is
 * hidden. Forgot password sends a reset request through the presenter and shows a refresh
 * indicator until the result returns, then either the check-inbox notice or a failure dialog. The
 * host activity must implement Callback and receives the entered values on continue or a request
 * to register.
 */
package com.galvemex.distancesupport.ui.loginregister.login;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import io.reactivex.Observable;

public class EnterDetailsFragment extends Fragment implements EnterDetailsContract.View, MessageBox.DialogListener {

    public interface Callback {
        void onContinue(String email, String password);
        void onRegister();
    }

    private Callback callback;

    private TextView email;
    private TextView password;
    private SwipeRefreshLayout swiperefresh;
    private Button continueButton;
    private TextView forgotPassword;
    private TextView register;
    private Button dismissButton;
    private View checkInbox;
    private EnterDetailsContract.Presenter presenter;
    private AlertDialog resetPasswordDialog;
    private AlertDialog resetPasswordFailedDialog;
    private boolean isFormValid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_enter_details, container, false);

        email = view.findViewById(R.id.email);
        password = view.findViewById(R.id.password);
        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(v -> onContinue());
        checkInbox = view.findViewById(R.id.checkInbox);
        forgotPassword = view.findViewById(R.id.forgotPassword);
        forgotPassword.setOnClickListener(v -> onForgotPassword());
        swiperefresh = view.findViewById(R.id.swiperefresh);
        register = view.findViewById(R.id.register);
        register.setOnClickListener(v -> onRegister());
        dismissButton = view.findViewById(R.id.dismissButton);
        dismissButton.setOnClickListener(v -> onDismissButton());

        // Runs while isFormValid is still false, so the continue button starts disabled.
        updateCheckInbox(View.INVISIBLE);

        presenter = new EnterDetailsPresenter(this);
        // Fields are prefilled before the observables subscribe, so the first validation sees the
        // stored values.
        email.setText(presenter.getEmail());
        password.setText(presenter.getPassword());

        initObservables();

        // A manual pull only clears the indicator; otherwise the reset request drives it.
        swiperefresh.setOnRefreshListener(() -> swiperefresh.setRefreshing(false));

        register.setPaintFlags(register.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        dismissButton.setPaintFlags(dismissButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }

    public void initObservables() {
        // Each stream maps text to validity and drops repeats, so downstream sees only changes.
        Observable<Boolean> emailValid = RxTextView.textChanges(email).map(sequence -> validateEmail(sequence.toString())).distinctUntilChanged();
        Observable<Boolean> passwordValid = RxTextView.textChanges(password).map(sequence -> validatePassword(sequence.toString())).distinctUntilChanged();

        // combineLatest emits once both fields have produced a value, then on each change; the
        // result is cached in isFormValid for updateCheckInbox.
        Observable.combineLatest(emailValid, passwordValid,
                (isEmailValid, isValidPassword) -> isEmailValid && isValidPassword)
                .distinctUntilChanged()
                .subscribe(formValid -> {
                    isFormValid = formValid;
                    updateButton(formValid);
                });

        // The link depends on the email alone, so a reset can be requested with an empty password.
        emailValid.subscribe(isEmailValid -> updateForgotPassword(isEmailValid));
    }

    private boolean validateEmail(String email) {
        // The pattern comes from a string resource.
        return presenter.validateEmail(email, getString(R.string.regex_email_validation));
    }

    private boolean validatePassword(String password) {
        return presenter.validatePassword(password);
    }

    /**
     * Example: a valid form while the check-inbox notice shows leaves the button disabled;
     * dismissing the notice enables it.
     */
    private void updateButton(Boolean formValid) {
        if (checkInbox.getVisibility() == View.INVISIBLE && formValid) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }

    private void updateForgotPassword(Boolean visible) {
        if (visible) {
            forgotPassword.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            forgotPassword.setClickable(true);
        } else {
            forgotPassword.setTextColor(getResources().getColor(R.color.gray, null));
            forgotPassword.setClickable(false);
        }
    }

    /**
     * Rechecks the button with the cached validity, because the notice's visibility is part of the
     * button rule.
     */
    private void updateCheckInbox(int visibility) {
        checkInbox.setVisibility(visibility);
        updateButton(isFormValid);
    }

    /**
     * Hides the notice first, then sends the raw field texts to the host if one is attached.
     */
    private void onContinue() {
        updateCheckInbox(View.INVISIBLE);
        if (callback != null)
            callback.onContinue(email.getText().toString(), password.getText().toString());
    }

    private void onRegister() {
        callback.onRegister();
    }

    private void onForgotPassword() {
        sendResetPasswordRequest();
    }

    private void onDismissButton() {
        updateCheckInbox(View.INVISIBLE);
    }

    /**
     * The indicator stays on until onPasswortReset turns it off.
     */
    private void sendResetPasswordRequest() {
        updateCheckInbox(View.INVISIBLE);
        presenter.resetPassword(email.getText().toString());
        swiperefresh.setRefreshing(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        presenter = null;
    }

    /**
     * Dialogs are dismissed while paused; the failure dialog stays in its field and onResume shows
     * it again until its button clears it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (resetPasswordDialog != null)
            resetPasswordDialog.dismiss();
        if (resetPasswordFailedDialog != null)
            resetPasswordFailedDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resetPasswordFailedDialog != null)
            resetPasswordFailedDialog.show();
    }

    /**
     * Failure keeps the notice hidden and builds a new failure dialog; success shows the notice,
     * which disables continue until it is dismissed or another reset is requested.
     */
    @Override
    public void onPasswortReset(boolean success) {
        swiperefresh.setRefreshing(false);
        if (!success) {
            updateCheckInbox(View.INVISIBLE);
            resetPasswordFailedDialog = resetPasswordFailedDialog();
            resetPasswordFailedDialog.show();
        } else {
            updateCheckInbox(View.VISIBLE);
        }
    }

    /**
     * Clearing the field stops onResume from showing the dialog again.
     */
    @Override
    public void onPositiveButtonClicked() {
        resetPasswordFailedDialog.dismiss();
        resetPasswordFailedDialog = null;
    }

    /**
     * The fragment is the dialog listener, so its button lands in onPositiveButtonClicked.
     */
    private AlertDialog resetPasswordFailedDialog() {
        return new MessageBox(getActivity(), R.layout.dialog_alert_1_button,
                R.drawable.icon_warning, R.string.login_reset_password_request_error_title,
                R.string.login_reset_password_request_error_message,
                R.string.login_reset_password_request_error_ok_button, this).createDialog();
    }

    @Override
    public void onNegativeButtonClicked() {

    }
}
