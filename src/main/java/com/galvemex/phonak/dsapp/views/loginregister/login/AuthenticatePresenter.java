package com.galvemex.phonak.dsapp.views.loginregister.login;

import android.os.Bundle;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.model.setup.SetupProgressStatus;

/**
 * Runs one login through the setup interactor and maps its single result onto one view outcome,
 * or onto none once the view has detached.
 */
public class AuthenticatePresenter implements AuthenticateContract.Presenter, SetupInteractorCallback
{
	private AuthenticateContract.View view;

	public AuthenticatePresenter(AuthenticateContract.View view)
	{
		this.view = view;
	}

	@Override
	public void authenticate(String username, String password)
	{
		AuthenticationHelper.setCredentials(username, password);

		SetupInteractor.getInstance().login(view.getContext(), false, this);
	}

	@Override
	public void authenticateWithPrivacyNoticeVersion()
	{
		AuthenticationHelper.setPrivacNoticeVersionAcceptedByUser();

		// Passes true only while setup status is before IxsaRiaConnected. This relies on the
		// declaration order of SetupProgressStatus.
		SetupInteractor.getInstance().login(view.getContext(), SetupProgress.getStatus(view.getContext()).ordinal() < SetupProgressStatus.IxsaRiaConnected.ordinal(), this);
	}

	@Override
	public void finished(IxsaRiaError error)
	{
		// Order matters. An error matching several predicates is reported by the first match, and
		// anything unmatched is treated as a connection error.
		if (error != null)
		{
			logAnalytics("LoginError", error);
			// A view that has detached has no context and no screen left to show the outcome on.
			if (view.getContext() == null)
			{
				return;
			}

			if (error.isPrivacyNotAccepted())
			{
				view.authenticationFailureOutdatedPrivacy();
			}
			else if (error.isInviteCodeMissing())
			{
				view.inviteCodeMissing();
			}
			else if (error.isAccountNotVerified())
			{
				view.accountNotVerifiedError();
			}
			else if (error.isLoginFailed())
			{
				view.loginError();
			}
			else
			{
				view.connectionError(error);
			}
		}
		else
		{
			logAnalytics("LoginSuccess", null);
			if (view.getContext() != null)
			{
				view.authenticated();
			}
		}
	}

	private void logAnalytics(String status, IxsaRiaError e)
	{
		Bundle params = new Bundle();
		params.putString("LoginStatusKey", status);
		if(e != null)
		{
			// Only failures carry an error detail; success events log the status alone.
			params.putString("LoginErrorKey", e.toString());
		}
		Factory.instance.getLogger().logEvent("Login", params);
	}
}
