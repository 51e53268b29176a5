/*
 * Declares the navigation calls that a main-activity navigator must provide.
 */
package com.galvemex.common.ui.navigator;

public interface Contract
{
	interface MainActivtyNavigator
	{
		void goToDS();
		void goToRC();
	}
}
