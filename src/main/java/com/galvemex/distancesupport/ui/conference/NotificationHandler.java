/*
 * Shows and removes the single conference notification and tells registered listeners whether it
 * is active. Listeners live in a static list guarded by the class lock. notifyStateChange is
 * reached only from the synchronized add and remove methods, so callbacks run on the caller's
 * thread while that lock is held. addNotification builds the notification, creates the channel on
 * Android O and later, posts it under a fixed id and reports true; removeNotification cancels that
 * id and reports false.
 */
package com.galvemex.distancesupport.ui.conference;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.view.ConferenceActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationHandler {

    /**
     * Fixed id, so posting again replaces the earlier notification and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * On Android O and later, notifications are posted to this channel, which addNotification
     * creates when it is missing.
     */
    private static final String CHANNEL_ID = "ixsaRia_channel_id";

    private static List<NotificationHandlerStateChangedListener> listeners = new ArrayList<NotificationHandlerStateChangedListener>();

    public interface NotificationHandlerStateChangedListener {
        void notificationStateChanged(boolean active);
    }

    public synchronized static void addListener(NotificationHandlerStateChangedListener listener) {
        // Duplicates are ignored, so each listener is called once per state change.
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public synchronized static void removeListener(NotificationHandlerStateChangedListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public synchronized static void addNotification(Context context) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.background_notification)
                        .setContentTitle(context.getString(R.string.background_notification_title_android))
                        .setContentText(context.getString(R.string.background_notification_body_android));
        Intent intent = new Intent(context, ConferenceActivity.class);
        // Tapping reopens ConferenceActivity: CLEAR_TOP with SINGLE_TOP brings back an existing
        // instance instead of stacking a new one, and NEW_TASK allows starting from a non-activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the current time in milliseconds cast to int, which keeps only its
        // low 32 bits. It differs between calls made in different milliseconds, so those posts get
        // separate PendingIntents.
        builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on the first call only; later calls find it and skip
            // creation.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        CHANNEL_ID,
                        context.getString(R.string.background_notification_title_android),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        notifyStateChange(true);
    }

    public synchronized static void removeNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
        // Reports false even when no notification was showing.
        notifyStateChange(false);
    }

    private static void notifyStateChange(boolean active) {
        // Listeners are called in registration order.
        for (NotificationHandlerStateChangedListener listener : listeners) {
            listener.notificationStateChanged(active);
        }
    }
}
