/*
 * Abstract navigation contract for moving between screens named by ActivityNavigatorName, reached
 * through one public static instance.
 */
package com.galvemex.phonak.dsapp.views.helper.navigator;

import android.content.Context;

public abstract class ActivityNavigator
{
    /**
     * Static and null until something assigns it; callers go through this field to reach the
     * navigator.
     */
    public static ActivityNavigator sharedInstance;

    public abstract void navigateTo(ActivityNavigatorName activityNavigatorName, Context context);

    public abstract void forceNavigateTo(ActivityNavigatorName activityNavigatorName, Context context);

    public abstract void navigateFrom(ActivityNavigatorName activityNavigatorName, Context context);

    public abstract void startInviteActivityWith(String hearApphonakCode, Context context);

}
