package com.galvemex.phonak.dsapp.views.loginregister.login;

import android.content.Context;

/**
 * Lets the login details screen ask its presenter to validate input, supply stored email and
 * password, and reset a password, with the result returned through onPasswortReset.
 */
interface EnterDetailsContract
{
	interface Presenter
	{
		boolean validateEmail(String email, String confirm);

		boolean validatePassword(String password);

		void resetPassword(String username);

		String getEmail();

		String getPassword();
	}

	interface View
	{
		void onPasswortReset(boolean success);

		Context getContext();
	}
}
