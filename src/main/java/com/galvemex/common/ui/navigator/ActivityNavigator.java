package com.galvemex.common.ui.navigator;

import android.content.Context;

/**
 * Abstract navigation API. A concrete subclass is expected to be stored in sharedInstance.
 */
public abstract class ActivityNavigator
{
	/**
	 * This global is null until an implementation assigns it, so callers must not use it before
	 * then.
	 */
	public static ActivityNavigator sharedInstance;

	/**
	 * Checks if the target activity is already on top of the stack and if not
	 * goes to target. If it is it will not start the activity again. If none
	 * is on top, navigate to target.
	 *
	 * @param activityNavigatorName The name associated with the target activity class.
	 * @param context A valid context.
	 * @param flags Flags to set in the nav intent.
	 */
	public abstract void navigateTo(ActivityNavigatorName activityNavigatorName, Context context, int flags);

	/**
	 * Starts a new instance of the target activity. Not checking if already on
	 * top of stack
	 *
	 * @param activityNavigatorName The name associated with the target activity class.
	 * @param context A valid context.
	 * @param flags Flags to set in the nav intent.
	 */
	public abstract void forceNavigateTo(ActivityNavigatorName activityNavigatorName, Context context, int flags);

	/**
	 * Navigate from the target activity if it is in the activity stack. Anything
	 * above it in the activity stack gets killed.
	 *
	 * @param activityNavigatorName The name associated with the target activity class.
	 * @param context A valid context.
	 * @param flags Flags to set in the nav intent.
	 */
	public abstract void navigateFrom(ActivityNavigatorName activityNavigatorName, Context context, int flags);

	/**
	 * Start MultiDevice InviteActivity
	 *
	 * @param invite Invite object as serialized JSON string
	 *
	 * @param context A valid context.
	 * @param flags Flags to set in the nav intent.
	 */
	public abstract void startInviteActivityWith(String invite, Context context, int flags);
}
