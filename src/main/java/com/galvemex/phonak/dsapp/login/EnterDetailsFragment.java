/*
 * Runs the login form. It prefills the email and password from saved credentials and enables
 * continue only while both inputs pass the presenter's checks. The forgot-password link is
 * clickable only for a valid email. RxBinding text-change streams drive the validation, and
 * continue and register are handed to the host's Callback. Forgot-password asks for confirmation
 * and sends the reset through the presenter. It then shows the swipe-refresh spinner until
 * onPasswortReset reveals the check-inbox hint or a failure dialog.
 */
package com.galvemex.phonak.dsapp.login;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;
import com.galvemex.phonak.dsapp.R;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_login_enter_details)
public class EnterDetailsFragment extends Fragment implements EnterDetailsContract.View, MessageBox.DialogListener {

    @ViewById
    TextView email;
    @ViewById
    TextView password;
    @ViewById
    Button continueButton;
    @ViewById
    TextView register;
    @ViewById
    TextView forgotPassword;
    @ViewById
    SwipeRefreshLayout swiperefresh;
    /**
     * Hint shown only after a reset request succeeds, and hidden again on continue, on a new
     * request or on failure.
     */
    @ViewById
    View checkInbox;

    private EnterDetailsContract.Presenter presenter;
    private AlertDialog resetPasswordDialog;
    private AlertDialog resetPasswordFailedDialog;
    private Callback callback;

    @AfterViews
    void init() {
        checkInbox.setVisibility(View.INVISIBLE);

        presenter = new EnterDetailsPresenter(this);
        // The fields are filled before initObservables subscribes, so the first emitted values
        // already reflect the saved credentials; a null from preferences shows as empty text.
        email.setText(presenter.getEmail());
        password.setText(presenter.getPassword());
        initObservables();

        // Pulling to refresh only stops its own spinner; the spinner is meaningful only while
        // sendResetPasswordRequest waits for a result.
        swiperefresh.setOnRefreshListener(() -> swiperefresh.setRefreshing(false));
        register.setPaintFlags(register.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void initObservables() {
        // textChanges emits the current text on subscribe, so button and link states are set at
        // once; distinctUntilChanged passes a value only when validity flips.
        Observable<Boolean> emailObservable = RxTextView.textChanges(email)
                .map((CharSequence i) -> validateEmail(i.toString()))
                .distinctUntilChanged();
        Observable<Boolean> passwordObservable = RxTextView.textChanges(password)
                .map((CharSequence i) -> validatePassword(i.toString()))
                .distinctUntilChanged();

        // Emits once both streams have a value, then on every change of either; for example, a
        // valid email with an empty password gives false and keeps continue disabled.
        Observable.combineLatest(emailObservable, passwordObservable,
                (email1, password1) -> email1 && password1)
                .distinctUntilChanged()
                .subscribe(aBoolean -> updateButton(aBoolean));

        // A separate subscription to the email stream, so the forgot-password link follows email
        // validity alone.
        emailObservable.subscribe(aBoolean -> updateForgotPassword(aBoolean));
    }

    private boolean validateEmail(String email) {
        // The pattern comes from a string resource, and the presenter uses String.matches, which
        // must match the whole input.
        return presenter.validateEmail(email, getString(R.string.regex_email_validation));
    }

    private boolean validatePassword(String password) {
        return presenter.validatePassword(password);
    }

    private void updateButton(Boolean accept) {
        continueButton.setEnabled(accept);
    }

    /**
     * Greyed out and not clickable while the email is invalid, so a reset can only be requested
     * for a well-formed address.
     */
    private void updateForgotPassword(Boolean accept) {
        if (accept) {
            forgotPassword.setTextColor(getResources().getColor(R.color.colorPrimary));
            forgotPassword.setClickable(true);
        } else {
            forgotPassword.setTextColor(getResources().getColor(R.color.gray));
            forgotPassword.setClickable(false);
        }
    }

    @Click(R.id.continueButton)
    void onContinue() {
        checkInbox.setVisibility(View.INVISIBLE);
        if (callback != null) {
            // The texts are passed exactly as typed, without trimming.
            callback.onContinue(email.getText().toString(), password.getText().toString());
        }
    }

    @Click(R.id.register)
    void onRegister() {
        callback.onRegister();
    }

    @Click(R.id.forgotPassword)
    void onForgotPassword() {
        getResetPasswordDialog().show();
    }

    /**
     * Built once on first use and then reused. OK sends the reset request, and Cancel only closes
     * the dialog.
     */
    private AlertDialog getResetPasswordDialog() {
        if (resetPasswordDialog == null) {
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
        checkInbox.setVisibility(View.INVISIBLE);
        presenter.resetPassword(email.getText().toString());
        // Stays refreshing until the presenter reports back through onPasswortReset.
        swiperefresh.setRefreshing(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (EnterDetailsFragment.Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        presenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the confirmation dialog is dismissed on pause; the failure dialog is handled in
        // onDestroyView.
        if (resetPasswordDialog != null) {
            resetPasswordDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed and dropped before the view goes away, so a later view starts without it.
        if (resetPasswordFailedDialog != null) {
            resetPasswordFailedDialog.dismiss();
            resetPasswordFailedDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPasswortReset(boolean wasSuccessful) {
        swiperefresh.setRefreshing(false);
        if (!wasSuccessful) {
            checkInbox.setVisibility(View.INVISIBLE);
            // A new failure dialog is built for each failed request and kept so that its button
            // and onDestroyView can dismiss it.
            resetPasswordFailedDialog = resetPasswordFailedDialog();
            resetPasswordFailedDialog.show();
        } else {
            checkInbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        // This fragment is the listener only for the failure dialog, which is shown whenever this
        // can be called.
        resetPasswordFailedDialog.dismiss();
        resetPasswordFailedDialog = null;
    }

    @Override
    public void onNegativeButtonClicked() {
        // not needed
    }

    /**
     * A one-button warning box whose button clicks come back to this fragment through
     * MessageBox.DialogListener.
     */
    private AlertDialog resetPasswordFailedDialog() {
        MessageBox dialogAlert = new MessageBox(getActivity(), R.layout.dialog_alert_1_button, R.drawable.icon_warning,
                R.string.login_reset_password_request_error_title, R.string.login_reset_password_request_error_message,
                R.string.login_reset_password_request_error_ok_button, this);
        return dialogAlert.createDialog();
    }


    /**
     * Implemented by the hosting activity; onAttach casts the context to it.
     */
    interface Callback {
        void onContinue(String email, String password);

        void onRegister();
    }
}
