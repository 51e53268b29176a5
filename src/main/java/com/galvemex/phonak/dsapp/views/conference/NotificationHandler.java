/*
 * Posts and cancels a single background notification that reopens ConferenceActivity when tapped,
 * and tells registered listeners whether it is showing. All methods share the static listener list
 * and the class lock. Listeners are therefore called synchronously, on the posting thread, while
 * that lock is held. Posting creates the notification channel on first use on systems that have
 * channels. It then replaces any earlier notification, because the id is fixed.
 */
package com.galvemex.phonak.dsapp.views.conference;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.conference.view.ConferenceActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationHandler {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "ixsaRia_channel_id";
    /**
     * The list is static, so registrations outlive any single screen until they are removed;
     * addListener refuses duplicates.
     */
    private static List<NotificationHandlerStateChangedListener> listeners = new ArrayList<>();

    public interface NotificationHandlerStateChangedListener {
        void notificationStateChanged(boolean active);
    }

    /**
     * Registers a listener for class state changes
     * @param listener to register
     */
    public static synchronized void addListener(NotificationHandlerStateChangedListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Unregisters a listener for class state changes
     * @param listener to unregister
     */
    public static synchronized void removeListener(NotificationHandlerStateChangedListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void addNotification(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.background_notification)
                .setContentTitle(context.getString(R.string.background_notification_title_android))
                .setContentText(context.getString(R.string.background_notification_body_android));

        Intent resultIntent = new Intent(context, ConferenceActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing ConferenceActivity has the activities above
        // it cleared and receives the intent instead of being recreated. NEW_TASK allows the start
        // from a non-activity context.
        resultIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cast to int, keeping its low 32 bits, so it usually
        // differs between postings. FLAG_UPDATE_CURRENT refreshes the extras of any matching
        // pending intent.
        PendingIntent intent = PendingIntent.getActivity(context, (int) System
                .currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(intent);
        // A tap dismisses the notification, but listeners hear it is inactive only through
        // removeNotification.
        builder.setAutoCancel(true);

        NotificationManager manager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);

        // for Android O or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.background_notification_title_android),
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        // Reusing NOTIFICATION_ID replaces an earlier notification instead of adding a second one.
        manager.notify(NOTIFICATION_ID, builder.build());
        notifyStateChange(true);
    }

    public static synchronized void removeNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
        notifyStateChange(false);
    }

    private static void notifyStateChange(boolean notificationIsActive) {
        for (NotificationHandlerStateChangedListener listener : listeners) {
            listener.notificationStateChanged(notificationIsActive);
        }
    }
}
