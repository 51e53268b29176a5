package com.galvemex.phonak.dsapp.views.loginregister.login;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Contract between the login presenter and the screen that shows its outcome.
 */
public interface AuthenticateContract
{
	interface Presenter
	{
		void authenticate(String username, String password);

		void authenticateWithPrivacyNoticeVersion();
	}

	/**
	 * For each login attempt the presenter reports exactly one of these outcomes, or none once the
	 * view has detached and getContext returns null. getContext is also used to start the login.
	 */
	interface View
	{
		void authenticated();

		void accountNotVerifiedError();

		void connectionError(IxsaRiaError error);

		void inviteCodeMissing();

		void loginError();

		void authenticationFailureOutdatedPrivacy();

		Context getContext();
	}
}
