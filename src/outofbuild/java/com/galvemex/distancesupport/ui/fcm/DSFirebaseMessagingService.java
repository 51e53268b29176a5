/*
 * Handles Firebase Cloud Messaging pushes, where the "type" entry of the data payload selects the
 * action. An incoming call shows a notification leading to the remote support home and sets a
 * conference intent on the notification model. A new message shows a notification leading to the
 * hearing diary with the unread count. Other or missing types are only logged. Both notifications
 * are built by sendNotification, which opens the app's launch activity with the target screen as
 * an extra.
 */
package com.galvemex.distancesupport.ui.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.notification.NotificationObserver;
import com.galvemex.distancesupport.ui.R;

import java.util.Map;

public class DSFirebaseMessagingService extends FirebaseMessagingService
{
   private static final String TAG = "MyFirebaseMsgService";

   /**
    * Keys and values expected in the data payload of each push.
    */
   private static final String MESSAGE_TYPE = "type";

   private static final String MESSAGE_NEW_MESSAGE = "newMessage";
   private static final String MESSAGE_INCOMING_CALL = "incomingCall";

   private static final String NUMBER_OF_NEW_MESSAGES = "unreadMessagesCount";

   private boolean started = false;

   /**
    * Called when message is received.
    *
    * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
    */
   @Override
   public void onMessageReceived(RemoteMessage remoteMessage)
   {
      Log.d(TAG, "From: " + remoteMessage.getFrom());

      // DataNotification payload
      Map<String, String> data = remoteMessage.getData();

      // Data and notification payloads are handled separately, and a notification payload is only
      // logged.
      if (data != null)
      {
         Log.d(TAG, "Message data payload: " + data);
         handleNow(data);
      }

      // Notification payload
      RemoteMessage.Notification notification = remoteMessage.getNotification();

      if (notification != null)
      {
         Log.d(TAG, "Message Notification Body: " + notification.getBody());
      }
   }

   /**
    * Schedule a job using FirebaseJobDispatcher.
    */
   private void scheduleJob()
   {
      FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
      Job myJob = dispatcher.newJobBuilder()
            .setService(MyJobService.class)
            .setTag("my-job-tag")
            .build();
      dispatcher.schedule(myJob);
   }

   private void handleNow(Map<String, String> notificationData)
   {
      String messageType = notificationData.get(MESSAGE_TYPE);
      if (messageType == null)
      {
         Log.e(TAG, "Unexpected payload ! type is missing.");
         return;
      }

      if (messageType.equals(MESSAGE_INCOMING_CALL))
      {
         // The call notification is shown even when the notification model is absent, so the user
         // still sees it.
         sendHCPCallNotification();

         if (Factory.instance.getNotification() != null)
         {
            Factory.instance
                  .getNotification()
                  .setNotificationIntent(NotificationObserver.NotificationIntent.CONFERENCE);
         }
         else
         {
            Log.d(TAG, "Notification is null -> Probably the app is not running");
         }
      }
      else if (messageType.equals(MESSAGE_NEW_MESSAGE))
      {
         sendNewMessageNotification(notificationData.get(NUMBER_OF_NEW_MESSAGES));
      }
      else
      {
         Log.e(TAG, "Wrong message type : " + messageType);
      }
   }

   private void sendNewMessageNotification(String unreadCount)
   {
      String body;

      // Null and "1" both use the singular text. Any other value, for example "3", is put into the
      // plural text as given, without being parsed.
      if (unreadCount == null)
      {
         body = getString(R.string.notification_new_message_body);
      }
      else if (unreadCount.equals("1"))
      {
         body = getString(R.string.notification_new_message_body);
      }
      else
      {
         body = getString(R.string.notification_new_messages_body, unreadCount);
      }

      sendNotification(getString(R.string.notification_new_message_title),
            body, 1, ActivityNavigatorName.HearingDiary);
   }

   private void sendHCPCallNotification()
   {
      // Calls use id 0 and messages use id 1, so each kind has its own notification slot and
      // pending intent.
      sendNotification(getString(R.string.notification_incoming_call_title),
            getString(R.string.notification_incoming_call_body), 0,
            ActivityNavigatorName.RemoteSupportHome);
   }

   /**
    * Create and show a simple notification containing the received FCM message.
    *
    * @param title Message title.
    * @param body MessageBody message body.
    * @param id ID of the notification
    */
   private void sendNotification(
         String title, String body, int id, ActivityNavigatorName activityName)
   {
      Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
      // The launch activity reads this extra to decide which screen to open.
      intent.putExtra("EXTRA_ACTIVITY_NAME", activityName);
      // With CLEAR_TOP and SINGLE_TOP, an existing instance of the launch activity in the task is
      // reused and receives the intent instead of a new copy being stacked.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

      // The request code is the notification id, so calls and messages get separate pending
      // intents, and FLAG_ONE_SHOT makes each one usable only once.
      PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
            PendingIntent.FLAG_ONE_SHOT);

      String channelId = getString(R.string.default_notification_channel_id);
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this, channelId)
                  .setSmallIcon(R.drawable.ic_launcher_icon_notification)
                  .setContentTitle(title)
                  .setContentText(body)
                  .setAutoCancel(true)
                  .setSound(defaultSoundUri)
                  .setContentIntent(pendingIntent);

      NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      // Notification channels exist only from Android O onward. Creating a channel whose id
      // already exists leaves that channel's settings in place, so this step can run for every
      // notification.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      {
         NotificationChannel channel = new NotificationChannel(channelId,
               "Channel human readable title",
               NotificationManager.IMPORTANCE_DEFAULT);
         notificationManager.createNotificationChannel(channel);
      }

      // Posting with the same id replaces the earlier notification of that kind, so a second
      // new-message push updates the existing notification instead of adding another.
      notificationManager.notify(id, notificationBuilder.build());
   }
}
