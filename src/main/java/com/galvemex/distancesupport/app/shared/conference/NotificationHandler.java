/*
 * Posts and cancels a single notification that brings ConferenceActivity forward when tapped.
 * addNotification builds the notification, creates its channel on Android 8.0 and later if the
 * channel is missing, and posts it under a fixed id. removeNotification cancels that same id, so
 * repeated adds replace the earlier notification and one cancel clears it.
 */
package com.galvemex.distancesupport.app.shared.conference;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.conference.view.ConferenceActivity;

public class NotificationHandler {

    /**
     * Shared by the builder and the channel created below; on API 26 and later the two ids must
     * match for the notification to appear.
     */
    private static final String CHANNEL_ID = "ixsaRia_channel_id";
    private static final int NOTIFICATION_ID = 1;

    public static void addNotification(Context context) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,CHANNEL_ID)
                        .setSmallIcon(R.drawable.background_notification)
                        .setContentTitle(context.getString(R.string.background_notification_title_android))
                        .setContentText(context.getString(R.string.background_notification_body_android));

        Intent resultIntent = new Intent(context, ConferenceActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing ConferenceActivity at the top instead of
        // stacking a new one, and NEW_TASK allows starting it from a non-Activity context.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the current time in milliseconds cast to int, so it usually differs
        // between calls.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        // Tapping the notification also dismisses it.
        mBuilder.setAutoCancel(true);
        NotificationManager notifManager= (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = notifManager.getNotificationChannel(CHANNEL_ID);
            // The channel is created only when absent, so later calls reuse the existing channel
            // and its current settings.
            if (mChannel == null) {
                mChannel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.background_notification_title_android), importance);
                notifManager.createNotificationChannel(mChannel);
            }
        }
        notifManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public static void removeNotification(Context context) {
        NotificationManager notifManager= (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancel(NOTIFICATION_ID);
    }

}
