/*
 * Drives the progress screen for one login or registration request and reports the result to the
 * hosting activity. The host must implement Callback, which is cast in onAttach. The kind is read
 * from the arguments, and the request starts only once the reachability presenter reports the
 * first online state through initialOfflineState. Each outcome arrives through
 * AuthenticateContract.View or RegisterFragmentContract.View. It unbinds reachability and updates
 * the spinner, and may set an error flag. The try-again button then checks those flags in a fixed
 * order to choose whether to call the host, navigate, pop the back stack or restart.
 */
package com.galvemex.phonak.dsapp.views.loginregister.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.phonak.dsapp.views.invite.InviteActivity;
import com.galvemex.phonak.dsapp.views.loginregister.register.PasswordFragment;
import com.galvemex.phonak.dsapp.views.loginregister.register.RegisterFragmentContract;
import com.galvemex.phonak.dsapp.views.loginregister.register.RegisterFragmentPresenter;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.IToolbarDelegate;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter;

/**
 * Shows the progress and result of logging in or registering.
 */
public class AuthenticateFragment extends Fragment implements AuthenticateContract.View, ReachabilityPresenter.InternetOnOfflineView, RegisterFragmentContract.View
{
	/**
	 * Callback to notify the hosting component of progress events.
	 */
	public interface Callback
	{
		/**
		 * Called two seconds after a success; isRegistration is true only when registration found
		 * the account already registered.
		 */
		void authenticated(boolean isRegistration);

		void onOffline();

		/**
		 * Reached from the try-again button after a login error or an account-not-verified
		 * outcome.
		 */
		void onTryAgain();

		void noInviteCode();

		void onOutdatedPrivacyPolicy();
	}

	private static final String TAG = "AuthenticateFragment";

	/**
	 * Created lazily in authenticate and reused across retries; cleared on offline and on detach
	 * so the next attempt builds a fresh one.
	 */
	protected AuthenticateContract.Presenter authenticatePresenter;

	private Callback callback;
	private String email;
	private String firstName;
	private String lastName;
	private String countryCode;
	private String password;
	/**
	 * Taken from the "KIND" argument, with NONE when absent; it picks the spinner titles and the
	 * request that initialOfflineState starts.
	 */
	private AuthenticateKind authenticateKind;
	/**
	 * Non-null only while bound. Every outcome unbinds it, so later connectivity changes can no
	 * longer trigger onOffline for a finished request.
	 */
	private ReachabilityPresenter reachabilityPresenter;

	private TextView errorDescriptionTextView;
	private SpinnerTextView spinner;
	private Button tryAgain;
	private ScrollView registrationView;
	private LinearLayout progressView;

	/**
	 * These three flags are cleared in doInit and checked in onTryAgain in the order
	 * inviteMissing, loginError, alreadyHaveAccountError.
	 */
	private boolean loginError;
	private boolean inviteMissing;
	private boolean alreadyHaveAccountError;

	private RegisterFragmentPresenter registerPresenter;

	/**
	 * Set once this fragment has been replaced by the not-verified screen. When the view is
	 * recreated on the way back, doInit pops the back stack instead of starting a new request.
	 */
	private Boolean wentToAccountNotVerified = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_login_authenticate, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Assumes arguments were set; a missing key yields null. If email or password is null,
		// authenticate takes the privacy-notice path.
		email = getArguments().getString("EMAIL");
		firstName = getArguments().getString("FIRST_NAME");
		lastName = getArguments().getString("LAST_NAME");
		countryCode = getArguments().getString("COUNTRY_CODE");
		password = getArguments().getString("PASSWORD");

		authenticateKind = (AuthenticateKind) getArguments().getSerializable("KIND");
		if (authenticateKind == null)
		{
			authenticateKind = AuthenticateKind.NONE;
		}

		spinner = view.findViewById(R.id.spinner);

		tryAgain = view.findViewById(R.id.tryAgain);
		// registered later replaces this listener with one that navigates Home.
		tryAgain.setOnClickListener(v -> onTryAgain());

		errorDescriptionTextView = view.findViewById(R.id.errorDescriptionTextView);

		registrationView = view.findViewById(R.id.registrationView);
		progressView = view.findViewById(R.id.progressView);

		doInit();
	}

	private void doInit()
	{
		// The cast assumes the host activity implements IToolbarDelegate.
		if(wentToAccountNotVerified)
		{
			((IToolbarDelegate)getActivity()).resetLeftButton();
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			fragmentManager.popBackStack();
			return;
		}

		// Recreates the reachability presenter if an earlier outcome unbound it, so a retry
		// through doInit runs the online check again.
		bindReachability();

		// Hides the button and clears the error routes so a retry starts with none chosen.
		tryAgain.setVisibility(View.INVISIBLE);
		loginError = false;
		inviteMissing = false;
		alreadyHaveAccountError = false;

		showRegistrationSuccess(false);

		switch (authenticateKind)
		{
			case AUTHENTICATE:
				showSpinner(R.array.login_spinner_titles);
				break;

			case REGISTER:
				showSpinner(R.array.register_spinner_titles);
				break;

			case NONE:
			default:
				// Do nothing
				break;
		}
	}

	private void bindReachability()
	{
		if (this.reachabilityPresenter == null)
		{
			this.reachabilityPresenter = new ReachabilityPresenter(this);
		}
	}

	private void unbindReachability()
	{
		if (this.reachabilityPresenter != null)
		{
			this.reachabilityPresenter.destroyPresenter();
			this.reachabilityPresenter = null;
		}
	}

	/**
	 * Dropping both presenters makes the next attempt create new ones. Reachability is bound only
	 * after callback is set in onAttach and unbound before it is cleared in onDetach.
	 */
	private void onOffline()
	{
		Log.d(TAG, "initialOfflineState");
		unbindReachability();
		this.authenticatePresenter = null;
		this.registerPresenter = null;

		this.callback.onOffline();
	}

	private void showRegistrationSuccess(boolean on)
	{
		// Exactly one of the two panels is visible at a time.
		registrationView.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		progressView.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
	}

	private void onRegisterOKClicked(View view)
	{
		// Show home activity
		ActivityNavigator.sharedInstance.forceNavigateTo(ActivityNavigatorName.Home, this.getContext());
	}

	@Override
	public void authenticated()
	{
		SubscriptionAccountInfo subscriptionAccountInfo = SetupProgress.getSubscriptionAccountInfo();
		// The email comparison is case-sensitive. On a match the invite screen is opened,
		// reachability stays bound and the host is not notified.
		if (subscriptionAccountInfo != null && this.email != null && this.email.equals(subscriptionAccountInfo.getEmail()))
		{
			Intent intent = InviteActivity.getStartActivityIntent(this.getContext(), subscriptionAccountInfo.getSignedSubscriptionId());
			startActivity(intent);
		}
		else
		{
			this.unbindReachability();
			this.showSuccess(R.array.login_spinner_titles);
			this.notifyCallerAfterDelay(false);
		}
	}

	/**
	 * Notify the calling component after a short delay to allow the user to register the current status.
	 */
	public void notifyCallerAfterDelay(boolean isRegistration)
	{
		// Runs on the main thread after 2000 ms. callback is re-checked when the delay expires
		// because onDetach may have cleared it in the meantime.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (callback != null)
			{
				callback.authenticated(isRegistration);
			}
		}, 2000L);
	}

	@Override
	public void connectionError(IxsaRiaError error)
	{
		this.unbindReachability();

		if (error != null)
			error.log(TAG);

		this.showError(R.array.login_connection_error_spinner_titles, R.string.error_screen_server_error_body);
		this.showTryAgainButton(R.string.login_process_error_try_again_button);
	}

	@Override
	public void loginError()
	{
		this.unbindReachability();
		this.showError(R.array.login_spinner_titles, R.string.error_screen_connection_error_body);
		this.showTryAgainButton(R.string.login_process_error_try_again_button);
		// Makes try again call the host's onTryAgain.
		this.loginError = true;
	}

	@Override
	public void accountNotVerifiedError()
	{
		// If the fragment has already detached, the outcome is dropped and nothing is shown.
		if(getActivity() != null)
		{
			this.unbindReachability();

			LoginAccountNotVerifiedFragment accountNotVerifiedFragment = new LoginAccountNotVerifiedFragment();
			Bundle args = new Bundle();
			args.putString("EMAIL", email);
			accountNotVerifiedFragment.setArguments(args);
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			// Added to the back stack under the class name so that back returns here and doInit
			// sees wentToAccountNotVerified.
			fragmentManager.beginTransaction().replace(R.id.fragment_container, accountNotVerifiedFragment)
			.addToBackStack(accountNotVerifiedFragment.getClass().getName())
			.commit();

			wentToAccountNotVerified = true;
			// Because loginError is set together with wentToAccountNotVerified, onTryAgain takes
			// the loginError branch first.
			this.loginError = true;
		}
	}

	@Override
	public void authenticationFailureOutdatedPrivacy()
	{
		// The screen is left unchanged; the host decides what to show for the outdated privacy
		// policy.
		this.unbindReachability();

		if (this.callback != null)
		{
			this.callback.onOutdatedPrivacyPolicy();
		}
	}

	@Override
	public void inviteCodeMissing()
	{
		this.unbindReachability();

		this.showError(R.array.login_invite_code_missing_spinner_titles, R.string.error_screen_invite_code_missing_body);
		this.showTryAgainButton(R.string.error_screen_invite_code_missing_action);

		this.inviteMissing = true;
	}

	/**
	 * Does nothing once detached. For example, after a 409 registration failure it opens Profile.
	 * After a non-409 registration failure it pops back to before the password step. After a
	 * connection error on login it restarts through doInit.
	 */
	void onTryAgain()
	{
		if (this.callback != null)
		{
			if (this.inviteMissing)
			{
				this.callback.noInviteCode();
			}
			else if (this.loginError)
			{
				this.callback.onTryAgain();
			}
			else if(this.alreadyHaveAccountError)
			{
				ActivityNavigator.sharedInstance.forceNavigateTo(ActivityNavigatorName.Profile, this.getContext());
			}
			else if(this.wentToAccountNotVerified)
			{
				((IToolbarDelegate)getActivity()).resetLeftButton();
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.popBackStack();
			}
			else if(authenticateKind == AuthenticateKind.REGISTER)
			{
				// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the PasswordFragment
				// entry is popped as well.
				getActivity().getSupportFragmentManager().popBackStack(PasswordFragment.class.getName(), 1);
			}
			else
			{
				this.doInit();
			}
		}
	}

	@Override
	public void onAttach(final Context context)
	{
		super.onAttach(context);
		// Throws ClassCastException if the host does not implement Callback.
		this.callback = (Callback) context;
		this.bindReachability();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		this.unbindReachability();
		this.callback = null;
		this.authenticatePresenter = null;
		this.registerPresenter = null;
	}

	/**
	 * Only the initial state and going offline matter; coming back online never restarts a
	 * request.
	 */
	@Override
	public void onInternetOnline()
	{
	}

	@Override
	public void onInternetOffline()
	{
		this.onOffline();
	}

	/**
	 * First report from the reachability presenter: offline hands over to the host, online starts
	 * the request for the current kind.
	 */
	@Override
	public void initialOfflineState(boolean isOffline)
	{
		if (isOffline)
		{
			this.onOffline();
		}
		else
		{
			switch (this.authenticateKind)
			{
				case AUTHENTICATE:
					this.authenticate();
					break;

				case REGISTER:
					this.register();
					break;

				case NONE:
				default:
					break;
			}
		}
	}

	private void authenticate()
	{
		if (this.authenticatePresenter == null)
		{
			this.authenticatePresenter = new AuthenticatePresenter(this);
		}

		// If credentials are known from a previous attempt to authenticate use them
		if (this.email != null && this.password != null)
		{
			// Both values must be non-null; if either is null, the privacy-notice path is used
			// instead.
			authenticatePresenter.authenticate(this.email, this.password);
		}
		else   // We want to update to latest privacy notice version
		{
			authenticatePresenter.authenticateWithPrivacyNoticeVersion();
		}
	}

	private void register()
	{
		if (this.registerPresenter == null)
		{
			this.registerPresenter = new RegisterFragmentPresenter(this);
		}

		// If an accepted invite belongs to this email
		SubscriptionAccountInfo subscriptionAccountInfo = (SetupProgress.isInviteAccepted() && SetupProgress.getSubscriptionAccountInfo().getEmail().equals(email) ? SetupProgress.getSubscriptionAccountInfo() : null);

		// Try to register
		this.registerPresenter.register(this.email, this.firstName, this.lastName, this.countryCode, this.password, subscriptionAccountInfo);
	}

	/**
	 * An already registered account is treated like a login success and reported as a
	 * registration. A new account instead shows the registration panel, and the try-again button
	 * becomes an OK button that goes Home. The host is not notified in that case.
	 */
	@Override
	public void registered(boolean alreadyRegistered)
	{
		this.unbindReachability();
		if (alreadyRegistered)
		{
			this.showSuccess(R.array.login_spinner_titles);
			this.notifyCallerAfterDelay(true);
		}
		else
		{
			this.spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
			this.showRegistrationSuccess(true);

			// Setup listener for register success
			tryAgain.setOnClickListener(v -> onRegisterOKClicked(v));
			this.showTryAgainButton(R.string.register_almost_done_button);
		}
	}

	@Override
	public void registrationFailure(IxsaRiaError error)
	{
		this.unbindReachability();

		// 409 is HTTP Conflict; the account exists, so try again leads to Profile.
		if (error != null && error.getErrorCode() == 409)
		{
			this.showError(R.array.register_account_already_exists_spinner_titles, R.string.error_screen_account_already_exists_body);
			this.showTryAgainButton(R.string.my_profile_register_already_have_account_login_button);

			this.alreadyHaveAccountError = true;
		}
		else
		{
			// Covers every other failure, including a null error.
			this.showError(R.array.register_spinner_titles, R.string.error_screen_server_error_body);
			this.showTryAgainButton(R.string.login_process_error_try_again_button);
		}
	}

	private void showSpinner(int titlesId)
	{
		// Progress is centred with 16-point titles, while showError moves the content to the top
		// with 24-point titles.
		progressView.setGravity(Gravity.CENTER);

		spinner.setTitles(getResources().getStringArray(titlesId));
		spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
		spinner.setTextSize(16);
		// Clears any error text left from a previous attempt.
		errorDescriptionTextView.setText("");
	}

	private void showError(int titlesId, int stringId)
	{
		showError(titlesId, getResources().getString(stringId));
	}

	private void showError(int titlesId, String text)
	{
		progressView.setGravity(Gravity.TOP);
		spinner.setTitles(getResources().getStringArray(titlesId));
		spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
		spinner.setTextSize(24);
		errorDescriptionTextView.setText(text);
	}

	private void showSuccess(int titlesId)
	{
		// Unlike the other two display methods, this leaves the gravity set by the previous state.
		spinner.setTitles(getResources().getStringArray(titlesId));
		spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
		spinner.setTextSize(16);
		errorDescriptionTextView.setText("");
	}

	private void showTryAgainButton(int stringId)
	{
		tryAgain.setVisibility(View.VISIBLE);
		tryAgain.setText(stringId);
	}
}
