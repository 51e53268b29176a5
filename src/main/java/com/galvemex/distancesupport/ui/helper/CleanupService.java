/*
 * Unbound service that does nothing when started and is not restarted if the system kills it. Its
 * work happens only in onTaskRemoved, which stops the presence session, clears the notification,
 * then stops itself shortly after.
 */
package com.galvemex.distancesupport.ui.helper;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.galvemex.distancesupport.ui.conference.NotificationHandler;
import com.galvemex.remotesupport.model.factory.Factory;

/**
 * Started with the conference screen: when the app's task is removed it stops the remote session
 * and removes the call's notification.
 */
public class CleanupService extends Service
{
    private static final String TAG = CleanupService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Log.d(TAG, "onTaskRemoved()");
        try
        {
            // Both steps share one try, so if the stop throws, the notification stays and the
            // failure is only logged.
            Factory.getPresence().emergencyStop();
            NotificationHandler.removeNotification(this);
        }
        catch (Exception e)
        {
            Log.w(TAG, "cleanup after the task was removed failed", e);
        }
        // The handler uses the calling thread's looper; stopSelf runs 200 ms later.
        new Handler().postDelayed(this::stopSelf, 200);
    }
}
