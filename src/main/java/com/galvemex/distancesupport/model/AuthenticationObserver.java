package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Receives authentication state changes from Authentication. A false return from
 * initializeAuthenticationState makes bind fail.
 */
public interface AuthenticationObserver
{
	/**
	 * The token passed alongside these states is non-null only with STARTED.
	 */
	enum AuthenticationState
	{
		/**
		 * state indicating that login is going to take place
		 */
		STARTING,

		/**
		 * state indicating that _no_ login is taking place
		 */
		STOPPED,

		/**
		 * state indicating that a successful login has taken place
		 */
		STARTED,

		/**
		 * state indicating that logout is going to take place
		 */
		STOPPING
	}

	/**
	 * called during bind
	 * @return 'true' or 'false' whether observer can observe
	 */
	boolean initializeAuthenticationState(AuthenticationState authenticationState,
										  String authenticationToken);

	/**
	 * authentication state changed
	 * @param authenticationState	new authentication state
	 * @param authenticationToken	authentication token
	 * @param error					error or 'null'
	 */
	void didChangeAuthenticationState(AuthenticationState authenticationState,
									  String authenticationToken,
									  IxsaRiaError error);
}
