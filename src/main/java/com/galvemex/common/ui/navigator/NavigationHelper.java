/*
 * Restarts the app at its launch activity in a cleared task. It can add an ActivityNavigatorName
 * extra for the launched activity to read.
 */
package com.galvemex.common.ui.navigator;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NavigationHelper
{
    public static final String EXTRA_ACTIVITY_NAME = "EXTRA_ACTIVITY_NAME";

    public static void clearStack(Context context)
    {
        clearStack(context, null);
    }

    public static void clearStack(Context context, ActivityNavigatorName activityNavigatorName)
    {
        Log.d(NavigationHelper.class.getSimpleName(), "clearStack() activityNavigatorName=" + activityNavigatorName);

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TASK removes every activity already in the task before the launch
        // activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (activityNavigatorName != null)
        {
            // The enum is stored as a Serializable extra under EXTRA_ACTIVITY_NAME.
            intent.putExtra(NavigationHelper.EXTRA_ACTIVITY_NAME, activityNavigatorName);
        }

        TaskStackBuilder.create(context).addNextIntent(intent).startActivities();
    }
}
