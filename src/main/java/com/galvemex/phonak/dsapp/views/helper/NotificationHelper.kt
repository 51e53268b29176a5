/*
 * Posts a system notification that opens SplashActivity when tapped. The extra carries the
 * ActivityNavigatorName value to SplashActivity, which is left to decide where to go. One call
 * builds the tap intent, wraps it in a PendingIntent keyed by the notification ID, creates the
 * channel on Oreo and later, and then posts.
 */
package com.galvemex.phonak.dsapp.views.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.SplashActivity
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName

class NotificationHelper {

    fun sendNotification(title: String, body: String, notificationID: Int, channelId: String, channelTitle: String, activityNavigatorName: ActivityNavigatorName, context: Context) {
        Log.d(TAG, "sendNotification() titel=${title}, notificationID=${notificationID}, channelId=${channelId}, channelTitle=${channelTitle}, activityNavigatorName=${activityNavigatorName} ")

        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("EXTRA_ACTIVITY_NAME", activityNavigatorName)
        // CLEAR_TOP removes activities above an existing SplashActivity, and SINGLE_TOP reuses
        // that instance if it is already on top instead of starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // The notification ID doubles as the request code, so notifications with different IDs
        // keep separate pending intents. FLAG_ONE_SHOT lets each one fire only once.
        val pendingIntent = PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_ONE_SHOT)

        val defaultSoundUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_launcher_icon_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUrl)
            .setContentIntent(pendingIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelTitle,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Posting again with the same notificationID replaces the earlier notification rather than
        // adding a second one.
        notificationManager.notify(notificationID, notificationBuilder.build())
    }

    companion object {
        private val TAG = NotificationHelper::class.java.name
    }
}
