/*
 * Credential-entry screen. It pre-fills email and password from stored preferences through the
 * presenter and keeps the continue button and the forgot-password link enabled only while the
 * input is valid. On continue it hands the entered values to the hosting activity. Validation is
 * reactive: text changes are mapped through the presenter's checks and combined with RxJava. The
 * forgot-password link opens a confirmation dialog whose OK starts a reset request. The refresh
 * indicator spins until onPasswortReset reports the result, which then shows either a check-inbox
 * hint or an error dialog.
 */
package com.galvemex.distancesupport.ui.login;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_login_enter_details")
public class EnterDetailsFragment extends Fragment implements EnterDetailsContract.View, MessageBox.DialogListener {

    /**
     * Implemented by the hosting activity; onAttach casts the context to it, so any other host
     * throws ClassCastException.
     */
    interface Callback {
        void onContinue(String email, String password);

        void onRegister();
    }

    private Callback callback;

    @ViewById
    TextView email;

    @ViewById
    TextView password;

    @ViewById
    Button continueButton;

    @ViewById
    TextView forgotPassword;

    @ViewById
    TextView register;

    /**
     * Hint shown only after a successful password reset; it is hidden again whenever a new reset
     * request or a continue starts.
     */
    @ViewById
    android.view.View checkInbox;

    @ViewById
    SwipeRefreshLayout swiperefresh;

    /**
     * Built once on first use and reused; onPause only dismisses it.
     */
    private AlertDialog resetPasswordDialog;
    /**
     * Rebuilt for each failed reset, and set to null when dismissed by its button or when the view
     * is destroyed.
     */
    private AlertDialog resetPasswordFailedDialog;

    private EnterDetailsContract.Presenter presenter;

    @AfterViews
    void init() {
        checkInbox.setVisibility(android.view.View.INVISIBLE);

        // The presenter must exist before initObservables runs, because the mapping functions call
        // it.
        presenter = new EnterDetailsPresenter(this);
        email.setText(presenter.getEmail());
        password.setText(presenter.getPassword());

        initObservables();

        // The pull-to-refresh gesture reloads nothing: the listener only stops the indicator,
        // which sendResetPasswordRequest uses as a progress display.
        swiperefresh.setOnRefreshListener( () -> {
            swiperefresh.setRefreshing(false);
        });

        register.setPaintFlags(register.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void initObservables() {

        // RxTextView.textChanges emits the current text on subscribe, so the pre-filled values are
        // validated at once; distinctUntilChanged then passes only changes in validity, not in
        // text.
        Observable<Boolean> emailObservable = RxTextView.textChanges(email).map(
                charSequence -> {
                    return validateEmail(charSequence.toString());
                }
        ).distinctUntilChanged();

        Observable<Boolean> passwordObservable = RxTextView.textChanges(password).map(
                charSequence -> {
                    return validatePassword(charSequence.toString());
                }
        ).distinctUntilChanged();

        // combineLatest emits once both fields have produced a value, and afterwards on each
        // validity change of either field. Example: a valid email with an empty password gives
        // true && false, so continue stays disabled.
        Observable.combineLatest(
                emailObservable,
                passwordObservable,
                (emailValid, passwordValid) -> {
                    return emailValid && passwordValid;
                }
        ).
                distinctUntilChanged().
                subscribe( booleanResult -> {
                        updateButton(booleanResult);
                });

        // A second subscription to the email stream drives the forgot-password link, which depends
        // on the email alone because a reset sends only the email text.
        emailObservable.subscribe( booleanResult -> {
            updateForgotPassword(booleanResult);
        });
    }

    private boolean validateEmail(String string) {
        // The regex is read from the regex_email_validation resource on every text change.
        return presenter.validateEmail(string, getString(R.string.regex_email_validation));
    }

    private boolean validatePassword(String string) {
        return presenter.validatePassword(string);
    }

    private void updateButton(Boolean status) {
        continueButton.setEnabled(status);
    }

    private void updateForgotPassword(Boolean status) {
        // Setting clickable to false blocks the forgot-password click handler while the email is
        // invalid, and the grey colour shows that state.
        if (status) {
            forgotPassword.setTextColor(getResources().getColor(R.color.colorPrimary));
            forgotPassword.setClickable(true);
        } else {
            forgotPassword.setTextColor(getResources().getColor(R.color.gray));
            forgotPassword.setClickable(false);
        }
    }


    @Click(resName = "continueButton")
    void onContinue() {
        // Clears any hint left by an earlier reset before handing over the credentials.
        checkInbox.setVisibility(android.view.View.INVISIBLE);
        if (callback != null) {
            callback.onContinue(email.getText().toString(), password.getText().toString());
        }
    }


    @Click(resName = "register")
    void onRegister() {
        callback.onRegister();
    }

    @Click(resName = "forgotPassword")
    void onForgotPassword() {
        // Reuses the cached dialog from getResetPasswordDialog, so repeated taps show the same
        // instance.
        getResetPasswordDialog().show();
    }

    private AlertDialog getResetPasswordDialog() {
        if (resetPasswordDialog == null) {
            // Only the positive button acts; the negative button has an empty handler, so the
            // dialog simply closes.
            resetPasswordDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.login_forgot_password_dialog_title)
                    .setMessage(R.string.login_forgot_password_dialog_message)
                    .setPositiveButton(R.string.login_forgot_password_dialog_ok_button, (dialog, id) -> {
                        sendResetPasswordRequest();
                    })
                    .setNegativeButton(R.string.login_forgot_password_dialog_cancel_button, (dialog, id) -> {
                    })
                    .create();
        }

        return resetPasswordDialog;
    }

    private void sendResetPasswordRequest() {
        // Clears the hint from a previous reset, sends the current email text, and starts the
        // refresh indicator that onPasswortReset stops.
        checkInbox.setVisibility(android.view.View.INVISIBLE);
        presenter.resetPassword(email.getText().toString());
        swiperefresh.setRefreshing(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
        this.presenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed but kept, because getResetPasswordDialog reuses this instance.
        if (resetPasswordDialog != null) {
            resetPasswordDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The failure dialog is dismissed and dropped together with the view, unlike the reset
        // dialog, which is only dismissed in onPause.
        if (resetPasswordFailedDialog != null) {
            resetPasswordFailedDialog.dismiss();
            resetPasswordFailedDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPasswortReset(boolean success) {
        // Stops the indicator started by sendResetPasswordRequest, whatever the outcome.
        swiperefresh.setRefreshing(false);
        if (!success) {
            checkInbox.setVisibility(android.view.View.INVISIBLE);
            // The field keeps the new dialog so that onPositiveButtonClicked and onDestroyView can
            // dismiss it.
            resetPasswordFailedDialog =  resetPasswordFailedDialog();
            resetPasswordFailedDialog.show();
        }
        else {
            checkInbox.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        // The failure dialog built in resetPasswordFailedDialog is the one that registers this
        // fragment as its listener.
        resetPasswordFailedDialog.dismiss();
        resetPasswordFailedDialog = null;
    }

    @Override
    public void onNegativeButtonClicked() {
    }

    private AlertDialog resetPasswordFailedDialog( ) {
        // MessageBox builds a one-button warning dialog from the given layout, icon, title,
        // message and button text, and reports clicks to this fragment.
        MessageBox dialogAlert = new MessageBox(getActivity(),
                R.layout.dialog_alert_1_button,
                R.drawable.icon_warning,
                R.string.login_reset_password_request_error_title,
                R.string.login_reset_password_request_error_message,
                R.string.login_reset_password_request_error_ok_button,
                this );
        return dialogAlert.createDialog();
    }
}
