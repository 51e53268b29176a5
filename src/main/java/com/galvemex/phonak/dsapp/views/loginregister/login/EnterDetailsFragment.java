/*
 * Collects the email and password for login. The presenter is created with the view and pre-fills
 * both fields. Rx streams over text changes enable Continue when both fields are valid and enable
 * Forgot password when the email alone is valid. Continue and Register go to the host Callback.
 * Forgot password asks the presenter for a reset and shows the refresh indicator until
 * onPasswortReset reports a failure dialog or a confirmation snackbar. The subscriptions made in
 * onCreateView are disposed in onDetach.
 */
package com.galvemex.phonak.dsapp.views.loginregister.login;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.dialog.Popup;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.SnackBarHandler;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class EnterDetailsFragment extends Fragment implements EnterDetailsContract.View, Popup.DialogListener
{
	public interface Callback
	{
		void onContinue(String email, String password);

		void onRegister();
	}

	/**
	 * Created in onCreateView and cleared on detach.
	 */
	private EnterDetailsContract.Presenter presenter;

	private TextView email;
	private TextView password;
	private Button continueButton;
	private TextView forgotPassword;
	private Callback callback;
	private Disposable combinedDisposable;
	private Disposable emailDisposable;
	private SwipeRefreshLayout swiperefresh;
	/**
	 * Kept so it can be dismissed by its button or when the view is destroyed.
	 */
	private AlertDialog resetPasswordFailedDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_login_enter_details, container, false);

		email = view.findViewById(R.id.email);
		password = view.findViewById(R.id.password);
		continueButton = view.findViewById(R.id.continueButton);
		continueButton.setOnClickListener(v -> onContinue());
		forgotPassword = view.findViewById(R.id.forgotPassword);
		forgotPassword.setOnClickListener(v -> onForgotPassword());
		swiperefresh = view.findViewById(R.id.swiperefresh);
		TextView registerButton = view.findViewById(R.id.register);
		registerButton.setOnClickListener(v -> onRegister());

		this.presenter = new EnterDetailsPresenter(this);
		email.setText(this.presenter.getEmail());
		password.setText(this.presenter.getPassword());

		this.initObservables();

		// The swipe layout serves only as a busy indicator: a user pull is stopped at once, and
		// only sendResetPasswordRequest turns it on.
		swiperefresh.setOnRefreshListener(() -> swiperefresh.setRefreshing(false));

		registerButton.setPaintFlags(registerButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// A confirmation is shown on every resume while the host reports that an email was sent.
		if(hasEmailSent())
		{
			showEmailSentSnackBar();
		}
	}

	public void initObservables()
	{
		Observable<Boolean> isEmailValidObservable = RxTextView.textChanges(this.email).map(text -> this.validateEmail(text.toString())).distinctUntilChanged();
		Observable<Boolean> isPasswordValidObservable = RxTextView.textChanges(this.password).map(text -> this.validatePassword(text.toString())).distinctUntilChanged();
		// combineLatest waits for a value from both streams. A valid email with an invalid
		// password yields false, which keeps Continue disabled.
		this.combinedDisposable = Observable.combineLatest(isEmailValidObservable, isPasswordValidObservable, (isEmailValid, isPasswordValid) -> isEmailValid && isPasswordValid)
				.distinctUntilChanged().subscribe(this::updateButton);
		// Subscribes to the email stream a second time, independently of the combined
		// subscription.
		this.emailDisposable = isEmailValidObservable.subscribe(this::updateForgotPassword);
	}

	public void unbindObservables()
	{
		// Requires initObservables to have run first.
		this.combinedDisposable.dispose();
		this.emailDisposable.dispose();
	}

	private boolean validateEmail(String email)
	{
		// The pattern must match the whole text.
		return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private boolean validatePassword(String password)
	{
		// The password rule lives in the presenter.
		return this.presenter.validatePassword(password);
	}

	private void updateButton(Boolean enable)
	{
		this.continueButton.setEnabled(enable);
	}

	private void updateForgotPassword(Boolean emailValid)
	{
		// Clickability follows validity, so a reset can only be requested for a valid-looking
		// email.
		if (emailValid)
		{
			forgotPassword.setTextColor(getResources().getColor(R.color.colorPrimary, null));
			forgotPassword.setClickable(true);
		}
		else
		{
			forgotPassword.setTextColor(getResources().getColor(R.color.gray, null));
			forgotPassword.setClickable(false);
		}
	}

	private void onContinue()
	{
		if (this.callback != null)
		{
			this.callback.onContinue(email.getText().toString(), password.getText().toString());
		}
	}

	private void onRegister()
	{
		this.callback.onRegister();
	}

	private void onForgotPassword()
	{
		this.sendResetPasswordRequest();
	}

	private void sendResetPasswordRequest()
	{
		presenter.resetPassword(email.getText().toString());
		// Stays on until onPasswortReset turns it off.
		swiperefresh.setRefreshing(true);
	}


	@Override
	public void onAttach(final Context context)
	{
		super.onAttach(context);
		this.callback = (Callback) context;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		this.unbindObservables();
		this.callback = null;
		this.presenter = null;
	}

	@Override
	public void onDestroyView()
	{
		// Dismissing here keeps the dialog window from outliving the view.
		if (resetPasswordFailedDialog != null)
		{
			resetPasswordFailedDialog.dismiss();
			resetPasswordFailedDialog = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onPasswortReset(boolean success)
	{
		// The indicator stops for both outcomes.
		swiperefresh.setRefreshing(false);

		if(!success)
		{
			resetPasswordFailedDialog = resetPasswordFailedDialog();
			resetPasswordFailedDialog.show();
		}
		else
		{
			showEmailSentSnackBar();
		}
	}

	@Override
	public void onPositiveButtonClicked()
	{
		// The dialog's only button closes it and releases the reference.
		resetPasswordFailedDialog.dismiss();
		resetPasswordFailedDialog = null;
	}

	@Override
	public void onNegativeButtonClicked()
	{

	}

	private AlertDialog resetPasswordFailedDialog()
	{
		return new Popup(getActivity(),
				R.layout.dialog_alert_1_button,
				R.drawable.icon_warning,
				R.string.login_reset_password_request_error_title,
				R.string.login_reset_password_request_error_message,
				R.string.login_reset_password_request_error_ok_button,
				this)
		.createDialog();
	}

	private boolean hasEmailSent()
	{
		// Throws if the host does not implement IResendEmail; returns false when detached.
		IResendEmail fragConn = (IResendEmail) getActivity();
		if(fragConn != null)
		{
			return fragConn.getHasEmailSent();
		}
		return false;
	}

	private void showEmailSentSnackBar()
	{
		View view = getView();
		// getView is null once the view is gone, so no snackbar is shown then.
		if(view != null)
		{
			SnackBarHandler snackBarHandler = new SnackBarHandler(view);
			snackBarHandler.showInfoSnackbar(getString(R.string.login_resend_email_notification_text), 0, getString(R.string.login_resend_email_notification_dismiss_button), () -> null);
		}
	}

}
