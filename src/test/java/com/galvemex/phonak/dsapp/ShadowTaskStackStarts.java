package com.galvemex.phonak.dsapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Robolectric records the activities a context starts, but not those started as one stack
 * (TaskStackBuilder.startActivities, as the second app's navigator starts each screen): this records
 * them the same way, so that tests and the start can follow them.
 */
@Implements(Instrumentation.class)
public class ShadowTaskStackStarts extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return ActivityManager.START_SUCCESS;
    }
}
