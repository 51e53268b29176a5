package com.galvemex.phonak.dsapp.views.helper;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galvemex.phonak.dsapp.views.conference.NotificationHandler;
import com.galvemex.remotesupport.model.factory.Factory;

/**
 * Service that stops the remote session and removes its notification when the app's task is removed.
 */
public class CleanupService extends Service
{
    private static final String TAG = CleanupService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Not bindable; the service only runs when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.d(TAG, "Service Started");

        // Do not restart the service once it is killed
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Log.d(TAG, "onTaskRemoved()");

        // Any failure is swallowed so that the delayed stopSelf below is always scheduled.
        try
        {
            Factory.getPresence().emergencyStop();
            NotificationHandler.removeNotification(this);
        }
        catch(Exception e)
        {
            // Ignore
        }

        // Stops the service 200 ms later on the main looper, giving the stop call and notification
        // removal a moment to run first.
        new Handler().postDelayed(this::stopSelf, 200);
    }
}
